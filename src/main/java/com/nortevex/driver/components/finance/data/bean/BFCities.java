/*
 * Reply of getCitiesWithRegions: the cities of one province, each with its regions, so one call
 * fills both lower levels of the address picker.
 */
package com.nortevex.driver.components.finance.data.bean;

import com.nortevex.driver.common.base.bean.BaseBean;
import java.util.List;

public class BFCities extends BaseBean {

    private static final long serialVersionUID = 1L;

    private List<BFCity> cities;

    public List<BFCity> getCities() {
        return cities;
    }

    public void setCities(List<BFCity> cities) {
        this.cities = cities;
    }
}
