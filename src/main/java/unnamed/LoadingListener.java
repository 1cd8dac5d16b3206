package unnamed;

/**
 * Answer of the collect dialog: cancelled is true when the user backed out, false when the collect
 * was confirmed.
 */
public interface LoadingListener {
    /**
     * Check cancelled before acting; only false goes on to collect.
     */
    void onLoadingChanged(boolean cancelled);
}
