package unnamed;

import com.zenravio.art.bean.Comment;

import java.util.ArrayList;
import java.util.List;

/**
 * The comments of an artwork (srv 2003) or an article (srv 2103), newest first. A load with no
 * comments at all reports 1004.
 */
public class DetailLoader implements DataSource<Comment> {
    private final boolean isArtwork;
    private final long detailId;
    private final List<Comment> comments = new ArrayList<>();

    public DetailLoader(boolean isArtwork, long detailId) {
        this.isArtwork = isArtwork;
        this.detailId = detailId;
    }

    @Override
    public void load(ErrorCallback callback) {
        fetch(0, true, callback);
    }

    /**
     * Loads the comments after the last one held.
     */
    @Override
    public void loadMore(ErrorCallback callback) {
        fetch(comments.isEmpty() ? 0 : comments.get(comments.size() - 1).id, false, callback);
    }

    private void fetch(long sinceId, final boolean fresh, final ErrorCallback callback) {
        ArtApi.getComments(isArtwork, detailId, sinceId, response -> {
            if (!response.isSuccess()) {
                callback.onError(response.code);
                return;
            }
            if (fresh) {
                comments.clear();
            }
            if (response.data == null || response.data.items == null || response.data.items.isEmpty()) {
                callback.onError(1004);
                return;
            }
            comments.addAll(response.data.items);
            callback.onSuccess();
        }, true);
    }

    @Override
    public List<Comment> getItems() {
        return comments;
    }

    /**
     * A comment list has no single payload.
     */
    @Override
    public Comment getData() {
        return null;
    }

    @Override
    public boolean hasData() {
        return !comments.isEmpty();
    }

    /**
     * A null comment removes the one at the position.
     */
    @Override
    public void setItem(int position, Comment comment) {
        if (comment == null) {
            comments.remove(position);
        } else {
            comments.set(position, comment);
        }
    }

    @Override
    public void addItem(int position, Comment comment) {
        comments.add(position, comment);
    }
}
