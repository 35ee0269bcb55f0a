package com.org.nongke.widgit

import android.content.Context
import android.widget.PopupWindow

/**
 * The PopupWindow the screens build their drop-down popups (search scope, sort options) on.
 */
class PopupWindowCompat(context: Context?) : PopupWindow(context)
