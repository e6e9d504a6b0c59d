/*
 * Holds one HTTP request log record as an ORMLite row and turns it into transmission JSON. Scalar
 * fields have their own columns, and msg, common and additions are each stored as a serialized
 * object in one column. toString copies type, level and indexes to the top level. It then copies
 * the request and network details from msg, the common device fields and the flattened additions,
 * returning null if any step throws.
 */
package com.nortevex.driver.tools.loghelper.bean;

import com.fenlavel.logcollect.bean.AdditionBean;
import com.fenlavel.logcollect.bean.CommonLogBean;
import com.fenlavel.logcollect.bean.HttpReqMsgBean;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.nortevex.driver.util.LogUtil;

import org.json.JSONObject;

/**
 * collect_time is the only key column, so one timestamp identifies one stored request log.
 */
@DatabaseTable
public class HttpReqLogBean {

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
	 * 请求主体内容
	 */
	@DatabaseField(dataType = DataType.SERIALIZABLE)
	private HttpReqMsgBean msg;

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
	 * This value is the row key and the JSON collect_time.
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

	public HttpReqMsgBean getMsg() {
		return msg;
	}

	public void setMsg(HttpReqMsgBean msg) {
		this.msg = msg;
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

	/**
	 * 格式成传输用的json
	 */
	@Override
	public String toString() {
		// Remains null when an exception is caught, for instance when msg or common is unset and
		// its first getter dereference throws.
		String rs = null;
		try {
			JSONObject json = new JSONObject();
			json.put("collect_time", getCollectTime());
			json.put("client", getClient());
			json.put("type", getType());
			// level is written here, alongside type and indexes.
			json.put("level", getLevel());
			json.put("indexes", getIndexes());

			JSONObject msg = new JSONObject();
			// Each msg value is copied under its own JSON key in this fixed set of thirteen keys.
			// A getter returning null drops that key from msg rather than writing JSON null, so
			// receivers must treat any of these keys as optional.
			msg.put("url", getMsg().getUrl());
			msg.put("parameter", getMsg().getParameter());
			msg.put("ip_addr", getMsg().getIpAddr());
			msg.put("net_mask", getMsg().getNetMask());
			msg.put("gateway", getMsg().getGateway());
			msg.put("dns1", getMsg().getDns1());
			msg.put("dns2", getMsg().getDns2());
			msg.put("baidu_conn", getMsg().getBaiduConn());
			msg.put("overtime", getMsg().getOvertime());
			msg.put("public_net_ip", getMsg().getPublicNetIp());
			msg.put("net_type", getMsg().getNetType());
			msg.put("error_info", getMsg().getErrorInfo());
			msg.put("isp", getMsg().getIsp());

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
			// A null or empty additions array still produces an empty "addition" object, and null
			// elements are passed over.
			if (getAdditions() != null && getAdditions().length > 0) {
				for (AdditionBean additionBean : getAdditions()) {
					if (additionBean != null) {
						LogUtil.d("additionBean = " + additionBean.getKey());
						// Keys repeat by overwriting, so only the last value per key survives. A
						// null key throws, which ends the method with a null result.
						addition.put(additionBean.getKey(), additionBean.getValue());
					}
				}
			}
			json.put("addition", addition);

			rs = json.toString();
		} catch (Exception e) {
			// The exception is printed and swallowed, so the caller sees only the null result.
			e.printStackTrace();
		}
		return rs;
	}
}
