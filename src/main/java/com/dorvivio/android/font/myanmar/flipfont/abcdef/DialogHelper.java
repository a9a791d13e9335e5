package com.dorvivio.android.font.myanmar.flipfont.abcdef;

import android.graphics.drawable.Drawable;

/**
 * One row of the font list: the entry's name and its drawable.
 */
public class DialogHelper {
    private final String name;
    private final Drawable flag;

    /**
     * Both values are kept exactly as passed in and never change afterwards.
     */
    public DialogHelper(String name, Drawable flag) {
        this.name = name;
        this.flag = flag;
    }

    public String getName() {
        return name;
    }

    public Drawable getFlag() {
        return flag;
    }
}
