// Stand-in for a support library's context holder: keeps the application context.
package base.extras.app;

import android.content.Context;

public class ContextInitializer {
    private static Context appContext;

    private ContextInitializer() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
