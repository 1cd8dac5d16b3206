/*
 * Forwards a string result to H5ArticleDetailActivity.loadUrlFrom for the activity passed to
 * create. create is the only way to build one, since the constructor is private.
 */
package unnamed;

import com.zenravio.art.ui.module.detail.H5ArticleDetailActivity;

public final class H5ArticleStringCallback implements StringCallback {
    private final H5ArticleDetailActivity activity;

    private H5ArticleStringCallback(H5ArticleDetailActivity activity) {
        this.activity = activity;
    }

    public static StringCallback create(H5ArticleDetailActivity activity) {
        return new H5ArticleStringCallback(activity);
    }

    @Override
    public void onResult(String s) {
        H5ArticleDetailActivity.loadUrlFrom(activity, s);
    }
}
