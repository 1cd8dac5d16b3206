package unnamed;

/**
 * Runs when a dialog's cancel button is tapped.
 */
public interface NegativeAction {
    /**
     * No arguments are passed; an implementation that needs the dialog must keep it itself.
     */
    void onNegative();
}
