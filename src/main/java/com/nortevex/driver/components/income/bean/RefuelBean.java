/*
 * Carries refuel settings parsed by fastjson from snake_case keys: two hide flags and two parallel
 * groups, each made of a display block with title and content plus a URL. Both groups share the
 * DisplayInfo shape, so a change to it affects both.
 */
package com.nortevex.driver.components.income.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

public class RefuelBean extends BaseBean {

    private static final long serialVersionUID = 1L;

    /**
     * Primitive boolean, so a missing key leaves it false.
     */
    @JSONField(name = "is_car_ower_hide")
    private boolean carOwerHide;
    @JSONField(name = "is_erefuel_hide")
    private boolean erefuelHide;
    /**
     * Null when its key is missing, so check it before reading title or content.
     */
    @JSONField(name = "chezhubang_display_info")
    private DisplayInfo chezhubangDisplayInfo;
    @JSONField(name = "yijiayou_display_info")
    private DisplayInfo yijiayouDisplayInfo;
    /**
     * Each URL pairs with the display block of the same prefix. The keys are mapped one by one, so
     * a field can be renamed freely, but a changed key means editing its annotation.
     */
    @JSONField(name = "chezhubang_url")
    private String chezhubangUrl;
    @JSONField(name = "yijiayou_url")
    private String yijiayouUrl;

    public boolean isCarOwerHide() {
        return carOwerHide;
    }

    public void setCarOwerHide(boolean carOwerHide) {
        this.carOwerHide = carOwerHide;
    }

    public boolean isErefuelHide() {
        return erefuelHide;
    }

    public void setErefuelHide(boolean erefuelHide) {
        this.erefuelHide = erefuelHide;
    }

    public DisplayInfo getChezhubangDisplayInfo() {
        return chezhubangDisplayInfo;
    }

    public void setChezhubangDisplayInfo(DisplayInfo chezhubangDisplayInfo) {
        this.chezhubangDisplayInfo = chezhubangDisplayInfo;
    }

    public DisplayInfo getYijiayouDisplayInfo() {
        return yijiayouDisplayInfo;
    }

    public void setYijiayouDisplayInfo(DisplayInfo yijiayouDisplayInfo) {
        this.yijiayouDisplayInfo = yijiayouDisplayInfo;
    }

    public String getChezhubangUrl() {
        return chezhubangUrl;
    }

    public void setChezhubangUrl(String chezhubangUrl) {
        this.chezhubangUrl = chezhubangUrl;
    }

    public String getYijiayouUrl() {
        return yijiayouUrl;
    }

    public void setYijiayouUrl(String yijiayouUrl) {
        this.yijiayouUrl = yijiayouUrl;
    }

    public static class DisplayInfo extends BaseBean {

        private static final long serialVersionUID = 1L;

        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
