/*
 * Returns the locale held in a Resources object's current configuration, the one its resources
 * resolve against.
 */
package com.rendaza.milangames.Utility;

import android.content.res.Resources;

import java.util.Locale;

public class LocaleManager {

    /**
     * The (first) locale of the resources' configuration.
     */
    public static Locale getLocale(Resources res) {
        return res.getConfiguration().locale;
    }
}
