/*
 * Holds one recommended artwork and its slot index, taken when the artwork footer is built. A
 * click opens that artwork's detail screen for a result through ArtworkDetailView.openArtwork. The
 * index is 0 or 1, matching the two fixed footer slots, and it is sent along with the artwork id.
 */
package unnamed;

import android.view.View;

import com.zenravio.art.bean.Artwork;

final class RecommendArtworkClickListener implements View.OnClickListener {
    private final ArtworkDetailView owner;
    private final int position;
    private final Artwork artwork;

    private RecommendArtworkClickListener(ArtworkDetailView owner, int position, Artwork artwork) {
        this.owner = owner;
        this.position = position;
        this.artwork = artwork;
    }

    public static View.OnClickListener create(ArtworkDetailView owner, int position, Artwork artwork) {
        return new RecommendArtworkClickListener(owner, position, artwork);
    }

    @Override
    public void onClick(View view) {
        owner.openArtwork(position, artwork, view);
    }
}
