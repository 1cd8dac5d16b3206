/*
 * Takes the page-start, page-finish and image-list callbacks from the article's content loader. It
 * keeps the owning view, and each callback body is empty.
 */
package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebView;

import java.util.List;

class ArticleWebViewListener implements ContentLoadListener {
    final ArticleDetailView owner;

    ArticleWebViewListener(ArticleDetailView owner) {
        this.owner = owner;

    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {

    }

    @Override
    public void onPageFinished(WebView view, String url) {

    }

    @Override
    public void onImagesFound(List<String> imgUrls) {

    }
}
