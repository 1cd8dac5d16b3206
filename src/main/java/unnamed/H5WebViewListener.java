/*
 * Responds to events from the H5 article WebView. A finished page hides the loading state when a
 * state view exists, and page starts are ignored. Jump requests from page script are posted to the
 * WebView, so they are dispatched on its UI thread.
 */
package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebView;

import com.zenravio.art.manager.detail.ArticleWebviewManager;
import com.zenravio.art.ui.module.detail.H5ArticleDetailActivity;

public class H5WebViewListener implements ArticleWebviewManager.WebViewListener {
    final H5ArticleDetailActivity activity;

    public H5WebViewListener(H5ArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        if (H5ArticleDetailActivity.getStateView(activity) != null) {
            H5ArticleDetailActivity.getStateView(activity).hideLoading();
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    @Override
    public void javascriptJumpAction(int type, String content, String tag, String extra) {
        H5ArticleDetailActivity.getWebView(activity).post(new H5JumpRunnable(this, type, content, tag, extra));
    }
}
