package com.nortevex.backend.routes;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortevex.backend.BackendServer;
import com.nortevex.backend.BackendServer.Fail;
import com.nortevex.backend.Call;
import com.nortevex.backend.Routes;

import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Income and finance paths of the backend stand-in: the income summary, withdrawals (fee rules,
 * history), bank card (lookup by number, change after an SMS captcha), rewards, undrawable money,
 * business records, online fee payment and refunds, loans, car insurance (installments and order),
 * oil service and consumption records. Money is kept in fen.
 * Collections (backend-seed-income.json): income_accounts, bank_cards, bank_bins, income_pieces
 * (withdrawable money by source, oldest first), withdrawals, business_logs (newest first, dated
 * from this month at start), rewards, undrawable,
 * pay_configs, fee_payments, pay_orders, loans, loan_limit, car_insurance, car_insurance_orders,
 * refuel, consumptions, oil_card_records; the loan host's in {@link LoanHostRoutes}.
 * A WeChat payment is recorded unpaid: the stand-in is no payment service, so nothing pays it.
 */
public class IncomeRoutes implements Routes {
    static final int FREIGHT = 100;
    static final int BONUS = 200;
    static final int WX_PAY = 30;
    static final int PAY_BY_RECONCILIATION = 50;

    private BackendServer s;
    private IncomeLoanRoutes loans;

    @Override
    public void register(BackendServer server) {
        s = server;
        s.seed("/backend-seed-income.json");
        // The seed's business records, newest first, move on by whole months: the newest month is this month.
        DateTimeFormatter at = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        JSONArray logs = s.list("business_logs");
        long months = logs.isEmpty() ? 0 : YearMonth.parse(logs.getJSONObject(0).getString("log_cts_display").substring(0, 7))
                .until(YearMonth.now(), ChronoUnit.MONTHS);
        for (Object o : logs) {
            JSONObject b = (JSONObject) o;
            b.put("log_cts_display", LocalDateTime.parse(b.getString("log_cts_display"), at).plusMonths(months).format(at));
        }
        registerAccount();
        registerWithdraw();
        registerRecords();
        registerFees();
        loans = new IncomeLoanRoutes(s);
        loans.register();
        new LoanHostRoutes(s).register();
    }

    // ------------------------------------------------------------------ account and bank card

    private void registerAccount() {
        s.route("/api/v2/driver/driver_account_info", c -> {
            JSONObject acc = account(c);
            JSONObject info = new JSONObject(true);
            long freight = balance(c.did(), FREIGHT);
            long bonus = balance(c.did(), BONUS);
            long undrawable = undrawable(c.did());
            JSONObject a = new JSONObject(true);
            a.put("deposit", yuan(acc.getLongValue("deposit_fen")));
            a.put("actual", yuan(acc.getLongValue("actual_fen")));
            a.put("total_account_display", yuan(freight + bonus + undrawable));
            a.put("withdrawable_display", yuan(freight + bonus));
            a.put("withdrawable_display_fen", freight + bonus);
            a.put("unwithdrawable_display", yuan(undrawable));
            a.put("withdraw_freight_display", yuan(freight));
            a.put("withdraw_freight_display_fen", freight);
            a.put("withdraw_bonus_display", yuan(bonus));
            a.put("withdraw_bonus_display_fen", bonus);
            a.put("total_income_money_fen", acc.getLongValue("total_income_fen"));
            a.put("yn_deposit_display", yuan(paidTotal(c.did(), 100)));
            a.put("account_balance", acc.getLongValue("contract_account_fen"));
            a.put("wallet_status", acc.getIntValue("wallet_status"));
            info.put("driver_account_info", a);
            info.put("bank_info", s.find("bank_cards", "did", c.did()));
            JSONObject approve = new JSONObject(true);
            approve.put("citizen_group_approve", c.driver().getIntValue("citizen_group_approve"));
            info.put("approve_info", approve);
            JSONObject pay = new JSONObject(true);
            pay.put("is_show_payment_btn", acc.getIntValue("is_show_payment_btn"));
            pay.put("is_show_refund_btn", acc.getIntValue("is_show_refund_btn"));
            pay.put("log_id", lastPayment(c.did(), 100));
            info.put("payment_info", pay);
            return info;
        });

        // The bank is told by the card number's first six digits.
        s.route("/api/v2/driver/get_bank_card_name_for_num", c -> {
            String num = c.need("bank_card_num", "请输入银行卡号").replace(" ", "");
            String bank = num.length() < 6 ? null : s.object("bank_bins").getString(num.substring(0, 6));
            if (bank == null) {
                throw new Fail(1, "无法识别该银行卡，请核对卡号");
            }
            JSONObject r = new JSONObject(true);
            r.put("bank_card_name", bank);
            return r;
        });

        // The captcha sent by create_captcha_change_card is checked here and again on submit.
        s.route("/api/v2/driver/create_captcha_change_card", c -> {
            s.list("captchas").remove(s.find("captchas", "mobile", c.driver().getString("mobile")));
            JSONObject code = new JSONObject(true);
            code.put("mobile", c.driver().getString("mobile"));
            code.put("captcha", String.format("%06d", (int) (Math.random() * 1000000)));
            s.list("captchas").add(code);
            // The code is only printed to standard output and no SMS goes out, yet the reply still
            // reports it as sent. Anyone testing the bank card change reads the code from the
            // console.
            System.out.println("backend: bank card captcha for " + code.getString("mobile") + ": " + code.getString("captcha"));
            // The screen toasts the answer's msg.
            JSONObject r = new JSONObject(true);
            r.put("msg", "验证码已发送");
            r.put("info", new JSONObject());
            return BackendServer.whole(r);
        });
        s.route("/api/v2/driver/check_captcha_for_bank_card", c -> {
            checkCaptcha(c);
            return null;
        });

        s.route("/api/v2/driver/update_driver_bank_card", c -> {
            checkCaptcha(c);
            String num = c.need("bank_card_num", "请输入银行卡号");
            c.need("opening_bank", "请选择开户银行");
            c.need("cardholder", "请输入持卡人姓名");
            if (!num.matches("\\d{12,19}")) {
                throw new Fail(1, "银行卡号格式不正确");
            }
            JSONObject card = s.find("bank_cards", "did", c.did());
            if (card == null) {
                card = new JSONObject(true);
                card.put("did", c.did());
                s.list("bank_cards").add(card);
            }
            for (String k : new String[]{"bank_pr", "bank_city", "bank_card_num", "opening_bank", "cardholder"}) {
                card.put(k, c.param(k, ""));
            }
            s.list("captchas").remove(s.find("captchas", "mobile", c.driver().getString("mobile")));
            return null;
        });
    }

    private void checkCaptcha(Call c) {
        JSONObject code = s.find("captchas", "mobile", c.driver().getString("mobile"));
        if (code == null || !code.getString("captcha").equals(c.param("captcha"))) {
            throw new Fail(1, "验证码错误");
        }
    }

    // ------------------------------------------------------------------ withdraw

    private void registerWithdraw() {
        // The amount (fen) is taken from the pieces of that type, oldest first; a piece still
        // before its no_fee_date pays the fee rate on what is taken from it.
        s.route("/api/v2/driver_finance/get_withdraw_info", c -> {
            Plan p = plan(c);
            JSONObject r = new JSONObject(true);
            r.put("money", yuan(p.money));
            r.put("fee", yuan(p.fee));
            r.put("drawable", yuan(p.money - p.fee));
            r.put("money_without_fee", yuan(p.freeOfFee));
            r.put("rules_of_fee_content", s.object("withdraw_rules").getString("rules_of_fee_content"));
            r.put("withdraw_msg", s.object("withdraw_rules").getString("withdraw_msg"));
            r.put("reason", s.object("withdraw_rules").get("reason"));
            JSONArray list = new JSONArray();
            for (int i = 0; i < p.pieces.size(); i++) {
                list.add(logOf(p.pieces.get(i), p.taken.get(i), p.fees.get(i)));
            }
            r.put("list", list);
            return r;
        });

        s.route("/api/v2/driver_finance/do_withdraw", c -> {
            if (account(c).getIntValue("wallet_status") == 0) {
                throw new Fail(1, "账户已冻结，暂不能提现");
            }
            JSONObject card = s.find("bank_cards", "did", c.did());
            if (card == null || card.getString("bank_card_num").isEmpty()) {
                throw new Fail(1, "请先绑定银行卡");
            }
            Plan p = plan(c);
            JSONObject w = new JSONObject(true);
            w.put("log_id", s.nextId("withdrawals", "log_id"));
            w.put("did", c.did());
            w.put("type", p.type);
            w.put("money", p.money);
            w.put("fee", p.fee);
            w.put("date", now());
            w.put("source_type_display", p.type == BONUS ? "奖励提现" : "运费提现");
            JSONArray parts = new JSONArray();
            for (int i = 0; i < p.pieces.size(); i++) {
                JSONObject piece = p.pieces.get(i);
                piece.put("money", piece.getLongValue("money") - p.taken.get(i));
                JSONObject part = new JSONObject(true);
                part.put("type", piece.getIntValue("type"));
                part.put("type_display", piece.getString("type_display"));
                part.put("date", piece.getString("date"));
                part.put("money", yuan(p.taken.get(i)));
                parts.add(part);
            }
            w.put("parts", parts);
            s.list("withdrawals").add(0, w);
            addBusinessLog(c.did(), 300, "提现", -p.money, "提现至" + card.getString("opening_bank"));
            return null;
        });

        s.route("/api/v2/driver_finance/get_driver_income_log", c -> {
            JSONArray list = new JSONArray();
            for (JSONObject piece : pieces(c.did(), 0)) {
                list.add(logOf(piece, piece.getLongValue("money"), 0));
            }
            JSONObject r = new JSONObject(true);
            r.put("list", c.page(list));
            return r;
        });

        // The business items that make up one withdrawable piece.
        s.route("/api/v2/driver_finance/get_withdraw_info_detail", c -> {
            JSONObject piece = s.find("income_pieces", "log_id", c.need("log_id", "缺少记录"));
            if (piece == null || piece.getIntValue("did") != c.did()) {
                throw new Fail(1, "记录不存在");
            }
            JSONObject r = new JSONObject(true);
            r.put("list", c.page(piece.getJSONArray("items")));
            return r;
        });

        s.route("/api/v2/driver_finance/driver_withdraw_log_model_all", c -> {
            JSONArray list = new JSONArray();
            for (JSONObject w : mine("withdrawals", c.did())) {
                JSONObject item = new JSONObject(true);
                item.put("log_id", w.get("log_id"));
                item.put("date", w.get("date"));
                item.put("sum_display", yuan(w.getLongValue("money")));
                item.put("source_type_display", w.get("source_type_display"));
                list.add(item);
            }
            JSONObject r = new JSONObject(true);
            r.put("list", c.page(list));
            return r;
        });

        s.route("/api/v2/driver_finance/driver_withdraw_log_model_detail", c -> {
            JSONObject w = s.find("withdrawals", "log_id", c.need("log_id", "缺少记录"));
            if (w == null || w.getIntValue("did") != c.did()) {
                throw new Fail(1, "记录不存在");
            }
            JSONArray list = new JSONArray();
            list.addAll(w.getJSONArray("parts"));
            if (w.getLongValue("fee") > 0) {
                JSONObject fee = new JSONObject(true);
                fee.put("type", 100);
                fee.put("type_display", "提现手续费");
                fee.put("date", w.get("date"));
                fee.put("money", "-" + yuan(w.getLongValue("fee")));
                list.add(fee);
            }
            JSONObject r = new JSONObject(true);
            r.put("list", c.page(list));
            return r;
        });
    }

    /** What a withdrawal of money (fen) of a type takes from which piece, and its fee. */
    private static final class Plan {
        int type;
        long money;
        long fee;
        long freeOfFee;
        final List<JSONObject> pieces = new ArrayList<>();
        final List<Long> taken = new ArrayList<>();
        final List<Long> fees = new ArrayList<>();
    }

    private Plan plan(Call c) {
        Plan p = new Plan();
        p.type = c.intParam("type", 0); // left out: money of every type (the app's "all")
        try {
            p.money = Long.parseLong(c.need("money", "请输入提现金额").trim());
        } catch (NumberFormatException e) {
            throw new Fail(1, "请输入正确的提现金额");
        }
        if (p.money <= 0) {
            throw new Fail(1, "请输入正确的提现金额");
        }
        long rest = p.money;
        double rate = s.object("withdraw_rules").getDoubleValue("fee_rate");
        for (JSONObject piece : pieces(c.did(), p.type)) {
            long have = piece.getLongValue("money");
            boolean free = piece.getString("no_fee_date").compareTo(now()) <= 0;
            if (free) {
                p.freeOfFee += have;
            }
            if (rest > 0 && have > 0) {
                long take = Math.min(rest, have);
                long fee = free ? 0 : Math.round(take * rate);
                p.pieces.add(piece);
                p.taken.add(take);
                p.fees.add(fee);
                p.fee += fee;
                rest -= take;
            }
        }
        if (rest > 0) {
            throw new Fail(1, "可提现余额不足");
        }
        return p;
    }

    private JSONObject logOf(JSONObject piece, long money, long fee) {
        JSONObject log = new JSONObject(true);
        log.put("log_id", piece.get("log_id"));
        log.put("type", piece.get("type"));
        log.put("type_display", piece.get("type_display"));
        log.put("money", yuan(money));
        log.put("fee", yuan(fee));
        log.put("date", piece.get("date"));
        log.put("withdraw_money", yuan(money - fee));
        log.put("no_fee_date", piece.get("no_fee_date"));
        return log;
    }

    // ------------------------------------------------------------------ rewards, undrawable, business records

    private void registerRecords() {
        s.route("/api/v2/driver_finance/get_driver_reward_get", c -> {
            JSONArray list = new JSONArray();
            for (Object o : s.list("rewards")) {
                JSONObject rw = (JSONObject) o;
                if (rw.getIntValue("beneficiary_did") == c.intParam("beneficiary_did", c.did())) {
                    JSONObject item = new JSONObject(true);
                    long sum = 0;
                    for (Object d : rw.getJSONArray("details")) {
                        sum += ((JSONObject) d).getLongValue("reward_money");
                    }
                    item.put("invitee_did", rw.get("invitee_did"));
                    item.put("reward_money", sum);
                    item.put("reward_money_display", yuan(sum));
                    item.put("desc", rw.get("desc"));
                    list.add(item);
                }
            }
            JSONObject r = new JSONObject(true);
            r.put("list", c.page(list));
            return r;
        });

        s.route("/api/v2/driver_finance/get_driver_reward_detail_list", c -> {
            JSONObject rw = s.find("rewards", "invitee_did", c.need("invitee_did", "缺少被邀请人"));
            if (rw == null || rw.getIntValue("beneficiary_did") != c.did()) {
                throw new Fail(1, "记录不存在");
            }
            JSONArray list = new JSONArray();
            for (Object o : rw.getJSONArray("details")) {
                JSONObject d = new JSONObject(true);
                d.putAll((JSONObject) o);
                d.put("reward_money_display", yuan(d.getLongValue("reward_money")));
                list.add(d);
            }
            JSONObject r = new JSONObject(true);
            r.put("driver_name", rw.get("invitee_name"));
            r.put("list", c.page(list));
            return r;
        });

        // One line per undrawable kind, then the total (code_type 300).
        s.route("/api/v2/driver_finance/get_undrawable_balance", c -> {
            JSONArray list = new JSONArray();
            long total = 0;
            for (JSONObject u : mine("undrawable", c.did())) {
                JSONObject item = new JSONObject(true);
                item.putAll(u);
                item.remove("records");
                long sum = sum(u.getJSONArray("records"), "money");
                item.put("money_display", yuan(sum));
                total += sum;
                list.add(item);
            }
            JSONObject all = new JSONObject(true);
            all.put("code_type", 300);
            all.put("type_name", "合计");
            all.put("money_display", yuan(total));
            list.add(all);
            JSONObject r = new JSONObject(true);
            r.put("list", list);
            return r;
        });

        s.route("/api/v2/driver_finance/get_undrawable_balance_list", c -> {
            JSONArray list = new JSONArray();
            for (JSONObject u : mine("undrawable", c.did())) {
                if (u.getIntValue("code_type") == c.intParam("type", 0)) {
                    for (Object o : u.getJSONArray("records")) {
                        JSONObject d = new JSONObject(true);
                        d.putAll((JSONObject) o);
                        d.put("money_display", yuan(d.getLongValue("money")));
                        list.add(d);
                    }
                }
            }
            JSONObject r = new JSONObject(true);
            r.put("list", c.page(list));
            return r;
        });

        // By business_id, or a page filtered by income/expense and by month or day (date: ms timestamp).
        s.route("/api/v2/driver_finance/get_business_log", c -> {
            JSONArray list = new JSONArray();
            String id = c.param("business_id");
            String searchType = c.param("search_type", "");
            String prefix = null;
            if (!searchType.isEmpty()) {
                long t = Long.parseLong(c.param("date", "0"));
                String d = new SimpleDateFormat("yyyy-MM-dd").format(new Date(t < 100000000000L ? t * 1000 : t));
                prefix = "month".equals(searchType) ? d.substring(0, 7) : d;
            }
            for (JSONObject b : mine("business_logs", c.did())) {
                if (id != null && !id.equals(b.getString("log_id"))) continue;
                // type 0: income only, 1: expense only
                if (c.intParam("type", -1) == 0 && b.getLongValue("money") < 0) continue;
                if (c.intParam("type", -1) == 1 && b.getLongValue("money") >= 0) continue;
                if (prefix != null && !b.getString("log_cts_display").startsWith(prefix)) continue;
                JSONObject item = new JSONObject(true);
                item.putAll(b);
                item.remove("detail");
                item.put("money", yuan(b.getLongValue("money")));
                item.put("total_month_money", yuan(monthTotal(c.did(), b.getString("log_cts_display"))));
                list.add(item);
            }
            JSONObject r = new JSONObject(true);
            r.put("total_count", list.size());
            r.put("list", id != null ? list : c.page(list));
            r.put("task_freeze_desc", s.object("withdraw_rules").get("task_freeze_desc"));
            return r;
        });

        s.route("/api/v2/driver_finance/get_business_log_detail", c -> {
            JSONObject b = s.find("business_logs", "log_id", c.need("business_id", "缺少记录"));
            if (b == null || b.getIntValue("did") != c.did()) {
                throw new Fail(1, "记录不存在");
            }
            JSONObject detail = b.getJSONObject("detail");
            return detail == null ? new JSONObject() : detail;
        });
    }

    // ------------------------------------------------------------------ fees, payments, refunds

    private void registerFees() {
        s.route("/api/v1/driver_payment/configs", c -> {
            JSONArray list = new JSONArray();
            for (Object o : s.list("pay_configs")) {
                JSONObject item = new JSONObject(true);
                item.putAll((JSONObject) o);
                int type = item.getIntValue("pay_type");
                item.put("type", type);
                item.put("money_display", yuan(item.getLongValue("money")));
                item.put("payment_count", paymentCount(c.did(), type));
                item.put("total_money_display", paidTotal(c.did(), type) / 100.0);
                item.put("log_id", lastPayment(c.did(), type));
                list.add(item);
            }
            JSONObject acc = account(c);
            JSONArray finance = new JSONArray();
            finance.add(financeInfo("对账单", acc.getLongValue("reconciliation_fen"), "从下期运费对账单中扣除"));
            finance.add(financeInfo("账户余额", balance(c.did(), FREIGHT), "从可提现运费中扣除"));
            JSONObject r = new JSONObject(true);
            r.put("list", list);
            r.put("finance_info", finance);
            return r;
        });

        // pay_status 100: payments; 200: refunds. balance_great_zero=1 keeps only payments with a
        // refundable balance.
        s.route("/api/v1/driver_payment/driver_pay_list", c -> {
            JSONArray list = new JSONArray();
            for (JSONObject p : mine("fee_payments", c.did())) {
                if (p.getIntValue("pay_status") != c.intParam("pay_status", 100)) continue;
                if (c.intParam("pay_type", 0) > 0 && p.getIntValue("pay_type") != c.intParam("pay_type", 0)) continue;
                if (c.intParam("balance_great_zero", 0) == 1 && p.getLongValue("balance") <= 0) continue;
                JSONObject item = new JSONObject(true);
                item.putAll(p);
                item.put("money_display", yuan(p.getLongValue("money")));
                item.put("balance_display", yuan(p.getLongValue("balance")));
                list.add(item);
            }
            JSONObject r = new JSONObject(true);
            r.put("list", c.page(list));
            return r;
        });

        // WeChat: an unpaid order and the request WeChat would take. Reconciliation and balance:
        // paid at once from that account, when it covers the amount.
        s.route("/api/v1/driver_payment/pay", c -> {
            long fen = Math.round(Double.parseDouble(c.need("pay_money", "缺少支付金额")) * 100);
            int payWay = c.intParam("pay_way", WX_PAY);
            int type = c.intParam("user_type", 0);
            if (fen <= 0) {
                throw new Fail(1, "支付金额不正确");
            }
            JSONObject order = new JSONObject(true);
            order.put("id", String.valueOf(s.nextId("pay_orders", "seq")));
            order.put("seq", s.nextId("pay_orders", "seq"));
            order.put("did", c.did());
            order.put("biz_id", c.param("id"));
            order.put("user_type", type);
            order.put("money", fen);
            order.put("pay_way", payWay);
            if (payWay == WX_PAY) {
                order.put("status", "unpaid");
                s.list("pay_orders").add(order);
                // WeChat's app payment needs a prepayid from WeChat's own order API and a sign
                // computed over these fields. Here the appid, partnerid and sign are fixed text
                // and the prepayid is built from the order id, so the WeChat SDK cannot complete
                // the payment and the order stays unpaid.
                JSONObject para = new JSONObject(true);
                para.put("appid", "wx-stand-in");
                para.put("partnerid", "stand-in");
                para.put("prepayid", "prepay" + order.getString("id"));
                para.put("package", "Sign=WXPay");
                para.put("noncestr", Long.toHexString(System.nanoTime()));
                para.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                para.put("sign", "stand-in");
                JSONObject r = new JSONObject(true);
                r.put("id", order.getString("id"));
                r.put("para", para);
                return r;
            }
            if (payWay == PAY_BY_RECONCILIATION) {
                JSONObject acc = account(c);
                if (acc.getLongValue("reconciliation_fen") < fen) {
                    throw new Fail(1, "对账单金额不足");
                }
                acc.put("reconciliation_fen", acc.getLongValue("reconciliation_fen") - fen);
            } else {
                takeFromBalance(c.did(), fen);
            }
            order.put("status", "paid");
            s.list("pay_orders").add(order);
            recordPayment(c.did(), type, fen, payWay, order.getString("id"));
            JSONObject r = new JSONObject(true);
            r.put("id", order.getString("id"));
            return r;
        });

        // Paid from the driver's withdrawable balance (the app's own wallet).
        s.route("/api/v1/driver_payment/calterel_pay", c -> {
            long fen = Math.round(Double.parseDouble(c.need("money", "缺少支付金额")));
            if (fen <= 0) {
                throw new Fail(1, "支付金额不正确");
            }
            if (balance(c.did(), FREIGHT) < fen) {
                throw new Fail(1, "账户余额不足");
            }
            loans.paid(c, c.intParam("supplier", 0), c.param("id"), fen);
            takeFromBalance(c.did(), fen);
            JSONObject order = new JSONObject(true);
            order.put("seq", s.nextId("pay_orders", "seq"));
            order.put("id", String.valueOf(order.getIntValue("seq")));
            order.put("did", c.did());
            order.put("biz_id", c.param("id", c.param("third_oid")));
            order.put("supplier", c.intParam("supplier", 0));
            order.put("money", fen);
            order.put("status", "paid");
            s.list("pay_orders").add(order);
            addBusinessLog(c.did(), 400, "钱包支付", -fen, "订单" + order.getString("biz_id"));
            return null;
        });

        // Refund of what is left of one payment (deposit, credit or contract money).
        s.route("/api/v1/driver_payment/do_driver_refund", c -> {
            JSONObject p = s.find("fee_payments", "id", c.need("log_id", "缺少缴费记录"));
            long fen = c.intParam("money", 0);
            if (p == null || p.getIntValue("did") != c.did() || p.getIntValue("pay_status") != 100) {
                throw new Fail(1, "缴费记录不存在");
            }
            if (fen <= 0 || fen > p.getLongValue("balance")) {
                throw new Fail(1, "退款金额超出可退金额");
            }
            p.put("balance", p.getLongValue("balance") - fen);
            recordRefund(c.did(), p.getIntValue("pay_type"), fen);
            return refundResult(fen);
        });

        s.route("/api/v1/driver_payment/do_customer_deposit_refund", c -> {
            long fen = c.intParam("money", 0);
            long left = 0;
            for (JSONObject p : mine("fee_payments", c.did())) {
                if (p.getIntValue("pay_type") == 500 && p.getIntValue("pay_status") == 100) left += p.getLongValue("balance");
            }
            if (fen <= 0 || fen > left) {
                throw new Fail(1, "退款金额超出可退金额");
            }
            for (JSONObject p : mine("fee_payments", c.did())) {
                if (p.getIntValue("pay_type") == 500 && p.getIntValue("pay_status") == 100 && fen > 0) {
                    long take = Math.min(fen, p.getLongValue("balance"));
                    p.put("balance", p.getLongValue("balance") - take);
                    fen -= take;
                }
            }
            recordRefund(c.did(), 500, c.intParam("money", 0));
            return refundResult(c.intParam("money", 0));
        });
    }

    private JSONObject refundResult(long fen) {
        JSONObject r = new JSONObject(true);
        r.put("title", "退款申请已提交");
        r.put("content", "退款" + yuan(fen) + "元将在3个工作日内退回原支付账户");
        return r;
    }

    private JSONObject financeInfo(String name, long fen, String desc) {
        JSONObject f = new JSONObject(true);
        f.put("pay_way_name", name);
        f.put("money", fen / 100.0);
        f.put("desc", desc);
        return f;
    }

    private void recordPayment(int did, int type, long fen, int payWay, String orderId) {
        JSONObject cfg = s.find("pay_configs", "pay_type", type);
        JSONObject p = new JSONObject(true);
        p.put("id", s.nextId("fee_payments", "id"));
        p.put("did", did);
        p.put("pay_type", type);
        p.put("pay_type_display", cfg == null ? "缴费" : cfg.getString("type_display"));
        p.put("pay_status", 100);
        p.put("pay_status_display", "已缴纳");
        p.put("pay_way", payWay);
        p.put("pay_way_display", payWay == PAY_BY_RECONCILIATION ? "对账单" : "账户余额");
        p.put("money", fen);
        p.put("balance", fen);
        p.put("third_oid", orderId);
        p.put("rule_desc", cfg == null ? "" : cfg.getString("rule_desc"));
        p.put("created_at", now());
        s.list("fee_payments").add(0, p);
    }

    private void recordRefund(int did, int type, long fen) {
        JSONObject cfg = s.find("pay_configs", "pay_type", type);
        JSONObject p = new JSONObject(true);
        p.put("id", s.nextId("fee_payments", "id"));
        p.put("did", did);
        p.put("pay_type", type);
        p.put("pay_type_display", (cfg == null ? "" : cfg.getString("type_display")) + "退款");
        p.put("pay_status", 200);
        p.put("pay_status_display", "退款中");
        p.put("refund_way", 10);
        p.put("refund_way_display", "原路退回");
        p.put("money", fen);
        p.put("balance", 0);
        p.put("third_oid", "R" + p.get("id"));
        p.put("created_at", now());
        s.list("fee_payments").add(0, p);
    }

    private void takeFromBalance(int did, long fen) {
        if (balance(did, FREIGHT) < fen) {
            throw new Fail(1, "账户余额不足");
        }
        for (JSONObject piece : pieces(did, FREIGHT)) {
            long take = Math.min(fen, piece.getLongValue("money"));
            piece.put("money", piece.getLongValue("money") - take);
            fen -= take;
        }
    }

    // ------------------------------------------------------------------ helpers

    JSONObject account(Call c) {
        JSONObject acc = s.find("income_accounts", "did", c.did());
        if (acc == null) {
            acc = new JSONObject(true);
            acc.put("did", c.did());
            acc.put("wallet_status", 1);
            s.list("income_accounts").add(acc);
        }
        return acc;
    }

    /** The driver's pieces of a type (0: all), oldest first. */
    private List<JSONObject> pieces(int did, int type) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject p : mine("income_pieces", did)) {
            if (type == 0 || p.getIntValue("type") == type) out.add(p);
        }
        out.sort((a, b) -> a.getString("date").compareTo(b.getString("date")));
        return out;
    }

    private long balance(int did, int type) {
        long sum = 0;
        for (JSONObject p : pieces(did, type)) sum += p.getLongValue("money");
        return sum;
    }

    private long undrawable(int did) {
        long sum = 0;
        for (JSONObject u : mine("undrawable", did)) sum += sum(u.getJSONArray("records"), "money");
        return sum;
    }

    private long paidTotal(int did, int type) {
        long sum = 0;
        for (JSONObject p : mine("fee_payments", did)) {
            if (p.getIntValue("pay_type") == type && p.getIntValue("pay_status") == 100) sum += p.getLongValue("balance");
        }
        return sum;
    }

    private int paymentCount(int did, int type) {
        int n = 0;
        for (JSONObject p : mine("fee_payments", did)) {
            if (p.getIntValue("pay_type") == type && p.getIntValue("pay_status") == 100) n++;
        }
        return n;
    }

    private int lastPayment(int did, int type) {
        for (JSONObject p : mine("fee_payments", did)) {
            if (p.getIntValue("pay_type") == type && p.getIntValue("pay_status") == 100) return p.getIntValue("id");
        }
        return 0;
    }

    private long monthTotal(int did, String date) {
        long sum = 0;
        for (JSONObject b : mine("business_logs", did)) {
            if (b.getString("log_cts_display").startsWith(date.substring(0, 7))) sum += b.getLongValue("money");
        }
        return sum;
    }

    private void addBusinessLog(int did, int type, String typeDisplay, long fen, String reason) {
        JSONObject b = new JSONObject(true);
        b.put("log_id", s.nextId("business_logs", "log_id"));
        b.put("did", did);
        b.put("type", type);
        b.put("type_display", typeDisplay);
        b.put("money", fen);
        b.put("log_cts_display", now());
        b.put("source_id", "");
        b.put("adjust_reason", reason);
        b.put("memo", "");
        b.put("inspect_status", 0);
        JSONObject detail = new JSONObject(true);
        JSONArray rows = new JSONArray();
        JSONObject row = new JSONObject(true);
        row.put("key", "说明");
        row.put("val", reason);
        rows.add(row);
        detail.put("list", rows);
        b.put("detail", detail);
        s.list("business_logs").add(0, b);
    }

    List<JSONObject> mine(String collection, int did) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : s.list(collection)) {
            if (((JSONObject) o).getIntValue("did") == did) out.add((JSONObject) o);
        }
        return out;
    }

    private static long sum(JSONArray items, String field) {
        long sum = 0;
        for (int i = 0; items != null && i < items.size(); i++) sum += items.getJSONObject(i).getLongValue(field);
        return sum;
    }

    static String yuan(long fen) {
        return String.format("%s%d.%02d", fen < 0 ? "-" : "", Math.abs(fen) / 100, Math.abs(fen) % 100);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
