package unnamed;

import android.view.ViewGroup;

/**
 * Callbacks a host provides for refresh, empty state and completion.
 */
public interface PageHost {
    void setRefreshing(boolean refreshing);

    void onRefresh();

    void showEmpty();

    void onCompleted();


    ViewGroup getContainer();
}
