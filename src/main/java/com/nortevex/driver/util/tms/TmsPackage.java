/*
 * Holds one upload batch, a package id and a set of location beans. Emptiness is fixed when it is
 * built: it is true for a null or empty set, so TmsHelper's placeholder with id -1 and null
 * content counts as empty.
 */
package com.nortevex.driver.util.tms;

import com.nortevex.driver.bean.TmsLocationBean;

import java.util.HashSet;

public class TmsPackage {

    int packageId;

    HashSet<TmsLocationBean> content;

    boolean emptyPackage;

    public TmsPackage(int packageId, HashSet<TmsLocationBean> content) {
        this.content = content;
        this.packageId = packageId;
        emptyPackage = content == null || content.size() <= 0;
    }

    public int getPackageId() {
        return packageId;
    }

    public HashSet<TmsLocationBean> getContent() {
        return content;
    }

    public boolean isEmptyPackage() {
        return emptyPackage;
    }
}
