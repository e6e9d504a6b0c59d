/*
 * Holds the insurance screen's payload: a service phone, one nested driver record and a list of
 * InsuranceBean types. Fastjson maps the snake_case keys service_phone and driver_info onto the
 * camel-case fields through JSONField. The nested DriverInfoInner has no annotations, so its keys
 * follow its property names, such as citizen_id_front_image and vehicle_licence_image.
 */
package com.nortevex.driver.components.insurance.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;
import java.util.List;

/**
 * Car insurance order form: service phone, the driver's data and the insurance types.
 */
public class InsuranceConfig extends BaseBean {

    private static final long serialVersionUID = 1L;

    @JSONField(name = "service_phone")
    private String servicePhone;
    @JSONField(name = "driver_info")
    private DriverInfoInner driverInfo;
    /**
     * Carries no annotation, so its JSON key is simply list; it stays null when the payload has no
     * such key.
     */
    private List<InsuranceBean> list;

    public String getServicePhone() {
        return servicePhone;
    }

    public void setServicePhone(String servicePhone) {
        this.servicePhone = servicePhone;
    }

    public DriverInfoInner getDriverInfo() {
        return driverInfo;
    }

    public void setDriverInfo(DriverInfoInner driverInfo) {
        this.driverInfo = driverInfo;
    }

    public List<InsuranceBean> getList() {
        return list;
    }

    public void setList(List<InsuranceBean> list) {
        this.list = list;
    }

    /**
     * Driver identity and document images sent under driver_info; every field is a plain string
     * and nothing here checks its format or content.
     */
    public static class DriverInfoInner extends BaseBean {

        private static final long serialVersionUID = 1L;

        private String name;
        private String mobile;
        private String citizenid;
        private String citizen_id_front_image;
        private String vehicle_licence_image;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getCitizenid() {
            return citizenid;
        }

        public void setCitizenid(String citizenid) {
            this.citizenid = citizenid;
        }

        public String getCitizen_id_front_image() {
            return citizen_id_front_image;
        }

        public void setCitizen_id_front_image(String citizen_id_front_image) {
            this.citizen_id_front_image = citizen_id_front_image;
        }

        public String getVehicle_licence_image() {
            return vehicle_licence_image;
        }

        public void setVehicle_licence_image(String vehicle_licence_image) {
            this.vehicle_licence_image = vehicle_licence_image;
        }
    }
}
