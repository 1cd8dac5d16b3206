/*
 * Receives loaded data, like toggles, error codes and comment changes from comment requests.
 */
package unnamed;

import com.zenravio.art.bean.Comment;

/**
 * 评论回调
 */
public interface CommentCallback<T> {

  void onSuccess(T data);

  void onToggled(int commentId, boolean liked);

  void onError(int code);

  void onCommentChanged(boolean isAdd, Comment comment);

}
