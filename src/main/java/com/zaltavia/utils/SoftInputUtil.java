/*
 * Both methods reach the InputMethodManager through the view's own context.
 */
package com.zaltavia.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/** Shows and hides the soft keyboard. */
public class SoftInputUtil {

    public static void hideSoftInput(View view) {
        if (view != null) {
            // Hiding works through the view's window token; a null view is ignored.
            imm(view).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showSoftInput(EditText editText) {
        // The field takes focus first so the keyboard opens for it; SHOW_IMPLICIT marks the
        // request as not made explicitly by the user.
        editText.requestFocus();
        imm(editText).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    private static InputMethodManager imm(View view) {
        return (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
