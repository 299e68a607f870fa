/*
 * Holds one alarm entry for a list: a selection flag, the device name, an alarm type label, an
 * image URL and a nested holder with the alarm time. No logic beyond getters and setters.
 */
package com.dalvimex.application.bean;

/** One alarm of a device: device name, alarm type label, thumbnail URL, time and whether it is selected in the list. */
public class Pvms506AlarmBean {
    private boolean select;
    private String name;
    private String alarmType;
    private String imgUrl;
    /**
     * Created eagerly, so getAlarmInfo().alarm_time can be read without a prior setAlarmInfo; it
     * is null only if null is set.
     */
    private AlarmInfo alarmInfo = new AlarmInfo();

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAlarmType() {
        return alarmType;
    }

    public void setAlarmType(String alarmType) {
        this.alarmType = alarmType;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public AlarmInfo getAlarmInfo() {
        return alarmInfo;
    }

    public void setAlarmInfo(AlarmInfo alarmInfo) {
        this.alarmInfo = alarmInfo;
    }

    public static class AlarmInfo {
        /**
         * A public field holding the time text as given; nothing here parses or formats it.
         */
        public String alarm_time;
    }
}
