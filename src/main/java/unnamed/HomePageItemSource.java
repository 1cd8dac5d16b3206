package unnamed;

import com.zenravio.art.bean.BaseListData;
import com.zenravio.art.bean.HomePageItem;
import com.zenravio.art.bean.Response;

/**
 * A server list of home page items, fetched a page at a time; answers that arrive after destroy
 * are dropped.
 */
public abstract class HomePageItemSource extends PagedDataSource<HomePageItem> {

    private boolean destroyed;

    @Override
    void onPage(boolean refresh, Response<BaseListData<HomePageItem>> response, ErrorCallback callback) {
        // Pages that arrive after destroy change no state and call no callback.
        if (!destroyed) {
            super.onPage(refresh, response, callback);
        }
    }

    /**
     * The id the server pages by: that of the artwork, video or article the item holds.
     */
    @Override
    long idOf(HomePageItem item) {
        // Any type other than art or video is read as an article.
        return item.type == HomePageItem.TYPE_ART ? item.artwork.id
                : (item.type == HomePageItem.TYPE_VIDEO ? item.video.id : item.article.id);
    }

    /**
     * Answers still on their way are dropped.
     */
    public void destroy() {
        // Nothing resets this flag; a destroyed source stays silent.
        destroyed = true;
    }
}
