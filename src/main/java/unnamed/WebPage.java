/*
 * A PageController that shows web content in a WebView, fetched in the background, loaded as a
 * URL, or given directly as HTML. setupView inflates the layout, registers it as the container,
 * sets up the WebView with its page client, title and back-key handlers, then loads according to
 * loadMode. Background loads show the loading overlay, which hides the WebView through setLoading.
 * Without a network the failure overlay offers a retry that calls loadData.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.zenravio.art.R;

public class WebPage extends PageController {

    private Context context;

    private int loadMode;

    WebView webView;
    /**
     * Holds a URL in modes 0 and 2 but the HTML markup itself in any other mode.
     */
    String url;

    public void setTitleListener(TitleListener titleListener) {
        this.titleListener = titleListener;
    }

    TitleListener titleListener;

    public WebPage(Context context, int loadMode, String url) {
        this.context = context;
        this.loadMode = loadMode;
        this.url = url;
    }

    private void runAsync(TaskListener callback) {
        TaskManager.INSTANCE.execute(new WebLoadTask(this), callback);
    }


    private void loadPage() {
        showLoading();
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.show(context, NetworkUtil.getContext().getResources().getString(R.string.not_network));
            // Code -1 makes the failure overlay tappable for retry, unlike the 1001 used for fetch
            // failures.
            showFailure(-1);
        } else {
            runAsync(new WebLoadCallback(this));
        }
    }

    private void initWebSettings() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebPageClient(this));
        webView.setWebChromeClient(new WebTitleClient(this));
        webView.setOnKeyListener(new WebBackKeyListener(this));
    }

    @Override
    public void setupView() {
        ViewGroup groupView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.group_web, null);
        setContainer(groupView);

        webView = (WebView) groupView.findViewById(R.id.webview);

        initWebSettings();

        // 0: fetch the content in the background, 2: load as a URL, otherwise: treat as HTML
        if (loadMode == 0) {
            loadPage();

        } else if (loadMode == 2) {

            webView.loadUrl(url);
        } else {
            webView.loadDataWithBaseURL("about:blank", url, WebLoadTask.MIME_TYPE, WebLoadTask.ENCODING, null);
        }

    }

    @Override
    public void loadData() {
        loadPage();
    }

    @Override
    public void setLoading(boolean loading) {
        // INVISIBLE rather than GONE keeps the WebView's layout space while the overlay covers the
        // container.
        webView.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void release() {

    }


}
