package unnamed;

import com.zenravio.art.ui.module.publish.AddArtActivity;

/**
 * Removes the image at the position fixed at creation once the delete choice is picked.
 */
public final class AddArtSelectCallback implements PositionSelectListener {
	private final AddArtActivity activity;
	private final int position;

	private AddArtSelectCallback(AddArtActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	public static PositionSelectListener create(AddArtActivity activity, int position) {
		return new AddArtSelectCallback(activity, position);
	}

	@Override
	public void onPositionSelected(int index) {
		AddArtActivity.removeImage(activity, position, index);
	}
}
