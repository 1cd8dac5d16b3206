/*
 * Row tap callback, where isAvatar is true if the avatar was hit.
 */
package unnamed;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View view, int position, boolean isAvatar);
}
