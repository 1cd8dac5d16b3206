package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Sets up a WebView whose page talks to the app: the page calls the bridge as window.bridge, and
 * the host hears when the page starts and finishes loading.
 */
public abstract class BaseWebviewManager {
    /**
     * The name the page calls the bridge by, the same as the article content's bridge.
     */
    public static final String BRIDGE_NAME = "bridge";

    private WebView webView;

    public abstract BaseJsBridge createBridge(BridgeHost host);

    public void attach(WebView webView, final BridgeHost host) {
        this.webView = webView;
        WebSettings settings = webView.getSettings();
        // The page can call the bridge only with JavaScript on; DOM storage lets it use
        // localStorage.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // This replaces any WebViewClient set before. The super calls keep the default handling,
        // and the host is told afterwards.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                host.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                host.onPageFinished(view, url);
            }
        });
        // Each attach creates a new bridge object. The page sees it as window.bridge from the next
        // page load on.
        webView.addJavascriptInterface(createBridge(host), BRIDGE_NAME);
    }

    /**
     * Call attach first.
     */
    public void load(String url) {
        webView.loadUrl(url);
    }
}
