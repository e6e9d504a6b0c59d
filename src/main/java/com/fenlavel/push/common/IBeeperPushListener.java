/*
 * Callback contract that receives each push payload as one JSON object.
 */
package com.fenlavel.push.common;

import org.json.JSONObject;

/**
 * 专用来分发Push数据的接口
 *
 */
public interface IBeeperPushListener {

	void handleMsgByType(JSONObject jsonObject);

}
