/*
 * Wraps a caller's callback around the detail source load. On success, and only if the source now
 * holds a detail, it notifies the page's result listener and then the wrapped callback; a success
 * with no detail notifies neither. Errors pass straight through.
 */
package unnamed;

class PageDataCallback implements ErrorCallback {
    final PagedListPage page;
    final ErrorCallback wrappedCallback;

    PageDataCallback(PagedListPage page, ErrorCallback callback) {
        this.page = page;
        this.wrappedCallback = callback;
    }

    @Override
    public void onError(int errCode) {
        if (wrappedCallback != null) {
            wrappedCallback.onError(errCode);
        }
    }

    @Override
    public void onSuccess() {
        if (page.getDetail() != null) {
            if (page.resultListener != null) {
                page.resultListener.onResult(page.getDetail());
            }

            if (wrappedCallback != null) {
                wrappedCallback.onSuccess();
            }
        }
    }
}
