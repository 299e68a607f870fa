/*
 * Holds one row of a multiple-select list: a label and its ticked state, both freely changeable.
 */
package com.dalvimex.application.bean;

/** One entry of a multiple-select list: a label and whether it is ticked. */
public class Pvms506MultipleSelectBean {
    private String name;
    private boolean checked;

    /**
     * Leaves name null and checked false until the setters are called.
     */
    public Pvms506MultipleSelectBean() {
    }

    public Pvms506MultipleSelectBean(String name, boolean checked) {
        this.name = name;
        this.checked = checked;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
