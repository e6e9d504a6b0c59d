/*
 * Holds one debug log record as an ORMLite row and builds its JSON for transmission. Scalar fields
 * get their own columns, while msg, common and additions are each stored as one serialized object.
 * toString copies the top-level fields, then the action and detail of msg, the common device
 * fields and the flattened additions into one JSON object. toString returns null if any step
 * throws.
 */
package com.nortevex.driver.tools.loghelper.bean;

import com.fenlavel.logcollect.bean.AdditionBean;
import com.fenlavel.logcollect.bean.CommonLogBean;
import com.fenlavel.logcollect.bean.DebugMsgBean;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.nortevex.driver.util.LogUtil;

import org.json.JSONObject;

/**
 * Keyed only by collect_time, so records with equal timestamps share a primary key.
 */
@DatabaseTable
public class DebugLogBean {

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
	 * 日志主体内容
	 */
	@DatabaseField(dataType = DataType.SERIALIZABLE)
	private DebugMsgBean msg;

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
	 * Sets both the row key and the JSON collect_time.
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

	public AdditionBean[] getAdditions() {
        return additions;
    }

    public void setAdditions(AdditionBean[] additions) {
        this.additions = additions;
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

	public DebugMsgBean getMsg() {
		return msg;
	}

	public void setMsg(DebugMsgBean msg) {
		this.msg = msg;
	}

	/**
	 * 格式成传输用的json
	 */
	@Override
	public String toString() {
		// Left null when the catch below runs, which includes a null msg or common reaching its
		// getter call.
		String rs = null;
		try {
			JSONObject json = new JSONObject();
			json.put("collect_time", getCollectTime());
			json.put("client", getClient());
			// level is stored and has a getter, but this method writes only type and indexes after
			// client, so the JSON has no level key.
			json.put("type", getType());
			json.put("indexes", getIndexes());

			JSONObject msg = new JSONObject();
			// msg holds only action and detail here; a null value for either drops that key.
			msg.put("action", getMsg().getAction());
			msg.put("detail", getMsg().getDetail());

			json.put("msg", msg);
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

			JSONObject addition = new JSONObject();
			// The "addition" object is added even when empty, so consumers see {} rather than a
			// missing key.
			if (getAdditions() != null && getAdditions().length > 0) {
				for (AdditionBean additionBean : getAdditions()) {
					if (additionBean != null) {
						LogUtil.d("additionBean = " + additionBean.getKey());
						// The last bean with a given key wins, and a null key throws, which makes
						// the whole result null.
						addition.put(additionBean.getKey(), additionBean.getValue());
					}
				}
			}
			json.put("addition", addition);

			rs = json.toString();
		} catch (Exception e) {
			// Printing the trace is the only error report; the method never rethrows.
			e.printStackTrace();
		}
		return rs;
	}
}
