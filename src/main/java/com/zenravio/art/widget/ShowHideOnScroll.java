package com.zenravio.art.widget;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Touch listener for a scrolling list: scrolling down the content hides the given view, scrolling
 * back up shows it again. The touches still reach the list.
 */
public class ShowHideOnScroll implements View.OnTouchListener {
    private final View view;
    private final int slop;
    private float lastY;

    public ShowHideOnScroll(View view) {
        this.view = view;
        // Touch slop keeps small jitter from toggling the view.
        slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastY;
                // INVISIBLE keeps the view's space in the layout.
                if (Math.abs(dy) > slop) {
                    // The finger moving up scrolls the content down.
                    view.setVisibility(dy < 0 ? View.INVISIBLE : View.VISIBLE);
                    // Reset only after a toggle, so a slow drag adds up until it passes the slop.
                    lastY = event.getY();
                }
                break;
        }
        return false;
    }
}
