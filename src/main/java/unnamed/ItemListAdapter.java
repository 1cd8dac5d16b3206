/*
 * Minimal list adapter contract: item count, replacing the items, and refreshing the displayed
 * list.
 */
package unnamed;

import java.util.List;

public interface ItemListAdapter<T> {
    int getCount();

    void setItems(List<T> itemList);

    void notifyDataSetChanged();
}
