package unnamed;

import com.zenravio.art.bean.BaseListData;
import com.zenravio.art.bean.HomePageItem;
import com.zenravio.art.bean.Response;

/**
 * 个人主页作品: the works a user published (srv 2303) or collected (srv 2304); each answer tells
 * the status callback the server's count.
 */
public class PersonalPageRequest extends HomePageItemSource {

    private final boolean published;
    private final long userId;
    private StatusCallback callback;

    public PersonalPageRequest(boolean published, long userId) {
        this.published = published;
        this.userId = userId;
    }

    public void setCallback(StatusCallback callback) {
        this.callback = callback;
    }

    @Override
    void request(long sinceId, ResultListener<BaseListData<HomePageItem>> listener) {
        // Both calls send their first argument as since_id and their second as the user's id.
        if (published) {
            ArtApi.getPublisherArtworks(sinceId, userId, listener, false);
        } else {
            ArtApi.getCollectedArtworks(sinceId, userId, listener, false);
        }
    }

    @Override
    void onPage(boolean refresh, Response<BaseListData<HomePageItem>> response, ErrorCallback callback) {
        // super runs first, so the items are updated before the count is reported. Refresh and
        // loadMore report it alike.
        super.onPage(refresh, response, callback);
        // this.callback is the status callback; the parameter is the page's ErrorCallback. A
        // failed answer reports no count.
        if (response.isSuccess() && response.data != null && this.callback != null) {
            this.callback.onStatus(published, response.data.count);
        }
    }
}
