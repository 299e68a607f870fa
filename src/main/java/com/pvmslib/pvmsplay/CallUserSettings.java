/*
 * Request and reply body for the device's call-push user lists. The constructor fixes the
 * Operation, callers set Request_Type to read or write, and fastjson maps the Value key through
 * the annotated accessors.
 */
package com.pvmslib.pvmsplay;

import com.alibaba.fastjson.annotation.JSONField;
import java.io.Serializable;
import java.util.List;

/** Which accounts each call-push group of the device calls (Operation 105, device-wide). */
public class CallUserSettings extends DevJsonRequest {
    public static final int OPERATION = 105;

    private ValueBean Value;

    public CallUserSettings() {
        setOperation(OPERATION);
    }

    @JSONField(name = "Value")
    public ValueBean getValue() {
        return Value;
    }

    @JSONField(name = "Value")
    public void setValue(ValueBean value) {
        Value = value;
    }

    public static class ValueBean implements Serializable {
        /**
         * One entry per call-push group, in the order of the JSON array.
         */
        public PushRelaGroup[] push_rela_group;
    }

    /** One group: the user names (share to_userid / account names) it calls. */
    public static class PushRelaGroup implements Serializable {
        public List<String> user_list;
    }
}
