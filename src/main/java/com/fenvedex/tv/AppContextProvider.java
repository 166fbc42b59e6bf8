/*
 * Shares one Context process-wide through a public mutable static field.
 */
package com.fenvedex.tv;

import android.content.Context;

public final class AppContextProvider {

    public static Context appContext;
}
