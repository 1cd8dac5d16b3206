package unnamed;

import com.zenravio.art.ui.module.publish.AddArtActivity;

/**
 * Taps on the add-art images: the placeholder adds a photo in its place, an image opens its
 * delete menu.
 */
public class ImageRemoveListener {
    private final AddArtActivity activity;

    public ImageRemoveListener(AddArtActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(int position) {
        // The activity decides between add and delete from the position.
        AddArtActivity.onImageClick(activity, position);
    }
}
