package unnamed;

import com.zenravio.art.bean.Artwork;

/**
 * The artwork of the artwork detail screen (srv 2002), and collecting it.
 */
public class ArtDetailPresenter extends DetailPresenter<Artwork> {

    public ArtDetailPresenter(long artworkId) {
        // true marks this as an artwork, which selects the artwork variants of the comment, like
        // and recommend calls.
        super(true, artworkId);
    }

    @Override
    void fetchDetail(ResultListener<Artwork> listener) {
        ArtApi.getArtwork(detailId, listener);
    }

    /**
     * true collects the artwork, false takes it out of the collection (srv 2007).
     */
    public void toggleState(boolean collect, ResultListener<Object> listener) {
        ArtApi.likeArtwork(detailId, collect, listener);
    }
}
