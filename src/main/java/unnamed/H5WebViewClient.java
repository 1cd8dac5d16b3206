package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenravio.art.ui.module.main.H5Activity;

/**
 * Keeps the links of the H5 page inside the activity's WebView instead of handing them to a
 * browser.
 */
public class H5WebViewClient extends WebViewClient {
    final H5Activity activity;

    public H5WebViewClient(H5Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loads in this same WebView; returning true stops the system from opening another app.
        view.loadUrl(url);
        return true;
    }
}
