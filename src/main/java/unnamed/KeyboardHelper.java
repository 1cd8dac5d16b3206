/*
 * Wraps the activity's InputMethodManager, fetched once in the constructor. It hides the keyboard
 * from a view's window, shows it for the focused view, or focuses an input and shows it there.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Shows and hides the soft keyboard for a screen.
 */
public class KeyboardHelper {
    private final Activity activity;
    private final InputMethodManager manager;

    public KeyboardHelper(Activity activity) {
        this.activity = activity;
        this.manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public void hideKeyboard(View view) {
        // Only the view's window token is used, so any view in the same window will do.
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void hideKeyboard(Activity activity) {
        // With nothing focused there is no view to take a token from, so nothing is hidden.
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            hideKeyboard(focus);
        }
    }

    public void showKeyboard() {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            manager.showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Keeps typing in the input: focus, cursor at the end, keyboard shown.
     */
    public void attach(EditText input) {
        input.requestFocus();
        // Puts the cursor at the end: after the text "abc" the selection is 3.
        input.setSelection(input.getText().length());
        manager.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
    }
}
