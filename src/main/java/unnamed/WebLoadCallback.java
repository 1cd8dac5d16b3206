/*
 * Handles the background HTML fetch for WebPage: a null result or an error shows failure code
 * 1001; otherwise the overlay is hidden and the text is rendered as HTML with an about:blank base.
 */
package unnamed;

class WebLoadCallback implements TaskListener {

    final WebPage page;

    WebLoadCallback(WebPage page) {
        this.page = page;
    }

    @Override
    public void onProgress(Object... data) {

    }

    @Override
    public void onSuccess(Object data) {
        if (data == null) {
            page.showFailure(1001);
        } else {
            page.hideLoading();
            page.webView.loadDataWithBaseURL("about:blank", data.toString(), WebLoadTask.MIME_TYPE, WebLoadTask.ENCODING, null);
        }
    }

    @Override
    public void onError(TaskError error) {
        page.showFailure(1001);
    }
}
