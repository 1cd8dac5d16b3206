/*
 * Handles the H5 article menu. Action 4 saves the cover, action 3 opens the report screen with the
 * article's report title and detail id, and any other value is ignored. Share picks go to
 * ShareHelper.shareArticle with the activity's current article.
 */
package unnamed;

import android.os.Bundle;

import com.zenravio.art.ui.module.detail.H5ArticleDetailActivity;
import com.zenravio.art.ui.module.detail.ReportActivity;

public class H5ArticleMenuListener implements ShareListener {
    final H5ArticleDetailActivity activity;

    public H5ArticleMenuListener(H5ArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(int action) {
        if (action == 4) {
            H5ArticleDetailActivity.saveCoverFrom(activity);
        } else if (action == 3) {
            Bundle bundle = ReportActivity.buildArguments(false, H5ArticleDetailActivity.getReportTitle(activity), H5ArticleDetailActivity.getDetailId(activity));
            IntentLauncher.start(activity, ReportActivity.class, bundle);
        }
    }

    @Override
    public void onPlatformSelected(SharePlatform platform) {
        ShareHelper.shareArticle(activity, platform, H5ArticleDetailActivity.getArticle(activity), null);
    }
}
