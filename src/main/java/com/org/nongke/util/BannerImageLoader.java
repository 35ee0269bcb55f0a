/*
 * Loads carousel banner images through Glide and shows the banner drawable while loading, when the
 * path is null and when loading fails.
 */
package com.org.nongke.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.org.nongke.R;
import com.youth.banner.loader.ImageLoader;

/**
 * 用于轮播的图片加载类
 */
public class BannerImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // skipMemoryCache keeps these images out of Glide's memory cache, so each display bypasses
        // it.
        Glide.with(context).load(path)
                .skipMemoryCache(true)
                .placeholder(R.mipmap.banner)
                .fallback(R.mipmap.banner)
                .error(R.mipmap.banner)
                .into(imageView);
    }
}
