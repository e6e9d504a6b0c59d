/*
 * Holds a list of saved address entries read from JSON. Each entry carries an id, an address, a
 * contact name and mobile, a coordinate-system tag and a latitude/longitude pair. The outer bean
 * only wraps the list; the nested static class holds the per-entry fields, whose snake_case JSON
 * keys are mapped by fastjson @JSONField annotations.
 */
package com.nortevex.driver.components.arrangement.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

import java.util.List;

/**
 * 货主历史地址
 */
public class CustomerHistoryAddressBean extends BaseBean {

	private static final long serialVersionUID = -5767856722114380994L;
	/**
	 * Stays null until it is set or read from JSON, and getList returns it as is, so callers must
	 * handle a null list as well as an empty one.
	 */
	private List<CustomerAddressBean> list;

	public List<CustomerAddressBean> getList() {
		return list;
	}

	public void setList(List<CustomerAddressBean> list) {
		this.list = list;
	}

	public static class CustomerAddressBean {

		private String id;

		@JSONField(name = "dp_address")
		private String dpAddress;

		@JSONField(name = "dp_contact_name")
		private String dpContactName;

		@JSONField(name = "dp_contact_mobile")
		private String dpContactMobile;

		@JSONField(name = "dp_coord_sys")
		private String dpCoordSys;

		@JSONField(name = "dp_latitude")
		private double dpLatitude;

		@JSONField(name = "dp_longitude")
		private double dpLongitude;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getDpAddress() {
			// Null maps to an empty string, so this getter never returns null; the contact name,
			// mobile and coordinate-system getters below follow the same rule.
			return dpAddress == null ? "" : dpAddress;
		}

		public void setDpAddress(String dpAddress) {
			this.dpAddress = dpAddress;
		}

		public String getDpContactName() {
			return dpContactName == null ? "" : dpContactName;
		}

		public void setDpContactName(String dpContactName) {
			this.dpContactName = dpContactName;
		}

		public String getDpContactMobile() {
			return dpContactMobile == null ? "" : dpContactMobile;
		}

		public void setDpContactMobile(String dpContactMobile) {
			this.dpContactMobile = dpContactMobile;
		}

		public String getDpCoordSys() {
			return dpCoordSys == null ? "" : dpCoordSys;
		}

		public void setDpCoordSys(String dpCoordSys) {
			this.dpCoordSys = dpCoordSys;
		}

		public double getDpLatitude() {
			return dpLatitude;
		}

		public void setDpLatitude(double dpLatitude) {
			this.dpLatitude = dpLatitude;
		}

		public double getDpLongitude() {
			return dpLongitude;
		}

		public void setDpLongitude(double dpLongitude) {
			this.dpLongitude = dpLongitude;
		}

	}
}
