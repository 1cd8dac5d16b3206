/*
 * Shows an article's detail header inside a comment page and fills it once data arrives.
 * createCustomView inflates the header, hands it to bindViews, keeps three labels and creates the
 * loader that renders HTML into the header's WebView. onDataLoaded casts the detail to Article and
 * fills the title, author, summary, body, cover, publisher block, date and comment count. It then
 * appends up to two recommended articles as a list footer. Clicks on a recommendation come back
 * through RecommendArticleClickListener to openArticle, and avatar taps open the publisher's
 * personal center.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenravio.art.R;
import com.zenravio.art.bean.Article;
import com.zenravio.art.bean.Detail;
import com.zenravio.art.ui.module.detail.H5ArticleDetailActivity;
import com.zenravio.art.ui.module.personal.PersonalCenterActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class ArticleDetailView extends DetailCommentPage {

    /**
     * Created in createCustomView, so fillArticle needs that method to have run first; release
     * frees it.
     */
    private ArticleContentLoader contentLoader;
    private TextView titleLabel;
    private TextView authorLabel;
    private TextView summaryLabel;

    public ArticleDetailView(Context context) {
        super(context);
    }

    /**
     * Starts the H5 article screen for a result with request code 8208. The extras carry the row
     * index, which is 0 or 1 within the recommendations, and the article id.
     */
    final void openArticle(int adapterPosition, Article article, View v) {
        IntentLauncher.startForResult((Activity) getContext(), H5ArticleDetailActivity.class, 8208, ExtrasBuilder.build(adapterPosition, article.id));
    }

    @Override
    public String getReportTitle() {
        // The nickname comes from the detail held by the page (getDetail), not from the views.
        return "举报“" + ((Article) getDetail()).publisher.nickname + "”发布的文章";
    }

    public void openPersonalCenter(Article article) {
        // Logs an analytics event whose value is the article id, then opens the personal center
        // keyed by the publisher's id.
        MobclickAgent.onEvent(getContext(), "art_detail_avatar", article.id + "");
        Bundle bundle = new Bundle();
        bundle.putLong("userId", article.publisher.id);
        IntentLauncher.start(getContext(), PersonalCenterActivity.class, bundle);
    }

    @Override
    public void openAvatarProfile(Detail detail) {
        openPersonalCenter((Article) detail);
    }

    @Override
    public void onDataLoaded(Detail detail) {
        fillArticle((Article) detail);
    }

    public void addRecommendFooter(Article article) {
        // If any link in this chain is null, nothing is inflated and no footer is added.
        if (article != null && article.detailRecommend != null && article.detailRecommend.articleList != null) {
            View root = LayoutInflater.from(getContext()).inflate(R.layout.footer_detail_relative_article, null);
            LinearLayout recommendLayout = (LinearLayout) root.findViewById(R.id.layout_recommend);
            ImageView imageIv;
            TextView tvContent;
            Article recommend;
            List<Article> list = article.detailRecommend.articleList;
            int i;
            // At most two rows are built. With five recommendations only the first two appear;
            // with an empty list the loop never runs, i stays 0 and the footer is skipped below.
            for (i = 0; i < Math.min(2, list.size()); i++) {
                View v = LayoutInflater.from(getContext()).inflate(R.layout.item_recomend, null);
                imageIv = (ImageView) v.findViewById(R.id.image);
                tvContent = (TextView) v.findViewById(R.id.tx_content);
                recommend = list.get(i);

                // Without a cover URL the row's image view is left as inflated.
                if (recommend.cover != null && !StringUtils.isEmpty(recommend.cover.url)) {
                    ImageLoader.load(recommend.cover.url, imageIv);
                }
                tvContent.setText(recommend.title);
                // The loop index is captured so a click knows which row it came from.
                v.setOnClickListener(RecommendArticleClickListener.create(this, i, recommend));
                recommendLayout.addView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            if (i > 0) {
                getListView().getListView().addFooterView(root);
            }
        }
    }

    public void fillArticle(Article article) {
        titleLabel.setText(article.title);
        authorLabel.setText("作者：" + article.author);
        summaryLabel.setText(article.summary);
        contentLoader.loadHtml(((Article) getDetail()).content);

        // A null cover passes a null URL to ImageLoader. The lines below dereference
        // article.publisher, so the publisher must be non-null.
        ImageLoader.load(article.cover == null ? null : article.cover.url, coverView);
        ImageLoader.load(article.publisher.avatar, avatarView);

        authorView.setText(article.publisher.nickname);
        String artUserAuth = article.publisher.authName;
        // An empty authentication name hides describeView with GONE, so it takes no space.
        if (StringUtils.isEmpty(artUserAuth)) {
            describeView.setVisibility(View.GONE);
        } else {
            describeView.setVisibility(View.VISIBLE);
            describeView.setText(artUserAuth);
        }
        publishView.setVisibility(View.VISIBLE);
        publishView.setText("发布");
        publishDateView.setText(DateFormatter.format(article.publishTime));
        commentNumView.setText(article.commentNum + "");
        // The recommendation footer is added last, after every header field is set.
        addRecommendFooter(article);
    }

    @Override
    public void release() {
        super.release();
        // The null check covers a release that comes before createCustomView.
        if (contentLoader != null) {
            contentLoader.release();
        }
    }

    @Override
    public View createCustomView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.header_article_detail, null);
        // bindViews receives the header first; the inherited views used in fillArticle, such as
        // coverView and authorView, are read from this same header.
        bindViews(view);

        titleLabel = (TextView) view.findViewById(R.id.tv_title);
        authorLabel = (TextView) view.findViewById(R.id.tv_author_name2);
        summaryLabel = (TextView) view.findViewById(R.id.tx_desc);

        WebView web = (WebView) view.findViewById(R.id.web_view);

        contentLoader = new ArticleContentLoader();
        // Page and image callbacks from the loader go to ArticleWebViewListener.
        contentLoader.init(web, new ArticleWebViewListener(this));

        return view;
    }
}
