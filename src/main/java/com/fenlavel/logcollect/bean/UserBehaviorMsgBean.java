/*
 * Carries the event name and operation result of one user action. It is Serializable so
 * UserBehaviorLogBean can store it as a serialized column; UserBehaviorLogBean.toString copies
 * both fields into its "msg" object.
 */
package com.fenlavel.logcollect.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "userbehaviormsgbean")
public class UserBehaviorMsgBean implements Serializable{

	/**
	 * Fixed so that values already serialized into the database still deserialize after compatible
	 * class changes.
	 */
	private static final long serialVersionUID = -310268515004415570L;
	/**
	 * 当前用户操作的事件名
	 */
	@DatabaseField
	private String event;

	/**
	 * 当前用户操作行为的结果
	 */
	@DatabaseField(columnName = "operate_result")
	private String operateResult;

	public String getEvent() {
		return event;
	}

	public void setEvent(String event) {
		this.event = event;
	}

	public String getOperateResult() {
		return operateResult;
	}

	public void setOperateResult(String operateResult) {
		this.operateResult = operateResult;
	}
}
