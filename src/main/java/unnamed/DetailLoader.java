package unnamed;

import com.zenravio.art.bean.BaseListData;
import com.zenravio.art.bean.Comment;

/**
 * The comments of an artwork (srv 2003) or an article (srv 2103), newest first; loadMore asks for
 * those after the last one held. A load with no comments at all reports 1004.
 */
public class DetailLoader extends PagedDataSource<Comment> {
    private final boolean isArtwork;
    private final long detailId;

    public DetailLoader(boolean isArtwork, long detailId) {
        this.isArtwork = isArtwork;
        this.detailId = detailId;
    }

    @Override
    void request(long sinceId, ResultListener<BaseListData<Comment>> listener) {
        ArtApi.getComments(isArtwork, detailId, sinceId, listener, true);
    }

    @Override
    long idOf(Comment comment) {
        // This id comes back as sinceId when the next page is requested.
        return comment.id;
    }
}
