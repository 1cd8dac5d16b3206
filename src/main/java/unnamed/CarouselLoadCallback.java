/*
 * Feeds a carousel response to the host's carousel listener, then signals completion.
 */
package unnamed;

import com.zenravio.art.bean.BaseListData;
import com.zenravio.art.bean.Carousel;
import com.zenravio.art.bean.Response;

class CarouselLoadCallback implements ResultListener<BaseListData<Carousel>>
{
    final PullRecycleGroup host;
    final FinishCallback listener;

    CarouselLoadCallback(PullRecycleGroup host, FinishCallback listener)
    {
        this.host = host;
        this.listener = listener;
    }

    @Override
    public void onResult(Response<BaseListData<Carousel>> response)
    {
        // On failure the carousel listener is skipped, but onFinish below still runs, so the
        // caller learns the load ended either way.
        if (response.isSuccess())
        {
            // host.carouselListener must be set before a successful response arrives.
            host.carouselListener.onCarouselsLoaded(response.data.items);
        }
        listener.onFinish();
    }
}
