/*
 * Uncaught-exception handler that logs each crash under the app's package name as tag, then hands
 * it to the handler it wrapped so that one still runs.
 */
package com.fenvedex.tv;

import android.content.Context;
import android.util.Log;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    private final Context context;
    private final Thread.UncaughtExceptionHandler previous;

    public CrashHandler(Context context, Thread.UncaughtExceptionHandler previous) {
        this.context = context;
        this.previous = previous;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e(context.getPackageName(), "Crash", throwable);
        // A null previous handler means the crash is only logged.
        if (previous != null) previous.uncaughtException(thread, throwable);
    }
}
