/*
 * Shared config key and consume type codes for the welfare screens.
 */
package com.nortevex.driver.components.welfare;

public interface WelfareConstant {

    String WELFARE_CONFIG = "welfare_config";   /*配置*/

    /**
     * Type codes matched in ConsumptionRecordDetailActivity.setViewByType; any other code takes
     * its default branch.
     */
    int CONSUME_TYPE_OIL_CARD = 200;            /*加油*/
    int CONSUME_TYPE_PHONE = 300;               /*话费*/
    int CONSUME_TYPE_FLOW = 301;                /*流量券*/
    int CONSUME_TYPE_ROAD_RESCUE = 400;         /*道路救援券*/
    int CONSUME_TYPE_LUBRICANT = 700;           /*润滑油券*/
}
