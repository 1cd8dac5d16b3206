/*
 * City-change listener bound to one EditInfoActivity. Each new city string from the address picker
 * is passed unchanged to the activity's static onCitySelected method.
 */
package unnamed;

import com.zenravio.art.ui.module.mine.EditInfoActivity;
import com.zenravio.art.widget.wheelview.AddressView.OnCityTextChange;

public final class EditInfoCityListener implements OnCityTextChange {
	private final EditInfoActivity activity;

	private EditInfoCityListener(EditInfoActivity activity) {
		this.activity = activity;
	}

	public static OnCityTextChange create(EditInfoActivity activity) {
		return new EditInfoCityListener(activity);
	}

	@Override
	public void onChange(String city) {
		EditInfoActivity.onCitySelected(activity, city);
	}
}
