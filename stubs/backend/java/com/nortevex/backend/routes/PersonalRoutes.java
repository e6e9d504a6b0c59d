/*
 * Serves the personal center by reading and changing JSON collections held in the shared
 * BackendServer. Failures are thrown as Fail(1, message) for the caller to show. Register must
 * seed first, because the driver defaults and the personal notifications it merges come from that
 * seed; only then are the route groups added. Most handlers narrow a collection to the caller's
 * did through mine and check that did before changing a record. Lists are either paged by c.page
 * or cut by a before cursor, sorted newest first and capped at 20 (perpage for notifications).
 * Notifications are stored in one shape and rewritten by noticeBean into the fields the app reads.
 */
package com.nortevex.backend.routes;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortevex.backend.BackendServer;
import com.nortevex.backend.BackendServer.Fail;
import com.nortevex.backend.Call;
import com.nortevex.backend.Routes;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * The personal center's paths of the backend stand-in: profile updates (fields, photos, password,
 * mobile), push and navigation settings, often transported and pushed cities, invites, car
 * stickers, experience, skills, level, licences, notifications and their read state, leave, rescue
 * tasks, visits, evaluations and feedback. Often cities are checked against the regions of the
 * pickers (WelfareRoutes). Collections (backend-seed-personal.json): driver_licences,
 * driver_level_config, skills, car_stickers, often_cities, push_cities, push_districts, invites,
 * leaves, resume_categories, resumes, nav_settings, rescue_tasks, visits,
 * customer_evaluation_tags, to_customer_evaluations, driver_evaluations, driver_feedbacks,
 * feedbacks_to_company; at start personal_driver fills the drivers' missing profile fields and
 * personal_notifications joins notifications.
 */
public class PersonalRoutes implements Routes {

    @Override
    public void register(BackendServer s) {
        s.seed("/backend-seed-personal.json");
        for (Object o : s.list("drivers")) {
            JSONObject d = (JSONObject) o;
            for (String k : s.object("personal_driver").keySet()) {
                d.putIfAbsent(k, s.object("personal_driver").get(k));
            }
        }
        s.list("notifications").addAll(s.list("personal_notifications"));

        profile(s);
        settings(s);
        cities(s);
        lists(s);
        notifications(s);
        evaluations(s);
        information(s);
    }

    // ------------------------------------------------------------------ profile

    private void profile(BackendServer s) {
        // Each field is stored on the driver as /api/v2/driver/info returns it: a photo X_image
        // (or X_img, avatar) as X_image_s with every size, and it puts its approval back to 100
        // (checking); X_end_time also sets X_time_display; tels is a list; driver_licence_level
        // a licence {code, desc}.
        s.route("/api/v2/driver/update", c -> {
            JSONObject d = c.driver();
            JSONObject fields = c.paramMap();
            if (fields.isEmpty()) {
                throw new Fail(1, "没有要修改的内容");
            }
            for (String k : fields.keySet()) {
                String v = fields.getString(k);
                if (k.equals("name") && v.trim().isEmpty()) {
                    throw new Fail(1, "姓名不能为空");
                }
                if (k.equals("citizenid") && !v.matches("\\d{17}[\\dX]")) {
                    throw new Fail(1, "身份证号格式不正确");
                }
                if (k.equals("tels")) {
                    d.put(k, new JSONArray(Arrays.asList((Object[]) v.split(","))));
                } else if (k.equals("driver_licence_level")) {
                    JSONObject licence = s.find("driver_licences", "code", v);
                    if (licence == null) {
                        throw new Fail(1, "准驾车型不存在");
                    }
                    d.put(k, licence);
                } else if (k.endsWith("_image") || k.endsWith("_img") || k.equals("avatar")) {
                    JSONObject img = new JSONObject(true);
                    for (String size : new String[]{"origin", "large", "middle", "small"}) {
                        img.put(size, v);
                    }
                    d.put(k + "_s", img);
                    String approve = k.replaceAll("_(image|img)$", "") + "_approve";
                    if (d.get(approve) instanceof Integer) {
                        d.put(approve, 100);
                    }
                } else {
                    d.put(k, v);
                    if (k.endsWith("_end_time")) {
                        d.put(k.replace("_end_time", "_time_display"), v);
                    }
                }
            }
            return msg("修改成功");
        });

        s.route("/api/v2/driver/change_pwd", c -> {
            JSONObject d = c.driver();
            if (!d.getString("pass").equals(c.param("oldpwd"))) {
                throw new Fail(1, "原密码错误");
            }
            String pass = c.param("newpwd", "");
            if (pass.length() < 6) {
                throw new Fail(1, "密码至少6位");
            }
            d.put("pass", pass);
            return msg("密码修改成功");
        });

        s.route("/api/v2/driver/verify_login_password", c -> {
            if (!c.driver().getString("pass").equals(c.param("password"))) {
                throw new Fail(1, "密码错误");
            }
            return null;
        });

        // The new number must be free; its captcha is the one send_captcha (StartRoutes) stored for it.
        s.route("/api/v2/driver/change_driver_mobile", c -> {
            JSONObject d = c.driver();
            String mobile = c.need("new_mobile", "请输入新手机号");
            if (!d.getString("pass").equals(c.param("password"))) {
                throw new Fail(1, "密码错误");
            }
            if (s.find("drivers", "mobile", mobile) != null) {
                throw new Fail(1, "该手机号已注册");
            }
            JSONObject code = s.find("captchas", "mobile", mobile);
            if (code == null || !code.getString("captcha").equals(c.param("captcha"))) {
                throw new Fail(1, "验证码错误");
            }
            s.list("captchas").remove(code);
            d.put("mobile", mobile);
            return null;
        });

        s.route("/api/v2/driver/get_driver_license", c -> {
            JSONObject r = new JSONObject(true);
            r.put("licence", s.list("driver_licences"));
            return r;
        });

        s.route("/api/v2/driver/driver_experience", c -> s.object("skills"));

        s.route("/api/v2/driver/driver_level_info", c -> {
            JSONObject r = new JSONObject(true);
            r.put("driver_level_point", c.driver().get("driver_level_point"));
            r.put("next_update_date", c.driver().get("next_update_date"));
            r.put("driver_level_config", s.list("driver_level_config"));
            return r;
        });

        s.route("/api/v1/car_sticker/get_history", c -> {
            JSONObject r = new JSONObject(true);
            r.put("list", c.page(newestFirst(mine(s, "car_stickers", c.did()), "id")));
            return r;
        });

        s.route("/api/v1/car_sticker/insert", c -> {
            JSONObject st = new JSONObject(true);
            st.put("id", s.nextId("car_stickers", "id"));
            st.put("did", c.did());
            st.put("upload_time", now("yyyy-MM-dd HH:mm:ss"));
            st.put("status_code", 0);
            st.put("status", "审核中");
            st.put("reason", "");
            for (String side : new String[]{"left", "right", "behind"}) {
                String key = "car_sticker_" + side + "_image";
                st.put(key, c.need(key, "请上传车贴照片"));
            }
            s.list("car_stickers").add(st);
            return msg("上传成功");
        });

        s.route("/api/v2/driver_resume/experience_list", c -> s.object("resume_categories"));

        s.route("/api/v2/driver_resume/resume_list", c -> {
            JSONObject r = new JSONObject(true);
            r.put("list", mine(s, "resumes", c.did()));
            return r;
        });

        // drid given: that experience changes; none: a new one.
        s.route("/api/v2/driver_resume/do_single_resume", c -> {
            String start = c.need("start_date", "请选择开始时间");
            String end = c.need("end_date", "请选择结束时间");
            if (!end.equals("now") && end.compareTo(start) < 0) {
                throw new Fail(1, "结束时间不能早于开始时间");
            }
            JSONObject r = c.param("drid") == null ? null : s.find("resumes", "drid", c.param("drid"));
            if (r == null) {
                r = new JSONObject(true);
                r.put("drid", s.nextId("resumes", "drid"));
                r.put("did", c.did());
                s.list("resumes").add(r);
            }
            r.put("start_date", start);
            r.put("end_date", end);
            r.put("experience_list", JSON.parseArray(c.param("experience_list", "[]")));
            r.put("summary", c.param("summary", ""));
            c.driver().put("resume_type", 1);
            return msg("保存成功");
        });

        s.route("/api/v2/driver_resume/delete_resume", c -> {
            JSONObject r = s.find("resumes", "drid", c.need("drid", "经历不存在"));
            if (r == null || r.getIntValue("did") != c.did()) {
                throw new Fail(1, "经历不存在");
            }
            s.list("resumes").remove(r);
            return msg("删除成功");
        });

        s.route("/api/v2/driver_resume/set_empty_resume", c -> {
            s.list("resumes").removeAll(mine(s, "resumes", c.did()));
            c.driver().put("resume_type", 2);
            return msg("已设置为无经验");
        });

        s.route("/api/v2/driver_feedback/create", c -> {
            if (c.param("fb_content") == null && c.param("fb_images") == null) {
                throw new Fail(1, "请填写反馈内容");
            }
            JSONObject fb = c.paramMap();
            fb.put("did", c.did());
            fb.put("create_time", System.currentTimeMillis());
            s.list("feedbacks_to_company").add(fb);
            return msg("感谢您的反馈");
        });
    }

    // ------------------------------------------------------------------ settings

    private void settings(BackendServer s) {
        s.route("/api/v2/driver/set_not_disturb_time", c -> {
            JSONObject push = c.driver().getJSONObject("push");
            push.put("anti_disturb", c.param("anti_disturb", "0"));
            push.put("anti_disturb_start", c.param("anti_disturb_start"));
            push.put("anti_disturb_end", c.param("anti_disturb_end"));
            return null;
        });

        // cars: the car type ids, comma separated
        s.route("/api/v2/driver/set_msg_push_cars", c -> {
            JSONArray cars = new JSONArray();
            for (String id : c.need("cars", "请选择车型").split(",")) {
                cars.add(Integer.parseInt(id.trim()));
            }
            c.driver().getJSONObject("push").getJSONObject("selected_district_and_car").put("car", cars);
            return msg("设置成功");
        });

        s.route("/api/v2/driver_navigate/get_route_setting", c -> {
            JSONObject n = nav(s, c.did());
            JSONObject r = new JSONObject(true);
            for (String k : new String[]{"avoid_congestion", "avoid_cost", "avoid_highway", "highway_priority", "selected_navigate_car"}) {
                r.put(k, n.get(k));
            }
            r.put("passenger_car_setting", selectedCar(n, 200));
            r.put("freight_car_setting", selectedCar(n, 300));
            return r;
        });

        s.route("/api/v2/driver_navigate/update_route_setting", c -> {
            JSONObject n = nav(s, c.did());
            for (String k : new String[]{"avoid_congestion", "avoid_cost", "avoid_highway", "highway_priority", "selected_navigate_car"}) {
                n.put(k, c.intParam(k, n.getIntValue(k)));
            }
            return null;
        });

        s.route("/api/v2/driver_navigate/get_car_setting", c -> {
            List<JSONObject> cars = cars(nav(s, c.did()), c.intParam("selected_navigate_car", 0));
            JSONObject r = new JSONObject(true);
            r.put("list", cars);
            r.put("count", cars.size());
            return r;
        });

        s.route("/api/v2/driver_navigate/select_car_setting", c -> {
            JSONObject n = nav(s, c.did());
            JSONObject car = car(n, c.intParam("id", 0));
            for (JSONObject other : cars(n, car.getIntValue("navigate_car"))) {
                other.put("car_num_selected", 0);
            }
            car.put("car_num_selected", 1);
            return null;
        });

        s.route("/api/v2/driver_navigate/delete_car_setting", c -> {
            JSONObject n = nav(s, c.did());
            n.getJSONArray("cars").remove(car(n, c.intParam("id", 0)));
            return null;
        });

        // id -1 or none: a new car of that type.
        s.route("/api/v2/driver_navigate/update_car_setting", c -> {
            JSONObject n = nav(s, c.did());
            String num = c.need("navigate_car_num", "请输入车牌号");
            if (!num.matches("[\\u4e00-\\u9fa5][A-Z][A-Z0-9]{5,6}")) {
                throw new Fail(1, "车牌号格式不正确");
            }
            JSONObject car;
            if (c.param("id") == null) {
                car = new JSONObject(true);
                int id = 0;
                for (Object o : n.getJSONArray("cars")) {
                    id = Math.max(id, ((JSONObject) o).getIntValue("id"));
                }
                car.put("id", id + 1);
                car.put("navigate_car", c.intParam("navigate_car", 200));
                car.put("car_num_modifiable", 1);
                car.put("car_num_selected", cars(n, c.intParam("navigate_car", 200)).isEmpty() ? 1 : 0);
                n.getJSONArray("cars").add(car);
            } else {
                car = car(n, c.intParam("id", 0));
            }
            car.put("navigate_car_num", num);
            for (String k : new String[]{"car_height", "car_weight", "avoid_weight_limit"}) {
                if (c.param(k) != null) {
                    car.put(k, c.intParam(k, 0));
                }
            }
            car.put("car_height_display", car.getIntValue("car_height") + "米");
            car.put("car_weight_display", car.getIntValue("car_weight") + "吨");
            return null;
        });
    }

    // ------------------------------------------------------------------ cities

    // The provinces, cities and districts are the regions the pickers offer (WelfareRoutes).
    private void cities(BackendServer s) {
        s.route("/api/v1/driver_distribution_area/get_area", c -> {
            JSONObject r = new JSONObject(true);
            r.put("list", mine(s, "often_cities", c.did()));
            return r;
        });

        // area_codes: district codes of the city, comma separated; the city is replaced whole.
        s.route("/api/v1/driver_distribution_area/upsert_area", c -> {
            int provinceCode = c.intParam("province_code", 0);
            JSONObject city = city(s, "code", c.intParam("city_code", 0));
            JSONObject province = null;
            for (Object o : s.list("regions")) {
                if (((JSONObject) o).getIntValue("code") == provinceCode) {
                    province = (JSONObject) o;
                }
            }
            if (province == null || !province.getJSONArray("city_list").contains(city)) {
                throw new Fail(1, "省市不匹配");
            }
            JSONArray districts = new JSONArray();
            for (String code : c.param("area_codes", "").split(",")) {
                if (code.trim().isEmpty()) continue;
                JSONObject district = null;
                for (Object o : city.getJSONArray("districts")) {
                    if (((JSONObject) o).getString("code").equals(code.trim())) district = (JSONObject) o;
                }
                if (district == null) {
                    throw new Fail(1, "区县不在该城市");
                }
                JSONObject dd = new JSONObject(true);
                dd.put("district_code", district.getIntValue("code"));
                dd.put("district_name", district.getString("name"));
                districts.add(dd);
            }
            JSONObject often = null;
            for (JSONObject o : mine(s, "often_cities", c.did())) {
                if (o.getIntValue("city_code") == city.getIntValue("code")) often = o;
            }
            if (often == null) {
                often = new JSONObject(true);
                often.put("did", c.did());
                s.list("often_cities").add(often);
            }
            often.put("province_code", provinceCode);
            often.put("province_name", province.getString("name"));
            often.put("city_code", city.getIntValue("code"));
            often.put("city_id", city.getIntValue("id"));
            often.put("city_name", city.getString("name"));
            often.put("districts", districts);
            return msg("保存成功");
        });

        s.route("/api/v1/driver_distribution_area/delete_area", c -> {
            for (JSONObject o : mine(s, "often_cities", c.did())) {
                if (o.getIntValue("city_code") == c.intParam("city_code", 0)) {
                    s.list("often_cities").remove(o);
                    return msg("删除成功");
                }
            }
            throw new Fail(1, "该城市不在常跑城市中");
        });

        // The cities the driver takes tasks in (set_act, else the driver's city), with each
        // district and whether its pushes are on.
        s.route("/api/v2/driver/get_all_push_city_districts", c -> {
            JSONArray acts = s.object("selected_acts").getJSONArray(String.valueOf(c.did()));
            List<Object> names = acts == null || acts.isEmpty() ? Arrays.asList((Object) c.driver().getString("city")) : acts;
            JSONArray on = s.object("push_districts").getJSONArray(String.valueOf(c.did()));
            JSONArray result = new JSONArray();
            for (Object name : names) {
                JSONArray districts = s.object("push_cities").getJSONArray(String.valueOf(name));
                if (districts == null) continue;
                JSONObject city = new JSONObject(true);
                city.put("city", name);
                JSONArray ds = new JSONArray();
                for (Object o : districts) {
                    JSONObject d = new JSONObject(true);
                    d.putAll((JSONObject) o);
                    d.put("selected", on != null && on.contains(d.getIntValue("id")) ? 1 : 0);
                    ds.add(d);
                }
                city.put("districts", ds);
                result.add(city);
            }
            JSONObject r = new JSONObject(true);
            r.put("result", result);
            return BackendServer.whole(r);
        });

        // ntmcd: the district ids whose pushes are on, comma separated
        s.route("/api/v2/driver/set_msg_push_city_districts", c -> {
            JSONArray ids = new JSONArray();
            for (String id : c.param("ntmcd", "").split(",")) {
                if (id.trim().isEmpty()) continue;
                boolean known = false;
                for (Object city : s.object("push_cities").values()) {
                    for (Object d : (JSONArray) city) {
                        known |= ((JSONObject) d).getString("id").equals(id.trim());
                    }
                }
                if (!known) {
                    throw new Fail(1, "区域不存在");
                }
                ids.add(Integer.parseInt(id.trim()));
            }
            s.object("push_districts").put(String.valueOf(c.did()), ids);
            return BackendServer.whole(new JSONObject());
        });
    }

    // ------------------------------------------------------------------ invites, leave, rescue, visits

    private void lists(BackendServer s) {
        s.route("/api/v1/driver_invite/my_invite_list", c -> {
            List<JSONObject> mine = mine(s, "invites", c.did());
            int earn = 0;
            int registered = 0;
            for (JSONObject i : mine) {
                earn += i.getIntValue("earn");
                registered += "已注册".equals(i.getString("invitee_status_display")) ? 1 : 0;
            }
            JSONObject r = new JSONObject(true);
            r.put("total_success_invited", registered);
            r.put("total_earn", earn + "元");
            r.put("list", c.page(newestFirst(mine, "invite_id")));
            return r;
        });

        s.route("/api/v1/driver_invite/invite_process_detail", c -> {
            JSONObject i = s.find("invites", "invite_id", c.need("invite_id", "邀请不存在"));
            if (i == null || i.getIntValue("did") != c.did()) {
                throw new Fail(1, "邀请不存在");
            }
            JSONObject r = new JSONObject(true);
            r.put("list", i.get("process"));
            return r;
        });

        // check_status 1 waits for a check; finished ones are 2 (passed), 3 (refused), 4 (recalled).
        BackendServer.Handler leaves = c -> {
            boolean waiting = c.path().endsWith("wait_check_list");
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject l : newestFirst(mine(s, "leaves", c.did()), "id")) {
                if ((l.getIntValue("check_status") == 1) == waiting) list.add(l);
            }
            JSONObject r = new JSONObject(true);
            r.put("list", c.page(list));
            return r;
        };
        s.route("/api/v1/thunderbird_driver_leave/wait_check_list", leaves);
        s.route("/api/v1/thunderbird_driver_leave/finish_check_list", leaves);

        s.route("/api/v1/thunderbird_driver_leave/apply_leave", c -> {
            String start = c.need("leave_start_date", "请选择开始日期");
            String end = c.need("leave_end_date", "请选择结束日期");
            if (end.compareTo(start) < 0) {
                throw new Fail(1, "结束日期不能早于开始日期");
            }
            String reason = c.need("leave_reason", "请填写请假原因");
            for (JSONObject l : mine(s, "leaves", c.did())) {
                int st = l.getIntValue("check_status");
                if ((st == 1 || st == 2) && start.compareTo(l.getString("leave_end_date")) <= 0
                        && end.compareTo(l.getString("leave_start_date")) >= 0) {
                    throw new Fail(1, "与已有请假时间重叠");
                }
            }
            JSONObject l = new JSONObject(true);
            l.put("id", String.valueOf(s.nextId("leaves", "id")));
            l.put("did", c.did());
            l.put("leave_start_date", start);
            l.put("leave_end_date", end);
            l.put("leave_days_count", c.intParam("leave_days_count", 1));
            l.put("leave_reason", reason);
            l.put("check_status", 1);
            l.put("check_status_display", "待审核");
            l.put("leave_apply_date", now("yyyy-MM-dd"));
            l.put("leave_apply_time", now("yyyy-MM-dd HH:mm:ss"));
            s.list("leaves").add(l);
            return null;
        });

        s.route("/api/v1/thunderbird_driver_leave/apply_recall", c -> {
            JSONObject l = s.find("leaves", "id", c.need("id", "请假申请不存在"));
            if (l == null || l.getIntValue("did") != c.did()) {
                throw new Fail(1, "请假申请不存在");
            }
            if (l.getIntValue("check_status") != 1) {
                throw new Fail(1, "已审核的申请不能撤回");
            }
            l.put("check_status", 4);
            l.put("check_status_display", "已撤回");
            return null;
        });

        // type 1: every task; type 2: the ones the driver took.
        s.route("/api/v2/secure_task/list", c -> {
            List<JSONObject> list = new ArrayList<>();
            for (Object o : s.list("rescue_tasks")) {
                JSONObject t = (JSONObject) o;
                boolean mine = t.getJSONArray("applicants").contains(c.did());
                if (c.intParam("type", 1) == 2 && !mine) continue;
                list.add(rescueItem(t, c.did()));
            }
            JSONObject r = new JSONObject(true);
            r.put("total_count", list.size());
            r.put("list", c.page(list));
            return r;
        });

        s.route("/api/v2/secure_task/detail", c -> {
            JSONObject t = rescue(s, c);
            JSONObject r = rescueItem(t, c.did());
            for (String k : new String[]{"contact_name", "contact_mobile", "detail_infomation", "stask_status",
                    "rescue_longitude", "rescue_latitude"}) {
                r.put(k, t.get(k));
            }
            return r;
        });

        s.route("/api/v2/secure_task/receive", c -> {
            JSONObject t = rescue(s, c);
            if (t.getJSONArray("applicants").contains(c.did())) {
                throw new Fail(1, "您已接过该救援任务");
            }
            t.getJSONArray("applicants").add(c.did());
            return msg("接单成功");
        });

        s.route("/api/v2/secure_task/read", c -> {
            JSONObject t = rescue(s, c);
            if (!t.getJSONArray("readers").contains(c.did())) t.getJSONArray("readers").add(c.did());
            return null;
        });

        // is_applied 0: the visits the driver can still sign for; 1: the signed ones.
        s.route("/api/v2/visit/visit_list", c -> {
            List<JSONObject> list = new ArrayList<>();
            for (Object o : s.list("visits")) {
                JSONObject v = visitBrief((JSONObject) o, c.did());
                if (v.getBooleanValue("is_applied") == (c.intParam("is_applied", 0) == 1)) list.add(v);
            }
            JSONObject r = new JSONObject(true);
            r.put("count", list.size());
            r.put("list", c.page(list));
            return r;
        });

        s.route("/api/v2/visit/visit_detail", c -> {
            JSONObject v = visit(s, c);
            JSONObject r = new JSONObject(true);
            // 1 open, 2 signed up, 3 full
            r.put("status", v.getJSONArray("applicants").contains(c.did()) ? 2
                    : v.getJSONArray("applicants").size() >= v.getIntValue("limit") ? 3 : 1);
            r.put("list", v.get("info"));
            return r;
        });

        s.route("/api/v2/visit/visit_apply", c -> {
            JSONObject v = visit(s, c);
            JSONArray applicants = v.getJSONArray("applicants");
            if (applicants.contains(c.did())) {
                throw new Fail(1, "您已报名");
            }
            if (applicants.size() >= v.getIntValue("limit")) {
                throw new Fail(1, "报名人数已满");
            }
            applicants.add(c.did());
            return msg("报名成功");
        });
    }

    // ------------------------------------------------------------------ notifications

    /**
     * Stored as in StartRoutes (id, did, type, title, content, is_read, create_time); type 2 is the
     * platform's own, type 1 a system notice. The app reads them as nid/lgid, st (2 unread, 3
     * read), pts, ntitle, nbody.
     */
    private void notifications(BackendServer s) {
        s.route("/api/v2/notification/list_mine", c -> noticeList(s, c, 2));
        s.route("/api/v2/system_notification/list_mine", c -> noticeList(s, c, c.intParam("type", 1)));
        s.route("/api/v2/notification/get_notification_by_nid", c -> noticeDetail(s, c, c.param("nid")));
        s.route("/api/v2/system_notification/get_system_notification_by_lgid", c -> noticeDetail(s, c, c.param("lgid")));
        BackendServer.Handler read = c -> {
            notice(s, c, c.param("lgid")).put("is_read", 1);
            return BackendServer.whole(new JSONObject());
        };
        s.route("/api/v2/notification/set_mine_notification_read", read);
        s.route("/api/v2/system_notification/set_read", read);
        s.route("/api/v2/notification/set_mine_notification_all_read", c -> allRead(s, c, 2));
        s.route("/api/v2/system_notification/set_all_read", c -> allRead(s, c, 1));
    }

    private static Object noticeList(BackendServer s, Call c, int type) {
        List<JSONObject> list = new ArrayList<>();
        int unread = 0;
        for (Object o : s.list("notifications")) {
            JSONObject n = (JSONObject) o;
            if (n.getIntValue("did") != c.did() || n.getIntValue("type") != type) continue;
            unread += n.getIntValue("is_read") == 0 ? 1 : 0;
            JSONObject b = noticeBean(n);
            if (c.param("before") == null || b.getLongValue("pts") < Long.parseLong(c.param("before"))) list.add(b);
        }
        list.sort((a, b) -> Long.compare(b.getLongValue("pts"), a.getLongValue("pts")));
        JSONObject r = new JSONObject(true);
        r.put("unread_count", unread);
        r.put("list", list.subList(0, Math.min(list.size(), c.intParam("perpage", 20))));
        return BackendServer.whole(r);
    }

    private static Object noticeDetail(BackendServer s, Call c, String id) {
        JSONObject r = new JSONObject(true);
        r.put("ndata", noticeBean(notice(s, c, id)));
        return BackendServer.whole(r);
    }

    private static Object allRead(BackendServer s, Call c, int type) {
        for (Object o : s.list("notifications")) {
            JSONObject n = (JSONObject) o;
            if (n.getIntValue("did") == c.did() && n.getIntValue("type") == type) n.put("is_read", 1);
        }
        return null;
    }

    private static JSONObject notice(BackendServer s, Call c, String id) {
        JSONObject n = id == null ? null : s.find("notifications", "id", id);
        if (n == null || n.getIntValue("did") != c.did()) {
            throw new Fail(1, "通知不存在");
        }
        return n;
    }

    private static JSONObject noticeBean(JSONObject n) {
        JSONObject b = new JSONObject(true);
        b.put("nid", n.getIntValue("id"));
        b.put("lgid", n.getIntValue("id"));
        b.put("st", n.getIntValue("is_read") == 1 ? 3 : 2);
        b.put("pts", time(n.getString("create_time")));
        b.put("ntitle", n.getString("title"));
        b.put("nbody", n.getString("content"));
        b.put("image", n.getString("image"));
        return b;
    }

    // ------------------------------------------------------------------ evaluations and feedback

    private void evaluations(BackendServer s) {
        s.route("/api/v2/config/get_to_customer_evalution_tags", c -> {
            JSONObject r = new JSONObject(true);
            r.put("result", s.list("customer_evaluation_tags"));
            return BackendServer.whole(r);
        });

        // todo 1: still to evaluate (paged by create_time), 0: evaluated (by evaluated_at); before is the cursor.
        s.route("/api/v2/to_customer_evaluation/list", c -> {
            boolean todo = c.intParam("todo", 1) == 1;
            String key = todo ? "create_time" : "evaluated_at";
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject e : mine(s, "to_customer_evaluations", c.did())) {
                if ((e.getIntValue("score") == 0) != todo) continue;
                if (c.param("before") != null && e.getLongValue(key) >= Long.parseLong(c.param("before"))) continue;
                list.add(e);
            }
            int total = 0;
            for (JSONObject e : mine(s, "to_customer_evaluations", c.did())) {
                total += (e.getIntValue("score") == 0) == todo ? 1 : 0;
            }
            list.sort((a, b) -> Long.compare(b.getLongValue(key), a.getLongValue(key)));
            JSONObject r = new JSONObject(true);
            r.put("total_count", total);
            r.put("list", list.subList(0, Math.min(list.size(), 20)));
            return BackendServer.whole(r);
        });

        s.route("/api/v2/to_customer_evaluation/change_one", c -> {
            JSONObject e = s.find("to_customer_evaluations", "evid", c.need("evid", "评价不存在"));
            if (e == null || e.getIntValue("did") != c.did()) {
                throw new Fail(1, "评价不存在");
            }
            int score = c.intParam("score", 0);
            if (score < 1 || score > 5) {
                throw new Fail(1, "请给客户打分");
            }
            e.put("score", score);
            e.put("content", c.param("content", ""));
            e.put("tags", c.param("tags", ""));
            e.put("evaluated_at", System.currentTimeMillis());
            return msg("评价成功");
        });

        // Filters: have_tags, have_comment, score (at most one is sent).
        s.route("/api/v2/to_driver_evaluation/evaluation", c -> {
            List<JSONObject> all = mine(s, "driver_evaluations", c.did());
            List<JSONObject> list = new ArrayList<>();
            JSONObject count = new JSONObject(true);
            for (String k : new String[]{"total", "good", "normal", "bad", "tags", "comment"}) count.put(k, 0);
            for (JSONObject e : all) {
                int score = e.getIntValue("score");
                boolean tags = !e.getJSONArray("tags").isEmpty();
                boolean comment = !e.getString("comment").isEmpty();
                count.put("total", count.getIntValue("total") + 1);
                String bucket = score >= 5 ? "good" : score >= 4 ? "normal" : "bad";
                count.put(bucket, count.getIntValue(bucket) + 1);
                count.put("tags", count.getIntValue("tags") + (tags ? 1 : 0));
                count.put("comment", count.getIntValue("comment") + (comment ? 1 : 0));
                if (c.param("have_tags") != null && !tags) continue;
                if (c.param("have_comment") != null && !comment) continue;
                if (c.param("score") != null && (int) Math.floor(score) != c.intParam("score", 0)
                        && !(c.intParam("score", 0) == 3 && score <= 3)) continue;
                list.add(e);
            }
            JSONObject r = new JSONObject(true);
            r.put("count", count);
            r.put("list", c.page(list));
            return r;
        });

        BackendServer.Handler feedbacks = c -> {
            String kind = c.path().substring(c.path().lastIndexOf("_") + 1);
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject f : mine(s, "driver_feedbacks", c.did())) {
                if (!f.getString("kind").equals(kind)) continue;
                if (c.param("before") != null && f.getLongValue("create_time") >= Long.parseLong(c.param("before"))) continue;
                list.add(f);
            }
            list.sort((a, b) -> Long.compare(b.getLongValue("create_time"), a.getLongValue("create_time")));
            JSONObject r = new JSONObject(true);
            r.put("list", list.subList(0, Math.min(list.size(), 20)));
            return BackendServer.whole(r);
        };
        s.route("/api/v2/to_driver_feedback/list_complain", feedbacks);
        s.route("/api/v2/to_driver_feedback/list_fire", feedbacks);
        s.route("/api/v2/to_driver_feedback/list_praise", feedbacks);
    }

    // ------------------------------------------------------------------ helpers

    /** An empty info whose msg the app shows (it falls back to info.msg when msg is empty). */
    private static JSONObject msg(String text) {
        JSONObject r = new JSONObject(true);
        r.put("msg", text);
        return r;
    }

    private static List<JSONObject> mine(BackendServer s, String name, int did) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : s.list(name)) {
            if (((JSONObject) o).getIntValue("did") == did) out.add((JSONObject) o);
        }
        return out;
    }

    private static List<JSONObject> newestFirst(List<JSONObject> list, String key) {
        list.sort((a, b) -> Integer.compare(b.getIntValue(key), a.getIntValue(key)));
        return list;
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    private static long time(String dateTime) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dateTime).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    private static JSONObject nav(BackendServer s, int did) {
        JSONObject n = s.find("nav_settings", "did", did);
        if (n == null) {
            n = JSON.parseObject("{\"avoid_congestion\":0,\"avoid_cost\":0,\"avoid_highway\":0,\"highway_priority\":0,"
                    + "\"selected_navigate_car\":100,\"cars\":[]}");
            n.put("did", did);
            s.list("nav_settings").add(n);
        }
        return n;
    }

    private static List<JSONObject> cars(JSONObject nav, int type) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : nav.getJSONArray("cars")) {
            if (((JSONObject) o).getIntValue("navigate_car") == type) out.add((JSONObject) o);
        }
        return out;
    }

    private static JSONObject selectedCar(JSONObject nav, int type) {
        for (JSONObject car : cars(nav, type)) {
            if (car.getIntValue("car_num_selected") == 1) return car;
        }
        return null;
    }

    private static JSONObject car(JSONObject nav, int id) {
        for (Object o : nav.getJSONArray("cars")) {
            if (((JSONObject) o).getIntValue("id") == id) return (JSONObject) o;
        }
        throw new Fail(1, "车辆不存在");
    }

    private static JSONObject city(BackendServer s, String field, int value) {
        for (Object p : s.list("regions")) {
            for (Object city : ((JSONObject) p).getJSONArray("city_list")) {
                if (((JSONObject) city).getIntValue(field) == value) return (JSONObject) city;
            }
        }
        throw new Fail(1, "城市不存在");
    }

    private static JSONObject rescue(BackendServer s, Call c) {
        JSONObject t = s.find("rescue_tasks", "stask_id", c.need("stask_id", "救援任务不存在"));
        if (t == null) {
            throw new Fail(1, "救援任务不存在");
        }
        return t;
    }

    private static JSONObject rescueItem(JSONObject t, int did) {
        boolean mine = t.getJSONArray("applicants").contains(did);
        JSONObject r = new JSONObject(true);
        for (String k : new String[]{"stask_id", "express_charges", "rescue_position", "warehouse_rta", "orders_num", "stask_status_display"}) {
            r.put(k, t.get(k));
        }
        r.put("rescue_jw", new double[]{t.getDoubleValue("rescue_longitude"), t.getDoubleValue("rescue_latitude")});
        r.put("driver_status", mine ? 2 : 1);
        r.put("driver_status_display", mine ? "已接单" : "未接单");
        return r;
    }

    private static JSONObject visit(BackendServer s, Call c) {
        JSONObject v = s.find("visits", "vid", c.need("vid", "回访不存在"));
        if (v == null) {
            throw new Fail(1, "回访不存在");
        }
        return v;
    }

    private static JSONObject visitBrief(JSONObject v, int did) {
        JSONObject r = new JSONObject(true);
        r.putAll(v);
        r.remove("info");
        r.remove("applicants");
        r.put("apply_count", v.getJSONArray("applicants").size());
        r.put("is_applied", v.getJSONArray("applicants").contains(did));
        return r;
    }

    // ------------------------------------------------------------------ information (approvals, base and bid info)

    private void information(BackendServer s) {
        // a photo the driver has not sent yet is answered as an empty picture, as the avatar is
        for (Object o : s.list("drivers")) {
            for (String k : new String[]{"citizen_id_front_image_s", "citizen_id_back_image_s", "driver_licence_image_s"}) {
                ((JSONObject) o).putIfAbsent(k, new JSONObject());
            }
        }
    }
}
