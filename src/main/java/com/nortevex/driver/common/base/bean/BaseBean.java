/*
 * Serializable response base carrying an optional points-change block, which fastjson maps from
 * the bonus_point key into BonusPoint with its changed amount and message.
 */
package com.nortevex.driver.common.base.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class BaseBean implements Serializable{

	/**
	 * A fixed serialVersionUID keeps serialized instances readable across builds as long as the
	 * fields stay compatible.
	 */
	private static final long serialVersionUID = -4756162300894380906L;
	
	@JSONField(name = "bonus_point")
	private BonusPoint bonusPoint;

	public BonusPoint getBonusPoint() {
		return bonusPoint;
	}
	public void setBonusPoint(BonusPoint bonusPoint) {
		this.bonusPoint = bonusPoint;
	}

	/**
	 * 用于积分变更
	 */
	public static class BonusPoint implements Serializable {

		private static final long serialVersionUID = -670546538229803569L;

		/**
		 * Amount read from bonus_point_changed; stays 0 when the key is absent.
		 */
		@JSONField(name = "bonus_point_changed")
		private int bonusPointChanged;
		/**
		 * Text read from bonus_point_msg; stays null when the key is absent.
		 */
		@JSONField(name = "bonus_point_msg")
		private String bonusPointDesc;
		
		public int getBonusPointChanged() {
			return bonusPointChanged;
		}
		public void setBonusPointChanged(int bonusPointChanged) {
			this.bonusPointChanged = bonusPointChanged;
		}
		public String getBonusPointDesc() {
			return bonusPointDesc;
		}
		public void setBonusPointDesc(String bonusPointDesc) {
			this.bonusPointDesc = bonusPointDesc;
		}
	}
	
}
