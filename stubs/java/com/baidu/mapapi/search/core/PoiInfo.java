// Stand-in for the Baidu search SDK (no Baidu servers here): a place found by a search.
package com.baidu.mapapi.search.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;

/**
 * Unlike the SDK class, this stub declares no CREATOR, so Android can write a PoiInfo to a Parcel
 * but not rebuild one.
 */
public class PoiInfo implements Parcelable {

    public String name;
    public String uid;
    public String address;
    public String city;
    public String phoneNum;
    public String postCode;
    public int type;
    public LatLng location;
    public boolean hasCaterDetails;
    public boolean isPano;

    public PoiInfo() {
    }

    protected PoiInfo(Parcel in) {
        name = in.readString();
        uid = in.readString();
        address = in.readString();
        city = in.readString();
        phoneNum = in.readString();
        postCode = in.readString();
        type = in.readInt();
        if (in.readInt() != 0) {
            location = new LatLng(in.readDouble(), in.readDouble());
        }
        hasCaterDetails = in.readInt() != 0;
        isPano = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(uid);
        dest.writeString(address);
        dest.writeString(city);
        dest.writeString(phoneNum);
        dest.writeString(postCode);
        dest.writeInt(type);
        dest.writeInt(location == null ? 0 : 1);
        if (location != null) {
            dest.writeDouble(location.latitude);
            dest.writeDouble(location.longitude);
        }
        dest.writeInt(hasCaterDetails ? 1 : 0);
        dest.writeInt(isPano ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
