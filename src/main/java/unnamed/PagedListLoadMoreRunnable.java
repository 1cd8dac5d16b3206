/*
 * Runnable that postUpdateAdapter queues with post; running it calls updateAdapter on the held
 * presenter.
 */
package unnamed;

final class PagedListLoadMoreRunnable implements Runnable {
	private final PagedListPresenter presenter;

	private PagedListLoadMoreRunnable(PagedListPresenter presenter) {
		this.presenter = presenter;
	}

	public static Runnable create(PagedListPresenter presenter) {
		return new PagedListLoadMoreRunnable(presenter);
	}

	@Override
	public void run() {
		presenter.updateAdapter();
	}
}
