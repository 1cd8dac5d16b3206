package unnamed;

/**
 * Outcome of a load or a form request: success, or failure with the server's code. The login
 * forms also use the loading dismissal.
 */
public interface ErrorCallback {
    /**
     * Does nothing by default, so implementers override only the outcomes they handle.
     */
    default void onSuccess() {
    }

    void onError(int code);

    /**
     * Does nothing by default; the login forms override it.
     */
    default void dismissLoading() {
    }
}
