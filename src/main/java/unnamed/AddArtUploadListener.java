package unnamed;

import com.zenravio.art.ui.module.publish.AddArtActivity;

import java.util.List;

/**
 * Hands the images uploaded for the add-art screen on to publishing.
 */
public final class AddArtUploadListener implements ImageUploader.OnUploadListener {
    private final AddArtActivity activity;

    public AddArtUploadListener(AddArtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUploaded(List<UploadItem> items) {
        // The items go on with the activity given at construction.
        AddArtActivity.startUpload(activity, items);
    }
}
