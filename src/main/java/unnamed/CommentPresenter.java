package unnamed;

/**
 * Creates its own repository and routes each request's response to the screen callback.
 */
public class CommentPresenter {

  CommentCallback callback;

  private CommentRepository repository;

  public CommentPresenter(CommentCallback callback) {
    this.callback = callback;
    repository = new CommentRepository();
  }

  /**
   * The comment id and like are echoed back on success so the screen can apply the toggle.
   */
  public void toggleState(int commentId, boolean liked) {
    repository.toggleState(commentId, liked, new ToggleResponseCallback(this, commentId, liked));
  }

  public void loadArticle(long articleId) {
    repository.loadArticle(articleId, new ArticleResponseCallback(this));
  }

  public void postComment(String content) {
    repository.postComment(content, new CommentResponseCallback(this));
  }

}
