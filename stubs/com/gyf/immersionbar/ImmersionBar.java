// Stand-in for ImmersionBar 3 (com.gyf.immersionbar): sets the window's status and navigation bars.
package com.gyf.immersionbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public final class ImmersionBar {
    private final Activity activity;
    private int statusBarViewId = View.NO_ID;
    private int navigationBarColorRes;
    private boolean navigationBarDarkIcon;
    private boolean autoNavigationBarDarkMode;
    private float autoDarkAlpha;
    private boolean fullScreen;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(fragment.getActivity());
    }

    /** The content goes up under a see-through status bar; this view takes the bar's height. */
    public ImmersionBar statusBarView(int viewId) {
        statusBarViewId = viewId;
        return this;
    }

    public ImmersionBar navigationBarColor(int colorRes) {
        navigationBarColorRes = colorRes;
        return this;
    }

    public ImmersionBar navigationBarDarkIcon(boolean dark) {
        navigationBarDarkIcon = dark;
        return this;
    }

    /** Where the system cannot draw dark navigation icons, the bar's colour is darkened by alpha instead. */
    public ImmersionBar autoNavigationBarDarkModeEnable(boolean enable, float alpha) {
        autoNavigationBarDarkMode = enable;
        autoDarkAlpha = alpha;
        return this;
    }

    /** The content also goes down under the navigation bar. */
    public ImmersionBar fullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        return this;
    }

    /** The library keeps these settings under the tag for a later read; the app reads none back. */
    public ImmersionBar addTag(String tag) {
        // This stub drops the tag and stores nothing, so the library's later restore by tag has
        // nothing to read here.
        return this;
    }

    public void init() {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (statusBarViewId != View.NO_ID) {
            window.setStatusBarColor(Color.TRANSPARENT);
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            View placeholder = activity.findViewById(statusBarViewId);
            int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (placeholder != null && id != 0) {
                ViewGroup.LayoutParams params = placeholder.getLayoutParams();
                params.height = activity.getResources().getDimensionPixelSize(id);
                placeholder.setLayoutParams(params);
            }
        }
        if (fullScreen) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        if (navigationBarColorRes != 0) {
            int color = ContextCompat.getColor(activity, navigationBarColorRes);
            if (navigationBarDarkIcon && Build.VERSION.SDK_INT >= 26) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            } else if (navigationBarDarkIcon && autoNavigationBarDarkMode) {
                color = ColorUtils.blendARGB(color, Color.BLACK, autoDarkAlpha);
            }
            window.setNavigationBarColor(color);
        }
        decor.setSystemUiVisibility(flags);
    }
}
