package com.nortevex.driver.components.finance.data.bean;

import java.util.List;

/**
 * A city of the loan host's address tree, with its regions.
 */
public class BFCity extends BFCode {

    private static final long serialVersionUID = 1L;

    private List<BFCode> regions;

    public List<BFCode> getRegions() {
        return regions;
    }

    public void setRegions(List<BFCode> regions) {
        this.regions = regions;
    }
}
