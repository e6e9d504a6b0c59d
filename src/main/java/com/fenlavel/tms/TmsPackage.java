/*
 * Holds one batch of location points and the id used to report its upload result. Emptiness is
 * fixed when the object is built: it is true for a null or empty set, and later changes to the set
 * do not update it.
 */
package com.fenlavel.tms;

import com.fenlavel.tms.bean.TmsLocationBean;

import java.util.HashSet;

/**
 * @desc 打点数据包
 */
public class TmsPackage {
    private HashSet<TmsLocationBean> content;
    private String packageId;
    private boolean emptyPackage;

    public TmsPackage(String packageId,HashSet<TmsLocationBean> content) {
        this.content = content;
        this.packageId = packageId;
        this.emptyPackage = content == null || content.size() <=0;
    }

    public String getPackageId() {
        return packageId;
    }

    public HashSet<TmsLocationBean> getContent() {
        return content;
    }

    public boolean isEmptyPackage() {
        return emptyPackage;
    }
}
