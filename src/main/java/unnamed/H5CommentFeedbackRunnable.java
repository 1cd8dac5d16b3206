/*
 * Sends a comment back into the H5 page by calling its javascriptEventFeedback function with event
 * '2' and the comment as JSON.
 */
package unnamed;

import com.zenravio.art.bean.Comment;
import com.zenravio.art.ui.module.detail.H5ArticleDetailActivity;

public class H5CommentFeedbackRunnable implements Runnable {
    final H5ArticleDetailActivity activity;
    final Comment comment;

    public H5CommentFeedbackRunnable(H5ArticleDetailActivity activity, Comment comment) {
        this.activity = activity;
        this.comment = comment;
    }

    @Override
    public void run() {
        // The third argument comes from joining null into the string, so the page receives the
        // text 'null'.
        H5ArticleDetailActivity.getWebView(activity).loadUrl("javascript:javascriptEventFeedback('2','" + StringUtils.toJsonString(comment) + "','" + null + "')");
    }
}
