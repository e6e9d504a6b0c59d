package com.nortevex.backend.routes;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortevex.backend.BackendServer;
import com.nortevex.backend.BackendServer.Fail;
import com.nortevex.backend.Call;
import com.nortevex.backend.Routes;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Random;

/**
 * The start path of the backend stand-in: update check, login and logout, password reset by
 * captcha, config, delivery info, ads, personal center, driver info, unread flag, bulletin, push
 * alias and quiet hours, heartbeat points and location upload. Collections used: drivers,
 * sessions, captchas, app_versions, ads, bulletins, notifications, navi, locations, logs, config.
 */
public class StartRoutes implements Routes {
    private final Random random = new Random();

    @Override
    public void register(BackendServer s) {
        s.open("/status", c -> BackendServer.whole(new JSONObject()));

        // type 1: no update; 2: prompt; 3: force (the newest stored version above the app's vc)
        s.open("/api/v2/check_update", c -> {
            JSONObject newest = null;
            for (Object o : s.list("app_versions")) {
                JSONObject v = (JSONObject) o;
                if (v.getIntValue("vc") > c.intParam("vc", 0) && (newest == null || v.getIntValue("vc") > newest.getIntValue("vc"))) {
                    newest = v;
                }
            }
            JSONObject r = new JSONObject(true);
            if (newest == null) {
                r.put("type", 1);
            } else {
                r.putAll(newest);
                r.put("type", newest.getIntValue("force") == 1 ? 3 : 2);
            }
            return BackendServer.whole(r);
        });

        // Body read whole into UserInfoBean: session_id, driver_infos{...}, show_tabs.
        s.open("/api/v2/driver/login", c -> {
            JSONObject d = s.find("drivers", "mobile", c.need("mobile", "请输入手机号"));
            if (d == null || !d.getString("pass").equals(c.param("pass"))) {
                throw new Fail(1, "手机号或密码错误");
            }
            JSONObject info = new JSONObject(true);
            for (String k : new String[]{"did", "name", "city", "train_id", "avatar", "is_yn_driver", "cteam_id", "mobile"}) {
                info.put(k, d.get(k));
            }
            info.put("car_number", d.get("car_num"));
            JSONObject r = new JSONObject(true);
            r.put("msg", "登录成功");
            r.put("session_id", s.login(d));
            r.put("driver_infos", info);
            r.put("show_tabs", d.get("show_tabs"));
            return BackendServer.whole(r);
        });

        s.open("/api/v2/driver/logout", c -> {
            s.logout(c.sessionId());
            return null;
        });

        // A captcha for the mobile. create_captcha (login, forgot password) asks it for a registered
        // number; send_captcha serves a new number (register) as well as a registered one, but a
        // logged-in driver asks it for the number to change to, which no driver may hold yet.
        BackendServer.Handler captcha = c -> {
            String mobile = c.need("mobile", "请输入手机号");
            boolean registered = s.find("drivers", "mobile", mobile) != null;
            if (!registered && c.path().endsWith("create_captcha")) {
                throw new Fail(1, "该手机号未注册");
            }
            if (registered && c.path().endsWith("send_captcha") && c.driver() != null) {
                throw new Fail(1, "该手机号已注册");
            }
            s.list("captchas").remove(s.find("captchas", "mobile", mobile));
            JSONObject code = new JSONObject(true);
            code.put("mobile", mobile);
            code.put("captcha", String.format("%06d", random.nextInt(1000000)));
            s.list("captchas").add(code);
            // The real backend sends it by SMS; here it is printed for whoever runs the app.
            System.out.println("backend: captcha for " + mobile + ": " + code.getString("captcha"));
            return null;
        };
        s.open("/api/v2/driver/create_captcha", captcha);
        s.open("/api/v2/driver/send_captcha", captcha);

        s.open("/api/v2/driver/password_reset", c -> {
            String mobile = c.need("mobile", "请输入手机号");
            JSONObject code = s.find("captchas", "mobile", mobile);
            if (code == null || !code.getString("captcha").equals(c.param("captcha"))) {
                throw new Fail(1, "验证码错误");
            }
            if (s.find("drivers", "mobile", mobile) == null) {
                throw new Fail(1, "该手机号未注册");
            }
            String pass = c.param("newpwd", "");
            if (pass.length() < 6) {
                throw new Fail(1, "密码至少6位");
            }
            s.find("drivers", "mobile", mobile).put("pass", pass);
            s.list("captchas").remove(code);
            return null;
        });

        // in_white_list (may withdraw) is the asking driver's own; without a session the stored default
        s.open("/api/v2/config", c -> {
            JSONObject r = new JSONObject(true);
            r.putAll(s.object("config"));
            if (c.driver() != null) {
                r.put("in_white_list", c.driver().getIntValue("in_white_list"));
            }
            return r;
        });

        // Called before login too: then there is no driver and every count is 0.
        s.open("/api/v2/driver/driver_delivery_info", c -> {
            JSONObject r = new JSONObject(true);
            if (c.driver() != null) {
                r.put("join_calterel_days", joinDays(c.driver()));
                r.put("check_in_count", c.driver().getIntValue("check_in_count"));
            }
            return r;
        });

        // The first stored ad for this screen size, or none.
        s.route("/api/v1/app_ads/get_app_ads", c -> {
            for (Object o : s.list("ads")) {
                JSONObject ad = (JSONObject) o;
                if (ad.getIntValue("width") == c.intParam("width", 0) && ad.getIntValue("height") == c.intParam("height", 0)) {
                    return ad;
                }
            }
            return new JSONObject();
        });

        // Read as a raw body: PersonCenterSession takes the top-level result.
        s.route("/api/v2/driver/personal_center", c -> {
            JSONObject d = c.driver();
            JSONObject center = new JSONObject(true);
            center.putAll(d.getJSONObject("center"));
            // the approvals and completeness are the driver's own, kept once in the driver's record
            for (String k : new String[]{"train_id", "citizen_group_approve", "vehicle_group_approve", "is_base_data_complete", "is_vehicle_data_complete"}) {
                center.put(k, d.get(k));
            }
            center.put("join_days", joinDays(d));
            center.put("system_no_read_count", unread(s, c.did()));
            JSONObject r = new JSONObject(true);
            r.put("result", center);
            return BackendServer.whole(r);
        });

        s.route("/api/v2/driver/info", c -> {
            JSONObject info = new JSONObject(true);
            info.putAll(c.driver());
            for (String k : new String[]{"pass", "center", "push", "show_tabs"}) {
                info.remove(k);
            }
            return info;
        });

        s.route("/api/v2/notification/is_have_unread", c -> {
            JSONObject r = new JSONObject(true);
            r.put("is_have_unread", unread(s, c.did()) > 0 ? 1 : 0);
            return r;
        });

        s.route("/api/v2/config/get_auxiliary_msg_info", c -> {
            JSONObject r = new JSONObject(true);
            JSONArray b = s.list("bulletins");
            r.put("bulletin_info", b.isEmpty() ? null : b.get(b.size() - 1));
            return r;
        });

        // Read whole (flag 16) or raw: alias_tags, fixed_tag_resource, selected_district_and_car.
        s.route("/api/v2/jpush/get_driver_alias_and_tags", c -> {
            JSONObject push = c.driver().getJSONObject("push");
            JSONObject aliasTags = new JSONObject(true);
            aliasTags.put("alias", "s_" + c.did());
            aliasTags.put("tags", push.get("tags"));
            JSONObject r = new JSONObject(true);
            r.put("alias_tags", aliasTags);
            r.put("fixed_tag_resource", push.get("fixed_tag_resource"));
            r.put("selected_district_and_car", push.get("selected_district_and_car"));
            return BackendServer.whole(r);
        });

        s.route("/api/v2/push/set_not_disturb_time", c -> {
            JSONObject push = c.driver().getJSONObject("push");
            push.put("not_disturb_switch", c.param("not_disturb_switch", "2"));
            push.put("not_disturb_start_time", c.param("not_disturb_start_time"));
            push.put("not_disturb_end_time", c.param("not_disturb_end_time"));
            return null;
        });

        // Heartbeat: pts is the JSON list of points, client_ts the client's clock.
        s.route("/api/v2/navi/add", c -> {
            JSONObject n = new JSONObject(true);
            n.put("did", c.did());
            String pts = c.param("pts", "[]");
            n.put("pts", pts.startsWith("[") || pts.startsWith("{") ? JSON.parse(pts) : pts);
            n.put("client_ts", c.param("client_ts"));
            n.put("server_ts", System.currentTimeMillis());
            s.list("navi").add(n);
            return null;
        });

        // Log upload (the log_url setting points here): log_source, log_type, log_data.
        s.open("/upload_log.php", c -> {
            s.list("logs").add(c.paramMap());
            return null;
        });

        // Location upload (JSON body, answer read whole): each entry of list is stored; on=0 tells the app to stop.
        s.route("/api/v2/location/collect_v2", c -> {
            storeLocations(s, c.did(), c.json());
            JSONObject r = new JSONObject(true);
            r.put("on", s.object("config").getIntValue("need_location_collect") == 1 ? 1 : 0);
            return BackendServer.whole(r);
        });
    }

    /** Stores each point of an upload ({list:[...], pk, ...}) for the driver; shared with the socket channel. */
    public static void storeLocations(BackendServer s, int did, JSONObject upload) {
        JSONArray list = upload.getJSONArray("list");
        for (int i = 0; list != null && i < list.size(); i++) {
            JSONObject p = new JSONObject(true);
            p.put("did", did);
            p.put("pk", upload.get("pk"));
            Object point = list.get(i);
            p.put("point", point instanceof String && ((String) point).startsWith("{") ? JSON.parse((String) point) : point);
            p.put("server_ts", System.currentTimeMillis());
            s.list("locations").add(p);
        }
    }

    private static int unread(BackendServer s, int did) {
        int n = 0;
        for (Object o : s.list("notifications")) {
            JSONObject m = (JSONObject) o;
            if (m.getIntValue("did") == did && m.getIntValue("is_read") == 0) n++;
        }
        return n;
    }

    private static long joinDays(JSONObject driver) {
        String d = driver.getString("join_date");
        return d == null ? 0 : ChronoUnit.DAYS.between(LocalDate.parse(d), LocalDate.now());
    }
}
