package unnamed;

import android.widget.ListView;

/**
 * Sees the list view of an alert dialog once it is built.
 */
public interface ListViewBinder {

	/**
	 * listView is the dialog's own list, so changes made here show in the dialog.
	 */
	void bind(ListView listView);
}
