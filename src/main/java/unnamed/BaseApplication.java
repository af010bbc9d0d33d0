package unnamed;

import android.app.Application;

/**
 * The app's base Application: it builds the object graph through initComponents when the process
 * starts.
 */
public abstract class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        initComponents();
    }

    /**
     * Builds the object graph; called once from onCreate.
     */
    protected abstract void initComponents();
}
