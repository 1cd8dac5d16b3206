package unnamed;

import com.zenravio.art.ui.module.detail.H5ArticleDetailActivity;

/**
 * Carries a page-requested jump and its three raw string parameters to the activity on the UI
 * thread.
 */
class H5JumpRunnable implements Runnable {
    final H5WebViewListener owner;
    final int action;
    final String param1;
    final String param2;
    final String param3;

    H5JumpRunnable(H5WebViewListener owner, int action, String param1, String param2, String param3) {
        this.owner = owner;
        this.action = action;
        this.param1 = param1;
        this.param2 = param2;
        this.param3 = param3;
    }

    @Override
    public void run() {
        H5ArticleDetailActivity.dispatchWebAction(owner.activity, action, param1, param2, param3);
    }
}
