/*
 * Takes one downloaded image for an article page and writes it into the page as a base64 PNG data
 * URI. A loaded bitmap goes to ImageEncoder, and the result comes back through
 * ImageEncodeCallback. A successful result is posted on the owner's main-thread handler, so
 * setImageSrc runs the script there.
 */
package unnamed;

import com.squareup.picasso.Picasso.LoadedFrom;
import com.squareup.picasso.Target;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

class ArticleWebImageTarget implements  Target {
    final ArticleContentLoader owner;
    String url;
    int index;

    public ArticleWebImageTarget(ArticleContentLoader owner, int index, String rawUrl) {
        this.owner = owner;
        this.index = index;
        this.url = rawUrl;
    }

    private void injectImageData(String data) {
        this.owner.handler.post(ImageInjectRunnable.create(this, data));
    }

    /**
     * A failed encoding is dropped, and the placeholder stays in the page.
     */
    void onImageEncoded(boolean encoded, String data) {
        if (encoded) {
            injectImageData(data);
        }
    }

    void setImageSrc(String data) {
        // index picks the element id the loader assigned; for example, index 2 updates zimg2.
        this.owner.webView.loadUrl("javascript:(function(){var obj = document.getElementById(\"zimg" + this.index + "\").src=\"" + "data:image/png;base64," + data + "\";})()");
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, LoadedFrom from) {
        Logger.log("webview", "bitmap return " + this.index + " " + from.toString());
        ImageEncoder.encode(this.url, bitmap, ImageEncodeCallback.create(this));
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}
