/*
 * Operations the host of the paged list provides: load-more state, listeners, list binding,
 * refresh completion and its container.
 */
package unnamed;

import android.view.ViewGroup;

public interface PageHost {
    void setNoMoreData(boolean noMore);

    void attachListeners();

    void completeRefresh();

    void bindListView();


    ViewGroup getContainer();
}
