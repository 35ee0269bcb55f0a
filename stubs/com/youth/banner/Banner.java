// Stand-in for Banner 1.4 (com.youth.banner): pages the given images in a ViewPager through the app's ImageLoader,
// with dots (and, in the title style, the page's title) and page taps reported.
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out a full-size ViewPager under a bottom bar that holds a title and dots. start() rebuilds
 * the dots and the adapter, and each page change recolours the dots and swaps the title.
 */
public class Banner extends FrameLayout {
    private final ViewPager pager;
    private final LinearLayout bar;
    private final TextView title;
    private final LinearLayout dots;
    private final List<Object> images = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnBannerListener listener;
    private int bannerStyle;

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(-1, -1));
        bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(pad, pad / 2, pad, pad / 2);
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setSingleLine(true);
        bar.addView(title, new LinearLayout.LayoutParams(0, -2, 1));
        dots = new LinearLayout(context);
        bar.addView(dots, new LinearLayout.LayoutParams(-2, -2));
        addView(bar, new LayoutParams(-1, -2, Gravity.BOTTOM));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
    }

    public Banner setImages(List<?> imageUrls) {
        images.clear();
        images.addAll(imageUrls);
        return this;
    }

    public Banner setBannerTitles(List<String> bannerTitles) {
        titles.clear();
        titles.addAll(bannerTitles);
        return this;
    }

    public Banner setBannerStyle(int style) {
        bannerStyle = style;
        return this;
    }

    public Banner setImageLoader(ImageLoader loader) {
        imageLoader = loader;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    /** Shows the images set so far, from the first one. */
    public Banner start() {
        // Only the title style shows a title. Any other value, including the field's default 0,
        // shows centred dots. Banner's own default is the circle style, and its other styles hide
        // the dots or show page numbers instead.
        boolean withTitle = bannerStyle == BannerConfig.CIRCLE_INDICATOR_TITLE;
        title.setVisibility(withTitle ? VISIBLE : GONE);
        bar.setBackgroundColor(withTitle ? 0x80000000 : Color.TRANSPARENT);
        bar.setGravity(withTitle ? Gravity.CENTER_VERTICAL : Gravity.CENTER);
        dots.removeAllViews();
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < images.size(); i++) {
            View dot = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            dot.setBackground(shape);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = size / 2;
            dots.addView(dot, params);
        }
        // The pages here neither loop nor turn by themselves, unlike Banner, which auto-plays and
        // wraps round by default.
        pager.setAdapter(new Pages());
        pager.setCurrentItem(0, false);
        showPage(0);
        return this;
    }

    private void showPage(int position) {
        title.setText(position < titles.size() ? titles.get(position) : "");
        for (int i = 0; i < dots.getChildCount(); i++) {
            ((GradientDrawable) dots.getChildAt(i).getBackground()).setColor(i == position ? Color.WHITE : 0x80FFFFFF);
        }
    }

    private final class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView page = imageLoader.createImageView(getContext());
            imageLoader.displayImage(getContext(), images.get(position), page);
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.OnBannerClick(position);
                    }
                }
            });
            container.addView(page, new ViewGroup.LayoutParams(-1, -1));
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
