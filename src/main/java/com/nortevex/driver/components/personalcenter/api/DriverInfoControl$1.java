package com.nortevex.driver.components.personalcenter.api;

import com.alibaba.fastjson.JSONObject;
import com.calterel.android.netframework.ResponseData;
import com.calterel.android.netframework.control.DoInBackCallback;
import com.nortevex.driver.util.AppUtil;

import java.util.ArrayList;

/**
 * Reads alias_tags from the push config reply and applies it on the UI thread.
 */
class DriverInfoControl$1 implements DoInBackCallback<JSONObject> {
   final DriverInfoControl control;

   DriverInfoControl$1(DriverInfoControl control) {
       this.control = control;
   }

   @Override
   public void processResp(ResponseData<JSONObject> responseData) {
       JSONObject data = responseData.getData();
       // A reply without data, or without alias_tags, leaves the push settings unchanged.
       if (data == null) {
           return;
       }
       JSONObject tagAlias = data.getJSONObject("alias_tags");
       if (tagAlias == null) {
           return;
       }
       final ArrayList<String> tags = AppUtil.fastJsonArray2StringArray(
           tagAlias.getJSONArray("tags"));
       // fastjson's getString yields null when alias is absent, and that null is passed on as is.
       final String alias = tagAlias.getString("alias");
       // The push setup is posted to the UI thread rather than run inside processResp.
       AppUtil.runOnUIThread(new DriverInfoControl$1$1(this, tags, alias));
   }
}
