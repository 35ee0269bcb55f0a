// Stand-in for AgentWeb 4 (com.just.agentweb): cookies for the WebViews, through the platform's CookieManager.
package com.just.agentweb;

import android.webkit.CookieManager;

public final class AgentWebConfig {
    private AgentWebConfig() {
    }

    /** cookies is a Set-Cookie value, e.g. "name=value;path=/;domain=.example.org;". */
    public static void syncCookie(String url, String cookies) {
        CookieManager manager = CookieManager.getInstance();
        manager.setAcceptCookie(true);
        manager.setCookie(url, cookies);
        manager.flush();
    }
}
