package com.zenravio.art.manager.detail;

import android.webkit.JavascriptInterface;

import unnamed.BaseJsBridge;
import unnamed.BridgeHost;

public class ArticleWebviewManager$JSBridge extends BaseJsBridge{
    ArticleWebviewManager$WebViewListener listener;

    public ArticleWebviewManager$JSBridge(BridgeHost host) {
        super(host);
        listener= (ArticleWebviewManager$WebViewListener) host;
    }

    /**
     * javascript触发事件
     */
    @JavascriptInterface
    public void javascriptEventAction(int type, String content, String tag, String extra) {
        if (listener != null) {
            listener.javascriptJumpAction(type, content, tag, extra);
        }
    }
}
