package unnamed;

/**
 * Hears which row of the sex sheet was picked: 0 for the male row, 1 for the female row.
 */
public interface SexSelectListener {
    /**
     * Only the two row indexes, 0 and 1, are described; mapping them to any stored value is up to
     * the implementer.
     */
    void onSexSelected(int sex);
}
