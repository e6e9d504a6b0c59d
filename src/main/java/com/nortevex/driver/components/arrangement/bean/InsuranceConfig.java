/*
 * Holds the driver insurance setup read from JSON. It has a main policy name, fee and hotline, and
 * three sub-policies, each a name/fee pair: cargo, accident disability and accident medical. It
 * also has a term, a loss tip, comments, a maximum compensation text and a disable flag.
 * makeConfig adapts it to the IInsuranceConfig interface that DriverVainlyInsuranceConfig also
 * produces, and the anonymous view reads the fields at call time. Unlike that class it implements
 * Serializable directly instead of extending BaseBean, and every JSON key except hotline and
 * comments is named through @JSONField.
 */
package com.nortevex.driver.components.arrangement.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.components.arrangement.api.IInsuranceConfig;
import com.nortevex.driver.components.income.bean.KeyValueBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InsuranceConfig implements Serializable {

	private static final long serialVersionUID = 6723230803759399551L;

	// 保险名称
	@JSONField(name = "insurance_name")
	String insuranceName;

	// 保险费用
	@JSONField(name = "insurance_fee")
	String insuranceFee;

	// 热线电话
	String hotline;

	// 货运险名称
	@JSONField(name = "cargo_insurance_name")
	String cargoInsuranceName;

	// 货运险费用
	@JSONField(name = "cargo_insurance_fee")
	String cargoInsuranceFee;

	// 意外残疾险名称
	@JSONField(name = "accident_disability_insurance_name")
	String accidentDisabilityInsuranceName;

	// 意外残疾险费用
	@JSONField(name = "accident_disability_insurance_fee")
	String accidentDisabilityInsuranceFee;

	// 意外医疗险名称
	@JSONField(name = "accident_medical_insurance_name")
	String accidentMedicalInsuranceName;

	// 意外医疗险费用
	@JSONField(name = "accident_medical_insurance_fee")
	String accidentMedicalInsuranceFee;

	// security_term 保障期限
	@JSONField(name = "security_term")
	String securityTerm;

	// comments 加注信息
	String comments;

	// disable_cancel_driver_insurance 是否禁用掉保险相关
	@JSONField(name = "disable_cancel_driver_insurance")
	private int disableCancelDriverInsurance;

	public String getSecurityTerm() {
		return securityTerm;
	}

	public void setSecurityTerm(String securityTerm) {
		this.securityTerm = securityTerm;
	}

	public String getTipLoss() {
		return tipLoss;
	}

	public void setTipLoss(String tipLoss) {
		this.tipLoss = tipLoss;
	}

	/**
	 * Declared after its accessors; bound to tip_loss and also returned by the view's gettipLoss.
	 */
	@JSONField(name = "tip_loss")
	String tipLoss;

	public String getInsuranceName() {
		return insuranceName;
	}

	public void setInsuranceName(String insuranceName) {
		this.insuranceName = insuranceName;
	}

	public String getInsuranceFee() {
		return insuranceFee;
	}

	public void setInsuranceFee(String insuranceFee) {
		this.insuranceFee = insuranceFee;
	}

	public String getHotline() {
		return hotline;
	}

	public void setHotline(String hotline) {
		this.hotline = hotline;
	}

	public String getCargoInsuranceName() {
		return cargoInsuranceName;
	}

	public void setCargoInsuranceName(String cargoInsuranceName) {
		this.cargoInsuranceName = cargoInsuranceName;
	}

	public String getCargoInsuranceFee() {
		return cargoInsuranceFee;
	}

	public void setCargoInsuranceFee(String cargoInsuranceFee) {
		this.cargoInsuranceFee = cargoInsuranceFee;
	}

	public String getAccidentDisabilityInsuranceName() {
		return accidentDisabilityInsuranceName;
	}

	public void setAccidentDisabilityInsuranceName(String accidentDisabilityInsuranceName) {
		this.accidentDisabilityInsuranceName = accidentDisabilityInsuranceName;
	}

	public String getAccidentDisabilityInsuranceFee() {
		return accidentDisabilityInsuranceFee;
	}

	public void setAccidentDisabilityInsuranceFee(String accidentDisabilityInsuranceFee) {
		this.accidentDisabilityInsuranceFee = accidentDisabilityInsuranceFee;
	}

	public String getAccidentMedicalInsuranceName() {
		return accidentMedicalInsuranceName;
	}

	public void setAccidentMedicalInsuranceName(String accidentMedicalInsuranceName) {
		this.accidentMedicalInsuranceName = accidentMedicalInsuranceName;
	}

	public String getAccidentMedicalInsuranceFee() {
		return accidentMedicalInsuranceFee;
	}

	public void setAccidentMedicalInsuranceFee(String accidentMedicalInsuranceFee) {
		this.accidentMedicalInsuranceFee = accidentMedicalInsuranceFee;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	/**
	 * An int flag that reads 0 when the key is absent; makeConfig does not consult it, so any
	 * effect depends on the code that reads this getter.
	 */
	public int getDisableCancelDriverInsurance() {
		return disableCancelDriverInsurance;
	}

	public void setDisableCancelDriverInsurance(int disableCancelDriverInsurance) {
		this.disableCancelDriverInsurance = disableCancelDriverInsurance;
	}

	// 最高赔付金额
	@JSONField(name = "highest_compensation_amount_display")
	String highestCompensationAmountDisplay;

	/**
	 * Bound to highest_compensation_amount_display; it is read both through this getter and
	 * through the view's getHighestCompensationAmountDisplay.
	 */
	public String getHighestCompensationAmountDisplay() {
		return highestCompensationAmountDisplay;
	}

	public void setHighestCompensationAmountDisplay(String highestCompensationAmountDisplay) {
		this.highestCompensationAmountDisplay = highestCompensationAmountDisplay;
	}

	public IInsuranceConfig makeConfig() {
		// The anonymous class keeps a reference to this bean, so its getters read fields at call
		// time, and setters called after makeConfig change what the view returns.
		IInsuranceConfig config = new IInsuranceConfig() {

			@Override
			public String getInsuranceName() {

				return insuranceName;
			}

			@Override
			public String getHighestCompensationAmountDisplay() {
				return highestCompensationAmountDisplay;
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

				return insuranceFee;
			}

			@Override
			public String getSecurityTerm() {

				return securityTerm;
			}

			@Override
			public String gettipLoss() {

				return tipLoss;
			}

			@Override
			public String gettipCancel() {
				// This view never supplies a cancel tip, so only DriverVainlyInsuranceConfig's
				// view can return one.
				return null;
			}

			@Override
			public List<KeyValueBean> getLableContentPairs() {
				// A new list is built per call with exactly three entries in fixed order: cargo,
				// accident disability, then accident medical. Each entry pairs a sub-policy name
				// with its fee as sent. A missing key gives a null label or value, but the entry
				// is still added, so the list always has three items.
				List<KeyValueBean> fees = new ArrayList<KeyValueBean>();

				fees.add(new KeyValueBean(cargoInsuranceName, cargoInsuranceFee));

				fees.add(new KeyValueBean(accidentDisabilityInsuranceName, accidentDisabilityInsuranceFee));

				fees.add(new KeyValueBean(accidentMedicalInsuranceName, accidentMedicalInsuranceFee));
				return fees;
			}

			@Override
			public String getInsuranceArrangementUrl() {

				// Fixed relative agreement path for this setup, distinct from the one in the
				// in-transit view.
				return "/driver/insurance_arg";
			}

			@Override
			public boolean showBottomTips() {

				// Returns true here and in showSubTitle, the opposite of the in-transit view, so
				// screens using this view show bottom tips and a subtitle.
				return true;
			}

			@Override
			public boolean showSubTitle() {
				return true;
			}
		};
		return config;
	}

}
