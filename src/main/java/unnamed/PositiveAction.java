package unnamed;

/**
 * Runs when a dialog's confirm button is tapped.
 */
public interface PositiveAction {
    /**
     * Carries no data, so an implementation captures whatever it needs when it is created.
     */
    void onPositive();
}
