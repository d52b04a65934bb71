/*
 * Holds one app entry for an uninstall list: an id, three strings, an int counter, an icon and two
 * Long values, plus a selection flag. Several getters are package-private, so only classes in this
 * package can read them.
 */
package com.zenbenix.fasterphonecleancleanerandbooster.model;

import android.graphics.drawable.Drawable;

public class KBH_TCHSFTNO_Uninstalled_App {
    private int id,delete;
    private String uninstall,uninstaller_app,delete_apps;
    private Long uninstaller;
    private Drawable icon;
    private Long taille;
    private boolean flag;

    /**
     * The argument order is not the field order, so callers must match this signature. Because
     * flag is a primitive boolean, passing a null Boolean throws a NullPointerException during
     * unboxing.
     */
    KBH_TCHSFTNO_Uninstalled_App(int id, String uninstall, String uninstaller_app,String delete_apps,int delete, Drawable icon,Long taille,Long uninstaller,Boolean flag)
    {
        this.id=id;
        this.uninstall = uninstall;
        this.uninstaller_app = uninstaller_app;
        this.uninstaller = uninstaller;
        this.flag = flag;
        this.delete_apps = delete_apps;
        this.delete=delete;
        this.icon= icon;
        this.taille= taille;
    }

    public int getDelete() {
        return delete;
    }

    public void setDelete(int delete) {
        this.delete = delete;
    }

    String getUninstall()
    {
        return uninstall;
    }
    String getUninstaller_app() {
        return uninstaller_app;
    }

    public String getDelete_apps()
    {
        return delete_apps;
    }
    public void setDelete_apps(String delete_apps)
    {
        this.delete_apps=delete_apps;
    }
    Drawable getImg()
    {
        return icon;
    }

    Long getTaille()
    {
        return taille;
    }

    Long getUninstaller() {
        return uninstaller;
    }

    /**
     * The stored primitive is boxed on return, so this never yields null.
     */
    Boolean getFlag() {
        return flag;
    }

    /**
     * Unboxes its argument, so a null Boolean throws a NullPointerException here as well.
     */
    void setFlag(Boolean uninstall_flag) {
        flag = uninstall_flag;
    }




    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
