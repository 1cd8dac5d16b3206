/*
 * Passes the comment id and like state captured at request time to the presenter's callback once
 * the toggle succeeds; a failure produces no callback.
 */
package unnamed;

import com.zenravio.art.bean.Response;

class ToggleResponseCallback implements ResponseCallback2<Object> {
  final CommentPresenter presenter;
  final int commentId;
  final boolean liked;

  ToggleResponseCallback(CommentPresenter presenter, int commentId, boolean liked) {
    this.presenter = presenter;
    this.commentId = commentId;
    this.liked = liked;
  }

  @Override
  public void onResponse(Response<Object> response) {
    if (response.isSuccess()) {
      presenter.callback.onToggled(commentId, liked);
    }
  }
}
