/*
 * Keeps one static WebView: createWebView builds it, and scheduleRelease later destroys and clears
 * it on the main thread.
 */
package com.fenvedex.tv;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

public final class WebViewWarmer {

    public static WebView webView;

    public static Context appContext;

    public static void createWebView(Context context) {
        webView = new WebView(context);
    }

    public static void scheduleRelease(long delayMs) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            // The null check skips destroy when nothing was created or it was already released.
            if (webView != null) webView.destroy();
            webView = null;
        }, delayMs);
    }
}
