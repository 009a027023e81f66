/*
 * Gives the language code of the locale that this context's resources are configured with.
 */
package com.gl.authdevice;

import android.content.Context;

/**
 * Language of the device.
 */
public class LanguageUtils {

    /**
     * @return the language of the current locale, e.g. "en".
     */
    public static String getSystemLanguage(Context context) {
        return context.getResources().getConfiguration().locale.getLanguage();
    }
}
