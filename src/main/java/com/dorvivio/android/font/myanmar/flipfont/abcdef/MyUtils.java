/*
 * Caches Typeface objects loaded from the app's fonts asset folder, keyed by file name, in a
 * static map that lasts as long as the process.
 */
package com.dorvivio.android.font.myanmar.flipfont.abcdef;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

public class MyUtils {
    private static Map<String, Typeface> TYPEFACE = new HashMap<>();

    /**
     * The first call for a name loads fonts/<name> and stores it, and later calls return that same
     * instance. For example, every TextView that Main styles with mml.ttf shares one Typeface.
     */
    public static Typeface getFonts(final Context context, final String font) {
        Typeface tf = TYPEFACE.get(font);
        if (tf == null) {
            tf = Typeface.createFromAsset(context.getAssets(), "fonts/" + font);
            TYPEFACE.put(font, tf);
        }
        return tf;
    }
}
