package com.nortevex.driver.components.finance.data.bean;

import com.nortevex.driver.common.base.bean.BaseBean;
import java.util.List;

public class BFCity extends BaseBean {

    private static final long serialVersionUID = 1L;

    private int code;
    private String name;
    private List<BFCode> regions;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<BFCode> getRegions() {
        return regions;
    }

    public void setRegions(List<BFCode> regions) {
        this.regions = regions;
    }
}
