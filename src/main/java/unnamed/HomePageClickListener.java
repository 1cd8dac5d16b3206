package unnamed;

import android.view.View;

/**
 * Taps on a home feed row: the row itself, or the author's avatar in it. The position is the
 * list's own, header included.
 */
public interface HomePageClickListener {
    /**
     * Position counts rows as the list shows them, header included.
     */
    void onItemClick(View view, int position);

    /**
     * Same position rule as onItemClick.
     */
    void onAvatarClick(View view, int position);
}
