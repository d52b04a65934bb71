/*
 * Holds one checked/unchecked flag, written by setSelected and read by isChecked.
 */
package com.zenbenix.fasterphonecleancleanerandbooster.model;

public class KBH_TCHSFTNO_CheckStore {
    boolean check;

    public void setSelected(boolean flag){
        check = flag;
    }

    public boolean isChecked(){
        return check;
    }
}
