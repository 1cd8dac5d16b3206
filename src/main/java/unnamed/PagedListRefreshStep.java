/*
 * Step passed to checkLoadStep. When a subclass's step finishes, onFinish calls resetData, which
 * reloads the data source.
 */
package unnamed;

final class PagedListRefreshStep implements FinishCallback {
    private final PagedListPresenter presenter;

    private PagedListRefreshStep(PagedListPresenter presenter) {
        this.presenter = presenter;
    }

    public static FinishCallback create(PagedListPresenter presenter) {
        return new PagedListRefreshStep(presenter);
    }

    @Override
    public void onFinish() {
        presenter.resetData();
    }
}
