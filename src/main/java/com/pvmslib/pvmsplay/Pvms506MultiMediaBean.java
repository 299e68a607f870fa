/*
 * Tells a multi-type adapter which cell to draw through getItemType, and travels between
 * components as a Parcel. The selection flags live in the same object, so a grid rebuilt from a
 * parcelled list keeps its check marks.
 */
package com.pvmslib.pvmsplay;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One entry of the album grid: a local photo or video (type 1) or a date header (type 2), with the check-box state of
 * the selection mode.
 */
public class Pvms506MultiMediaBean implements Parcelable, MultiItemEntity {
    /**
     * Defaults to 1, so a bean built without setItemType is a media entry, not a header.
     */
    private int itemType = 1;
    private boolean video;
    private String path;
    private Uri uri;
    private boolean showCheck;
    private boolean checked;
    private String title;

    public Pvms506MultiMediaBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; a new field must be added
     * to both in the same place, or every later value reads wrong.
     */
    protected Pvms506MultiMediaBean(Parcel in) {
        itemType = in.readInt();
        // Booleans travel as one byte each, 1 for true and 0 for false.
        video = in.readByte() != 0;
        path = in.readString();
        // The Uri class loader is needed to rebuild the parcelled Uri; a null uri written by
        // writeParcelable reads back as null.
        uri = in.readParcelable(Uri.class.getClassLoader());
        showCheck = in.readByte() != 0;
        checked = in.readByte() != 0;
        title = in.readString();
    }

    public static final Creator<Pvms506MultiMediaBean> CREATOR = new Creator<Pvms506MultiMediaBean>() {
        @Override
        public Pvms506MultiMediaBean createFromParcel(Parcel in) {
            return new Pvms506MultiMediaBean(in);
        }

        @Override
        public Pvms506MultiMediaBean[] newArray(int size) {
            return new Pvms506MultiMediaBean[size];
        }
    };

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public boolean isShowCheck() {
        return showCheck;
    }

    public void setShowCheck(boolean showCheck) {
        this.showCheck = showCheck;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(itemType);
        dest.writeByte((byte) (video ? 1 : 0));
        dest.writeString(path);
        dest.writeParcelable(uri, flags);
        dest.writeByte((byte) (showCheck ? 1 : 0));
        dest.writeByte((byte) (checked ? 1 : 0));
        dest.writeString(title);
    }
}
