package unnamed;

import java.util.List;

/**
 * Where a page's data comes from: load fetches the first page (or the detail), loadMore the next
 * page; both report through the callback, 1004 meaning no data.
 */
public interface DataSource<E> {
    void load(ErrorCallback callback);

    void loadMore(ErrorCallback callback);

    /**
     * A detail source has no list and answers null here.
     */
    List<E> getItems();

    /**
     * The single object a detail source holds; a list source has none.
     */
    default E getData() {
        return null;
    }

    boolean hasData();

    /**
     * A null item removes the one at the position.
     */
    void setItem(int position, E item);

    void addItem(int position, E item);
}
