/*
 * Body of the storage-settings call. Its Value block sends private fields through the accessors
 * annotated with their keys, and public fields as plain fields. Child selects what a write does,
 * so formatting the card and changing settings share this one type.
 */
package com.pvmslib.pvmsplay;

import com.alibaba.fastjson.annotation.JSONField;

/** Recording and storage card settings (Operation 103, device-wide); Child 1 = settings, 2 = format the card. */
public class DevStorageManage extends DevJsonRequest {
    public static final int OPERATION = 103;

    private ValueBean Value;

    public DevStorageManage() {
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

    public static class ValueBean {
        /**
         * A public field with an unannotated setter; both map to the key Child, so 1 or 2 must be
         * set before a write.
         */
        public int Child;
        /**
         * Private, so it reaches JSON only through the accessors keyed Enable below.
         */
        private int Enable;
        /** 1 main, 2 sub, 255 both streams; 0 = not offered. */
        private int Stream_Type;
        /** 0 all day, 1 on events. */
        private int Storage_Type;
        /** 0 no card, 1 card OK, 2 card faulty. */
        public int Storage_State;
        /** Card size and free space in MB. */
        public int Storage_Size;
        public int Storage_Remain;

        public void setChild(int child) {
            Child = child;
        }

        @JSONField(name = "Enable")
        public int getEnable() {
            return Enable;
        }

        @JSONField(name = "Enable")
        public void setEnable(int enable) {
            Enable = enable;
        }

        @JSONField(name = "Stream_Type")
        public int getStream_Type() {
            return Stream_Type;
        }

        @JSONField(name = "Stream_Type")
        public void setStream_Type(int streamType) {
            Stream_Type = streamType;
        }

        @JSONField(name = "Storage_Type")
        public int getStorage_Type() {
            return Storage_Type;
        }

        @JSONField(name = "Storage_Type")
        public void setStorage_Type(int storageType) {
            Storage_Type = storageType;
        }
    }
}
