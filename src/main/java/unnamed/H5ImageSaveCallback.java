/*
 * Passes the gallery save result to the image target that started the save, which hides the
 * progress dialog and shows the result.
 */
package unnamed;

final class H5ImageSaveCallback implements SaveCallback {
    private final H5ArticleImageTarget target;

    private H5ImageSaveCallback(H5ArticleImageTarget target) {
        this.target = target;
    }

    public static SaveCallback create(H5ArticleImageTarget target) {
        return new H5ImageSaveCallback(target);
    }

    @Override
    public void onSaveResult(boolean success, String msg) {
        target.showSaveResult(success, msg);
    }
}
