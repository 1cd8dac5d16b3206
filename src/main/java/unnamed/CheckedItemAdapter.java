package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * The items of a single-choice or plain alert list.
 */
class CheckedItemAdapter extends ArrayAdapter<CharSequence> {

	CheckedItemAdapter(Context context, int resource, int textViewResourceId,
			CharSequence[] objects) {
		// resource is the row layout, and textViewResourceId is the TextView in it that shows each
		// item.
		super(context, resource, textViewResourceId, objects);
	}
}
