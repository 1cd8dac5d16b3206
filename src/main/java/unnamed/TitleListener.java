package unnamed;

/**
 * Receives the title of each page a WebPage loads.
 */
public interface TitleListener {
    /**
     * Called for each page, so the latest title wins.
     */
    void onTitle(String title);
}
