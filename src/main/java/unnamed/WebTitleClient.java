/*
 * Forwards each title the WebView reports to the page's TitleListener if one is set; the listener
 * can be set or replaced after setup.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebTitleClient extends WebChromeClient {

    final WebPage page;

    WebTitleClient(WebPage page) {
        this.page = page;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (page.titleListener != null) {
            page.titleListener.onTitle(title);
        }
    }
}
