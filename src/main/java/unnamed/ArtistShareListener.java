package unnamed;

import com.zenravio.art.ui.module.web.ArtistWebActivity;

/**
 * Shares the artist page to the platform picked in the share sheet; the reduced sheet has no other
 * actions.
 */
public class ArtistShareListener implements ShareListener {
    final ArtistWebActivity activity;

    public ArtistShareListener(ArtistWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(int action) {
    }

    @Override
    public void onPlatformSelected(SharePlatform platform) {
        ShareHelper.shareArtist(activity, platform, ArtistWebActivity.getArtist(activity), null);
    }
}
