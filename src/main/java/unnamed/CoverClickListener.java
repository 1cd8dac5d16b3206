/*
 * Forwards a tap on the cover image to DetailCommentPage.onCoverClick, which opens the image
 * viewer only when the current detail has an http(s) cover URL.
 */
package unnamed;

import android.view.View;

final class CoverClickListener implements View.OnClickListener {
    private final DetailCommentPage page;

    private CoverClickListener(DetailCommentPage page) {
        this.page = page;
    }

    public static View.OnClickListener create(DetailCommentPage page) {
        return new CoverClickListener(page);
    }

    @Override
    public void onClick(final View v) {
        page.onCoverClick(v);
    }
}
