/*
 * Models a list of not-yet-drawable items, each with a type code and name, a money display string,
 * ids, a source type and a creation time. Most fields map from snake_case keys through JSONField.
 * itemDisplayType has no annotation, so it binds only to a key named itemDisplayType and otherwise
 * stays 0 until it is set through its setter.
 */
package com.nortevex.driver.components.income.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;
import java.util.List;

public class UndrawableBriefBean extends BaseBean {

    private static final long serialVersionUID = 1L;

    private List<UndrawableBriefItemBean> list;

    public List<UndrawableBriefItemBean> getList() {
        return list;
    }

    public void setList(List<UndrawableBriefItemBean> list) {
        this.list = list;
    }

    public static class UndrawableBriefItemBean extends BaseBean {

        private static final long serialVersionUID = 1L;

        /**
         * Int fields read as 0 when their key is missing, so 0 cannot tell a real zero from an
         * absent value.
         */
        @JSONField(name = "code_type")
        private int codeType;
        @JSONField(name = "type_name")
        private String typeName;
        /**
         * Formatted text rather than a number.
         */
        @JSONField(name = "money_display")
        private String moneyDisplay;
        @JSONField(name = "source_id")
        private int sourceId;
        @JSONField(name = "business_id")
        private int businessId;
        @JSONField(name = "source_type")
        private int sourceType;
        @JSONField(name = "created_at")
        private String createdAt;
        /**
         * A same-named field on the withdraw history item beans likewise has no JSON key mapping.
         */
        private int itemDisplayType;

        public int getCodeType() {
            return codeType;
        }

        public void setCodeType(int codeType) {
            this.codeType = codeType;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getMoneyDisplay() {
            return moneyDisplay;
        }

        public void setMoneyDisplay(String moneyDisplay) {
            this.moneyDisplay = moneyDisplay;
        }

        public int getSourceId() {
            return sourceId;
        }

        public void setSourceId(int sourceId) {
            this.sourceId = sourceId;
        }

        public int getBusinessId() {
            return businessId;
        }

        public void setBusinessId(int businessId) {
            this.businessId = businessId;
        }

        public int getSourceType() {
            return sourceType;
        }

        public void setSourceType(int sourceType) {
            this.sourceType = sourceType;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public int getItemDisplayType() {
            return itemDisplayType;
        }

        public void setItemDisplayType(int itemDisplayType) {
            this.itemDisplayType = itemDisplayType;
        }
    }
}
