/*
 * Picasso target for the cover bitmap requested by DetailCommentPage.saveCover. On load it names
 * the file from the page's coverUrl plus .jpg and saves it through ImageSaver, whose result
 * returns via SaveResultCallback to onSaveResult. Both that path and a failed load close the
 * progress dialog and show a toast.
 */
package unnamed;

import com.squareup.picasso.Picasso.LoadedFrom;
import com.squareup.picasso.Target;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.zenravio.art.ui.BaseActivity;

class SaveImageTarget implements Target {

    final DetailCommentPage page;

    SaveImageTarget(DetailCommentPage page) {
        this.page = page;
    }

    void onSaveResult(boolean result, String filePath) {
        Logger.log("Target", "Target -> saveImageToGallery->");

        ((BaseActivity) page.getContext()).showProgressDialog(false, null);

        ToastUtil.show(page.getContext(),
                result ? "图片保存在:" + filePath : "保存图片失败");
    }


    @Override
    public void onBitmapLoaded(Bitmap bitmap, LoadedFrom from) {
        Logger.log("Target", "Target -> onBitmapLoaded->");

        // coverUrl is read at delivery time, so a second saveCover before this arrives names the
        // file after the newer URL.
        String fileName = FileNameUtil.fromUrl(page.coverUrl)
                + ".jpg";
        ImageSaver.save(page.getContext(), fileName, bitmap, SaveResultCallback.create(this));
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
        Logger.log("Target", "Target -> errorDrawable->");

        ((BaseActivity) page.getContext()).showProgressDialog(false, null);

        ToastUtil.show(page.getContext(), "保存图片失败onBitmapFailed");
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
        Logger.log("Target", "Target -> onPrepareLoad->");

    }

}
