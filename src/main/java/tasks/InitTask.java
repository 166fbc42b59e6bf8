/*
 * Runnable that, given task number 3, creates the shared WebView with its stored Context; any
 * other number does nothing.
 */
package tasks;

import android.content.Context;

import com.fenvedex.tv.WebViewWarmer;

public final class InitTask implements Runnable {

    private final Context context;
    private final int task;

    public InitTask(Context context, int task) {
        this.context = context;
        this.task = task;
    }

    @Override
    public void run() {
        if (task == 3) WebViewWarmer.createWebView(context);
    }
}
