/*
 * Gives the article web page a JavaScript bridge whose events are passed straight to the hosting
 * screen. The host handed to createBridge must implement WebViewListener, because the bridge
 * constructor casts it and would throw ClassCastException otherwise.
 */
package com.zenravio.art.manager.detail;

import android.webkit.JavascriptInterface;

import unnamed.BaseJsBridge;
import unnamed.BaseWebviewManager;
import unnamed.BridgeHost;

public class ArticleWebviewManager extends BaseWebviewManager {
    @Override
    public BaseJsBridge createBridge(BridgeHost host) {
        return new JSBridge(host);
    }

    public static class JSBridge extends BaseJsBridge{
        WebViewListener listener;

        public JSBridge(BridgeHost host) {
            super(host);
            // The cast keeps the host as the receiver of every JavaScript event, so a host without
            // WebViewListener fails here, at bridge creation.
            listener= (WebViewListener) host;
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

    public interface WebViewListener extends BridgeHost {
        /**
         * webview js事件跳转
         */
        void javascriptJumpAction(int type, String content, String tag, String extra);
    }
}
