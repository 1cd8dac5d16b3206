package com.zenravio.art.manager.detail;

import unnamed.BridgeHost;

public interface ArticleWebviewManager$WebViewListener extends BridgeHost {
    /**
     * webview js事件跳转
     */
    void javascriptJumpAction(int type, String content, String tag, String extra);
}
