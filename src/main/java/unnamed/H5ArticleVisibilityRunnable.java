package unnamed;

import android.view.View;

import com.zenravio.art.ui.module.detail.H5ArticleDetailActivity;

/**
 * Hides the content while loading is shown: true gives INVISIBLE, false gives VISIBLE.
 */
class H5ArticleVisibilityRunnable implements Runnable {
    final H5ArticleListener owner;
    final boolean loading;

    H5ArticleVisibilityRunnable(H5ArticleListener owner, boolean loading) {
        this.owner = owner;
        this.loading = loading;
    }

    @Override
    public void run() {
        H5ArticleDetailActivity.getContentView(owner.activity).setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
    }
}
