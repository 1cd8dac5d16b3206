package unnamed;

/**
 * Result of ImageSaver.save: on success msg is the saved file's path.
 */
public interface SaveCallback {
    /**
     * Read msg as a path only when success is true.
     */
    void onSaveResult(boolean success, String msg);
}
