package com.gl.reonlinegame;

import android.app.Application;

/**
 * Configuration class for obtaining the global context of native apps.
 */
public class GLConfigure {

    /**
     * Null until init runs; callers such as VirtualCheckUtils dereference it without checking.
     */
    private static Application application;

    /**
     * Logger switch, which defaults to false.
     */
    public static boolean isDebug = false;

    /**
     * Configure Utils.
     *
     * @param application The application of native app. Can not be null.
     */
    public static void init(Application application) {
        GLConfigure.application = application;
    }

    /**
     * Gets the application object configured in Utils.
     *
     * @return Returns the application object configured in Utils, or null if not configured.
     */
    public static Application getApplication() {
        return application;
    }

    /**
     * It is used to control whether to print the log in the development mode and debugging mode.
     *
     * @param isDebug true print the log, false will not print.
     */
    public static void setIsDebug(boolean isDebug) {
        // isDebug is also a public field, so it can be changed without going through this setter.
        GLConfigure.isDebug = isDebug;
    }
}
