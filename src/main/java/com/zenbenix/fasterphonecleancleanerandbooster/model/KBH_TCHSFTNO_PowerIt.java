/*
 * Holds a single text value through a plain getter and setter, starting as null.
 */
package com.zenbenix.fasterphonecleancleanerandbooster.model;

public class KBH_TCHSFTNO_PowerIt {

    String text;



    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }




}
