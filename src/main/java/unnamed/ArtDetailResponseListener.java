/*
 * Delivers a request result to the art detail activity. It hands the bound activity and the raw
 * Response to ArtDetailActivity.handleCollectResponse, and does no success check of its own.
 */
package unnamed;

import com.zenravio.art.bean.Response;
import com.zenravio.art.ui.module.detail.ArtDetailActivity;

/**
 * 作品详情
 */
public final class ArtDetailResponseListener implements ResultListener
{
    private final ArtDetailActivity activity;

    private ArtDetailResponseListener(ArtDetailActivity activity)
    {
        this.activity = activity;
    }

    public static ResultListener create(ArtDetailActivity activity)
    {
        return new ArtDetailResponseListener(activity);
    }

    @Override
    public void onResult(Response response)
    {
        ArtDetailActivity.handleCollectResponse(activity, response);
    }
}
