package unnamed;

/**
 * Taps on a comment row of a detail screen.
 */
public interface DetailActionListener {
    void onLoginRequired();

    /**
     * like follows DetailPresenter.requestLike: true adds the like, false takes it back.
     */
    void onLike(int commentId, boolean like);

    void onUserClick(long userId);
}
