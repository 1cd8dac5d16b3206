package unnamed;

import com.zenravio.art.bean.Comment;
import com.zenravio.art.bean.Detail;

import java.util.List;

/**
 * Source of a detail screen's detail, an artwork or an article, with its recommendations, and the
 * requests the screen makes about it: comments, comment likes, and for an artwork delete and
 * un-collect.
 */
public abstract class DetailPresenter<T extends Detail> implements DataSource<T> {
    final boolean isArtwork;
    final long detailId;
    /**
     * Null until a load succeeds; setItem and addItem replace it directly.
     */
    private T detail;

    DetailPresenter(boolean isArtwork, long detailId) {
        this.isArtwork = isArtwork;
        this.detailId = detailId;
    }

    /**
     * Fetches the detail itself.
     */
    abstract void fetchDetail(ResultListener<T> listener);

    /**
     * Loads the detail, then its recommendations (srv 2107), which a failed answer leaves out. The
     * detail is kept once both have answered; a success without data counts as 1004.
     */
    @Override
    public void load(ErrorCallback callback) {
        fetchDetail(response -> {
            // A success with no data becomes 1004; a failure passes on the server's code.
            if (!response.isSuccess() || response.data == null) {
                callback.onError(response.isSuccess() ? 1004 : response.code);
                return;
            }
            T data = response.data;
            ArtApi.getDetailRecommend(isArtwork, detailId, recommend -> {
                if (recommend.isSuccess()) {
                    data.detailRecommend = recommend.data;
                }
                // The detail is stored only after recommendations answer, so hasData stays false
                // while that second request is out.
                detail = data;
                callback.onSuccess();
            });
        });
    }

    /**
     * A detail is a single page: there is never more.
     */
    @Override
    public void loadMore(ErrorCallback callback) {
        callback.onError(1004);
    }

    @Override
    public T getData() {
        return detail;
    }

    @Override
    public boolean hasData() {
        return detail != null;
    }

    /**
     * A detail has no item list.
     */
    @Override
    public List<T> getItems() {
        return null;
    }

    @Override
    public void setItem(int position, T data) {
        // position is ignored, and a null value clears the detail, so hasData turns false.
        detail = data;
    }

    @Override
    public void addItem(int position, T data) {
        detail = data;
    }

    public void postComment(String content, ResultListener<Comment> listener) {
        ArtApi.postComment(isArtwork, detailId, content, listener);
    }

    public void requestLike(int commentId, boolean like, ResultListener<Object> listener) {
        ArtApi.likeComment(isArtwork, detailId, commentId, like, listener);
    }

    /**
     * For an artwork: true deletes it (srv 2012), false takes it out of the user's collection
     * (srv 2007).
     */
    public void requestAction(boolean delete, ResultListener<Object> listener) {
        // Both actions go through ArtDeleteRequest: true takes its published branch (delete),
        // false the un-collect branch.
        new ArtDeleteRequest(detailId).request(delete, listener);
    }
}
