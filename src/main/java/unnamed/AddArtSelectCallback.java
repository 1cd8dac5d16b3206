package unnamed;

import com.zenravio.art.ui.module.publish.AddArtActivity;

/**
 * Removes the image at the selected index from the list whose type was fixed at creation.
 */
public final class AddArtSelectCallback implements PositionSelectListener {
	private final AddArtActivity activity;
	private final int type;

	private AddArtSelectCallback(AddArtActivity activity, int type) {
		this.activity = activity;
		this.type = type;
	}

	public static PositionSelectListener create(AddArtActivity activity, int type) {
		return new AddArtSelectCallback(activity, type);
	}

	@Override
	public void onPositionSelected(int index) {
		AddArtActivity.removeImage(activity, type, index);
	}
}
