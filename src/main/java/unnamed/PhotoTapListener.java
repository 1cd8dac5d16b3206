/*
 * Forwards taps on a photo view to ImageDetailActivity.onPhotoTap. It passes the bound activity,
 * the tapped view and the tap coordinates unchanged.
 */
package unnamed;

import android.view.View;

import com.zenravio.art.ui.module.ImageDetailActivity;
import com.zenravio.art.widget.photoview.PhotoViewAttacher;

public final class PhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener
{
    private final ImageDetailActivity activity;

    private PhotoTapListener(ImageDetailActivity activity)
    {
        this.activity = activity;
    }

    public static PhotoViewAttacher.OnPhotoTapListener create(ImageDetailActivity activity)
    {
        return new PhotoTapListener(activity);
    }

    @Override
    public void onPhotoTap(View view, float x, float y)
    {
        ImageDetailActivity.onPhotoTap(activity, view, x, y);
    }
}
