/*
 * Holds the arguments of a page jump request until it runs. It then passes them to
 * H5ArticleDetailActivity.dispatchWebAction for the listener's activity; the listener posts it to
 * the WebView.
 */
package unnamed;

import com.zenravio.art.ui.module.detail.H5ArticleDetailActivity;

class H5JumpRunnable implements Runnable {
    final H5WebViewListener owner;
    final int action;
    final String content;
    final String tag;
    final String extra;

    H5JumpRunnable(H5WebViewListener owner, int action, String content, String tag, String extra) {
        this.owner = owner;
        this.action = action;
        this.content = content;
        this.tag = tag;
        this.extra = extra;
    }

    @Override
    public void run() {
        H5ArticleDetailActivity.dispatchWebAction(owner.activity, action, content, tag, extra);
    }
}
