/*
 * Callback for a click on one list item, given the item's view and position.
 */
package unnamed;

import android.view.View;

public interface ItemClickListener2 {
	/**
	 * @param pos
	 *            当前点击项的位置
	 */
	public void onItemClick(View view, int pos);
}
