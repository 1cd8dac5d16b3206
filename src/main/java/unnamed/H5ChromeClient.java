/*
 * Passes WebView progress updates on to the default WebChromeClient handling and keeps the
 * H5Activity that created it.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.zenravio.art.ui.module.main.H5Activity;

public class H5ChromeClient extends WebChromeClient {
    final H5Activity activity;

    public H5ChromeClient(H5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }

}
