package com.org.nongke.util

import android.support.design.widget.Snackbar
import android.view.View

/**
 * Shows an error message at the bottom of the screen that holds the given view.
 */
object ErrorViewUtil {

    @JvmStatic
    fun showMessage(view: View, msg: String) {
        Snackbar.make(view, msg, Snackbar.LENGTH_SHORT).show()
    }
}
