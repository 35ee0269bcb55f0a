// Stand-in for AgentWeb 4 (com.just.agentweb): passes the host's lifecycle on to the WebView.
package com.just.agentweb;

public interface WebLifeCycle {
    void onResume();

    void onPause();

    void onDestroy();
}
