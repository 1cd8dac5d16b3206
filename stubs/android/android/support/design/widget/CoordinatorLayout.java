// Stand-in for android.support.design.widget.CoordinatorLayout (design support library, not served
// by any registry here): a FrameLayout with the Behavior, LayoutParams and DefaultBehavior types that
// the app's ItemView and ItemViewBehavior name. Nothing in the app lays one out, so no child gets a
// behavior and no event reaches one.
package android.support.design.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class CoordinatorLayout extends FrameLayout {

    public CoordinatorLayout(Context context) {
        super(context);
    }

    public static class LayoutParams extends FrameLayout.LayoutParams {

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public Behavior getBehavior() {
            // Always null, unlike the library, which returns the set behavior.
            return null;
        }
    }

    public abstract static class Behavior<V extends View> {

        public boolean layoutDependsOn(CoordinatorLayout parent, V child, View dependency) {
            return false;
        }

        public boolean onDependentViewChanged(CoordinatorLayout parent, V child, View dependency) {
            return false;
        }

        public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, V child, View directTargetChild,
                View target, int nestedScrollAxes) {
            return false;
        }

        public void onNestedScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dxConsumed,
                int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        }
    }

    public @interface DefaultBehavior {
        Class<? extends Behavior> value();
    }
}
