/*
 * Stands in for ViseBle's com.vise.baseble.model.BluetoothLeDevice (the ViseBle library is served by no
 * registry): a found Bluetooth LE device, carried as the "ble" intent extra and used as the connection key.
 */
package com.vise.baseble.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds only a name and an address here, whereas ViseBle's BluetoothLeDevice wraps a platform
 * BluetoothDevice with its RSSI and scan record.
 */
public class BluetoothLeDevice implements Parcelable {
    private final String name;
    private final String address;

    public BluetoothLeDevice(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(address);
    }

    public static final Creator<BluetoothLeDevice> CREATOR = new Creator<BluetoothLeDevice>() {
        @Override
        public BluetoothLeDevice createFromParcel(Parcel in) {
            return new BluetoothLeDevice(in.readString(), in.readString());
        }

        @Override
        public BluetoothLeDevice[] newArray(int size) {
            return new BluetoothLeDevice[size];
        }
    };
}
