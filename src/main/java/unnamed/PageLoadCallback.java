/*
 * Finishes a page load on the presenter. Success turns paging on and posts an adapter update; an
 * error turns paging off and may show a load state.
 */
package unnamed;

class PageLoadCallback implements ErrorCallback {

	final PagedListPresenter presenter;

	PageLoadCallback(PagedListPresenter presenter){
		this.presenter = presenter;
	}

	@Override
	public void onSuccess() {
		presenter.hasMore = true;
		presenter.completeRefresh();
		presenter.postUpdateAdapter();
	}

	@Override
	public void onError(int code) {
		presenter.hasMore = false;
		presenter.completeRefresh();
		// A load state is shown only when the presenter does not consume the code and FailMessages
		// knows it.
		if (!presenter.consumeLoadError(code)){
			if (FailMessages.isKnownCode(code)){
				presenter.showLoadState(code);
			}
		}
	}

}
