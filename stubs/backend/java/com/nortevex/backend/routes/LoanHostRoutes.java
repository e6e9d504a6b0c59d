/*
 * Serves the loan host's paths from state held in the shared BackendServer collections, and each
 * handler reads or changes those JSON objects in place. A driver first sends the identity form,
 * which replaces any earlier identity for that did. The driver then creates a process from a known
 * product, starting at status 1, and sends basic info, which moves it to status 2. Confirming the
 * loan sets status 8 and builds the installment list, registering paths for each installment.
 * Every per-process and per-installment path first passes through own, so a caller whose did
 * differs from the process's gets the "not found" failure.
 */
package com.nortevex.backend.routes;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortevex.backend.BackendServer;
import com.nortevex.backend.BackendServer.Fail;
import com.nortevex.backend.Call;

import java.time.LocalDate;

/**
 * Part of the backend stand-in, with {@link IncomeRoutes}: the loan host (the app's bf_url setting
 * points at this server), paths of BFAPI as the app's BFControl calls them. The engine matches
 * whole paths, so a path holding an id is registered when the thing it names exists: the driver's
 * at start, a process's when it is created, an installment's when the loan is confirmed.
 * Collections: bf_products, bf_provinces, bf_cities, bf_identities, bf_processes.
 */
class LoanHostRoutes {
    private final BackendServer s;

    LoanHostRoutes(BackendServer s) {
        this.s = s;
    }

    void register() {
        s.route("/api/provinces", c -> {
            JSONObject r = new JSONObject(true);
            r.put("provinces", s.list("bf_provinces"));
            return r;
        });
        for (Object o : s.list("bf_provinces")) {
            String code = ((JSONObject) o).getString("code");
            s.route("/api/provinces/" + code + "/cities_with_regions", c -> {
                JSONObject r = new JSONObject(true);
                JSONArray cities = s.object("bf_cities").getJSONArray(code);
                r.put("cities", cities == null ? new JSONArray() : cities);
                return r;
            });
        }
        for (Object o : s.list("drivers")) {
            registerDriver(((JSONObject) o).getIntValue("did"));
        }

        // The identity form (JSON body) is checked and kept; its ids come back.
        s.route("/api/dcl/processes/auth_then_create", c -> {
            JSONObject body = c.json();
            JSONObject idCard = body.getJSONObject("idCard");
            JSONObject license = body.getJSONObject("driverLicense");
            if (idCard == null || empty(idCard.getString("chineseName")) || empty(idCard.getString("number"))) {
                throw new Fail(1, "请填写姓名和身份证号");
            }
            if (!idCard.getString("number").matches("\\d{17}[\\dXx]")) {
                throw new Fail(1, "身份证号格式不正确");
            }
            if (license == null) {
                license = new JSONObject(true);
            }
            idCard.put("id", "ic" + c.did());
            license.put("id", "dl" + c.did());
            JSONObject identity = new JSONObject(true);
            identity.put("did", c.did());
            identity.put("idCard", idCard);
            identity.put("driverLicense", license);
            s.list("bf_identities").remove(s.find("bf_identities", "did", c.did()));
            s.list("bf_identities").add(identity);
            JSONObject r = new JSONObject(true);
            r.put("idCardId", idCard.get("id"));
            r.put("driverLicenseId", license.get("id"));
            return r;
        });

        s.route("/api/dcl/processes/", c -> {
            JSONObject product = s.find("bf_products", "id", c.need("product_id", "请选择借款产品"));
            if (product == null) {
                throw new Fail(1, "借款产品不存在");
            }
            JSONObject p = new JSONObject(true);
            p.put("id", String.valueOf(s.nextId("bf_processes", "seq")));
            p.put("seq", s.nextId("bf_processes", "seq"));
            p.put("did", c.did());
            p.put("status", 1);
            p.put("statusMsg", "待完善资料");
            p.put("product", product);
            p.put("idCardId", c.param("id_card_id"));
            p.put("driverLicenseId", c.param("driver_license_id"));
            p.put("termUnit", product.getString("termUnit"));
            p.put("submittedAt", IncomeRoutes.now());
            p.put("installments", new JSONArray());
            s.list("bf_processes").add(p);
            registerProcess(p);
            JSONObject r = new JSONObject(true);
            r.put("processId", p.getString("id"));
            return r;
        });
    }

    private void registerDriver(int did) {
        s.route("/api/dcl/facade/" + did + "/dcl_prod_user", c -> {
            JSONObject identity = s.find("bf_identities", "did", c.did());
            JSONObject auth = new JSONObject(true);
            auth.put("status", identity == null ? 0 : 1);
            if (identity != null) {
                auth.put("idCardId", identity.getJSONObject("idCard").get("id"));
                auth.put("driverLicenseId", identity.getJSONObject("driverLicense").get("id"));
            }
            JSONObject user = new JSONObject(true);
            user.put("identityAuth", auth);
            JSONObject r = new JSONObject(true);
            r.put("userInfo", user);
            r.put("dclProducts", s.list("bf_products"));
            return r;
        });
        s.route("/api/users/" + did + "/identity_info/latest_and_valid", c -> {
            JSONObject identity = s.find("bf_identities", "did", c.did());
            if (identity == null) {
                throw new Fail(1, "尚未完成实名认证");
            }
            return identity;
        });
    }

    private void registerProcess(JSONObject p) {
        String base = "/api/dcl/processes/" + p.getString("id");
        s.route(base, c -> own(c, p));
        s.route(base + "/user_basic_info", c -> {
            own(c, p);
            JSONObject info = c.json();
            if (info.getJSONObject("addr") == null || info.getJSONArray("emergencyContacts") == null) {
                throw new Fail(1, "请填写地址和紧急联系人");
            }
            info.put("addrId", "addr" + p.getString("id"));
            info.getJSONObject("addr").put("id", info.get("addrId"));
            p.put("basicInfo", info);
            p.put("status", 2);
            p.put("statusMsg", "审核中");
            return basicInfo(p);
        });
        s.route(base + "/user_basic_info/" + p.getIntValue("did"), c -> basicInfo(own(c, p)));
        // Confirming grants the amount applied for, split into monthly installments.
        s.route(base + "/user_confirm_loan", c -> {
            own(c, p);
            JSONObject product = p.getJSONObject("product");
            int terms = Math.max(1, p.getIntValue("termsApplied") == 0 ? product.getIntValue("termMin") : p.getIntValue("termsApplied"));
            long amount = p.getLongValue("amountApplied") == 0 ? product.getLongValue("amountMin") : p.getLongValue("amountApplied");
            p.put("amountApproved", amount);
            p.put("termsApproved", terms);
            p.put("status", 8);
            p.put("statusMsg", "还款中");
            JSONArray list = new JSONArray();
            for (int i = 1; i <= terms; i++) {
                JSONObject inst = new JSONObject(true);
                inst.put("id", p.getString("id") + "-" + i);
                inst.put("idx", i);
                inst.put("status", 1);
                inst.put("shouldRepay", amount / terms + Math.round(amount * Double.parseDouble(product.getString("interestRate"))));
                inst.put("repaidAmount", 0);
                inst.put("dueDate", LocalDate.now().plusMonths(i).toString());
                list.add(inst);
                s.route("/api/dcl/installments/" + inst.getString("id"), c2 -> {
                    own(c2, p);
                    return inst;
                });
                // WeChat repayment: the order stays unpaid (no payment service here).
                s.route("/api/dcl/installments/" + inst.getString("id") + "/create_wechat_params", c2 -> {
                    own(c2, p);
                    JSONObject para = new JSONObject(true);
                    para.put("appid", "wx-stand-in");
                    para.put("partnerid", "stand-in");
                    para.put("prepayid", "prepay-" + inst.getString("id"));
                    para.put("package", "Sign=WXPay");
                    para.put("noncestr", Long.toHexString(System.nanoTime()));
                    para.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                    para.put("sign", "stand-in");
                    JSONObject r = new JSONObject(true);
                    r.put("id", inst.getString("id"));
                    r.put("para", para);
                    return r;
                });
            }
            p.put("installments", list);
            return null;
        });
    }

    private static JSONObject own(Call c, JSONObject p) {
        if (p.getIntValue("did") != c.did()) {
            throw new Fail(1, "借款流程不存在");
        }
        return p;
    }

    private JSONObject basicInfo(JSONObject p) {
        JSONObject r = new JSONObject(true);
        if (p.getJSONObject("basicInfo") != null) {
            r.putAll(p.getJSONObject("basicInfo"));
        }
        r.put("contactRelationshipOpts", s.object("bf_relationships"));
        return r;
    }

    private static boolean empty(String v) {
        return v == null || v.trim().isEmpty();
    }
}
