// Small stand-in for the LitePal library (org.litepal) in this project, not the library itself.
package org.litepal;

import android.content.Context;

/**
 * Keeps the application context that Connector opens the database with.
 */
public class LitePal {

    private static Context sContext;

    public static void initialize(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * The context given to initialize; throws if initialize has not run.
     */
    public static Context getContext() {
        if (sContext == null) {
            throw new IllegalStateException("LitePal.initialize(context) has not been called");
        }
        return sContext;
    }
}
