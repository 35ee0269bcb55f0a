/*
 * Feeds a pager a fixed list of prebuilt views; each page's key object is the view itself, so
 * instantiateItem attaches and returns it, isViewFromObject compares by identity, and destroyItem
 * detaches the same view.
 */
package com.org.nongke.ui.main.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class GuideViewPagerAdapter extends PagerAdapter {

	private List<View> views;

	public GuideViewPagerAdapter(List<View> views) {
		this.views = views;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(views.get(position));
	}

	@Override
	public int getCount() {
		// A null list yields zero pages, so no position is ever looked up.
		if (views != null) {
			return views.size();
		}
		return 0;
	}


	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Inserted at child index 0; a view that already has a parent makes addView throw
		// IllegalStateException.
		container.addView(views.get(position), 0);
		return views.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return (view == object);
	}

}
