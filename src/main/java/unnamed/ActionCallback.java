package unnamed;

/**
 * Told when an action is done; ActionDialog's buttons also report through it.
 */
public interface ActionCallback {
    void onAction();

    /**
     * These default to doing nothing, so implementers override only what they use.
     */
    default void onConfirm() {
    }

    default void onCancel() {
    }
}
