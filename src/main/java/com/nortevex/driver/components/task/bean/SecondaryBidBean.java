/*
 * Holds the result of a secondary-bid check: an int pass flag, a popup message and a mobile string
 * taken from JSON. setPassCheck also sets the boolean passedCheck, so isPassedCheck() gives true
 * only when the flag was 1.
 */
package com.nortevex.driver.components.task.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

/**
 * 
 * 二次委托相关实体
 * 
 */
public class SecondaryBidBean extends BaseBean {

    private static final long serialVersionUID = -3421809529702382031L;

    // 是否通过校验，1通过
    @JSONField(name = "is_pass_check")
    private int passCheck;

    @JSONField(name = "pop_msg")
    private String popMsg;

    @JSONField(name = "dd_mobile")
    private String ddMobile;
    
    private boolean passedCheck;

    public SecondaryBidBean() {
        super();
    }

    public int getPassCheck() {
        return passCheck;
    }

    public void setPassCheck(int passCheck) {
        this.passCheck = passCheck;
        // Keeps the boolean in step with the int. For example, setPassCheck(1) gives true, and 0
        // or 2 give false. A later call to setPassedCheck can override this result.
        setPassedCheck(passCheck==1);
    }

    public String getPopMsg() {
        return popMsg;
    }

    public void setPopMsg(String popMsg) {
        this.popMsg = popMsg;
    }

    public String getDdMobile() {
        return ddMobile;
    }

    public void setDdMobile(String ddMobile) {
        this.ddMobile = ddMobile;
    }

    public boolean isPassedCheck() {
        return passedCheck;
    }

    public void setPassedCheck(boolean passedCheck) {
        this.passedCheck = passedCheck;
    }
}
