/*
 * A support Toolbar subclass that forwards each of the three standard view constructors and adds
 * no behavior of its own.
 */
package com.zenravio.art.widget;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;

public class IToolBar extends Toolbar {

    public IToolBar(Context context) {
        super(context);
    }

    public IToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
