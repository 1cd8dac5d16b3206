package unnamed;

/**
 * Told how many bytes of a response have arrived, when the total is known.
 */
public interface TransferListener {
    /**
     * Not called when the total is unknown, so completed divided by total gives the progress.
     */
    void onTransferred(HttpTaskParams req, long completed, long total);
}
