/*
 * Holds a status label and a numeric colour code read from JSON. getColorRes maps that code to a
 * colour resource so the label can be tinted.
 */
package com.nortevex.driver.components.abnormity.session;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.bean.BaseBean;

public class StatusDisplay extends BaseBean {
    private static final long serialVersionUID = -7297358832794928591L;
    @JSONField(name = "content")
    private String content;


    /**
     * Read from color_status as an int, so a missing key leaves 0.
     */
    @JSONField(name = "color_status")
    private int color_type;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getColor_type() {
        return color_type;
    }

    public void setColor_type(int color_type) {
        this.color_type = color_type;
    }


    /**
     * Codes 2 and 3 give red_color and light_green. Code 1 and any other value give text_black, so
     * color_status 0 or 5 both return text_black.
     */
    public int getColorRes() {
        switch (color_type) {
            case 1:
//                未处理
                return R.color.text_black;
            case 2:
//               待处理
                return R.color.red_color;
            case 3:
//                处理完毕
                return R.color.light_green;

            default:
                return R.color.text_black;
        }
    }
}
