/*
 * Rebuilds CreditInfoData from a Parcel through its protected constructor and creates typed
 * arrays; CreditInfoData.CREATOR points to this class.
 */
package com.nortevex.driver.components.personalcenter.information;

import android.os.Parcel;
import android.os.Parcelable;

class CreditInfoDataCreator implements Parcelable.Creator<CreditInfoActivity.CreditInfoData> {

    @Override
    public CreditInfoActivity.CreditInfoData createFromParcel(Parcel source) {
        return new CreditInfoActivity.CreditInfoData(source);
    }

    @Override
    public CreditInfoActivity.CreditInfoData[] newArray(int size) {
        return new CreditInfoActivity.CreditInfoData[size];
    }
}
