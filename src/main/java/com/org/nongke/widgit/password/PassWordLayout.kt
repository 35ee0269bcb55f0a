package com.org.nongke.widgit.password

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.org.nongke.R

/**
 * A row of boxes for a numeric code of LENGTH digits. The digits are typed into a transparent
 * EditText over the boxes; the listener hears every change, a full code and a clear.
 */
class PassWordLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    interface PasswordChangeListener {
        fun onPwdChanging(pwd: String)

        fun onPwdComplete(pwd: String)

        fun onPwdCleared()
    }

    companion object {
        const val LENGTH = 6
    }

    private var listener: PasswordChangeListener? = null
    private val boxes = LinearLayout(context)
    private val input = EditText(context)

    init {
        val margin = (4 * resources.displayMetrics.density).toInt()
        for (i in 0 until LENGTH) {
            val box = TextView(context)
            box.gravity = Gravity.CENTER
            box.textSize = 20f
            box.setTextColor(Color.BLACK)
            box.setBackgroundResource(R.drawable.shape_password_box)
            val params = LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
            params.setMargins(margin, margin, margin, margin)
            boxes.addView(box, params)
        }
        addView(boxes, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        input.inputType = InputType.TYPE_CLASS_NUMBER
        input.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(LENGTH))
        input.setTextColor(Color.TRANSPARENT)
        input.isCursorVisible = false
        input.background = null
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                showCode(s?.toString().orEmpty())
            }
        })
        addView(input, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setPwdChangeListener(listener: PasswordChangeListener) {
        this.listener = listener
    }

    private fun showCode(code: String) {
        for (i in 0 until LENGTH) {
            (boxes.getChildAt(i) as TextView).text = if (i < code.length) code[i].toString() else ""
        }
        when {
            code.isEmpty() -> listener?.onPwdCleared()
            code.length == LENGTH -> listener?.onPwdComplete(code)
            else -> listener?.onPwdChanging(code)
        }
    }
}
