package com.nortevex.driver.components.finance.data.constant;

/**
 * 金融贷款
 *
 */
public interface BFConstant {

    // 申请进度状态
    interface ProcessStatus {
        /**
         * Neither status interface uses 0, so an unset int status matches none of these codes.
         */
        int CREATED = 1; // 刚创建，用户未填写个人信息时
        int SUBMITTED = 2; // 已提交，用户已填写个人信息
        int RISK_CONTROL_PASS = 3; // 审批通过，风控审核通过，但还未放款
        int RISK_CONTROL_FAILED = 4; // 审核失败，风控审核不通过
        int REMITTING = 5; // 待放款，正在打款，还未放款成功
        int REMIT_SUCCESS = 6; // 放款成功，打款成功
        int REMIT_FAILED = 7; // 放款失败，未打款成功
        int FINISHED = 8; // 放款后已结清
        int OVERDUE = 9; // 逾期，已提交并已放款，但是已逾期
        int EXPIRED = 10; // 过期，申请过期，需要用户重新申请
    }

    /**
     * 还款计划状态
     */
    interface InstallmentStatus {
        /**
         * The names REMIT_SUCCESS, FINISHED and OVERDUE also appear in ProcessStatus with other
         * numbers (6, 8, 9 there, 1, 2, 3 here). Qualify them with the interface name.
         */
        int REMIT_SUCCESS = 1; // 等待用户还款
        int FINISHED = 2; // 还款正常结清
        int OVERDUE = 3; // 还款逾期    用户需要还款
        int FINISHED_AFTER_OVERDUE = 4; // 逾期之后已结清
    }

    // extra param key
    String EXT_BASIC_INFO = "basic_info";
    String EXT_IDENTITY_AUTH_RESULT = "identity_auth_result";
    String EXT_BANK_CARD_INFO = "bank_info";
    String EXT_CLOSE = "close";
    // 流程id
    String EXT_PROCESS_ID = "process_id";
    // 身份证信息
    String EXT_ID_CARD = "id_card";

    // 进度详情、还款详情、还款计划、处理进度
    String EXT_PROCESS_INFO = "process_info";
    String EXT_INSTALLMENT = "installment";

}
