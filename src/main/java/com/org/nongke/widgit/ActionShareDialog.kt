package com.org.nongke.widgit

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Bottom sheet of share targets: one row per added item, then 取消. Tapping a row closes the
 * sheet and runs its listener.
 */
class ActionShareDialog(private val context: Context) {

    private val dialog = Dialog(context)
    private val items = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }

    fun create(): ActionShareDialog {
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            addView(items)
            addView(row("取消", View.OnClickListener { }))
        }
        dialog.setContentView(root)
        dialog.window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return this
    }

    fun builder(): ActionShareDialog = create()

    fun addItem(text: String, listener: View.OnClickListener): ActionShareDialog {
        items.addView(row(text, listener))
        return this
    }

    fun addSecondItem(text: String, listener: View.OnClickListener) = addItem(text, listener)

    fun addTimelineItem(text: String, listener: View.OnClickListener) = addItem(text, listener)

    fun addWeChatFriendItem(text: String, listener: View.OnClickListener) = addItem(text, listener)

    fun addWeChatMomentsItem(text: String, listener: View.OnClickListener) = addItem(text, listener)

    fun addItemAt(text: String, listener: View.OnClickListener) = addItem(text, listener)

    fun show() {
        dialog.show()
    }

    private fun row(text: String, listener: View.OnClickListener): TextView {
        val height = (50 * context.resources.displayMetrics.density).toInt()
        return TextView(context).apply {
            this.text = text
            gravity = Gravity.CENTER
            textSize = 16f
            setTextColor(Color.parseColor("#333333"))
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
            setOnClickListener {
                dialog.dismiss()
                listener.onClick(it)
            }
        }
    }
}
