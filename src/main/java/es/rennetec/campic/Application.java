package es.rennetec.campic;

import android.content.Context;

/**
 * The application class named in the manifest. It keeps the application context so the static
 * utilities (SharedPreferencesUtils, StorageUtils) can resolve resources and preferences.
 */
public class Application extends android.app.Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
