/*
 * Plain mutable record of one LAN-search hit, filled through setters. Its accessors keep each
 * field's prefix, as in getsDevId and getiDevPort.
 */
package com.pvmslib.pvmsplay;

/** A device found by the LAN search: id (UMID), address, model, port, channel count, and whether the account already has it. */
public class Pvms506LocalDevBean {
    private String sDevId;
    private String sIpaddr_1;
    private String sDevModel;
    private int iDevPort;
    private int usChNum;
    /**
     * Defaults to false, so a found device counts as not yet added until setAdd(true) is called.
     */
    private boolean add;
    /**
     * Public and without accessors, unlike the other fields, so it is read and written directly.
     */
    public String sAdapterMac_1;

    public String getsDevId() {
        return sDevId;
    }

    public void setsDevId(String sDevId) {
        this.sDevId = sDevId;
    }

    public String getsIpaddr_1() {
        return sIpaddr_1;
    }

    public void setsIpaddr_1(String sIpaddr_1) {
        this.sIpaddr_1 = sIpaddr_1;
    }

    public String getsDevModel() {
        return sDevModel;
    }

    public void setsDevModel(String sDevModel) {
        this.sDevModel = sDevModel;
    }

    public int getiDevPort() {
        return iDevPort;
    }

    public void setiDevPort(int iDevPort) {
        this.iDevPort = iDevPort;
    }

    public int getUsChNum() {
        return usChNum;
    }

    public void setUsChNum(int usChNum) {
        this.usChNum = usChNum;
    }

    public boolean isAdd() {
        return add;
    }

    public void setAdd(boolean add) {
        this.add = add;
    }
}
