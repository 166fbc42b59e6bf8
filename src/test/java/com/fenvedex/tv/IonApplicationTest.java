/*
 * Robolectric tests that advance the application's main looper in virtual time to check startup
 * wiring, the delayed WebView release, memory-trim handling and crash logging.
 */
package com.fenvedex.tv;

import static com.fenvedex.tv.WebViewWarmer.webView;
import static org.junit.Assert.*;

import android.graphics.Bitmap;
import com.bumptech.glide.Glide;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class IonApplicationTest {

    IonApplication app = (IonApplication) RuntimeEnvironment.getApplication();
    ShadowLooper main = Shadows.shadowOf(app.getMainLooper());

    @Test
    public void start() throws Exception {
        // Just short of 300,000 ms, startup must have set both context holders and the WebView
        // must still exist.
        main.idleFor(Duration.ofMillis(299_999));
        assertSame(app, AppContextProvider.appContext);
        assertSame(app, WebViewWarmer.appContext);
        assertNotNull(webView);
        // One more millisecond reaches 300,000 ms, when the scheduled release must have cleared
        // it.
        main.idleFor(Duration.ofMillis(1));
        assertNull(webView);
        // Calling onCreate off the main thread must still create the WebView once the main looper
        // runs its posted work.
        Thread off = new Thread(app::onCreate);
        off.start();
        off.join();
        main.idle();
        assertNotNull(webView);
    }

    @Test
    public void trim() {
        var pool = Glide.get(app).getBitmapPool();
        var c = Bitmap.Config.ARGB_8888;
        pool.put(Bitmap.createBitmap(8, 8, c));
        // Moderate trim keeps the WebView, while low trim must release it and empty the Glide
        // bitmap pool.
        app.onTrimMemory(IonApplication.TRIM_MEMORY_RUNNING_MODERATE);
        main.idle();
        assertNotNull(webView);
        app.onTrimMemory(IonApplication.TRIM_MEMORY_RUNNING_LOW);
        main.idle();
        assertNull(webView);
        assertNull(pool.get(8, 8, c));
    }

    @Test
    public void crash() {
        var seen = new Throwable[1];
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> seen[0] = e);
        app.onCreate();
        var boom = new Error();
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(null, boom);
        assertSame(boom, seen[0]);
        assertSame(boom, ShadowLog.getLogsForTag(app.getPackageName()).get(0).throwable);
        // Resets the static WebView so its state does not carry into other tests.
        webView = null;
    }
}
