package com.nortevex.backend.routes;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortevex.backend.BackendServer;
import com.nortevex.backend.BackendServer.Fail;
import com.nortevex.backend.Call;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

/**
 * Part of the backend stand-in, with {@link IncomeRoutes}: cash loans
 * (/api/v2/finance?router=...), repayment from the wallet, insurance installments, the car
 * insurance order, and oil service with its consumption records. Loan amounts are in yuan as the
 * loan screen enters them; repayments in fen.
 */
class IncomeLoanRoutes {
    private final BackendServer s;

    IncomeLoanRoutes(BackendServer s) {
        this.s = s;
    }

    void register() {
        s.route("/api/v2/finance", c -> {
            switch (c.param("router", "")) {
                case "cash_loan/white_list": {
                    JSONObject r = new JSONObject(true);
                    r.put("did", String.valueOf(c.did()));
                    r.put("in_whitelist", s.object("loan_limit").getJSONArray("whitelist").contains(c.did()) ? 1 : 0);
                    return r;
                }
                case "cash_loan/limit": {
                    JSONObject r = new JSONObject(true);
                    r.putAll(s.object("loan_limit"));
                    r.remove("whitelist");
                    r.put("did", String.valueOf(c.did()));
                    r.put("credit_limit", r.getDoubleValue("credit_limit") - owed(c.did()));
                    return r;
                }
                case "cash_loan/budget":
                    return budget(c);
                case "cash_loan/apply": {
                    JSONObject b = budget(c);
                    JSONObject loan = new JSONObject(true);
                    loan.put("id", String.valueOf(s.nextId("loans", "seq")));
                    loan.put("seq", s.nextId("loans", "seq"));
                    loan.put("did", c.did());
                    loan.put("created_at", IncomeRoutes.now());
                    loan.put("loan_money", b.getDoubleValue("loan_money"));
                    loan.put("loan_days", Integer.parseInt(b.getString("loan_days")));
                    loan.put("loan_fee", b.getDoubleValue("loan_fee"));
                    loan.put("loan_status", 200);
                    loan.put("repay_status", 100);
                    loan.put("repay_date", LocalDate.now().plusDays(loan.getIntValue("loan_days")).toString());
                    s.list("loans").add(0, loan);
                    return null;
                }
                case "cash_loan/list": {
                    List<String> loanIn = Arrays.asList(c.param("loan_status_in", "").split(","));
                    List<String> repayIn = Arrays.asList(c.param("repay_status_in", "").split(","));
                    JSONArray list = new JSONArray();
                    for (Object o : s.list("loans")) {
                        JSONObject l = (JSONObject) o;
                        if (l.getIntValue("did") != c.did()) continue;
                        if (!loanIn.contains(l.getString("loan_status"))) continue;
                        if (c.param("repay_status_in", "").length() > 0 && !repayIn.contains(l.getString("repay_status"))) continue;
                        list.add(loanItem(l));
                    }
                    JSONObject r = new JSONObject(true);
                    r.put("list", c.page(list));
                    return r;
                }
                case "driver/consume_budget": {
                    // Whether the wallet covers the repayment (money in fen), with the fee it costs.
                    double money = Double.parseDouble(c.need("money", "缺少还款金额"));
                    long balance = withdrawable(c.did());
                    JSONObject r = new JSONObject(true);
                    r.put("did", String.valueOf(c.did()));
                    r.put("consume_money", IncomeRoutes.yuan(Math.round(money)));
                    r.put("is_enough", balance >= money ? 1 : 0);
                    r.put("using_money", money);
                    r.put("using_money_display", IncomeRoutes.yuan(Math.round(money)));
                    r.put("using_fee", 0);
                    r.put("using_fee_display", "0.00");
                    r.put("message", balance >= money ? "" : "账户余额不足，请使用微信支付");
                    return r;
                }
                default:
                    throw new Fail(1, "unknown router " + c.param("router"));
            }
        });

        s.route("/api/v2/insurance_installment/get_insurance_info", c -> s.hosted(s.object("car_insurance").getJSONObject("info")));

        s.route("/api/v2/insurance_installment/get_insurance_list", c -> {
            JSONArray list = new JSONArray();
            for (Object o : s.list("insurance_policies")) {
                JSONObject p = (JSONObject) o;
                if (p.getIntValue("did") == c.did()) {
                    JSONObject item = new JSONObject(true);
                    item.putAll(p);
                    item.remove("installments");
                    item.put("need_pay_price", nextInstallment(p) == null ? 0 : nextInstallment(p).getLongValue("money"));
                    item.put("need_pay_price_display", IncomeRoutes.yuan(item.getLongValue("need_pay_price")));
                    list.add(item);
                }
            }
            JSONObject r = new JSONObject(true);
            r.put("list", c.page(list));
            return r;
        });

        s.route("/api/v2/insurance_installment/get_insurance_details", c -> {
            JSONObject p = policy(c, c.need("id", "缺少保单"));
            JSONArray content = new JSONArray();
            for (Object o : p.getJSONArray("installments")) {
                JSONObject i = (JSONObject) o;
                JSONObject title = new JSONObject(true);
                title.put("title", i.getString("title"));
                title.put("value", IncomeRoutes.yuan(i.getLongValue("money")));
                title.put("type", i.getBooleanValue("paid") ? 1 : 2);
                title.put("extra", i.getBooleanValue("paid") ? "已缴" : "待缴");
                JSONObject row = new JSONObject(true);
                row.put("title", title);
                row.put("detail", i.getJSONArray("detail"));
                content.add(row);
            }
            JSONObject r = new JSONObject(true);
            r.put("content", content);
            return r;
        });

        s.route("/api/v1/car_insurance/get_config", c -> {
            JSONObject r = new JSONObject(true);
            r.putAll(s.object("car_insurance").getJSONObject("config"));
            JSONObject d = c.driver();
            JSONObject info = new JSONObject(true);
            info.put("name", d.get("name"));
            info.put("mobile", d.get("mobile"));
            info.put("citizenid", d.get("citizenid"));
            info.put("citizen_id_front_image", d.getString("citizen_id_front_image"));
            info.put("vehicle_licence_image", d.getString("vehicle_licence_image"));
            r.put("driver_info", info);
            return r;
        });

        s.route("/api/v1/car_insurance/create", c -> {
            c.need("driver_name", "请输入姓名");
            c.need("driver_mobile", "请输入手机号");
            c.need("citizen_id", "请输入身份证号");
            c.need("insurance_type", "请选择险种");
            c.need("city_name", "请选择投保地区");
            JSONObject order = c.paramMap();
            order.put("did", c.did());
            order.put("created_at", IncomeRoutes.now());
            s.list("car_insurance_orders").add(order);
            return null;
        });

        s.route("/api/v2/driver_discount_refuel/get_che_zhu_bang_info", c -> s.hosted(s.object("refuel")));

        s.route("/api/v2/driver_discount_refuel/get_consumption_record_list", c -> {
            JSONArray list = new JSONArray();
            for (Object o : s.list("consumptions")) {
                JSONObject r = (JSONObject) o;
                if (r.getIntValue("did") != c.did()) continue;
                if (c.intParam("consume_type", 0) > 0 && r.getIntValue("consume_type") != c.intParam("consume_type", 0)) continue;
                if (c.intParam("consume_status", 0) > 0 && r.getIntValue("consume_status") != c.intParam("consume_status", 0)) continue;
                list.add(r);
            }
            JSONObject r = new JSONObject(true);
            r.put("list", c.page(list));
            return r;
        });

        s.route("/api/v2/driver_discount_refuel/card_detail", c -> {
            JSONObject r = s.find("oil_card_records", "detail_id", c.need("detail_id", "缺少记录"));
            if (r == null || r.getIntValue("did") != c.did()) {
                throw new Fail(1, "记录不存在");
            }
            return r;
        });
    }

    /** Marks what calterel_pay paid: a loan (supplier 1500) or an insurance installment (1200). */
    void paid(Call c, int supplier, String id, long fen) {
        if (supplier == 1500) {
            JSONObject loan = s.find("loans", "id", id);
            if (loan == null || loan.getIntValue("did") != c.did()) {
                throw new Fail(1, "借款不存在");
            }
            loan.put("repay_status", 300);
        } else if (supplier == 1200) {
            JSONObject next = nextInstallment(policy(c, id));
            if (next == null || next.getLongValue("money") != fen) {
                throw new Fail(1, "支付金额与应缴保费不符");
            }
            next.put("paid", true);
        }
    }

    private JSONObject policy(Call c, String id) {
        JSONObject p = s.find("insurance_policies", "id", id);
        if (p == null || p.getIntValue("did") != c.did()) {
            throw new Fail(1, "保单不存在");
        }
        return p;
    }

    private static JSONObject nextInstallment(JSONObject policy) {
        for (Object o : policy.getJSONArray("installments")) {
            if (!((JSONObject) o).getBooleanValue("paid")) return (JSONObject) o;
        }
        return null;
    }

    private JSONObject budget(Call c) {
        JSONObject limit = s.object("loan_limit");
        double money;
        int days;
        try {
            money = Double.parseDouble(c.need("loan_money", "请输入借款金额"));
            days = Integer.parseInt(c.need("loan_days", "请选择借款期限").trim());
        } catch (NumberFormatException e) {
            throw new Fail(1, "借款金额或期限不正确");
        }
        if (money < limit.getDoubleValue("min_loan_money") || money > limit.getDoubleValue("credit_limit") - owed(c.did())) {
            throw new Fail(1, "借款金额超出可借范围");
        }
        if (days < limit.getIntValue("min_loan_day") || days > limit.getIntValue("max_loan_day")) {
            throw new Fail(1, "借款期限超出可借范围");
        }
        double rate = Double.parseDouble(limit.getString("day_fee_rate"));
        JSONObject r = new JSONObject(true);
        r.put("did", String.valueOf(c.did()));
        r.put("start_date", LocalDate.now().toString());
        r.put("loan_money", money);
        r.put("loan_days", String.valueOf(days));
        r.put("fee_rate", rate);
        r.put("penalty_rate", limit.getDoubleValue("penalty_rate"));
        r.put("loan_fee", Math.round(money * rate * days * 100) / 100.0);
        return r;
    }

    private double owed(int did) {
        double sum = 0;
        for (Object o : s.list("loans")) {
            JSONObject l = (JSONObject) o;
            if (l.getIntValue("did") == did && l.getIntValue("repay_status") != 300) sum += l.getDoubleValue("loan_money");
        }
        return sum;
    }

    private long withdrawable(int did) {
        long sum = 0;
        for (Object o : s.list("income_pieces")) {
            JSONObject p = (JSONObject) o;
            if (p.getIntValue("did") == did && p.getIntValue("type") == IncomeRoutes.FREIGHT) sum += p.getLongValue("money");
        }
        return sum;
    }

    private static JSONObject loanItem(JSONObject l) {
        JSONObject item = new JSONObject(true);
        item.put("id", l.get("id"));
        item.put("created_at", l.get("created_at"));
        item.put("loan_money_display", String.format("%.2f", l.getDoubleValue("loan_money")));
        item.put("loan_days", l.get("loan_days"));
        item.put("loan_status", l.get("loan_status"));
        item.put("loan_status_display", l.getIntValue("loan_status") == 200 ? "已放款" : "放款中");
        item.put("repay_status", l.get("repay_status"));
        item.put("repay_status_display", l.getIntValue("repay_status") == 300 ? "已还款" : "待还款");
        item.put("repay_money_display", String.format("%.2f", l.getDoubleValue("loan_money") + l.getDoubleValue("loan_fee")));
        item.put("repay_date", l.get("repay_date"));
        return item;
    }
}
