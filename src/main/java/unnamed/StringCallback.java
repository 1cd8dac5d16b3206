package unnamed;

/**
 * Receives the text a user entered, e.g. a comment from CommentLauncher.
 */
public interface StringCallback {
    /**
     * Handling empty text is up to the implementer.
     */
    void onResult(String s);
}
