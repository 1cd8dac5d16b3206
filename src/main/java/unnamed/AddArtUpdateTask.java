/*
 * Runnable that, when run, calls AddArtActivity's static publishArtwork with the activity and item
 * list captured at creation. The list is stored as given.
 */
package unnamed;

import com.zenravio.art.ui.module.publish.AddArtActivity;

import java.util.List;

public final class AddArtUpdateTask implements Runnable {
	private final AddArtActivity activity;
	private final List items;

	private AddArtUpdateTask(AddArtActivity activity, List items) {
		this.activity = activity;
		this.items = items;
	}

	public static Runnable create(AddArtActivity activity, List items) {
		return new AddArtUpdateTask(activity, items);
	}

	@Override
	public void run() {
		AddArtActivity.publishArtwork(activity, items);
	}
}
