package unnamed;

import android.view.View;

import com.zenravio.art.ui.module.detail.H5ArticleDetailActivity;

/**
 * Hides the content while loading is shown: visible true gives INVISIBLE, false gives VISIBLE.
 */
class H5ArticleVisibilityRunnable implements Runnable {
    final H5ArticleListener owner;
    final boolean visible;

    H5ArticleVisibilityRunnable(H5ArticleListener owner, boolean visible) {
        this.owner = owner;
        this.visible = visible;
    }

    @Override
    public void run() {
        H5ArticleDetailActivity.getContentView(owner.activity).setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
    }
}
