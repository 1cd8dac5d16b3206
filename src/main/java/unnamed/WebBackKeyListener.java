/*
 * Makes the Back key step back through the WebView's history while it can go back, consuming the
 * key instead of letting it close the page.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

class WebBackKeyListener implements View.OnKeyListener {

    final WebPage page;
    /**
     * Set after a handled back press so the next key event, typically the matching ACTION_UP, is
     * consumed too; that event clears it.
     */
    boolean backPending;

    WebBackKeyListener(WebPage page) {
        this.page = page;
    }

    @Override
    public boolean onKey(final View v, final int keyCode, final KeyEvent e) {
        boolean result;
        if (e.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK
                && page.webView.canGoBack()) {
            result = true;
            page.webView.goBack();
            backPending = true;
        } else if (backPending) {
            // also consume the event that follows a handled back press
            result = true;
            backPending = false;
        } else {
            result = false;
        }
        return result;
    }
}
