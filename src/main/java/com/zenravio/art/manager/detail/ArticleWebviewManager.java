package com.zenravio.art.manager.detail;

import unnamed.BaseJsBridge;
import unnamed.BaseWebviewManager;
import unnamed.BridgeHost;

public class ArticleWebviewManager extends BaseWebviewManager {
    @Override
    public BaseJsBridge createBridge(BridgeHost host) {
        return new ArticleWebviewManager$JSBridge(host);
    }
}
