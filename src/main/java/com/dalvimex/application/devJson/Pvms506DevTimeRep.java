/*
 * Receives the device's time settings answer and exposes only its list of NTP servers. Each server
 * entry is Parcelable, so a chosen entry can be passed between Android components in an Intent or
 * Bundle.
 */
package com.dalvimex.application.devJson;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.pvmslib.pvmsplay.DevJsonRequest;

import java.util.List;

/** The device's time settings as answered; its NTP servers are offered for selection. */
public class Pvms506DevTimeRep extends DevJsonRequest {
    private ValueBean Value;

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
         * Null when the answer has no srv_list key, so callers need to check it before iterating.
         */
        public List<SrvListBean> srv_list;

        public List<SrvListBean> getSrv_list() {
            return srv_list;
        }

        public void setSrv_list(List<SrvListBean> srvList) {
            srv_list = srvList;
        }

        /** One NTP server. */
        public static class SrvListBean implements Parcelable {
            private String srv_addr;
            private int srv_port;

            public SrvListBean() {
            }

            /**
             * Reads in the same order writeToParcel writes, address then port; changing one order
             * without the other mixes up the fields.
             */
            protected SrvListBean(Parcel in) {
                srv_addr = in.readString();
                srv_port = in.readInt();
            }

            /**
             * Android finds this field by name to rebuild entries from a Parcel, so it must stay
             * public, static and named CREATOR.
             */
            public static final Creator<SrvListBean> CREATOR = new Creator<SrvListBean>() {
                @Override
                public SrvListBean createFromParcel(Parcel in) {
                    return new SrvListBean(in);
                }

                @Override
                public SrvListBean[] newArray(int size) {
                    return new SrvListBean[size];
                }
            };

            public String getSrv_addr() {
                return srv_addr;
            }

            public void setSrv_addr(String srvAddr) {
                srv_addr = srvAddr;
            }

            public int getSrv_port() {
                return srv_port;
            }

            public void setSrv_port(int srvPort) {
                srv_port = srvPort;
            }

            @Override
            public int describeContents() {
                // No file descriptors are written, so the flags are 0.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(srv_addr);
                dest.writeInt(srv_port);
            }
        }
    }
}
