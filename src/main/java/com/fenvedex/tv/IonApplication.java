/*
 * Hands the application context to AppContextProvider and WebViewWarmer at process start, then
 * builds a WebView on the main thread, either directly or through a posted InitTask, and calls
 * scheduleRelease with 300000 ms. Afterwards it installs a CrashHandler wrapping the existing
 * default handler. Under memory pressure it clears Glide's memory cache and calls scheduleRelease
 * with no delay.
 */
package com.fenvedex.tv;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;

import tasks.InitTask;

public final class IonApplication extends Application {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }
    
    @Override
    public final void onCreate() {
        super.onCreate();
        // Any warm-up failure is swallowed, so startup continues.
        try {
            AppContextProvider.appContext = getApplicationContext();
            WebViewWarmer.appContext = getApplicationContext();
            if (WebViewWarmer.webView == null) {
                Context context = WebViewWarmer.appContext;
                if (context != null) {
                    // A WebView has to be created on the main thread
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        WebViewWarmer.createWebView(context);
                    } else {
                        new Handler(Looper.getMainLooper()).post(new InitTask(context, 3));
                    }
                    // 300_000 ms is five minutes.
                    WebViewWarmer.scheduleRelease(300_000L);
                }
            }
        }
        catch (Throwable ignored) { }
        
		// This sits outside the try, so the handler is installed even if warm-up throws.
		Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this, previous));
        
    }
    
    @Override
    public final void onTrimMemory(final int level) {
        super.onTrimMemory(level);
        // Levels below RUNNING_LOW, such as RUNNING_MODERATE, are ignored.
        if (level < TRIM_MEMORY_RUNNING_LOW) return;
        try {
            Glide.get(this).clearMemory();
        }
        catch (Throwable ignored) { }
        // A separate try means a Glide failure still reaches this call.
        try {
            WebViewWarmer.scheduleRelease(0L);
        }
        catch (Throwable ignored) { }
    }
    
}
