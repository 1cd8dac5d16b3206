/*
 * Runs the plain article detail screen on the shared detail base. It builds the page from
 * ArticleDetailView, a DetailLoader created with false and ArticleDetailPresenter. Its more menu
 * offers delete on the user's own article and report on anyone else's. A login result either
 * continues a comment or only reloads the detail.
 */
package com.zenravio.art.ui.module.detail;

import android.content.Intent;
import android.view.View;

import com.zenravio.art.R;
import com.zenravio.art.bean.Article;

import unnamed.ArticleDetailActionHandler;
import unnamed.ArticleDetailPresenter;
import unnamed.ArticleDetailView;
import unnamed.DetailCommentPage;
import unnamed.DetailLoader;
import unnamed.DetailPresenter;
import unnamed.FailMessages;
import unnamed.Refresher;
import unnamed.ShareDialog;
import unnamed.ShareParams;
import unnamed.ShareSource;
import unnamed.PageType;
import unnamed.UserManager;

/**
 * 文章详情页
 */
public class ArticleDetailActivity extends BaseDetailActivity<Article> implements View.OnClickListener {


    @Override
    public void initViews(View contentView) {
    }

    @Override
    public void showDetail(Article article) {
        boolean isSelf = UserManager.getInstance().isSelf(article.publisher.id);
        ShareParams params = new ShareParams();
        params.deleteText = isSelf ? "删除" : "举报";
        params.deleteIcon = isSelf ? R.drawable.btn_delete_dialog : R.drawable.btn_report_dialog;
        params.deleteAction = isSelf ? 1 : 3;
        ShareDialog dialog = ShareDialog.show(this, params, ShareSource.FROM_ARTICLE_DETAIL, detailId + "");
        ArticleDetailActionHandler handler = new ArticleDetailActionHandler(this, article);
        dialog.setListener(handler);
    }

    /**
     * Unlike the artwork page there is no extra layout: the detail view built by the base is the
     * whole content. The adapter position defaults to -1.
     */
    @Override
    public View createContentView() {
        detailId = getIntent().getExtras().getLong("key_detail_id");
        setPosition(getIntent().getExtras().getInt("key_detail_adapter_position", -1));
        DetailCommentPage<Article> fragment = new ArticleDetailView(this);
        DetailLoader loader = new DetailLoader(false,detailId);
        Refresher refresher = new Refresher(this);
        DetailPresenter<Article> presenter = new ArticleDetailPresenter(detailId);
        FailMessages messages = FailMessages.create(PageType.ARTICLE_DETAIL);
        return createDetailView(fragment, loader, refresher, presenter, messages);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 1000 is the login that was started for a comment: it continues the comment, then
            // reloads the detail. 1002 only reloads it. Exceptions are swallowed.
            try {
                switch (requestCode) {
                    case 1000:
                        startComment();
                        detailFragment.load(null);
                        break;
                    case 1002:
                        detailFragment.load(null);
                        break;
                }
            } catch (Exception e) {

            }
        }
    }
}
