/*
 * Wraps a single CheckBox styled as a toggle. The checked state is set through initToggleButton,
 * and changes are sent to one listener at a time, together with the id given when it was set.
 */
package com.zenravio.art.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import com.zenravio.art.R;

/**
 * The on/off switch of a settings row, drawn with btn_toggle; each change is reported with the id
 * given to the listener.
 */
public class BaseItemLayout extends FrameLayout {
    private final CheckBox toggle;

    public BaseItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        toggle = new CheckBox(context);
        toggle.setButtonDrawable(R.drawable.btn_toggle);
        addView(toggle);
    }

    public void initToggleButton(boolean checked) {
        // CompoundButton reports programmatic changes too, so set the initial state before adding
        // the listener, or this call is reported as a user change.
        toggle.setChecked(checked);
    }

    /**
     * A later call replaces the previous listener and id.
     */
    public void setOnToggleStateChangeListener(final OnToggleListener listener, final int id) {
        toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                listener.onStateChange(id, checked);
            }
        });
    }

    public interface OnToggleListener {
        void onStateChange(int id, boolean checked);
    }
}
