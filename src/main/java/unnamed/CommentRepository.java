package unnamed;

import com.zenravio.art.bean.Article;
import com.zenravio.art.bean.Comment;

/**
 * Server calls of the H5 article screen. It keeps the id of the article it loaded, which the
 * comment and like calls are about.
 */
public class CommentRepository {

  private long articleId;

  public void loadArticle(long articleId, ResponseCallback2<Article> callback) {
    // Set before the request, so comment and like calls use this id even if the load fails. Both
    // pass false, selecting the article variants.
    this.articleId = articleId;
    ArtApi.getArticle(articleId, callback::onResponse);
  }

  public void postComment(String content, ResponseCallback2<Comment> callback) {
    ArtApi.postComment(false, articleId, content, callback::onResponse);
  }

  /**
   * Likes the comment when liked is true, takes the like back otherwise.
   */
  public void toggleState(int commentId, boolean liked, ResponseCallback2<Object> callback) {
    ArtApi.likeComment(false, articleId, commentId, liked, callback::onResponse);
  }
}
