/*
 * Lets a RecyclerView size itself to its content by measuring every adapter item in onMeasure.
 * measureChild fetches each item's view from the recycler and measures it with padding and margins
 * applied. It writes the size into a shared two-slot buffer and then recycles the view; onMeasure
 * folds those sizes together according to orientation.
 */
package com.org.nongke.util;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 自定义LayoutManager,
 * 使RecyclerView根据measure进行自适应
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {
    private static final String TAG = "FullyLinearLayoutManager";

    /**
     * Reused for every child: slot 0 holds the width and slot 1 the height, both including
     * margins. A failed measurement leaves the previous child's values in place.
     */
    private int[] measuredDimension = new int[2];

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }


    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] dimensions) {
        try {
            // getViewForPosition may create and bind a view for items that are off screen, so each
            // pass costs one bind per item.
            final View view = recycler.getViewForPosition(position);
            if (view != null) {
                RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                // getChildMeasureSpec subtracts the manager's padding and resolves the child's
                // layout width or height against the given spec.
                int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                        getPaddingLeft() + getPaddingRight(), p.width);
                int childHeightSpec = ViewGroup.getChildMeasureSpec(
                        heightSpec, getPaddingTop() + getPaddingBottom(), p.height);
                view.measure(childWidthSpec, childHeightSpec);
                dimensions[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                dimensions[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                // Returning the view to the recycler lets the later layout pass reuse it.
                recycler.recycleView(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sizes the RecyclerView to its content. Child sizes are summed along one axis, and the largest
     * child's size is used on the other.
     */
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int width = 0;
        int height = 0;
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        for (int i = 0; i < getItemCount(); i++) {
            // UNSPECIFIED specs let each child report its own preferred size instead of being
            // capped by the RecyclerView's bounds.
            measureChild(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), measuredDimension);
            // When the orientation is HORIZONTAL, widths accumulate; otherwise heights do. E.g. children of
            // 100x40, 100x60 and 100x40 horizontally give 300x60.
            if (getOrientation() == HORIZONTAL) {
                width += measuredDimension[0];
                height = Math.max(height, measuredDimension[1]);
            } else {
                height += measuredDimension[1];
                width = Math.max(width, measuredDimension[0]);
            }
        }
        // Only an EXACTLY spec keeps the parent's size. AT_MOST and UNSPECIFIED take the summed
        // content size; for example, AT_MOST 500 with content of 800 measures 800.
        setMeasuredDimension((widthMode == View.MeasureSpec.EXACTLY) ? widthSize : width,
                (heightMode == View.MeasureSpec.EXACTLY) ? heightSize : height);
    }
}
