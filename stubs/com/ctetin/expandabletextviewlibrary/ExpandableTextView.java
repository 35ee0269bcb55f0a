// Stand-in for ExpandableTextView (com.ctetin.expandabletextviewlibrary): long text shows its first lines and
// opens or closes on a tap.
package com.ctetin.expandabletextviewlibrary;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class ExpandableTextView extends TextView {
    /**
     * Fixed here; the library takes the line count from a layout attribute and appends expand
     * text.
     */
    private static final int COLLAPSED_LINES = 4;
    private boolean expanded;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                expanded = !expanded;
                showLines();
            }
        });
        showLines();
    }

    public void setContent(String content) {
        expanded = false;
        setText(content);
        showLines();
    }

    private void showLines() {
        setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        setEllipsize(expanded ? null : TextUtils.TruncateAt.END);
    }
}
