/*
 * A click on the artist button, wired in ArtworkDetailView.createCustomView, opens the artist page
 * for the artwork on screen. The private constructor makes create the only way in.
 */
package unnamed;

import android.view.View;

/**
 * Sends artist-button clicks back to the owning view's onArtistClick.
 */
final class ArtistDetailClickListener implements View.OnClickListener {
    private final ArtworkDetailView owner;

    private ArtistDetailClickListener(ArtworkDetailView owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(ArtworkDetailView owner) {
        return new ArtistDetailClickListener(owner);
    }

    @Override
    public void onClick(View view) {
        owner.onArtistClick(view);
    }
}
