package unnamed;

/**
 * Reports a loaded personal page: whether it is the published list, and the server's item count.
 */
public interface StatusCallback {
    /**
     * count comes from the server, so it can differ from the number of rows loaded so far.
     */
    void onStatus(boolean published, int count);
}
