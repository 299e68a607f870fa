/*
 * Carries a channel's weekly record schedule. The Value holds the channel and a plan whose
 * week_sect list has one entry per weekday, each with its own list of time sections and trigger
 * switches. No constructor sets the Operation, so the caller must set it before sending. Every
 * nested bean is Serializable, so the whole plan can be kept or handed over through Java
 * serialization.
 */
package com.dalvimex.application.devJson;

import com.alibaba.fastjson.annotation.JSONField;
import com.pvmslib.pvmsplay.DevJsonRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Record schedule (video plan) of one channel, exchanged through custom function 66051:
 * <pre>
 * {"Operation":n,"Request_Type":0,"Result":1,"Value":{"channel":0,"plan":{"week_sect":[
 *   {"week":0,"schedule":[{"start_time":0,"end_time":1440,"ena_general":1,"ena_inputalarm":-1,"ena_motion":0,"ena_analyalarm":-1}]},
 *   ... one entry per weekday, week 0 = Sunday .. 6 = Saturday ]}}}
 * </pre>
 * Operation, Request_Type and Result as in DevJsonRequest (the Operation is set by the schedule screen). A schedule
 * section runs from start_time to end_time, both minutes of the day (0..1440); each ena_* is 1 on, 0 off, -1 not
 * supported by the device.
 */
public class Pvms506VideoPlanInfo extends DevJsonRequest {
    private ValueBean Value;

    @JSONField(name = "Value")
    public ValueBean getValue() {
        return Value;
    }

    @JSONField(name = "Value")
    public void setValue(ValueBean value) {
        Value = value;
    }

    /**
     * Java serialization needs every nested bean to be Serializable as well; a bean added to the
     * tree without it fails at runtime with NotSerializableException.
     */
    public static class ValueBean implements Serializable {
        private int channel;
        private PlanBean plan;

        public int getChannel() {
            return channel;
        }

        public void setChannel(int channel) {
            this.channel = channel;
        }

        public PlanBean getPlan() {
            return plan;
        }

        public void setPlan(PlanBean plan) {
            this.plan = plan;
        }

        public static class PlanBean implements Serializable {
            /**
             * Starts as an empty list rather than null, so a plan built in code can take days
             * through getWeek_sect().add.
             */
            private List<WeekSectBean> week_sect = new ArrayList<>();

            public List<WeekSectBean> getWeek_sect() {
                return week_sect;
            }

            public void setWeek_sect(List<WeekSectBean> week_sect) {
                this.week_sect = week_sect;
            }

            public static class WeekSectBean implements Serializable {
                /**
                 * Runs from 0 for Sunday to 6 for Saturday, unlike the Monday-first timer of
                 * MultiChannelAlarm.
                 */
                private int week;
                /**
                 * Empty by default, so a day built in code or read without a schedule key gives an
                 * empty list, not null.
                 */
                private List<ScheduleBean> schedule = new ArrayList<>();

                public int getWeek() {
                    return week;
                }

                public void setWeek(int week) {
                    this.week = week;
                }

                public List<ScheduleBean> getSchedule() {
                    return schedule;
                }

                public void setSchedule(List<ScheduleBean> schedule) {
                    this.schedule = schedule;
                }

                public static class ScheduleBean implements Serializable {
                    /**
                     * Minutes of the day: start 480 with end 1020 records from 08:00 to 17:00, and
                     * 0 to 1440 is the whole day.
                     */
                    private int start_time;
                    private int end_time;
                    /**
                     * Each ena_* is an int so that the -1 for an unsupported trigger fits beside 1
                     * and 0; a boolean could not carry it.
                     */
                    private int ena_general;
                    private int ena_inputalarm;
                    private int ena_motion;
                    private int ena_analyalarm;

                    /**
                     * The getter and setter names give fastjson the lower-case wire keys such as
                     * start_time, which is why the fields can stay private.
                     */
                    public int getStart_time() {
                        return start_time;
                    }

                    public void setStart_time(int start_time) {
                        this.start_time = start_time;
                    }

                    public int getEnd_time() {
                        return end_time;
                    }

                    public void setEnd_time(int end_time) {
                        this.end_time = end_time;
                    }

                    public int getEna_general() {
                        return ena_general;
                    }

                    public void setEna_general(int ena_general) {
                        this.ena_general = ena_general;
                    }

                    public int getEna_inputalarm() {
                        return ena_inputalarm;
                    }

                    public void setEna_inputalarm(int ena_inputalarm) {
                        this.ena_inputalarm = ena_inputalarm;
                    }

                    public int getEna_motion() {
                        return ena_motion;
                    }

                    public void setEna_motion(int ena_motion) {
                        this.ena_motion = ena_motion;
                    }

                    public int getEna_analyalarm() {
                        return ena_analyalarm;
                    }

                    public void setEna_analyalarm(int ena_analyalarm) {
                        this.ena_analyalarm = ena_analyalarm;
                    }
                }
            }
        }
    }
}
