/*
 * Bean for a list of repay types, read from the JSON key list. Each entry pairs an int code with
 * its display name, from the keys type_code and type_name.
 */
package com.nortevex.driver.components.arrangement.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

import java.util.List;

/**
 * Only wraps the list; if the list key is absent from the JSON, the list stays null.
 */
public class DriverRepayTypeBean extends BaseBean {

    private List<TypeItem> list;

    public List<TypeItem> getList() {
        return list;
    }

    public void setList(List<TypeItem> list) {
        this.list = list;
    }

    public static class TypeItem extends BaseBean {

        @JSONField(name = "type_code")
        private int typeCode;

        @JSONField(name = "type_name")
        private String typeName;

        public int getTypeCode() {
            return typeCode;
        }

        public void setTypeCode(int typeCode) {
            this.typeCode = typeCode;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }
    }
}
