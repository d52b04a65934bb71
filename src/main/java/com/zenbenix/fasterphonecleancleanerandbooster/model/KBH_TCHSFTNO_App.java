/*
 * Holds one installed app's label, version, package name and system flag, all fixed at
 * construction. Callers set an icon and a selection state afterwards. The icon stays null until
 * setIcon is called.
 */
package com.zenbenix.fasterphonecleancleanerandbooster.model;

import android.graphics.drawable.Drawable;

/**
 * An installed app as the uninstaller lists it. Selection starts false.
 */
public class KBH_TCHSFTNO_App {
    private String name, version, packageName;
    private boolean systemApp, selected;
    private Drawable icon;

    public KBH_TCHSFTNO_App(String name, String version, String packageName, boolean systemApp) {
        this.name = name;
        this.version = version;
        this.packageName = packageName;
        this.systemApp = systemApp;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean isSystemApp() {
        return systemApp;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
