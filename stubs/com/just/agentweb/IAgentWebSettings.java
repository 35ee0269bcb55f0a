// Stand-in for AgentWeb 4 (com.just.agentweb): gives the hosted WebView's settings.
package com.just.agentweb;

import android.webkit.WebSettings;

public interface IAgentWebSettings<T extends WebSettings> {
    T getWebSettings();
}
