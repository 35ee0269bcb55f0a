/*
 * A ViewPager subclass with no behaviour of its own: both constructors only hand the context, and
 * the XML attributes when inflated, to ViewPager.
 */
package com.org.nongke.widgit.slidding;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The ViewPager the achievement tabs page through.
 */
public class CustomViewPager extends ViewPager {
    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
