/*
 * Handles the article detail menu. Action 4 saves the cover, action 3 opens the report screen with
 * the report title and detail id, and other values do nothing. Share picks go to
 * ShareHelper.shareArticle.
 */
package unnamed;

import android.os.Bundle;

import com.zenravio.art.bean.Article;
import com.zenravio.art.ui.module.detail.ArticleDetailActivity;
import com.zenravio.art.ui.module.detail.ReportActivity;

public class ArticleDetailActionHandler implements ShareListener {
    final ArticleDetailActivity activity;
    final Article article;

    public ArticleDetailActionHandler(ArticleDetailActivity activity, Article article) {
        this.activity = activity;
        this.article = article;
    }

    @Override
    public void onAction(int action) {
        if (action == 4) {
            activity.saveCover();
        } else if (action == 3) {
            // The first argument is false here, while the artwork handler passes true.
            Bundle bundle = ReportActivity.buildArguments(false, activity.getReportTitle(), activity.detailId);
            IntentLauncher.start(activity, ReportActivity.class, bundle);
        }
    }

    @Override
    public void onPlatformSelected(SharePlatform platform) {
        ShareHelper.shareArticle(activity, platform, article, null);
    }
}
