/*
 * Records a location error message as a local log at level 2, with module "locate and upload" and
 * subtype "location".
 */
package com.nortevex.driver.tools.loghelper;

import com.nortevex.driver.util.UIUtil;

public class CollectLocalLogUtil {

    /**
     * 在司机端收集定位相关的日志
     * @param key          定位日志的错误信息
     */
    public static void locateLog(String key){
        CollectLogUtil.collectLocalLog(UIUtil.getContext(), 2, "locate and upload","location",key,"",null);
    }

}
