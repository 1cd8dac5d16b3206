/*
 * Completion callback for PagedListPage.fetchData. On success it optionally hands the current
 * detail to onDataLoaded and then signals onFinish; on error it passes only codes registered in
 * FailMessages to handleLoadError and ignores others.
 */
package unnamed;

class FetchCallback implements ErrorCallback {
    final PagedListPage page;
    final boolean notifyResult;
    final FinishCallback onFinish;

    FetchCallback(PagedListPage page, boolean loadResult, FinishCallback callback) {
        this.page = page;
        this.notifyResult = loadResult;
        this.onFinish = callback;
    }

    @Override
    public void onSuccess() {
        if (notifyResult) {
            page.onDataLoaded(page.getDetail());
        }

        if (onFinish != null) {
            onFinish.onFinish();
        }
    }

    @Override
    public void onError(int errCode) {
        if (FailMessages.isKnownCode(errCode)) {
            page.handleLoadError(errCode);
        }
    }
}
