/*
 * Forwards a tap on the avatar view, wired up by bindViews, to its DetailCommentPage, which then
 * opens the profile for the current detail.
 */
package unnamed;

import android.view.View;

/**
 * The avatar tap reuses onAvatarClick.
 */
final class AvatarClickListener implements View.OnClickListener {
    private final DetailCommentPage page;

    private AvatarClickListener(DetailCommentPage page) {
        this.page = page;
    }

    public static View.OnClickListener create(DetailCommentPage page) {
        return new AvatarClickListener(page);
    }

    @Override
    public void onClick(final View v) {
        page.onAvatarClick(v);
    }
}
