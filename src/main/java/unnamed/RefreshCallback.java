/*
 * Handles loadMore results: success clears no-more-data and posts an adapter update. Errors 1 and
 * 1004 set no-more-data, and other codes clear it.
 */
package unnamed;

class RefreshCallback implements ErrorCallback {
	
	final PagedListPresenter presenter;
	
	RefreshCallback(PagedListPresenter presenter){
		this.presenter = presenter;
	}

	@Override
	public void onSuccess() {
		presenter.setNoMoreData(false);
		presenter.postUpdateAdapter();
	}

	@Override
	public void onError(int code) {
		if (code == 1
				|| code == 1004){
			presenter.setNoMoreData(true);
		} else {
			presenter.setNoMoreData(false);
		}
	}
}
