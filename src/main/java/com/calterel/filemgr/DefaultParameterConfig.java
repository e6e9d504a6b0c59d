/*
 * Parses a "key=value&key=value" string into a map that separators query by key.
 */
package com.calterel.filemgr;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 默认的参数配置
 */
public class DefaultParameterConfig implements IParameterConfig{
    
    private Map<String,String> params;
    
    @Override
    public void setParameter(String parameter){
        // An empty input returns early and leaves any map from an earlier call in place.
        if(TextUtils.isEmpty(parameter)){
            return;
        }
        // split can return an empty array, for example for the input "&". In that case the earlier
        // map is also kept.
        String[] kvs = parameter.split("&");
        if(kvs.length <= 0){
            return ;
        }
        //初始化参数对
        params = new HashMap<String,String>();
        for(String kv : kvs){
            String[] _kv = kv.split("=");
            //剔除不符合规则的参数
            if(_kv.length != 2){
                // Pieces like "bad" or "a=1=2" do not split into exactly two parts and are
                // skipped. For a duplicate key, the last value wins.
                continue;
            }
            //剩下的就是结果
            this.params.put(_kv[0], _kv[1]);
        }
    }

	public String getValue(String key) {
		return null == this.params ? "" : this.params.get(key);
	}
}
