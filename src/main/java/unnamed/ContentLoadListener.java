/*
 * Receives the article loader's page start and finish events, and the image URLs taken from the
 * loaded HTML.
 */
package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebView;

import java.util.List;

public interface ContentLoadListener {
    void onPageFinished(WebView webView, String url);

    void onPageStarted(WebView view, String url, Bitmap favicon);

    void onImagesFound(List<String> imageUrls);
}
