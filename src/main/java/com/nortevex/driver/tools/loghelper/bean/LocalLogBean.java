/*
 * Holds one local log record as an ORMLite row and serializes it to JSON for transmission. Scalar
 * fields map to columns, while msg, common and additions are each stored as one serialized object.
 * toString writes the top-level fields including level, then common, then the four msg values,
 * then the flattened additions. It returns null on any exception.
 */
package com.nortevex.driver.tools.loghelper.bean;

import com.fenlavel.logcollect.bean.AdditionBean;
import com.fenlavel.logcollect.bean.CommonLogBean;
import com.fenlavel.logcollect.bean.LocalMsgBean;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.nortevex.driver.util.LogUtil;

import org.json.JSONObject;

/**
 * collect_time alone is the primary key, so equal timestamps collide.
 */
@DatabaseTable
public class LocalLogBean {
	/*
	 * 时间戳
	 */
	@DatabaseField(columnName = "collect_time", id = true, unique = true)
	private long collectTime;

	/*
	 * 日志类型
	 */
	@DatabaseField
	private int type;

	/*
	 * 日志级别
	 */
	@DatabaseField
	private int level;

	/*
	 * 日志主体内容
	 */
	@DatabaseField(dataType = DataType.SERIALIZABLE)
	private LocalMsgBean msg;

	/*
	 * 日志索引
	 */
	@DatabaseField
	private String indexes;

	/*
	 * 客户端 
	 */
	@DatabaseField
	private String client;

	/*
	 * 公共字段
	 */
	@DatabaseField(dataType = DataType.SERIALIZABLE)
	private CommonLogBean common;
	

	/*
	 * 拓展字段
	 */
	@DatabaseField(dataType = DataType.SERIALIZABLE)
	private AdditionBean[] additions;
	
	public long getCollectTime() {
		return collectTime;
	}

	/**
	 * The value set here keys the row and is written as collect_time in the JSON.
	 */
	public void setCollectTime(long collectTime) {
		this.collectTime = collectTime;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public String getIndexes() {
		return indexes;
	}

	public void setIndexes(String indexes) {
		this.indexes = indexes;
	}

	public String getClient() {
		return client;
	}

	public void setClient(String client) {
		this.client = client;
	}

	public CommonLogBean getCommon() {
		return common;
	}

	public void setCommon(CommonLogBean common) {
		this.common = common;
	}
	
	public AdditionBean[] getAdditions() {
		return additions;
	}

	public void setAdditions(AdditionBean[] additions) {
		this.additions = additions;
	}

	public LocalMsgBean getMsg() {
		return msg;
	}

	public void setMsg(LocalMsgBean msg) {
		this.msg = msg;
	}

	/**
	 * 格式成传输用的json
	 */
	@Override
	public String toString() {
		// Null is returned whenever the catch below runs, such as when common or msg is unset.
		String rs = null;
		try {
			JSONObject json = new JSONObject();
			json.put("collect_time", getCollectTime());
			json.put("client", getClient());
			json.put("type", getType());
			json.put("indexes", getIndexes());
			// Unlike the debug bean, this class writes level to the JSON.
			json.put("level", getLevel());

			// common is read before msg here, so an unset common ends the method before msg is
			// touched; the result is null either way.
			JSONObject common = new JSONObject();
			common.put("uid", getCommon().getUid());
			common.put("did", getCommon().getDid());
			common.put("mobile", getCommon().getMobile());
			common.put("time", getCommon().getTime());
			common.put("osv", getCommon().getOsv());
			common.put("platform", getCommon().getPlatform());
			common.put("version", getCommon().getVersion());
			common.put("device", getCommon().getDevice());
			json.put("common", common);
			
			JSONObject msg = new JSONObject();
			// msg carries error_info, memo, subtype and name; any null among them is left out of
			// the object.
			msg.put("error_info", getMsg().getErrorInfo());
			msg.put("memo", getMsg().getMemo());
			msg.put("subtype", getMsg().getSubtype());
			msg.put("name", getMsg().getName());
			json.put("msg", msg);

			JSONObject addition = new JSONObject();
			// The "addition" key is written even when there is nothing to put in it, as {}.
			if (getAdditions() != null && getAdditions().length > 0) {
				for (AdditionBean additionBean : getAdditions()) {
					if (additionBean != null) {
						LogUtil.d("additionBean = " + additionBean.getKey());
						// A later bean with the same key replaces the earlier value, and a null
						// key throws, making the result null.
						addition.put(additionBean.getKey(), additionBean.getValue());
					}
				}
			}
			json.put("addition", addition);

			rs = json.toString();
		} catch (Exception e) {
			// Only printed; the method never throws to its caller.
			e.printStackTrace();
		}
		return rs;
	}
}
