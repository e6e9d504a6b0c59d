/*
 * Holds the finance router base path and the route names that FinanceLoanControl appends to it to
 * form each loan request path.
 */
package com.nortevex.driver.components.income.api;

public interface FinanceAPI {

    /**
     * The base path ends in router=, so a route name appended directly becomes the query value.
     */
    String PATH_DRIVER_FINANCE = "/api/v2/finance?router=";

    // 检查是否在白名单中
    String PATH_WHITE_LIST = "cash_loan/white_list";

    // 检查贷款信息
    String PATH_LOAN_LIMIT = "cash_loan/limit";

    // 申请贷款
    String PATH_LOAN_APPLY = "cash_loan/apply";

    // 贷款列表
    String PATH_LOAN_LIST = "cash_loan/list";

    // 查询还款信息
    String PATH_CAN_REPAY = "driver/consume_budget";

    // 计算利息
    String PATH_BUDGET = "cash_loan/budget";

}
