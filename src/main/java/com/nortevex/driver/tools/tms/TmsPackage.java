/*
 * Holds one upload batch: the package id used later to clear or reset the batch's stored points,
 * and its set of location beans. Emptiness is computed once in the constructor, so a null set and
 * an empty set both report empty.
 */
package com.nortevex.driver.tools.tms;

import com.fenlavel.tms.bean.TmsLocationBean;

import java.util.HashSet;

public class TmsPackage {
	private String packageId;
    // 数据是否为空
    private boolean emptyPackage;
    private HashSet<TmsLocationBean> content;

    public TmsPackage(String id, HashSet<TmsLocationBean> content) {
        this.content = content;
        this.packageId = id;
        this.emptyPackage = content == null || content.size() <= 0;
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
