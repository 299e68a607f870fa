/*
 * Stands in for the country picker library's entry (com.cretin.tools.select, not served by any
 * registry): a label and the caller's extra value (here the country's ISO code).
 */
package com.cretin.tools.select.model;

import java.io.Serializable;

public class SelectModel implements Serializable {
    private final String name;
    private final Object extra;

    public SelectModel(String name, Object extra) {
        this.name = name;
        this.extra = extra;
    }

    public String getName() {
        return name;
    }

    public Object getExtra() {
        return extra;
    }
}
