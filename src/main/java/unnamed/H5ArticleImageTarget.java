/*
 * Saves an article image to the gallery once the image library delivers its bitmap, and reports
 * the result. The file name is the activity's current image URL turned into a name, plus ".jpg".
 * ImageSaver reports back through H5ImageSaveCallback to showSaveResult. The success path and both
 * failure paths hide the progress dialog and show a toast.
 */
package unnamed;

import com.squareup.picasso.Picasso.LoadedFrom;
import com.squareup.picasso.Target;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.zenravio.art.ui.module.detail.H5ArticleDetailActivity;

public class H5ArticleImageTarget implements Target {
    final H5ArticleDetailActivity activity;

    public H5ArticleImageTarget(H5ArticleDetailActivity activity) {
        this.activity = activity;
    }

    void showSaveResult(boolean success, String msg) {
        Logger.log("Target", "Target -> saveImageToGallery->");
        activity.showProgressDialog(false, null);
        // On success the toast text ends with msg; on failure msg is not shown.
        ToastUtil.show(activity, success ? "图片保存在:" + msg : "保存图片失败");
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, LoadedFrom loadedFrom) {
        Logger.log("Target", "Target -> onBitmapLoaded->");
        String fileName = FileNameUtil.fromUrl(H5ArticleDetailActivity.getImageUrl(activity)) + ".jpg";
        ImageSaver.save(activity, fileName, bitmap, H5ImageSaveCallback.create(this));
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
        Logger.log("Target", "Target -> errorDrawable->");
        activity.showProgressDialog(false, null);
        ToastUtil.show(activity, "保存图片失败onBitmapFailed");
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
        Logger.log("Target", "Target -> onPrepareLoad->");
    }
}
