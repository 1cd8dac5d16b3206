package unnamed;

/**
 * Refresh step handed to checkLoadStep; running it reloads from the data source.
 */
final class PagedListRefreshStep implements DetailItem {
    private final PagedListPresenter presenter;

    private PagedListRefreshStep(PagedListPresenter presenter) {
        this.presenter = presenter;
    }

    public static DetailItem create(PagedListPresenter presenter) {
        return new PagedListRefreshStep(presenter);
    }

    @Override
    public void execute() {
        presenter.resetData();
    }
}
