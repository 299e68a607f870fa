/*
 * Holds one file found by a query; getAlarmType turns a missing label into an empty string, so the
 * label can be shown directly.
 */
package com.dalvimex.application.devJson;

/** One recorded file found by a cloud/device file query: its time span, thumbnail and alarm type label. */
public class Pvms506QueryFileResult {
    public String start_time;
    public String end_time;
    public String thumb_url;
    public String alarm_type;

    public CharSequence getAlarmType() {
        return alarm_type == null ? "" : alarm_type;
    }
}
