/*
 * An immutable pair of display text and image; nothing here formats or checks either value, so an
 * empty text, as the cooler passes, shows nothing.
 */
package com.zenbenix.fasterphonecleancleanerandbooster.model;

import android.graphics.drawable.Drawable;

/**
 * One row of the boost, cooler and junk lists: the text shown as it is, and the app's image.
 */
public class KBH_TCHSFTNO_Apps {
    private String size;
    private Drawable image;

    public KBH_TCHSFTNO_Apps(String size, Drawable image) {
        this.size = size;
        this.image = image;
    }

    public String getSize() {
        return size;
    }

    public Drawable getImage() {
        return image;
    }
}
