/*
 * Reports a posted comment's result to the presenter's callback, passing the success flag as
 * isAdd.
 */
package unnamed;

import com.zenravio.art.bean.Comment;
import com.zenravio.art.bean.Response;

class CommentResponseCallback implements ResponseCallback2<Comment> {
  final CommentPresenter presenter;

  CommentResponseCallback(CommentPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onResponse(Response<Comment> response) {
    // Code 1014 only shows a toast, and the callback is not called.
    if (response.code == 1014) {
      ToastUtil.show("内容包含敏感词");
    } else {
      presenter.callback.onCommentChanged(response.isSuccess(), response.data);
    }
  }
}
