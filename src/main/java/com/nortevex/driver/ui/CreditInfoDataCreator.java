/*
 * Rebuilds CreditInfoActivity.CreditInfoData from a Parcel through its Parcel constructor, which
 * lets the activity read it back with getParcelableExtra.
 */
package com.nortevex.driver.ui;

import android.os.Parcel;
import android.os.Parcelable;

final class CreditInfoDataCreator implements Parcelable.Creator<CreditInfoActivity.CreditInfoData> {

    @Override
    public CreditInfoActivity.CreditInfoData createFromParcel(Parcel source) {
        return new CreditInfoActivity.CreditInfoData(source);
    }

    @Override
    public CreditInfoActivity.CreditInfoData[] newArray(int size) {
        return new CreditInfoActivity.CreditInfoData[size];
    }

}
