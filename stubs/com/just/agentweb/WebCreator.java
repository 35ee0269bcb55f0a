// Stand-in for AgentWeb 4 (com.just.agentweb): gives the hosted WebView.
package com.just.agentweb;

import android.webkit.WebView;

public interface WebCreator {
    WebView getWebView();
}
