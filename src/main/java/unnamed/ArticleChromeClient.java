/*
 * Chrome client that the article loader installs on its WebView; progress changes get only the
 * default handling.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ArticleChromeClient extends WebChromeClient {
    final ArticleContentLoader owner;

    ArticleChromeClient(ArticleContentLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);

    }
}
