/*
 * Calls the page's javascriptEventFeedback with event '3' and two numbers as quoted strings. For
 * example, index 2 and total 5 give javascriptEventFeedback('3','2','5').
 */
package unnamed;

import com.zenravio.art.ui.module.detail.H5ArticleDetailActivity;

public class H5IntFeedbackRunnable implements Runnable {
    final H5ArticleDetailActivity activity;
    final int index;
    final int total;

    public H5IntFeedbackRunnable(H5ArticleDetailActivity activity, int index, int total) {
        this.activity = activity;
        this.index = index;
        this.total = total;
    }

    @Override
    public void run() {
        H5ArticleDetailActivity.getWebView(activity).loadUrl("javascript:javascriptEventFeedback('3','" + index + "','" + total + "')");
    }
}
