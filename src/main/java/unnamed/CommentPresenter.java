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
   * The flag and current state are echoed back on success so the screen can apply the toggle.
   */
  public void toggleState(int flag, boolean isCurrent) {
    repository.toggleState(flag, isCurrent, new ToggleResponseCallback(this, flag, isCurrent));
  }

  public void loadArticle(long articleId) {
    repository.loadArticle(articleId, new ArticleResponseCallback(this));
  }

  public void postComment(String content) {
    repository.postComment(content, new CommentResponseCallback(this));
  }

}
