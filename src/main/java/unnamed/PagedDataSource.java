package unnamed;

import com.zenravio.art.bean.BaseListData;
import com.zenravio.art.bean.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * A server list fetched a page at a time: load starts over, loadMore asks for the page after the
 * last item held. A page with no items is reported as 1004 (no data / no more).
 */
public abstract class PagedDataSource<E> implements DataSource<E> {

    private final List<E> items = new ArrayList<>();

    /**
     * Asks the server for the page after the item whose id is sinceId (0: the first page).
     */
    abstract void request(long sinceId, ResultListener<BaseListData<E>> listener);

    /**
     * The id the server pages by.
     */
    abstract long idOf(E item);

    @Override
    public void load(ErrorCallback callback) {
        request(0, response -> onPage(true, response, callback));
    }

    @Override
    public void loadMore(ErrorCallback callback) {
        // With nothing held, this asks for the first page like load does. E.g. with items held
        // whose ids are 31 down to 12, the request sends 12.
        request(items.isEmpty() ? 0 : idOf(items.get(items.size() - 1)), response -> onPage(false, response, callback));
    }

    /**
     * The first page replaces the items held and a later one is added after them.
     */
    void onPage(boolean refresh, Response<BaseListData<E>> response, ErrorCallback callback) {
        // A failed answer leaves the items untouched, even on a refresh.
        if (!response.isSuccess()) {
            callback.onError(response.code);
            return;
        }
        if (refresh) {
            // Cleared before the empty check, so a refresh that comes back empty leaves no items.
            items.clear();
        }
        if (response.data == null || response.data.items == null || response.data.items.isEmpty()) {
            // On loadMore, this marks the last page.
            callback.onError(1004);
        } else {
            items.addAll(response.data.items);
            callback.onSuccess();
        }
    }

    @Override
    public List<E> getItems() {
        // This is the live list; callers' changes show here.
        return items;
    }

    @Override
    public boolean hasData() {
        return !items.isEmpty();
    }

    /**
     * null removes the item at the position.
     */
    @Override
    public void setItem(int position, E item) {
        if (item == null) {
            // remove(int) takes an index, so position must be in range.
            items.remove(position);
        } else {
            items.set(position, item);
        }
    }

    @Override
    public void addItem(int index, E item) {
        items.add(index, item);
    }
}
