/*
 * Passes each loading-state change to ArtDetailActivity.collectOrPrompt, with the activity bound
 * in create. The cancelled flag is forwarded unchanged, and the static handler acts on it.
 */
package unnamed;

import com.zenravio.art.ui.module.detail.ArtDetailActivity;

public final class ArtDetailLoadingListener implements LoadingListener
{
    private final ArtDetailActivity activity;

    private ArtDetailLoadingListener(ArtDetailActivity activity)
    {
        this.activity = activity;
    }

    public static LoadingListener create(ArtDetailActivity activity)
    {
        return new ArtDetailLoadingListener(activity);
    }

    @Override
    public void onLoadingChanged(boolean cancelled)
    {
        ArtDetailActivity.collectOrPrompt(activity, cancelled);
    }
}
