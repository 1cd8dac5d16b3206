package unnamed;

import com.zenravio.art.bean.Article;
import com.zenravio.art.bean.Response;

/**
 * Passes an article load result to the presenter's callback: the article data on success, the
 * response code otherwise.
 */
class ArticleResponseCallback implements ResponseCallback2<Article> {
  final CommentPresenter presenter;

  ArticleResponseCallback(CommentPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onResponse(Response<Article> response) {
    if (response.isSuccess()) {
      presenter.callback.onSuccess(response.data);
    } else {
      presenter.callback.onError(response.code);
    }
  }
}
