/*
 * Delete-sheet listener that captures a PersonalCenterActivity, the HomePageItem, its position and
 * whether it is a publication. It passes these with the chosen index (0 confirm, 1 cancel in
 * DeleteArtDialog) to the activity's static dispatchDeleteConfirm. The cancel index is forwarded
 * as well, so the activity decides what each choice does.
 */
package unnamed;

import com.zenravio.art.bean.HomePageItem;
import com.zenravio.art.ui.module.personal.PersonalCenterActivity;

public final class DeleteItemChoiceListener implements DeleteChoiceListener {
	private final PersonalCenterActivity activity;
	private final HomePageItem item;
	private final int position;
	private final boolean isPublication;

	private DeleteItemChoiceListener(PersonalCenterActivity activity, HomePageItem item, int position, boolean isPublication) {
		this.activity = activity;
		this.item = item;
		this.position = position;
		this.isPublication = isPublication;
	}

	public static DeleteChoiceListener create(PersonalCenterActivity activity, HomePageItem item, int position, boolean isPublication) {
		return new DeleteItemChoiceListener(activity, item, position, isPublication);
	}

	@Override
	public void onChoice(int index) {
		PersonalCenterActivity.dispatchDeleteConfirm(activity, item, position, isPublication, index);
	}
}
