/*
 * Shows a web page in a WebView under the app title bar. initViews sets up the WebView and
 * attaches the page and chrome clients. initData then reads the address and title from the
 * launching intent and loads the address, so the clients are in place before the first request.
 */
package com.zenravio.art.ui.module.main;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.zenravio.art.R;
import com.zenravio.art.ui.BaseTitleBarActivity;

import unnamed.H5ChromeClient;
import unnamed.H5WebViewClient;
import unnamed.TitleBarController;

public class H5Activity extends BaseTitleBarActivity {
    private WebView webView;
    private String url;
    private String title;

    @Override
    public void initViews(View contentView) {
        webView = getView(R.id.webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        // LOAD_NO_CACHE makes every load skip the cache and fetch from the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Together with overview mode, the wide viewport lets a page laid out for a wide screen be
        // scaled down to fit.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);

        webView.setWebViewClient(new H5WebViewClient(this));
        webView.setWebChromeClient(new H5ChromeClient(this));

    }

    @Override
    public void initTitleBar(TitleBarController controller) {
        controller.setTitle(this, title);

    }

    @Override
    public View createContentView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_h5, null);
    }


    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        // getExtras() is used without a check, so the launching intent must carry extras, here
        // "h5_url" and "title".
        url = getIntent().getExtras().getString("h5_url");
        title = getIntent().getExtras().getString("title");
        webView.loadUrl(url);
    }
}
