/*
 * Keeps the application context, so holders never keep an Activity alive; get returns null before
 * set runs.
 */
package lib.core.util;

import android.content.Context;

/** The application context, set once by the Application. */
public class AppContext {
    private static Context context;

    public static void set(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context get() {
        return context;
    }
}
