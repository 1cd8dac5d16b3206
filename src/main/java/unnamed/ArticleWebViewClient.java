/*
 * Passes on page events from the article loader's WebView. When a page finishes, it injects the
 * image click script before telling the listener. Page starts are only passed on, and the other
 * overrides keep the default behavior.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ArticleWebViewClient extends WebViewClient {
    final ArticleContentLoader owner;

    ArticleWebViewClient(ArticleContentLoader owner) {
        this.owner = owner;
    }


    @Override
    public void onPageFinished(WebView view, String url) {
        // JavaScript is turned on again before each page event, so the script injected afterwards
        // can run.
        view.getSettings().setJavaScriptEnabled(true);
        super.onPageFinished(view, url);
        owner.injectImageClickScript(view);
        // The listener may be null, because init stores whatever it is given.
        if (owner.listener != null) {
            owner.listener.onPageFinished(view, url);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        view.getSettings().setJavaScriptEnabled(true);
        super.onPageStarted(view, url, favicon);
        if (owner.listener != null) {
            owner.listener.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        return super.shouldOverrideKeyEvent(view, event);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return super.shouldOverrideUrlLoading(view, url);
    }
}
