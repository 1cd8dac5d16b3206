/*
 * Click listener that PageController.showError attaches to the failure overlay for code -1; a tap
 * calls onRetryClick, which reloads the page's data.
 */
package unnamed;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
    private final PageController page;

    private RetryClickListener(PageController page) {
        this.page = page;
    }

    public static View.OnClickListener create(PageController page) {
        return new RetryClickListener(page);
    }

    @Override
    public void onClick(final View v) {
        page.onRetryClick(v);
    }
}
