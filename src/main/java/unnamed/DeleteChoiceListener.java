/*
 * Receives the delete sheet's choice: 0 for confirm, 1 for cancel.
 */
package unnamed;

public interface DeleteChoiceListener {
    public void onChoice(int index);
}
