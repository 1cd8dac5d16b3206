package unnamed;

import com.zenravio.art.bean.BaseListData;
import com.zenravio.art.bean.Carousel;
import com.zenravio.art.bean.HomePageItem;

/**
 * 首页数据: the feed (srv 2101) and the carousel (srv 2201).
 */
public class PresenterHost extends HomePageItemSource {

    /**
     * sinceId goes straight to the feed call for paging; the reply reaches the listener unchanged.
     */
    @Override
    void request(long sinceId, ResultListener<BaseListData<HomePageItem>> listener) {
        ArtApi.getHomeFeed(sinceId, listener, false);
    }

    public void loadCarousel(ResultListener<BaseListData<Carousel>> listener) {
        ArtApi.getCarousels(listener);
    }

    /**
     * A tapped carousel; the server has no call for it, so it goes to the log.
     */
    public void track(int carouselId) {
        // Nothing is sent to the server; only a log line such as "click 7" under the tag carousel.
        Logger.i("carousel", "click " + carouselId);
    }
}
