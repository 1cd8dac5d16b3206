/*
 * Page controller for the H5 article screen. Loading data calls the activity's initData. Loading
 * changes are posted to the WebView, so the content's visibility changes on the UI thread.
 */
package unnamed;

import com.zenravio.art.ui.module.detail.H5ArticleDetailActivity;

public class H5ArticleListener extends PageController {
    final H5ArticleDetailActivity activity;

    public H5ArticleListener(H5ArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadData() {
        activity.initData();
    }

    @Override
    public void setLoading(boolean loading) {
        H5ArticleDetailActivity.getWebView(activity).post(new H5ArticleVisibilityRunnable(this, loading));
    }

    @Override
    public void setupView() {
    }
}
