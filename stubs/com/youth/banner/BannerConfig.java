// Stand-in for Banner 1.4 (com.youth.banner): the banner style the app picks.
package com.youth.banner;

public final class BannerConfig {
    /** Dots and the page's title. */
    public static final int CIRCLE_INDICATOR_TITLE = 4;

    private BannerConfig() {
    }
}
