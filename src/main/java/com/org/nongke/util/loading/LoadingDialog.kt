package com.org.nongke.util.loading

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * A small modal box with a spinner and a line of text, shown while a request runs.
 */
class LoadingDialog(context: Context) : Dialog(context) {

    private val textView = TextView(context)

    init {
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val box = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
            setBackgroundColor(Color.parseColor("#CC000000"))
            addView(ProgressBar(context))
            addView(textView)
        }
        textView.setTextColor(Color.WHITE)
        setContentView(box)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun setLoadingText(text: String) {
        textView.text = text
    }
}
