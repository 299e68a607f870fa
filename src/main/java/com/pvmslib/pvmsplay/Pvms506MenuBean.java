/*
 * Menu entry holder: the no-argument constructor leaves icon 0, title null and selection off, and
 * the two-argument one sets icon and title with selection still off.
 */
package com.pvmslib.pvmsplay;

/** One entry of the live view's function menu: icon, title and whether it is switched on. */
public class Pvms506MenuBean {
    public int iconRes;
    public String title;
    private boolean selected;

    public Pvms506MenuBean() {
    }

    public Pvms506MenuBean(int iconRes, String title) {
        this.iconRes = iconRes;
        this.title = title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
