/*
 * Models a list of sections: each section has one title row (label, value, extra text and an int
 * type) and a list of detail rows that reuse ExtraBean from the welfare component. No JSONField
 * annotations appear, so every field binds to a JSON key of the same name.
 */
package com.nortevex.driver.components.income.bean;

import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.components.welfare.bean.ExtraBean;
import java.util.List;

public class PremiumDetailListBean extends BaseBean {

    private static final long serialVersionUID = 1L;

    /**
     * Null if the response omits content, so iterate only after a null check.
     */
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    public static class ContentBean extends BaseBean {

        private static final long serialVersionUID = 1L;

        private TitleBean title;
        /**
         * Rows use the welfare package's ExtraBean, so any change to that class changes how these
         * rows parse.
         */
        private List<ExtraBean> detail;

        public TitleBean getTitle() {
            return title;
        }

        public void setTitle(TitleBean title) {
            this.title = title;
        }

        public List<ExtraBean> getDetail() {
            return detail;
        }

        public void setDetail(List<ExtraBean> detail) {
            this.detail = detail;
        }

        public static class TitleBean extends BaseBean {

            private static final long serialVersionUID = 1L;

            private String title;
            private String value;
            private String extra;
            /**
             * Primitive int, so a missing key reads as 0 rather than null.
             */
            private int type;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public String getExtra() {
                return extra;
            }

            public void setExtra(String extra) {
                this.extra = extra;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
