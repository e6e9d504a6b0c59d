/*
 * Holds an in-transit insurance setup read from JSON and turns it into an IInsuranceConfig view
 * through makeConfig. Most fields are package-private snake_case names with matching getters and
 * setters; only is_display is named through @JSONField. The anonymous view reads the outer fields
 * at each call rather than copying them, so setter calls made after makeConfig show through a view
 * already handed out. The view fixes the agreement path and switches the bottom tips and subtitle
 * off. Its label list pairs two fixed labels with the protected party and the maximum compensation
 * text.
 */
package com.nortevex.driver.components.arrangement.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.components.arrangement.api.IInsuranceConfig;
import com.nortevex.driver.components.income.bean.KeyValueBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 司机在途保险配置
 * 
 * 
 */
public class DriverVainlyInsuranceConfig extends BaseBean {

	private static final long serialVersionUID = 3320550382124909118L;

	private int insurance_code;

	String insurance_name;

	String insurance_fee;

	String hotline;

	/**
	 * Defaults to 0 when the key is absent, since the field is a primitive int.
	 */
	@JSONField(name = "is_display")
	private int isDisplay;

	public int getCteam_is_display_purchase() {
		return cteam_is_display_purchase;
	}

	public void setCteam_is_display_purchase(int cteam_is_display_purchase) {
		this.cteam_is_display_purchase = cteam_is_display_purchase;
	}

	private int cteam_is_display_purchase;

	public int getIsDisplay() {
		return isDisplay;
	}

	public void setIsDisplay(int isDisplay) {
		this.isDisplay = isDisplay;
	}

	public int getInsurance_code() {
		return insurance_code;
	}

	public void setInsurance_code(int insurance_code) {
		this.insurance_code = insurance_code;
	}

	public String getInsurance_name() {
		return insurance_name;
	}

	public void setInsurance_name(String insurance_name) {
		this.insurance_name = insurance_name;
	}

	public String getInsurance_fee() {
		return insurance_fee;
	}

	public void setInsurance_fee(String insurance_fee) {
		this.insurance_fee = insurance_fee;
	}

	public String getHotline() {
		return hotline;
	}

	public void setHotline(String hotline) {
		this.hotline = hotline;
	}

	public String getHighest_compensation_amount_display() {
		return highest_compensation_amount_display;
	}

	public void setHighest_compensation_amount_display(String highest_compensation_amount_display) {
		this.highest_compensation_amount_display = highest_compensation_amount_display;
	}

	public String getSecurity_term() {
		return security_term;
	}

	public void setSecurity_term(String security_term) {
		this.security_term = security_term;
	}

	public String getSecurity_driver() {
		return security_driver;
	}

	public void setSecurity_driver(String security_driver) {
		this.security_driver = security_driver;
	}

	public String getTip_cancel() {
		return tip_cancel;
	}

	public void setTip_cancel(String tip_cancel) {
		this.tip_cancel = tip_cancel;
	}

	public String getTip_loss() {
		return tip_loss;
	}

	public void setTip_loss(String tip_loss) {
		this.tip_loss = tip_loss;
	}

	String highest_compensation_amount_display;

	String security_term;

	String security_driver;

	String tip_cancel;

	String tip_loss;

	String comments;

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public IInsuranceConfig makeConfig() {
		// The anonymous class keeps a reference to this bean, so every getter reads the current
		// field value at call time, and the bean stays reachable as long as the view is held.
		IInsuranceConfig config = new IInsuranceConfig() {

			@Override
			public String getInsuranceName() {

				return insurance_name;
			}

			@Override
			public String getHighestCompensationAmountDisplay() {
				return highest_compensation_amount_display;
			}

			@Override
			public String getHotline() {

				return hotline;
			}

			@Override
			public String getComments() {
				return comments;
			}

			@Override
			public String getInsuranceFee() {

				return insurance_fee;
			}

			@Override
			public String getSecurityTerm() {

				return security_term;
			}

			@Override
			public String gettipLoss() {

				return tip_loss;
			}

			@Override
			public String gettipCancel() {
				// Returns tip_cancel as stored, which may be null; the InsuranceConfig view always
				// returns null here instead.
				return tip_cancel;
			}

			@Override
			public List<KeyValueBean> getLableContentPairs() {
				// A new list is built on each call, so changing it does not affect later calls. It
				// holds two entries in fixed order: a constant label with security_driver, then a
				// constant label with highest_compensation_amount_display. A value is null when
				// its key was missing from the JSON, and the entry is still added.
				List<KeyValueBean> fees = new ArrayList<KeyValueBean>();

				fees.add(new KeyValueBean("\u4fdd\u969c\u5bf9\u8c61", security_driver));
				fees.add(new KeyValueBean("\u6700\u9ad8\u8d54\u4ed8\u91d1\u989d", highest_compensation_amount_display));
				return fees;
			}

			@Override
			public String getInsuranceArrangementUrl() {

				// Fixed relative path of this insurance's agreement page; the InsuranceConfig view
				// returns a different path.
				return "/driver/vainly_insurance_agreement";
			}

			@Override
			public boolean showBottomTips() {

				// Both this flag and showSubTitle are false here, while InsuranceConfig's view
				// returns true for both, so a screen fed either view can branch on them.
				return false;
			}

			@Override
			public boolean showSubTitle() {
				return false;
			}
		};
		return config;
	}
}
