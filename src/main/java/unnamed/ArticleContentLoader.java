/*
 * Shows article HTML in a WebView and fills in its images after the page loads. loadHtml replaces
 * each image source with a bundled placeholder and gives the tag an id. It then loads the page and
 * starts one download per extracted URL. Each ArticleWebImageTarget later writes its image into
 * the page through script posted on the shared main-thread handler. init must run before loadHtml,
 * which uses the WebView that init stores, and release drops image injections still waiting on
 * that handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

public class ArticleContentLoader {
    private ArticleWebImageTarget[] imageTargets;
    private List<String> imageUrls;
    ContentLoadListener listener;
    Handler handler = new Handler(Looper.getMainLooper());
    WebView webView;
    private ArticleChromeClient chromeClient;

    // Replaces each <img> src with a placeholder and tags the tag with an id so the real image can be injected later.
    private List<String> extractImageUrls(StringBuilder htmlBuilder) {
        int urlStart;
        int searchStart = 0;
        List<String> urls = new ArrayList<>();
        int index = 0;
        while (true) {
            int imgIndex = htmlBuilder.indexOf("<img", searchStart);
            if (imgIndex == -1) {
                break;
            }
            int imgEnd = htmlBuilder.indexOf(">", imgIndex);
            if (imgEnd == -1) {
                break;
            }
            // Moving past the tag's end keeps the loop going forward even when the tag has no
            // usable src.
            searchStart = imgEnd;
            int srcIndex = htmlBuilder.indexOf("src=\"", imgIndex);
            if (srcIndex != -1 && srcIndex < imgEnd) {
                urlStart = srcIndex + 5;
                srcIndex = htmlBuilder.indexOf("\"", urlStart);
                if (srcIndex != -1 && srcIndex < imgEnd) {
                    urls.add(htmlBuilder.substring(urlStart, srcIndex));
                    htmlBuilder.replace(urlStart, srcIndex, "file:///android_asset/load_img.png");
                    searchStart = urlStart + "file:///android_asset/load_img.png".length();
                    String id = " id=\"zimg" + index + "\"";
                    // After the replace, the closing quote sits right after the placeholder, so
                    // the id goes one past it. searchStart then moves beyond the inserted id.
                    htmlBuilder.insert(searchStart + 1, id);
                    searchStart += id.length() + 1;
                    index++;
                }
            }
        }
        Logger.log("data1", htmlBuilder.toString());
        return urls;
    }

    /**
     * Runs when the page finishes. It hands the listener the URLs from the last loadHtml, then
     * gives every img element a click handler. The handler calls the "bridge" object with the
     * element's position among all img tags.
     */
    void injectImageClickScript(WebView view) {
        if (listener != null) {
            listener.onImagesFound(imageUrls);
        }
        view.loadUrl("javascript:(function(){var objs = document.getElementsByTagName(\"img\");for(var i=0;i<objs.length;i++){objs[i].onclick=function(x){return function(){window.bridge.clickImage(x);}}(i);}})()");
    }

    private void configureWebView() {
        WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setDomStorageEnabled(true);
        settings.setDatabasePath(this.webView.getContext().getCacheDir().getAbsolutePath());
        chromeClient = new ArticleChromeClient(this);
        this.webView.setWebViewClient(new ArticleWebViewClient(this));
        this.webView.setWebChromeClient(this.chromeClient);
        // Registered as "bridge" to match window.bridge in the click script. It takes the listener
        // set at this moment, which is why init assigns the listener first.
        this.webView.addJavascriptInterface(new ArticleJsBridge(this.listener), "bridge");
    }

    public void release() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void init(WebView webView, ContentLoadListener listener) {
        this.listener = listener;
        this.webView = webView;
        configureWebView();
    }

    public void loadHtml(String html) {
        StringBuilder htmlBuilder = new StringBuilder(html);
        this.imageUrls = this.extractImageUrls(htmlBuilder);
        html = htmlBuilder.toString();
        this.webView.loadDataWithBaseURL("about:blank", html, "text/html", "utf-8", null);
        // The targets are kept in a field, so each stays referenced for as long as the loader
        // does.
        this.imageTargets = new ArticleWebImageTarget[this.imageUrls.size()];
        for (int i = 0; i < this.imageUrls.size(); i++) {
            this.imageTargets[i] = new ArticleWebImageTarget(this, i, imageUrls.get(i));
            ImageLoader.load(NetworkUtil.getContext(),imageUrls.get(i),imageTargets[i]);
        }
    }

}
