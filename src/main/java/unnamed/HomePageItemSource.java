package unnamed;

import com.zenravio.art.bean.BaseListData;
import com.zenravio.art.bean.HomePageItem;
import com.zenravio.art.bean.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * A server list of home page items, fetched a page at a time: load starts over, loadMore asks for
 * the page after the last item held. A page with no items is reported as 1004 (no data / no more).
 */
public abstract class HomePageItemSource implements DataSource<HomePageItem> {

    private final List<HomePageItem> items = new ArrayList<>();
    private boolean destroyed;

    /**
     * Asks the server for the page after the item whose id is sinceId (0: the first page).
     */
    abstract void request(long sinceId, ResultListener<BaseListData<HomePageItem>> listener);

    @Override
    public void load(ErrorCallback callback) {
        request(0, response -> onPage(true, response, callback));
    }

    @Override
    public void loadMore(ErrorCallback callback) {
        request(items.isEmpty() ? 0 : idOf(items.get(items.size() - 1)), response -> onPage(false, response, callback));
    }

    void onPage(boolean refresh, Response<BaseListData<HomePageItem>> response, ErrorCallback callback) {
        if (destroyed) {
            return;
        }
        if (!response.isSuccess()) {
            callback.onError(response.code);
            return;
        }
        if (refresh) {
            items.clear();
        }
        if (response.data == null || response.data.items == null || response.data.items.isEmpty()) {
            callback.onError(1004);
        } else {
            items.addAll(response.data.items);
            callback.onSuccess();
        }
    }

    /**
     * The id the server pages by: that of the artwork, video or article the item holds.
     */
    private static long idOf(HomePageItem item) {
        return item.type == HomePageItem.TYPE_ART ? item.artwork.id
                : (item.type == HomePageItem.TYPE_VIDEO ? item.video.id : item.article.id);
    }

    @Override
    public List<HomePageItem> getItems() {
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
    public void setItem(int position, HomePageItem item) {
        if (item == null) {
            items.remove(position);
        } else {
            items.set(position, item);
        }
    }

    @Override
    public void addItem(int index, HomePageItem item) {
        items.add(index, item);
    }

    /**
     * Answers still on their way are dropped.
     */
    public void destroy() {
        destroyed = true;
    }
}
