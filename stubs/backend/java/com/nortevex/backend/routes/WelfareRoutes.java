/*
 * Seeds welfare data from a JSON resource, then registers handlers that read and change in-memory
 * JSONObject rows fetched by did or id, so balances, stock and statuses change in place and later
 * calls see the change. Each handler rejects bad input by throwing Fail with code 1 and a message.
 */
package com.nortevex.backend.routes;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortevex.backend.BackendServer;
import com.nortevex.backend.BackendServer.Fail;
import com.nortevex.backend.Call;
import com.nortevex.backend.Routes;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Welfare paths of the backend stand-in: welfare config and banners, third-party links, feature
 * switches, points (balance, log, products, exchange, prize address, orders), oil card, buying a
 * new car, accident insurance, and the region lists of the pickers. Collections: welfare_config,
 * welfare_banners, third_party_urls, app_features, bonus_points, bonus_actions, bonus_point_logs,
 * bonus_products, bonus_orders, oil_card_config, oil_card_accounts, oil_card_applies,
 * refuel_advances, purchase_car_config, trucks, purchase_car_orders, accident_insurance_config,
 * accident_insurances, regions; wallet payments take from the freight pieces of income_pieces.
 */
public class WelfareRoutes implements Routes {
    static final int WALLET_PAY = 1;
    static final int WX_PAY = 30;
    static final int GOODS = 100;

    private BackendServer s;

    @Override
    public void register(BackendServer server) {
        s = server;
        s.seed("/backend-seed-welfare.json");
        registerWelfare();
        registerPoints();
        registerOilCard();
        registerPurchaseCar();
        registerAccidentInsurance();
        registerRegions();
    }

    private void registerWelfare() {
        s.route("/api/v1/welfare_config", c -> s.hosted(s.object("welfare_config")));
        s.route("/api/v1/welfare_ads/get_top_banners", c -> s.hosted(listOf(s.list("welfare_banners"))));
        s.route("/api/v1/third_part/get_mobile_recharge_url", c -> url("mobile_recharge"));
        s.route("/api/v1/third_part/get_flow_recharge_url", c -> url("flow_recharge"));
        s.route("/api/v1/third_part/get_pangda_shopping_url", c -> url("pangda"));

        // A feature is usable when the store lists it under app_features with true.
        s.route("/api/v1/app_feature/is_usable", c -> {
            JSONObject r = new JSONObject(true);
            r.put("is_usable", s.object("app_features").getBooleanValue(c.need("feature_name", "缺少功能名")));
            return r;
        });
    }

    // ------------------------------------------------------------------ points

    private void registerPoints() {
        s.route("/api/v1/bonus_point/get_bonus_point", c -> {
            JSONObject r = new JSONObject(true);
            r.put("point", points(c.did()).getLongValue("point"));
            return r;
        });

        s.route("/api/v1/bonus_point/get_bonus_point_log", c -> listOf(c.page(newestFirst(mine("bonus_point_logs", c.did())))));

        s.route("/api/v1/bonus_point/get_product_list_new", c -> {
            JSONObject r = listOf(c.page(items(s.list("bonus_products"))));
            r.put("redeem_instructions", s.store().getString("bonus_product_instructions"));
            return r;
        });

        s.route("/api/v1/bonus_point/get_product_detail", c -> product(c.intParam("product_id", 0)));

        s.route("/api/v1/bonus_point/get_order_list", c -> listOf(c.page(newestFirst(mine("bonus_orders", c.did())))));

        s.route("/api/v1/bonus_point/get_order_detail", c -> order(c, c.intParam("order_id", 0)));

        // Goods (type 100) are sent to the given address; other products are handed out at once.
        s.route("/api/v1/bonus_point/redeem_product", c -> {
            JSONObject p = product(c.intParam("product_id", 0));
            int count = c.intParam("product_count", 0);
            if (count <= 0) {
                throw new Fail(1, "兑换数量不正确");
            }
            if (p.getIntValue("product_stock") < count) {
                throw new Fail(1, "商品库存不足");
            }
            boolean goods = p.getIntValue("product_type") == GOODS;
            if (goods) {
                c.need("consignee", "请填写收货人");
                c.need("mobile", "请填写联系电话");
                c.need("address", "请填写收货地址");
            }
            int cost = p.getIntValue("product_unit_point") * count;
            JSONObject balance = points(c.did());
            if (balance.getLongValue("point") < cost) {
                throw new Fail(1, "积分不足");
            }
            balance.put("point", balance.getLongValue("point") - cost);
            p.put("product_stock", p.getIntValue("product_stock") - count);
            JSONObject o = new JSONObject(true);
            o.put("order_id", s.nextId("bonus_orders", "order_id"));
            o.put("did", c.did());
            o.put("product_id", p.getIntValue("product_id"));
            o.put("order_status", goods ? 2 : 3);
            o.put("order_status_display", goods ? "待发货" : "已发放");
            o.put("img", p.getString("product_img_small"));
            o.put("product_name", p.getString("product_title"));
            o.put("pay_time", now());
            o.put("product_count", count);
            o.put("product_total_point", String.valueOf(cost));
            o.put("product_pay_type", p.getIntValue("product_pay_type"));
            o.put("product_selling_price", p.getString("product_selling_price"));
            o.put("product_total_price", p.getIntValue("product_unit_price") * count);
            o.put("product_desc", p.getString("product_desc"));
            o.put("address", c.param("address", ""));
            o.put("consignee", c.param("consignee", ""));
            o.put("mobile", c.param("mobile", ""));
            s.list("bonus_orders").add(o);
            return pointLog(c.did(), "兑换 " + p.getString("product_title"), -cost);
        });

        s.route("/api/v1/bonus_point/update_bonus_point", c -> {
            JSONObject action = s.object("bonus_actions").getJSONObject(c.need("action", "缺少积分动作"));
            if (action == null) {
                throw new Fail(1, "未知的积分动作");
            }
            JSONObject balance = points(c.did());
            balance.put("point", balance.getLongValue("point") + action.getIntValue("point"));
            return pointLog(c.did(), action.getString("name"), action.getIntValue("point"));
        });

        // A prize won in the lottery waits (status 1) for the address it is sent to.
        s.route("/api/v1/bonus_point/draw_prize_redeem_product", c -> {
            JSONObject o = order(c, c.intParam("order_id", 0));
            String consignee = c.need("consignee", "请填写收货人");
            String mobile = c.need("mobile", "请填写联系电话");
            String address = c.need("address", "请填写收货地址");
            if (o.getIntValue("order_status") != 1) {
                throw new Fail(1, "该奖品已填写收货信息");
            }
            o.put("consignee", consignee);
            o.put("mobile", mobile);
            o.put("address", address);
            o.put("order_status", 2);
            o.put("order_status_display", "待发货");
            return null;
        });
    }

    private JSONObject points(int did) {
        JSONObject p = s.find("bonus_points", "did", did);
        if (p == null) {
            p = new JSONObject(true);
            p.put("did", did);
            p.put("point", 0);
            s.list("bonus_points").add(p);
        }
        return p;
    }

    /** Adds a log row and answers the change the app shows (BaseBean's bonus_point). */
    private JSONObject pointLog(int did, String name, int changed) {
        JSONObject l = new JSONObject(true);
        l.put("seq", s.nextId("bonus_point_logs", "seq"));
        l.put("did", did);
        l.put("action_name", name);
        l.put("operation_time", now());
        l.put("changed_point", changed);
        s.list("bonus_point_logs").add(l);
        JSONObject change = new JSONObject(true);
        change.put("bonus_point_changed", changed);
        change.put("bonus_point_msg", name + (changed > 0 ? "，积分+" : "，积分") + changed);
        JSONObject r = new JSONObject(true);
        r.put("bonus_point", change);
        return r;
    }

    private JSONObject product(int id) {
        JSONObject p = s.find("bonus_products", "product_id", id);
        if (p == null) {
            throw new Fail(1, "商品不存在");
        }
        return p;
    }

    private JSONObject order(Call c, int id) {
        JSONObject o = s.find("bonus_orders", "order_id", id);
        if (o == null || o.getIntValue("did") != c.did()) {
            throw new Fail(1, "订单不存在");
        }
        return o;
    }

    // ------------------------------------------------------------------ oil card

    private void registerOilCard() {
        s.route("/api/v2/driver_discount_refuel/get_oil_card_info", c -> {
            JSONObject r = new JSONObject(true);
            r.putAll(s.object("oil_card_config"));
            r.putAll(oilAccount(c));
            r.put("list", newestFirst(mine("oil_card_applies", c.did())));
            return r;
        });

        s.route("/api/v2/driver_discount_refuel/apply_oil_card", c -> {
            JSONObject account = oilAccount(c);
            String source = c.need("card_source", "请选择油卡类型");
            JSONObject card = codeName(s.object("oil_card_config").getJSONArray("card_config"), source);
            if (card == null) {
                throw new Fail(1, "请选择油卡类型");
            }
            String name = c.need("mailing_name", "请填写申领人");
            String mobile = c.need("mailing_mobile", "请填写手机号");
            String address = c.need("mailing_address", "请填写邮寄地址");
            if (!mobile.matches("\\d{11}")) {
                throw new Fail(1, "请输入正确的手机号");
            }
            if ("3".equals(source) && c.param("driving_license_img", "").isEmpty()) {
                throw new Fail(1, "申领柴油卡需上传行驶证");
            }
            for (JSONObject a : mine("oil_card_applies", c.did())) {
                if (a.getIntValue("status") != 300 && a.getIntValue("status") != 400) {
                    throw new Fail(1, "您已申领过油卡");
                }
            }
            JSONObject a = new JSONObject(true);
            a.put("seq", s.nextId("oil_card_applies", "seq"));
            a.put("id", String.valueOf(a.getIntValue("seq")));
            a.put("did", c.did());
            a.put("status", 100);
            a.put("status_display", "审核中");
            a.put("card_source", source);
            a.put("card_source_display", card.getString("name"));
            a.put("proportion_display", percent(c.param("recharge_ratio", "0")));
            a.put("recharge_money", c.intParam("recharge_money", 0));
            a.put("card_no", "");
            a.put("mailing_name", name);
            a.put("mailing_mobile", mobile);
            a.put("mailing_address", address);
            a.put("driving_license_img", c.param("driving_license_img", ""));
            a.put("inviter_id", c.param("inviter_id", ""));
            a.put("inviter_mobile", c.param("inviter_mobile", ""));
            a.put("created_at", now());
            a.put("express_company", "");
            a.put("express_no", "");
            s.list("oil_card_applies").add(a);
            account.put("kongshi_money", 0);
            return null;
        });

        // A card that was sent (200) is received (201).
        s.route("/api/v2/driver_discount_refuel/receive_oil_card", c -> {
            for (JSONObject a : newestFirst(mine("oil_card_applies", c.did()))) {
                if (a.getIntValue("status") == 200) {
                    a.put("status", 201);
                    a.put("status_display", "已领取");
                    return msg("已确认收到油卡");
                }
            }
            throw new Fail(1, "没有待领取的油卡");
        });

        s.route("/api/v2/driver_discount_refuel/update_proportion_rate", c -> {
            JSONObject a = s.find("oil_card_applies", "id", c.need("oilcard_id", "缺少油卡"));
            if (a == null || a.getIntValue("did") != c.did()) {
                throw new Fail(1, "油卡不存在");
            }
            a.put("proportion_display", percent(c.param("proportion_rate", "0")));
            return msg("充值比例已修改");
        });

        s.route("/api/v2/driver_discount_refuel/refuel_advance", c -> {
            JSONObject account = oilAccount(c);
            if (mine("oil_card_applies", c.did()).isEmpty()) {
                throw new Fail(1, "请先申领油卡");
            }
            if (account.getIntValue("refuel_advance_available") == 0 || account.getBooleanValue("is_have_refuel_advance")) {
                throw new Fail(1, "暂不能预充值");
            }
            int money = c.intParam("money", 0);
            if (money <= 0) {
                throw new Fail(1, "请选择充值比例");
            }
            JSONObject r = new JSONObject(true);
            r.put("did", c.did());
            r.put("money", money);
            r.put("recharge_ratio", c.param("recharge_ratio"));
            r.put("created_at", now());
            s.list("refuel_advances").add(r);
            account.put("is_have_refuel_advance", true);
            return msg("预充值已提交");
        });
    }

    private JSONObject oilAccount(Call c) {
        JSONObject a = s.find("oil_card_accounts", "did", c.did());
        if (a == null) {
            throw new Fail(1, "暂未开通加油卡服务");
        }
        return a;
    }

    /** "0.05" gives "5%". */
    private static String percent(String ratio) {
        return Math.round(Double.parseDouble(ratio) * 100) + "%";
    }

    // ------------------------------------------------------------------ buying a new car

    private void registerPurchaseCar() {
        // car_type_id 0 (a link without a car type) answers the first car type.
        s.route("/api/v1/welfare_config/purchase_car_config", c -> {
            int id = c.intParam("car_type_id", 0);
            JSONObject truck = id == 0 && !s.list("trucks").isEmpty() ? s.list("trucks").getJSONObject(0) : s.find("trucks", "id", id);
            if (truck == null) {
                throw new Fail(1, "车型不存在");
            }
            JSONObject r = new JSONObject(true);
            r.putAll(s.object("purchase_car_config"));
            r.put("info", truck);
            return s.hosted(r);
        });

        s.route("/api/v1/welfare_purchase_car/pay_purchase_car", c -> {
            String name = c.need("name", "请输入正确的姓名");
            String mobile = c.need("mobile", "请输入正确的联系方式");
            String address = c.need("address", "请填写详细地址");
            if (!mobile.matches("\\d{11}")) {
                throw new Fail(1, "请输入正确的联系方式");
            }
            JSONObject truck = s.find("trucks", "id", c.intParam("car_type_id", 0));
            if (truck == null) {
                throw new Fail(1, "请选择正确的车型");
            }
            JSONObject deposit = null;
            for (Object o : truck.getJSONArray("optional_deposit")) {
                if (((JSONObject) o).getIntValue("id") == c.intParam("deposit_type_id", 0)) {
                    deposit = (JSONObject) o;
                }
            }
            if (deposit == null) {
                throw new Fail(1, "请选择预定方式");
            }
            long fen = Math.round(Double.parseDouble(deposit.getString("deposit")) * 100);
            if (c.intParam("deposit", 0) != fen) {
                throw new Fail(1, "定金金额不正确");
            }
            int installment = c.intParam("is_installment", -1);
            if (installment < 0 || installment > 2) {
                throw new Fail(1, "请选择分期方案");
            }
            List<String> equipments = new ArrayList<>();
            for (String e : c.param("equipment_id", "").split(",")) {
                if (e.isEmpty()) continue;
                if (codeName(truck.getJSONArray("optional_equipments"), e) == null) {
                    throw new Fail(1, "加装设备不存在");
                }
                equipments.add(e);
            }
            int payWay = c.intParam("pay_way", 0);
            if (payWay != WALLET_PAY && payWay != WX_PAY) {
                throw new Fail(1, "请选择支付方式");
            }
            JSONObject o = new JSONObject(true);
            o.put("seq", s.nextId("purchase_car_orders", "seq"));
            o.put("id", String.valueOf(o.getIntValue("seq")));
            o.put("did", c.did());
            o.put("car_type_id", truck.getIntValue("id"));
            o.put("name", name);
            o.put("mobile", mobile);
            o.put("address", address);
            o.put("equipment_id", equipments);
            o.put("deposit_type_id", deposit.getIntValue("id"));
            o.put("deposit", fen);
            o.put("is_installment", installment);
            o.put("referrer", c.param("referrer", ""));
            o.put("referrer_source", c.param("referrer_source", ""));
            o.put("comment", c.param("comment", ""));
            o.put("pay_way", payWay);
            o.put("created_at", now());
            s.list("purchase_car_orders").add(o);
            return pay(c, payWay, fen, o, "status");
        });
    }

    // ------------------------------------------------------------------ accident insurance

    private void registerAccidentInsurance() {
        s.route("/api/v1/insurance/accident_insurance_config", c -> s.object("accident_insurance_config"));

        // The driver insures himself with the current config; the page that follows pays it.
        s.route("/api/v1/accident_insurance/buy_insurance", c -> {
            JSONObject d = c.driver();
            JSONObject i = newInsurance(c, d.getString("name"), d.getString("mobile"), d.getIntValue("age"),
                    d.getIntValue("gender"), d.getString("citizenid"), 100);
            JSONObject r = new JSONObject(true);
            r.put("buy_detail_h5_url", "/driver/accident_insurance?id=" + i.getString("id"));
            r.put("buy_result", i.getString("status_display"));
            return r;
        });

        s.route("/api/v1/insurance/create_accident_insurance", c -> {
            String name = c.need("insured_name", "请输入正确的姓名");
            String mobile = c.need("insured_mobile", "请输入正确的手机号");
            String citizenId = c.need("insured_citizen_id", "请输入正确的身份证");
            if (name.length() < 2) {
                throw new Fail(1, "请输入正确的姓名");
            }
            if (!mobile.matches("\\d{11}")) {
                throw new Fail(1, "请输入正确的手机号");
            }
            if (citizenId.length() != 15 && citizenId.length() != 18) {
                throw new Fail(1, "请输入正确的身份证");
            }
            JSONObject i = newInsurance(c, name, mobile, c.intParam("insured_age", 0), c.intParam("insured_gender", 0),
                    citizenId, c.intParam("relationship", 100));
            JSONObject r = new JSONObject(true);
            r.put("id", i.getString("id"));
            return r;
        });

        s.route("/api/v1/insurance/ynqianbao_pay_accident_insurance", c -> {
            JSONObject i = insurance(c, c.need("id", "缺少保单"));
            if (i.getIntValue("status") != 100) {
                throw new Fail(1, "保单已支付");
            }
            long fen = Math.round(Double.parseDouble(c.need("insurance_payment_amount", "缺少支付金额")));
            if (fen != i.getLongValue("insurance_payment_amount")) {
                throw new Fail(1, "支付金额不正确");
            }
            takeFromWallet(c.did(), fen);
            insured(i, WALLET_PAY);
            return null;
        });

        s.route("/api/v1/insurance/pay_accident_insurance", c -> {
            JSONObject i = insurance(c, c.need("id", "缺少保单"));
            if (i.getIntValue("status") != 100) {
                throw new Fail(1, "保单已支付");
            }
            return pay(c, WX_PAY, i.getLongValue("insurance_payment_amount"), i, "pay_status");
        });

        s.route("/api/v1/insurance/get_accident_insurance_list", c -> {
            List<String> statuses = Arrays.asList(c.param("status", "").split(","));
            JSONArray list = new JSONArray();
            for (JSONObject i : newestFirst(mine("accident_insurances", c.did()))) {
                if (statuses.contains(i.getString("status"))
                        && (c.param("insurance_company") == null || c.param("insurance_company").equals(i.getString("insurance_company")))) {
                    list.add(i);
                }
            }
            return listOf(c.page(list));
        });

        s.route("/api/v1/insurance/get_accident_insurance_detail", c -> {
            JSONObject r = new JSONObject(true);
            r.putAll(insurance(c, c.need("id", "缺少保单")));
            r.put("insurance_config", s.object("accident_insurance_config"));
            return r;
        });

        // Only an unpaid policy can be cancelled.
        s.route("/api/v1/insurance/cancel_accident_insurance", c -> {
            JSONObject i = insurance(c, c.need("id", "缺少保单"));
            if (i.getIntValue("status") != 100) {
                throw new Fail(1, "该保单不能取消");
            }
            i.put("status", 500);
            i.put("status_display", "已取消");
            i.put("updated_at", now());
            return null;
        });
    }

    private JSONObject newInsurance(Call c, String name, String mobile, int age, int gender, String citizenId, int relationship) {
        JSONObject cfg = s.object("accident_insurance_config");
        if (age < cfg.getIntValue("insurance_min_age") || age > cfg.getIntValue("insurance_max_age")) {
            throw new Fail(1, "被保人年龄需在" + cfg.getIntValue("insurance_min_age") + "-" + cfg.getIntValue("insurance_max_age") + "周岁");
        }
        long fen = Math.round(Double.parseDouble(cfg.getString("insurance_money")) * 100);
        JSONObject i = new JSONObject(true);
        i.put("seq", s.nextId("accident_insurances", "seq"));
        i.put("id", String.valueOf(i.getIntValue("seq")));
        i.put("did", c.did());
        i.put("order_id", "AI" + System.currentTimeMillis());
        i.put("record_no", i.getString("order_id"));
        i.put("relationship", relationship);
        i.put("status", 100);
        i.put("status_display", "待支付");
        i.put("insured_name", name);
        i.put("insured_mobile", mobile);
        i.put("insured_age", age);
        i.put("insured_sex", gender);
        i.put("insured_sex_display", gender == 1 ? "男" : "女");
        i.put("insured_citizen_id", citizenId);
        i.put("insurance_type", cfg.getIntValue("insurance_type"));
        i.put("insurance_type_display", cfg.getString("insurance_name"));
        i.put("insurance_company", cfg.getIntValue("insurance_company"));
        i.put("insurance_company_display", "平安保险");
        i.put("insurance_payment_amount", fen);
        i.put("insurance_payment_amount_display", String.format(Locale.US, "%.2f", fen / 100.0));
        i.put("created_at", now());
        i.put("updated_at", now());
        i.put("call_number", cfg.getString("insurance_service_hotline"));
        s.list("accident_insurances").add(i);
        return i;
    }

    private JSONObject insurance(Call c, String id) {
        JSONObject i = s.find("accident_insurances", "id", id);
        if (i == null || i.getIntValue("did") != c.did()) {
            throw new Fail(1, "保单不存在");
        }
        return i;
    }

    /** A paid policy takes effect after the configured number of days, for one year. */
    private void insured(JSONObject i, int payType) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_YEAR, s.object("accident_insurance_config").getIntValue("insurance_effective_day"));
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        i.put("insurance_begin_at", day.format(cal.getTime()));
        cal.add(Calendar.YEAR, 1);
        cal.add(Calendar.DAY_OF_YEAR, -1);
        i.put("insurance_finish_at", day.format(cal.getTime()));
        i.put("status", 200);
        i.put("status_display", "保障中");
        i.put("pay_type", payType);
        i.put("pay_type_display", payType == WALLET_PAY ? "钱包支付" : "微信支付");
        i.put("updated_at", now());
    }

    // ------------------------------------------------------------------ regions of the pickers

    private void registerRegions() {
        s.route("/api/v2/location/get_province_and_city", c -> listOf(s.list("regions")));

        s.route("/api/v2/location/get_district_by_cityId", c -> {
            int cityId = c.intParam("city_id", 0);
            for (JSONObject p : items(s.list("regions"))) {
                for (JSONObject city : items(p.getJSONArray("city_list"))) {
                    if (city.getIntValue("id") == cityId) {
                        JSONObject r = new JSONObject(true);
                        r.put("districts", city.getJSONArray("districts"));
                        return r;
                    }
                }
            }
            throw new Fail(1, "城市不存在");
        });

        // The select pages read these bodies whole: citys (parents) and districts (children).
        s.route("/api/v2/config/get_citys", c -> names("citys", null, true));
        s.route("/api/v2/config/get_prs", c -> names("citys", null, false));
        s.route("/api/v2/config/get_citys_by_pr", c -> names("districts", c.need("pr", "请选择省份"), true));
    }

    /** Province names, or city names (of one province when pr is given). */
    private Object names(String key, String pr, boolean cities) {
        JSONArray out = new JSONArray();
        for (JSONObject p : items(s.list("regions"))) {
            if (pr != null && !pr.equals(p.getString("name"))) continue;
            if (!cities) {
                out.add(p.getString("name"));
                continue;
            }
            for (JSONObject city : items(p.getJSONArray("city_list"))) {
                out.add(city.getString("name"));
            }
        }
        JSONObject r = new JSONObject(true);
        r.put(key, out);
        return BackendServer.whole(r);
    }

    // ------------------------------------------------------------------ helpers

    /**
     * Wallet payment (pay way 1) takes the money from the driver's freight income and marks the
     * record paid; WeChat (30) answers the pay parameters and leaves it to the payment result.
     */
    private JSONObject pay(Call c, int payWay, long fen, JSONObject record, String statusKey) {
        JSONObject r = new JSONObject(true);
        r.put("id", record.getString("id"));
        if (payWay == WALLET_PAY) {
            takeFromWallet(c.did(), fen);
            record.put(statusKey, "paid");
            return r;
        }
        record.put(statusKey, "unpaid");
        // These pay parameters are fixed or locally made values, not a prepay order and signature
        // issued by WeChat Pay, so the WeChat SDK cannot complete a real payment with them.
        JSONObject para = new JSONObject(true);
        para.put("appid", "wx-stand-in");
        para.put("partnerid", "stand-in");
        para.put("prepayid", "prepay" + record.getString("id"));
        para.put("package", "Sign=WXPay");
        para.put("noncestr", Long.toHexString(System.nanoTime()));
        para.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        para.put("sign", "stand-in");
        r.put("para", para);
        return r;
    }

    private void takeFromWallet(int did, long fen) {
        List<JSONObject> pieces = new ArrayList<>();
        long sum = 0;
        for (JSONObject p : mine("income_pieces", did)) {
            if (p.getIntValue("type") == 100) {
                pieces.add(p);
                sum += p.getLongValue("money");
            }
        }
        if (sum < fen) {
            throw new Fail(1, "账户余额不足");
        }
        for (JSONObject p : pieces) {
            long take = Math.min(fen, p.getLongValue("money"));
            p.put("money", p.getLongValue("money") - take);
            fen -= take;
        }
    }

    private Object url(String key) {
        JSONObject r = new JSONObject(true);
        r.put("url", s.object("third_party_urls").getString(key));
        return s.hosted(r);
    }

    private static JSONObject msg(String text) {
        JSONObject r = new JSONObject(true);
        r.put("msg", text);
        return r;
    }

    private static JSONObject listOf(List<?> list) {
        JSONObject r = new JSONObject(true);
        r.put("list", list);
        return r;
    }

    private static JSONObject codeName(JSONArray list, String code) {
        for (JSONObject o : items(list)) {
            if (code.equals(o.getString("code")) || code.equals(o.getString("id"))) {
                return o;
            }
        }
        return null;
    }

    private List<JSONObject> mine(String name, int did) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : items(s.list(name))) {
            if (o.getIntValue("did") == did) {
                out.add(o);
            }
        }
        return out;
    }

    private static List<JSONObject> newestFirst(List<JSONObject> list) {
        List<JSONObject> out = new ArrayList<>(list);
        java.util.Collections.reverse(out);
        return out;
    }

    private static List<JSONObject> items(JSONArray a) {
        List<JSONObject> out = new ArrayList<>();
        if (a != null) {
            for (Object o : a) {
                out.add((JSONObject) o);
            }
        }
        return out;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
