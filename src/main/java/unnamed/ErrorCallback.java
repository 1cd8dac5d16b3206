package unnamed;

/**
 * Outcome of a load or a form request: success, or failure with the server's code. The login
 * forms also use the code-less failure and the loading dismissal.
 */
public interface ErrorCallback {
    default void onSuccess() {
    }

    void onError(int code);

    default void onError() {
    }

    default void dismissLoading() {
    }
}
