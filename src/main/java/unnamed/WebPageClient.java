package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the links of a WebPage inside its WebView.
 */
class WebPageClient extends WebViewClient {

    final WebPage page;

    WebPageClient(WebPage page) {
        this.page = page;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading here and returning true keeps the link in this WebView instead of opening it
        // elsewhere.
        view.loadUrl(url);
        return true;
    }
}
