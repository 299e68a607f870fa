/*
 * Stores a device node id with an ignore flag as a DBFlow model that is also Serializable, with
 * plain getters and setters.
 */
package com.dalvimex.application.flowDb;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

public class IgnoreDevice extends BaseModel implements Serializable {

    public String dwNodeId;

    public boolean isIgnore = false;

    public IgnoreDevice() {
    }

    public String getDwNodeId() {
        return dwNodeId;
    }

    public boolean isIgnore() {
        return isIgnore;
    }

    public void setDwNodeId(String dwNodeId) {
        this.dwNodeId = dwNodeId;
    }

    public void setIgnore(boolean ignore) {
        isIgnore = ignore;
    }

    /**
     * Sets both fields at once; the no-argument constructor instead leaves the id null and the
     * flag false.
     */
    public IgnoreDevice(String dwNodeId, boolean isIgnore) {
        this.dwNodeId = dwNodeId;
        this.isIgnore = isIgnore;
    }
}
