// Stand-in for AgentWeb 4 (com.just.agentweb): hosts a real android.webkit.WebView in the given parent, with the
// app's WebViewClient and WebChromeClient, a progress line and an error view for failed pages.
package com.just.agentweb;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public final class AgentWeb {
    public enum SecurityType { STRICT_CHECK }

    private final AgentBuilder builder;
    private final WebView webView;
    private final ProgressBar indicator;
    private View errorView;

    private AgentWeb(AgentBuilder builder) {
        this.builder = builder;
        Activity activity = builder.activity;
        FrameLayout frame = new FrameLayout(activity);
        webView = new WebView(activity);
        frame.addView(webView, new FrameLayout.LayoutParams(-1, -1));
        indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        indicator.setVisibility(builder.indicator ? View.VISIBLE : View.GONE);
        frame.addView(indicator, new FrameLayout.LayoutParams(-1, (int) (3 * activity.getResources().getDisplayMetrics().density), Gravity.TOP));
        builder.parent.addView(frame, builder.params);
        webView.setWebViewClient(new Client(builder.webViewClient == null ? new WebViewClient() : builder.webViewClient));
        webView.setWebChromeClient(new ChromeClient(builder.webChromeClient == null ? new WebChromeClient() : builder.webChromeClient));
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public IAgentWebSettings<WebSettings> getAgentWebSettings() {
        return new IAgentWebSettings<WebSettings>() {
            @Override
            public WebSettings getWebSettings() {
                return webView.getSettings();
            }
        };
    }

    public WebCreator getWebCreator() {
        return new WebCreator() {
            @Override
            public WebView getWebView() {
                return webView;
            }
        };
    }

    /**
     * Pausing here only reaches this WebView's onPause and onResume. The library's lifecycle also
     * calls pauseTimers and resumeTimers, which this stub never calls, so page timers keep running
     * in the background.
     */
    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle() {
            @Override
            public void onResume() {
                webView.onResume();
            }

            @Override
            public void onPause() {
                webView.onPause();
            }

            @Override
            public void onDestroy() {
                destroy();
            }
        };
    }

    /** Goes one page back; false when there is none. */
    public boolean back() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public void destroy() {
        webView.stopLoading();
        if (webView.getParent() != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.destroy();
    }

    private void showError() {
        if (builder.errorLayout == 0) {
            return;
        }
        if (errorView == null) {
            ViewGroup frame = (ViewGroup) webView.getParent();
            errorView = View.inflate(builder.activity, builder.errorLayout, null);
            frame.addView(errorView, new FrameLayout.LayoutParams(-1, -1));
            View reload = builder.errorClickId == -1 ? errorView : errorView.findViewById(builder.errorClickId);
            reload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    errorView.setVisibility(View.GONE);
                    webView.reload();
                }
            });
        }
        errorView.setVisibility(View.VISIBLE);
    }

    public static final class AgentBuilder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams params;
        private boolean indicator;
        private WebViewClient webViewClient;
        private WebChromeClient webChromeClient;
        private SecurityType securityType;
        private int errorLayout;
        private int errorClickId = -1;

        private AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams params) {
            this.parent = parent;
            this.params = params;
            return this;
        }

        public AgentBuilder useDefaultIndicator() {
            indicator = true;
            return this;
        }

        public AgentBuilder setWebViewClient(WebViewClient client) {
            webViewClient = client;
            return this;
        }

        public AgentBuilder setWebChromeClient(WebChromeClient client) {
            webChromeClient = client;
            return this;
        }

        public AgentBuilder setSecurityType(SecurityType type) {
            securityType = type;
            return this;
        }

        /** The layout shown when the page fails; a tap on clickViewId (-1: anywhere) loads it again. */
        public AgentBuilder setMainFrameErrorView(int layoutRes, int clickViewId) {
            errorLayout = layoutRes;
            errorClickId = clickViewId;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }

    public static final class PreAgentWeb {
        private final AgentWeb agentWeb;

        private PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        /** Default settings; a strict check also drops the platform's own script bridges. */
        public PreAgentWeb ready() {
            // Only script and DOM storage are switched on here. The library's default settings
            // also set further options, such as cache mode and zoom.
            WebView webView = agentWeb.webView;
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            if (agentWeb.builder.securityType == SecurityType.STRICT_CHECK) {
                webView.removeJavascriptInterface("searchBoxJavaBridge_");
                webView.removeJavascriptInterface("accessibility");
                webView.removeJavascriptInterface("accessibilityTraversal");
            }
            return this;
        }

        public AgentWeb go(String url) {
            agentWeb.webView.loadUrl(url);
            return agentWeb;
        }
    }

    /** Hands every call to the app's client, and shows the error view when the page fails. */
    private final class Client extends WebViewClient {
        /**
         * Only the methods overridden below reach the app's client. Any other override it has,
         * such as shouldInterceptRequest or onReceivedHttpError, is never called, whereas the
         * library forwards every call.
         */
        private final WebViewClient app;

        Client(WebViewClient app) {
            this.app = app;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return app.shouldOverrideUrlLoading(view, request);
        }

        @Override
        @SuppressWarnings("deprecation")
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return app.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            app.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            app.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            app.onReceivedError(view, request, error);
            if (request.isForMainFrame()) {
                showError();
            }
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            app.onReceivedError(view, errorCode, description, failingUrl);
            showError();
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            app.onReceivedSslError(view, handler, error);
        }
    }

    /** Hands the calls the app handles to its client, and moves the progress line. */
    private final class ChromeClient extends WebChromeClient {
        /**
         * Only these five calls reach the app's client. The library handles file inputs and
         * full-screen video itself. Here they fall to the platform's defaults, and since
         * onShowFileChooser then returns false, a file input on the page does nothing.
         */
        private final WebChromeClient app;

        ChromeClient(WebChromeClient app) {
            this.app = app;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            indicator.setProgress(newProgress);
            indicator.setVisibility(builder.indicator && newProgress < 100 ? View.VISIBLE : View.GONE);
            app.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            app.onReceivedTitle(view, title);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return app.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return app.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return app.onJsPrompt(view, url, message, defaultValue, result);
        }
    }
}
