/*
 * Passes the encoder's success flag and data to the image target that started the encoding; the
 * target uses the data only when the flag is true.
 */
package unnamed;

final class ImageEncodeCallback implements EncodeResultListener {
    private final ArticleWebImageTarget target;

    private ImageEncodeCallback(ArticleWebImageTarget target) {
        this.target = target;
    }

    public static EncodeResultListener create(ArticleWebImageTarget target) {
        return new ImageEncodeCallback(target);
    }

    @Override
    public void onEncoded(boolean success, String data) {
        target.onImageEncoded(success, data);
    }
}
