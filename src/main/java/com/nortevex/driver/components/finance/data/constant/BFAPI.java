package com.nortevex.driver.components.finance.data.constant;

/**
 * 金融贷款 接口定义
 *
 */
public interface BFAPI {

    /**
     * api/dcl/facade/{calterelDriverId}/dcl_prod_user
     */
    String PATH_GET_PRODUCT_AND_USER_INFO = "api/dcl/facade/%1$s/dcl_prod_user";

    /**
     * api/dcl/installments/{id}
     */
    String PATH_INSTALLMENT_DETAIL = "api/dcl/installments/%1$s";

    /**
     * api/users/can_enter_njs
     */
    String PATH_ENTRANCE = "api/users/can_enter_njs";


    /**
     * api/dcl/processes/auth_then_create
     */
    String PATH_AUTH_THEN_CREATE = "api/dcl/processes/auth_then_create";

    /**
     * /api/v1/driver_cash?router=
     * H5页面
     */
    String PATH_DRIVER_CASH = "/api/v1/driver_cash?router=";

    /**
     * /qa
     * H5页面，常见问题
     */
    String PATH_FAQ = "/qa";

    /**
     * /rule
     * H5页面，借贷流程与协议
     */
    String PATH_LOAN_AGREEMENT = "/rule";

    /**
     * api/dcl/processes/{id}
     */
    String PATH_PROCESS_DETAIL = "api/dcl/processes/%1$s";

    /**
     * api/users/{auth_account_id}/identity_info/latest_and_valid
     */
    String PATH_GET_IDENTITY_INFO = "api/users/%1$s/identity_info/latest_and_valid";

    /**
     * api/users/{auth_account_id}/identity_info/auth
     */
    String PATH_IDENTITY_AUTH = "api/users/%1$s/identity_info/auth";

    /**
     * api/dcl/processes/{id}/xgscores
     */
    String PATH_XGSCORE_AUTH = "api/dcl/processes/%1$s/xgscores";

    /**
     * api/dcl/processes/{id}/xgscores/{xg_score_id}
     */
    String PATH_GET_XGSCORE = "api/dcl/processes/%1$s/xgscores/%2$s";

    /**
     *  api/dcl/processes/{id}/user_basic_info
     */
    String PATH_UPDATE_BASIC_INFO = "api/dcl/processes/%1$s/user_basic_info";

    /**
     *  api/dcl/processes/{id}/user_basic_info/{user_id}
     */
    String PATH_GET_BASIC_INFO = "api/dcl/processes/%1$s/user_basic_info/%2$s";

    /**
     *  api/dcl/processes/{id}/address_books/upload
     */
    String PATH_UPLOAD_ADDRESS_BOOK = "api/dcl/processes/%1$s/address_books/upload";

    /**
     * api/dcl/processes/{id}/bankcards/bind
     */
    String PATH_BIND_BANKCARD = "api/dcl/processes/%1$s/bankcards/bind";

    /**
     * api/dcl/processes/{id}/bankcards/{bank_card_number}
     */
    String PATH_GET_BANKCARD_INFO = "api/dcl/processes/%1$s/bankcards/%2$s";

    /**
     * api/dcl/processes/
     */
    String PATH_CREATE_PROCESS = "api/dcl/processes/";

    /**
     * api/provinces
     */
    String PATH_GET_PROVINCES = "api/provinces";

    /**
     * api/provinces/{id}/cities_with_regions
     */
    String PATH_GET_CITIES_WITH_REGIONS = "api/provinces/%1$d/cities_with_regions";

    /**
     * api/dcl/processes/{id}/submit
     */
    String PATH_SUBMIT_PROCESS = "api/dcl/processes/%1$s/submit";

    /**
     * api/yifu/bank
     */
    String PATH_GET_BANK_LIST = "api/yifu/bank";

    /**
     * api/dcl/installments/{id}/create_wechat_params
     */
    String PATH_GET_WECHAT_PARAMS = "api/dcl/installments/%1$s/create_wechat_params";

    /**
     * api/dcl/processes/{id}/user_confirm_loan
     */
    String PATH_CONFIRM_LOAN = "api/dcl/processes/%1$s/user_confirm_loan";
}
