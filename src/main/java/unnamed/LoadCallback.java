package unnamed;

/**
 * Outcome of an update check, an update download or a share.
 */
public interface LoadCallback {
    void onSuccess();

    void onFailure(int code);
}
