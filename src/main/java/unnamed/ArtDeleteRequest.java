package unnamed;

/**
 * Takes a work off a personal page: a published one is deleted (srv 2012), a collected one is
 * un-collected (srv 2007).
 */
public class ArtDeleteRequest {

    private final long artworkId;

    public ArtDeleteRequest(long artworkId) {
        this.artworkId = artworkId;
    }

    public void request(boolean published, ResultListener<Object> listener) {
        if (published) {
            ArtApi.removeArtwork(artworkId, listener);
        } else {
            // An un-collect is the like call with false, the same request that collects a work.
            ArtApi.likeArtwork(artworkId, false, listener);
        }
    }
}
