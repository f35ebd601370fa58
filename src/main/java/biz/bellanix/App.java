package biz.bellanix;

import android.app.Application;
import android.content.Context;

/**
 * Application class; keeps the application context for code that has no Context at hand (the API client).
 */
public class App extends Application {

    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }
}
