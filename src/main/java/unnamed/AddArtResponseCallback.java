/*
 * Result listener that captures an AddArtActivity, a list and an Artwork at creation. When a
 * Response arrives, it forwards all four to the activity's static onPublishResult method.
 */
package unnamed;

import com.zenravio.art.bean.Artwork;
import com.zenravio.art.bean.Response;
import com.zenravio.art.ui.module.publish.AddArtActivity;

import java.util.List;

public final class AddArtResponseCallback implements ResultListener {
	private final AddArtActivity activity;
	private final List list;
	private final Artwork artwork;

	private AddArtResponseCallback(AddArtActivity activity, List list, Artwork artwork) {
		this.activity = activity;
		this.list = list;
		this.artwork = artwork;
	}

	/**
	 * The list is stored by reference here, so onPublishResult sees any changes made to it before
	 * the result arrives.
	 */
	public static ResultListener create(AddArtActivity activity, List list, Artwork artwork) {
		return new AddArtResponseCallback(activity, list, artwork);
	}

	@Override
	public void onResult(Response payload) {
		AddArtActivity.onPublishResult(activity, list, artwork, payload);
	}
}
