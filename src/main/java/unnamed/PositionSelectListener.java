package unnamed;

/**
 * Receives the index of the choice picked in a PhotoChoiceDialog.
 */
public interface PositionSelectListener {
    /**
     * position is the index of the picked row, counting from 0.
     */
    void onPositionSelected(int position);
}
