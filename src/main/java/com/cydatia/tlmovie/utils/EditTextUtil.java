/*
 * Shows or hides the soft keyboard for an EditText by toggling its focusability and calling the
 * input method manager.
 */
package com.cydatia.tlmovie.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class EditTextUtil {
    public static void searchPoint(Context context,EditText et){
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Focus is made possible and requested first, because the keyboard is shown for the
        // focused view.
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        et.findFocus();
        manager.showSoftInput(et, InputMethodManager.SHOW_FORCED);
    }

    public static void losePoint(Context context,EditText et){
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Turning focusability off also drops focus from the field.
        et.setFocusable(false);
        if(manager.isActive()){
            manager.hideSoftInputFromWindow(et.getWindowToken(), 0);
        }
    }
}
