/*
 * Adapts ImageSaver's completion to SaveImageTarget.onSaveResult, passing the success flag and
 * saved file path unchanged.
 */
package unnamed;

final class SaveResultCallback implements SaveCallback {
    private final SaveImageTarget target;

    private SaveResultCallback(SaveImageTarget target) {
        this.target = target;
    }

    public static SaveCallback create(SaveImageTarget target) {
        return new SaveResultCallback(target);
    }

    @Override
    public void onSaveResult(boolean result, String filePath) {
        target.onSaveResult(result, filePath);
    }
}
