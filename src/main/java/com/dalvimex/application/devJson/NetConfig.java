/*
 * Carries the device's wired network settings under Operation 102: the DHCP switch, static
 * address, netmask, gateway, two DNS servers and the MAC. Every field is private and reached
 * through annotated accessors. That way the JSON keys keep the device's capitalised names both
 * when reading and when writing.
 */
package com.dalvimex.application.devJson;

import com.alibaba.fastjson.annotation.JSONField;
import com.pvmslib.pvmsplay.DevJsonRequest;

/** Wired network settings of the device (Operation 102, device-wide). */
public class NetConfig extends DevJsonRequest {
    public static final int OPERATION = 102;

    private ValueBean Value;

    public NetConfig() {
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

    /**
     * The address fields are plain strings and nothing here checks their format; an empty or
     * malformed value is sent as it is.
     */
    public static class ValueBean {
        /** 1 on. */
        private int Net_DHCP;
        private String Net_IPAddr;
        private String Net_Netmask;
        private String DNS;
        private String AlternateDNS;
        private String Net_Gateway;
        /**
         * A write serialises every non-null field, so Net_Mac goes back to the device along with
         * the rest.
         */
        private String Net_Mac;

        /**
         * Without the annotation fastjson would take the key from the getter name with a
         * lower-case first letter, net_DHCP instead of Net_DHCP.
         */
        @JSONField(name = "Net_DHCP")
        public int getNet_DHCP() {
            return Net_DHCP;
        }

        @JSONField(name = "Net_DHCP")
        public void setNet_DHCP(int v) {
            Net_DHCP = v;
        }

        @JSONField(name = "Net_IPAddr")
        public String getNet_IPAddr() {
            return Net_IPAddr;
        }

        @JSONField(name = "Net_IPAddr")
        public void setNet_IPAddr(String v) {
            Net_IPAddr = v;
        }

        @JSONField(name = "Net_Netmask")
        public String getNet_Netmask() {
            return Net_Netmask;
        }

        @JSONField(name = "Net_Netmask")
        public void setNet_Netmask(String v) {
            Net_Netmask = v;
        }

        @JSONField(name = "DNS")
        public String getDNS() {
            return DNS;
        }

        @JSONField(name = "DNS")
        public void setDNS(String v) {
            DNS = v;
        }

        @JSONField(name = "AlternateDNS")
        public String getAlternateDNS() {
            return AlternateDNS;
        }

        @JSONField(name = "AlternateDNS")
        public void setAlternateDNS(String v) {
            AlternateDNS = v;
        }

        @JSONField(name = "Net_Gateway")
        public String getNet_Gateway() {
            return Net_Gateway;
        }

        @JSONField(name = "Net_Gateway")
        public void setNet_Gateway(String v) {
            Net_Gateway = v;
        }

        @JSONField(name = "Net_Mac")
        public String getNet_Mac() {
            return Net_Mac;
        }

        @JSONField(name = "Net_Mac")
        public void setNet_Mac(String v) {
            Net_Mac = v;
        }
    }
}
