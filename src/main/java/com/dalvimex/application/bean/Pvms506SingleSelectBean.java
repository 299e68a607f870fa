/*
 * Holds one choice of a single-select list. The class is Parcelable, so it can be put into an
 * Intent or Bundle and rebuilt on the other side. writeToParcel and the Parcel constructor must
 * write and read value, text and extra in the same order.
 */
package com.dalvimex.application.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** One choice of a single-select list: the value handed back, its label and an optional extra (e.g. an address). */
public class Pvms506SingleSelectBean implements Parcelable {
    private int value;
    private String text;
    private String extra;

    public Pvms506SingleSelectBean() {
    }

    /**
     * Reads in the same order writeToParcel writes: int value, then text, then extra. Reordering
     * either side scrambles the fields.
     */
    protected Pvms506SingleSelectBean(Parcel in) {
        value = in.readInt();
        text = in.readString();
        extra = in.readString();
    }

    /**
     * Parcelable requires this static CREATOR to rebuild single objects and arrays of them from a
     * Parcel.
     */
    public static final Creator<Pvms506SingleSelectBean> CREATOR = new Creator<Pvms506SingleSelectBean>() {
        @Override
        public Pvms506SingleSelectBean createFromParcel(Parcel in) {
            return new Pvms506SingleSelectBean(in);
        }

        @Override
        public Pvms506SingleSelectBean[] newArray(int size) {
            return new Pvms506SingleSelectBean[size];
        }
    };

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings may be null; writeString and readString carry null through unchanged.
        dest.writeInt(value);
        dest.writeString(text);
        dest.writeString(extra);
    }
}
