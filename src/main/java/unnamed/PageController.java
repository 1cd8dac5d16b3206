/*
 * Base for a page that owns a content container plus a loading and failure overlay. setContainer
 * must run first: it places an optional header above the container in a grouped layout, while the
 * overlay is later attached inside the container itself. showLoading, showFailure and hideLoading
 * drive the overlay and call setLoading so subclasses can hide their content; tapping a -1 failure
 * calls loadData again. Failure text comes from a FailMessages table, DEFAULT unless replaced, and
 * post runs work on the main thread until release.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zenravio.art.R;

public abstract class PageController {
    /**
     * Built at field initialisation, so FailMessages needs its string context before any
     * controller is constructed.
     */
    private FailMessages failMessages = FailMessages.create(PageType.DEFAULT);
    private ViewGroup rootView;
    private ViewGroup container;

    /**
     * Set to null by release, after which post drops runnables without running them.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private LoadingView loadingView;

    public abstract void setupView();

    public abstract void loadData();

    public abstract void setLoading(boolean loading);

    public void setContainer(ViewGroup container) {
        this.container = container;
        if (container == null) {
            rootView = null;
        } else {
            // getHeaderView is called here, so a subclass header must be ready before
            // setContainer.
            View headerView = getHeaderView();
            if (headerView != null) {
                rootView = (ViewGroup) LayoutInflater.from(container.getContext())
                        .inflate(R.layout.group_layout, null);
                LinearLayout topLayout = (LinearLayout) rootView.findViewById(R.id.top_layout);
                topLayout.addView(headerView, 0, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                LinearLayout contentLayout = (LinearLayout) rootView.findViewById(R.id.content_layout);
                contentLayout.addView(container, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            } else {
                rootView = container;
            }
        }
    }

    void onRetryClick(View v) {
        loadData();
    }

    public void onDismiss() {
    }

    public void post(Runnable runnable) {
        if (mainHandler != null) {
            mainHandler.post(runnable);
        }
    }

    public void setFailMessages(FailMessages failMessages) {
        this.failMessages = failMessages;
    }

    public void release() {
        rootView = null;
        container = null;
        failMessages = null;
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
    }

    public void showLoading() {
        showLoadingWithColor(0);
    }

    public void showLoadingWithColor(int color) {
        setLoading(true);
        if (loadingView == null) {
            // Attached at index 0 of the container rather than the root, so a header stays visible
            // while loading; needs a non-null container from setContainer.
            loadingView = LoadingView.attach(container, 0);
        }
        // A color of 0, as showLoading passes, leaves the layout's own background unchanged.
        if (color != 0) {
            loadingView.setBackgroundColor(color);
        }
        loadingView.showLoading();
    }

    public boolean isLoadingVisible() {
        return loadingView != null && loadingView.isVisible();
    }

    public void showError(int errorCode, String errorMessage) {
        // If no overlay is attached (never shown or already hidden) nothing is displayed.
        if (loadingView != null) {
            // only the default failure (-1) can be retried by tapping
            View.OnClickListener listener = errorCode == -1
                    ? RetryClickListener.create(this) : null;
            loadingView.showFailure(errorMessage, listener);
        }
    }

    public void showFailure(int errorCode) {
        // For example 1004 on a MESSAGE_NOTICE table gives its no-notices text, shown without a
        // retry listener.
        String errorMessage = failMessages.getMessage(errorCode);
        showError(errorCode, errorMessage);
    }

    public ViewGroup getLoadingView() {
        return loadingView == null ? null : loadingView.getRootView();
    }

    public View getHeaderView() {
        return null;
    }

    /**
     * The overlay is detached from this controller and removed from the container, so the next
     * showLoading inflates and adds a fresh one in its place.
     */
    public void hideLoading() {
        setLoading(false);

        if (loadingView != null) {
            loadingView.hide();
            ((ViewGroup) loadingView.getRootView().getParent()).removeView(loadingView.getRootView());
            loadingView = null;
        }
    }

    public ViewGroup getRootView() {
        return rootView;
    }

}
