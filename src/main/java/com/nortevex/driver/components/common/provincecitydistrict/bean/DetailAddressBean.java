/*
 * Holds an address selection: one province, city and district, plus a list of districts for
 * picking several at once. Fastjson leaves the three single fields out of serialized output, so
 * only the districts list is written. The list is created by the first addDistrict call and reused
 * after that.
 */
package com.nortevex.driver.components.common.provincecitydistrict.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 州市区选择或多区县选择
 */
public class DetailAddressBean extends BaseBean {
    private static final long serialVersionUID = -1025299994300551702L;

    @JSONField(serialize = false)
    private CodeValueBean          province;

    @JSONField(serialize = false)
    private CodeValueBean          city;

    @JSONField(serialize = false)
    private CodeValueBean          district;

    /**
     * Null until the first addDistrict call, so getDistricts can return null on a fresh bean.
     */
    private List<CodeValueBean>    districts;

    public CodeValueBean getProvince() {
        return province;
    }

    public void setProvince(CodeValueBean province) {
        this.province = province;
    }

    public CodeValueBean getCity() {
        return city;
    }

    public void setCity(CodeValueBean city) {
        this.city = city;
    }

    public CodeValueBean getDistrict() {
        return district;
    }

    public void setDistrict(CodeValueBean district) {
        this.district = district;
    }

    public void addDistrict(CodeValueBean districtBean) {
        if (districts == null) {
            districts = new ArrayList<CodeValueBean>();
        }

        districts.add(districtBean);
    }

    /**
     * Removes at most one entry, the first whose code matches, and returns at once; nothing
     * happens when the list is null or empty or no code matches.
     */
    public void removeDistrict(CodeValueBean districtBean) {
        if (districts == null || districts.size() <= 0) {
            return;
        }

        int size = districts.size();
        for (int i = 0; i < size; i++) {
            if (districts.get(i).getCode() == districtBean.getCode()) {
                districts.remove(i);
                return;
            }
        }
    }

    /**
     * Empties the existing list instead of replacing it, so a list already obtained through
     * getDistricts becomes empty too; a null list stays null.
     */
    public void clearDistricts() {
        if (districts == null || districts.size() <= 0) {
            return;
        }

        districts.clear();
    }

    public List<CodeValueBean> getDistricts() {
        return districts;
    }

    @Override
    public String toString() {
        return "DetailAddressBean{" + "province=" + province + ", city=" + city + ", district=" + district + ", districts="
                + districts + '}';
    }
}
