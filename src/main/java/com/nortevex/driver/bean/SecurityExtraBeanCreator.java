/*
 * Creator that Android calls to rebuild a SecurityExtraBean from a Parcel, and to allocate arrays
 * of it whose slots start null.
 */
package com.nortevex.driver.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class SecurityExtraBeanCreator implements Parcelable.Creator<SecurityExtraBean> {
    @Override
    public SecurityExtraBean createFromParcel(Parcel parcel) {
        return new SecurityExtraBean(parcel);
    }

    @Override
    public SecurityExtraBean[] newArray(int i) {
        return new SecurityExtraBean[i];
    }
}
