package unnamed;

/**
 * A step that runs once the work before it has finished.
 */
public interface FinishCallback {
    /**
     * Called once the earlier work is done.
     */
    void onFinish();
}
