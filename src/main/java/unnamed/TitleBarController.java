/*
 * Builds a white RelativeLayout bar in code with three FrameLayout slots, pinned left, center and
 * right. Each slot is as tall as the bar and padded 12 dp on both sides. Screens fill the slots
 * through replace, which empties a slot before adding one centered child, so each setter swaps
 * views rather than stacking them. Click listeners go on the slots, not on their children, so a
 * listener stays attached after the slot's view is replaced. The back arrow is held in backView so
 * its image can change without rebuilding it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenravio.art.R;

/**
 * The title bar drawn above each screen: left, center and right slots (ids title_left,
 * title_center and title_right). The left slot starts with a back arrow.
 */
public class TitleBarController {
    private final RelativeLayout bar;
    private final FrameLayout leftView;
    private final FrameLayout centerView;
    private final FrameLayout rightView;
    private final ImageView backView;

    public TitleBarController(Context context) {
        bar = new RelativeLayout(context);
        bar.setId(R.id.title_bar);
        bar.setBackgroundColor(Color.WHITE);
        leftView = slot(context, R.id.title_left, RelativeLayout.ALIGN_PARENT_LEFT);
        centerView = slot(context, R.id.title_center, RelativeLayout.CENTER_IN_PARENT);
        rightView = slot(context, R.id.title_right, RelativeLayout.ALIGN_PARENT_RIGHT);
        backView = new ImageView(context);
        backView.setImageResource(R.drawable.btn_back);
        // The arrow is the left slot's only child until addLeftView or setLeftIcon with 0 removes
        // it.
        leftView.addView(backView, wrap());
    }

    private FrameLayout slot(Context context, int id, int rule) {
        FrameLayout slot = new FrameLayout(context);
        slot.setId(id);
        int padding = ImageLoader.dpToPx(context, 12);
        slot.setPadding(padding, 0, padding, 0);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The rule decides where the slot sits in the bar: left edge, center or right edge.
        params.addRule(rule);
        bar.addView(slot, params);
        return slot;
    }

    private static FrameLayout.LayoutParams wrap() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    public View getBarView() {
        return bar;
    }

    private FrameLayout slotAt(TitleBarPosition position) {
        // Any value other than POSITION_CENTER, including null, gives the right slot. The left
        // slot can never be reached through a position.
        return position == TitleBarPosition.POSITION_CENTER ? centerView : rightView;
    }

    private static void replace(FrameLayout slot, View view) {
        // Clears the slot first, so a null view leaves it empty instead of keeping the old one.
        slot.removeAllViews();
        if (view != null) {
            slot.addView(view, wrap());
        }
    }

    public View getLeftView() {
        return leftView;
    }

    public View getCenterView() {
        return centerView;
    }

    public View getRightView() {
        return rightView;
    }

    public void addLeftView(View view) {
        replace(leftView, view);
    }

    public void addRightView(View view) {
        replace(rightView, view);
    }

    /**
     * Replaces the back arrow's image; 0 leaves the left slot empty.
     */
    public void setLeftIcon(Context context, int resId) {
        // With 0 the arrow is removed, so a later setOnBackClickListener finds no child and
        // attaches nothing.
        if (resId == 0) {
            leftView.removeAllViews();
        } else {
            backView.setImageResource(resId);
        }
    }

    private static TextView text(Context context, String text, int colorRes, int dimenRes) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(context.getResources().getColor(colorRes));
        // getDimension already returns pixels, so the size is set in px to keep it from being
        // scaled again.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(dimenRes));
        return view;
    }

    public void setTitle(Context context, String title) {
        replace(centerView, text(context, title, R.color.c1_dark_black, R.dimen.s34));
    }

    public void setIcon(TitleBarPosition position, int resId, View.OnClickListener listener) {
        ImageView view = new ImageView(bar.getContext());
        view.setImageResource(resId);
        FrameLayout slot = slotAt(position);
        replace(slot, view);
        // The listener sits on the slot, so taps on its padding count too, and it stays in place
        // when the slot's view is later swapped.
        slot.setOnClickListener(listener);
    }

    public void setTextButton(TitleBarPosition position, int colorRes, int dimenRes, String text,
                              View.OnClickListener listener) {
        FrameLayout slot = slotAt(position);
        // The text view is built with the bar's context rather than a caller's.
        replace(slot, text(bar.getContext(), text, colorRes, dimenRes));
        slot.setOnClickListener(listener);
    }

    /**
     * The back action, unless the screen gave the left slot a listener of its own or emptied it.
     */
    public void setOnBackClickListener(View.OnClickListener listener) {
        // The check runs once, at this call, so it only sees what the screen did to the left slot
        // before calling it.
        if (!leftView.hasOnClickListeners() && leftView.getChildCount() > 0) {
            leftView.setOnClickListener(listener);
        }
    }
}
