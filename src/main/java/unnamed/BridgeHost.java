package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebView;

/**
 * Hears when a page managed by a BaseWebviewManager starts and finishes loading.
 */
public interface BridgeHost {
    /**
     * WebViewClient callbacks arrive on the main thread.
     */
    void onPageStarted(WebView view, String url, Bitmap favicon);

    void onPageFinished(WebView view, String url);
}
