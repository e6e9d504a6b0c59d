/*
 * Models a list of collected withdraw log entries, each with a log id, a date string, a formatted
 * sum and a formatted source type, mapped by JSONField from snake_case keys. The date and
 * itemDisplayType fields bind by their own names.
 */
package com.nortevex.driver.components.income.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;
import java.util.List;

public class WithdrawHistoryCollectListBean extends BaseBean {

    private static final long serialVersionUID = 1L;

    private List<WithdrawHistoryCollectItemBean> list;

    public List<WithdrawHistoryCollectItemBean> getList() {
        return list;
    }

    public void setList(List<WithdrawHistoryCollectItemBean> list) {
        this.list = list;
    }

    public static class WithdrawHistoryCollectItemBean extends BaseBean {

        private static final long serialVersionUID = 1L;

        /**
         * Primitive int, so an entry without log_id reads as 0.
         */
        @JSONField(name = "log_id")
        private int logId;
        private String date;
        /**
         * Display text only; nothing here parses it.
         */
        @JSONField(name = "sum_display")
        private String sumDisplay;
        @JSONField(name = "source_type_display")
        private String sourceTypeDisplay;
        /**
         * Has no JSONField mapping, so unless the response has a key named itemDisplayType it
         * holds 0 until set through its setter.
         */
        private int itemDisplayType;

        public int getLogId() {
            return logId;
        }

        public void setLogId(int logId) {
            this.logId = logId;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getSumDisplay() {
            return sumDisplay;
        }

        public void setSumDisplay(String sumDisplay) {
            this.sumDisplay = sumDisplay;
        }

        public String getSourceTypeDisplay() {
            return sourceTypeDisplay;
        }

        public void setSourceTypeDisplay(String sourceTypeDisplay) {
            this.sourceTypeDisplay = sourceTypeDisplay;
        }

        public int getItemDisplayType() {
            return itemDisplayType;
        }

        public void setItemDisplayType(int itemDisplayType) {
            this.itemDisplayType = itemDisplayType;
        }
    }
}
