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
 * Part of the backend stand-in: the paths of the task hall: the task list with its filters and
 * search, task and bid detail, bidding (bid, change, cancel, the task's bid list, my bids, confirm
 * on board), the dispatch (grab) lists and grabbing, SOP terms, the clauses, report of a driver, a
 * customer's received evaluations and the lookups the hall's filters use. Collections
 * (backend-seed-task.json): tasks (bid tasks; a task with a dispatch object is a grab task:
 * grab_status 0 open, else the history status of grabbed_by), bids (status 100 bidding, 200
 * chosen, 300 on board, 400 cancelled), task_bidders, bid_cancels, customer_evaluations,
 * sop_articles, driver_clauses, contract_task_clause, report_types, driver_reports, car_types,
 * districts, selected_acts.
 */
public class TaskRoutes implements Routes {
    static final int CANCEL_BID_LIMIT = 3;
    static final int BID_CHANGES = 2;

    @Override
    public void register(BackendServer s) {
        s.seed("/backend-seed-task.json");
        // a grab task's countdown runs from when it was dispatched: now, for the open ones
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        for (JSONObject t : items(s.list("tasks"))) {
            if (t.containsKey("dispatch") && t.getIntValue("grab_status") == 0) {
                t.put("created_at", now);
            }
        }

        // The hall and the search: filters car_id (ids joined by ','), type, city,
        // warehouse_district, work_begin_time_start/end, s (a keyword), task_id, customer_id.
        s.route("/api/v2/trans_task/list", c -> {
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject t : items(s.list("tasks"))) {
                if (!t.containsKey("dispatch") && matches(c, t)) {
                    found.add(listItem(s, c, t));
                }
            }
            JSONObject r = new JSONObject(true);
            r.put("total_count", found.size());
            r.put("recomm_key", "rk" + c.did());
            r.put("list", c.page(found));
            return r;
        });

        // Suggestions for a keyword: tasks whose id holds it, customers whose name does.
        s.route("/api/v2/trans_task/search", c -> {
            String q = c.param("q", "");
            JSONArray list = new JSONArray();
            List<Integer> customers = new ArrayList<>();
            for (JSONObject t : q.isEmpty() ? new ArrayList<JSONObject>() : items(s.list("tasks"))) {
                JSONObject cu = t.getJSONObject("customer");
                if (String.valueOf(t.get("task_id")).contains(q) && !t.containsKey("dispatch")) {
                    list.add(match("task_id", t.getString("task_id"), "任务" + t.get("task_id"), q));
                }
                if (cu.getString("customer_name").contains(q) && !customers.contains(cu.getIntValue("customer_id"))) {
                    customers.add(cu.getIntValue("customer_id"));
                    list.add(match("customer_id", cu.getString("customer_id"), cu.getString("customer_name"), q));
                }
            }
            JSONObject r = new JSONObject(true);
            r.put("list", list);
            return r;
        });

        s.route("/api/v2/trans_task/detail_v2", c -> detail(s, c, task(s, c.intParam("task_id", 0))));

        s.route("/api/v2/trans_task/get_contract_task_clause", c -> s.object("contract_task_clause"));

        s.route("/api/v2/config/get_driver_clause", c -> {
            JSONObject clause = s.object("driver_clauses").getJSONObject(c.param("clause_type", "1"));
            if (clause == null) {
                throw new Fail(1, "没有该条款");
            }
            return clause;
        });

        // ---------------------------------------------------------------- bidding

        s.route("/api/v2/trans_bid/bid", c -> {
            JSONObject t = task(s, c.intParam("trans_task_id", 0));
            if (t.containsKey("dispatch") || t.getIntValue("closed") == 1) {
                throw new Fail(1, "该任务已停止报价");
            }
            if (activeBid(s, c.did(), t.getIntValue("task_id")) != null) {
                throw new Fail(1, "您已报价，请勿重复报价");
            }
            int dprice = price(c, t);
            JSONObject b = new JSONObject(true);
            b.put("bid_id", s.nextId("bids", "bid_id"));
            b.put("trans_task_id", t.getIntValue("task_id"));
            b.put("did", c.did());
            b.put("dprice", dprice);
            b.put("slogan", c.param("slogan", ""));
            b.put("is_ignore_restrict", c.intParam("is_ignore_restrict", 0));
            b.put("driver_vainly_have_driver_insurance", c.intParam("is_purchase_vainly_insurance", 0));
            b.put("left_change_count", BID_CHANGES);
            setStatus(b, 100);
            s.list("bids").add(b);
            return msg("报价成功");
        });

        s.route("/api/v2/trans_bid/update_bid", c -> {
            JSONObject b = myBid(s, c);
            if (b.getIntValue("status") != 100) {
                throw new Fail(1, "当前状态不能修改报价");
            }
            if (b.getIntValue("left_change_count") <= 0) {
                throw new Fail(1, "修改报价次数已用完");
            }
            b.put("dprice", price(c, task(s, b.getIntValue("trans_task_id"))));
            b.put("slogan", c.param("slogan", ""));
            b.put("is_ignore_restrict", c.intParam("is_ignore_restrict", 0));
            b.put("left_change_count", b.getIntValue("left_change_count") - 1);
            return msg("修改报价成功");
        });

        s.route("/api/v2/trans_bid/cancel_bid", c -> {
            JSONObject b = myBid(s, c);
            c.need("reason", "请选择取消原因");
            if (b.getIntValue("status") != 100) {
                throw new Fail(1, "当前状态不能取消报价");
            }
            JSONObject cancels = s.object("bid_cancels");
            int count = cancels.getIntValue(String.valueOf(c.did()));
            if (count >= CANCEL_BID_LIMIT) {
                throw new Fail(1, "今日取消报价次数已用完");
            }
            cancels.put(String.valueOf(c.did()), count + 1);
            b.put("cancel_reason", c.param("reason"));
            setStatus(b, 400);
            return null;
        });

        // The bids of a task, the driver's own with its full name.
        s.route("/api/v2/trans_bid/task_bid_list", c -> {
            JSONObject t = task(s, c.intParam("trans_task_id", 0));
            JSONArray list = new JSONArray();
            for (JSONObject b : items(s.list("bids"))) {
                if (b.getIntValue("trans_task_id") == t.getIntValue("task_id") && b.getIntValue("status") < 400) {
                    JSONObject item = new JSONObject(true);
                    item.put("bid_id", b.get("bid_id"));
                    item.put("dprice", b.get("dprice"));
                    item.put("status", b.get("status"));
                    item.put("status_display", b.get("status_display"));
                    item.put("driver", bidder(s, b.getIntValue("did")));
                    list.add(item);
                }
            }
            JSONObject r = new JSONObject(true);
            r.put("total_count", list.size());
            r.put("enable_bid_black_box", t.getIntValue("enable_bid_black_box"));
            r.put("list", list);
            return r;
        });

        // My bids, newest first; is_running=1 keeps those not cancelled.
        s.route("/api/v2/trans_bid/list", c -> {
            List<JSONObject> mine = new ArrayList<>();
            int selected = 0;
            int evaluating = 0;
            for (JSONObject b : items(s.list("bids"))) {
                if (b.getIntValue("did") != c.did()) {
                    continue;
                }
                int status = b.getIntValue("status");
                selected += status == 200 || status == 300 ? 1 : 0;
                evaluating += status == 100 ? 1 : 0;
                if (c.intParam("is_running", 0) == 1 && status == 400) {
                    continue;
                }
                mine.add(0, myBidItem(s, b));
            }
            JSONObject r = new JSONObject(true);
            r.put("total_count", mine.size());
            r.put("selected_count", selected);
            r.put("evaluating_count", evaluating);
            r.put("list", c.page(mine));
            return r;
        });

        // 确认上岗 of a chosen bid.
        s.route("/api/v2/trans_event/confirm_job", c -> {
            JSONObject b = myBid(s, c);
            if (b.getIntValue("status") != 200) {
                throw new Fail(1, "当前状态不能确认上岗");
            }
            setStatus(b, 300);
            JSONObject alert = new JSONObject(true);
            alert.put("flag", 0);
            alert.put("msg", "");
            JSONObject r = new JSONObject(true);
            r.put("alert", alert);
            return r;
        });

        s.route("/api/v2/driver_cert/commitment_type_online", c -> {
            c.driver().put("commitment_approve", 1);
            return null;
        });

        // ---------------------------------------------------------------- dispatch (grab)

        // Open grab tasks first, then the driver's grabbed ones.
        s.route("/api/v2/dispatch_task/all_list", c -> grabList(s, c, true, true, 0));
        s.route("/api/v2/dispatch_task/wait_list", c -> grabList(s, c, true, false, 0));
        s.route("/api/v2/dispatch_task/history_dispatch_list", c -> grabList(s, c, false, true, 0));
        s.route("/api/v2/dispatch_task/success_list", c -> grabList(s, c, false, true, 2));

        s.route("/api/v2/dispatch/accept", c -> {
            JSONObject t = null;
            for (JSONObject o : items(s.list("tasks"))) {
                if (o.containsKey("dispatch") && o.getJSONObject("dispatch").getIntValue("id") == c.intParam("dispatch_id", 0)) {
                    t = o;
                }
            }
            if (t == null) {
                throw new Fail(1, "调度单不存在");
            }
            if (t.getIntValue("grab_status") != 0) {
                throw new Fail(1, "该任务已被抢走");
            }
            t.put("grab_status", 2);
            t.put("grabbed_by", c.did());
            t.put("is_purchase_vainly_insurance", c.intParam("is_purchase_vainly_insurance", 0));
            t.put("sub_status", 1000);
            t.put("sub_status_display", "待上岗");
            return msg("抢单成功");
        });

        // ---------------------------------------------------------------- SOP, evaluations, report

        s.route("/api/v2/sop_article/list_by_cuids", c -> {
            List<JSONObject> terms = new ArrayList<>();
            for (JSONObject a : items(s.list("sop_articles"))) {
                if (String.valueOf(a.get("cuid")).equals(c.param("cuids"))) {
                    terms.add(a);
                }
            }
            JSONObject r = new JSONObject(true);
            r.put("total_count", terms.size());
            r.put("list", c.page(terms));
            return BackendServer.whole(r);
        });

        // A customer's evaluations, newest first, five a page after create_time "before".
        s.route("/api/v2/to_customer_evaluation/list_for_customer", c -> {
            int cuid = c.intParam("cuid", 0);
            long before = Long.parseLong(c.param("before", String.valueOf(Long.MAX_VALUE)));
            List<JSONObject> all = new ArrayList<>();
            for (JSONObject e : items(s.list("customer_evaluations"))) {
                if (e.getIntValue("cuid") == cuid) {
                    all.add(e);
                }
            }
            all.sort((a, b) -> Long.compare(b.getLongValue("create_time"), a.getLongValue("create_time")));
            JSONArray list = new JSONArray();
            JSONObject tags = new JSONObject(true);
            int total = 0;
            for (JSONObject e : all) {
                total += e.getIntValue("score");
                for (Object tag : e.getJSONArray("evtags")) {
                    tags.put((String) tag, tags.getIntValue((String) tag) + 1);
                }
                if (e.getLongValue("create_time") < before && list.size() < 5) {
                    list.add(e);
                }
            }
            JSONArray evtags = new JSONArray();
            for (String tag : tags.keySet()) {
                JSONObject t = new JSONObject(true);
                t.put("tag", tag);
                t.put("count", tags.get(tag));
                evtags.add(t);
            }
            JSONObject msg = new JSONObject(true);
            msg.put("average_score", all.isEmpty() ? 0 : Math.round(10.0 * total / all.size()) / 10.0);
            msg.put("evc", all.size());
            JSONObject r = new JSONObject(true);
            r.put("total_count", all.size());
            r.put("evaluation_msg", msg);
            r.put("evtags", evtags);
            r.put("list", list);
            return BackendServer.whole(r);
        });

        s.route("/api/v2/driver_to_driver_report/report_type", c -> {
            JSONObject r = new JSONObject(true);
            r.put("types", s.list("report_types"));
            return BackendServer.whole(r);
        });

        s.route("/api/v2/driver_to_driver_report", c -> {
            String content = c.need("content", "请填写举报内容");
            if (s.find("report_types", "CODE", c.intParam("type", 0)) == null) {
                throw new Fail(1, "请选择举报类型");
            }
            if (c.intParam("to_did", 0) == c.did()) {
                throw new Fail(1, "不能举报自己");
            }
            JSONObject report = new JSONObject(true);
            report.put("did", c.did());
            report.put("to_did", c.intParam("to_did", 0));
            report.put("task_id", c.intParam("task_id", 0));
            report.put("type", c.intParam("type", 0));
            report.put("content", content);
            s.list("driver_reports").add(report);
            return BackendServer.whole(msg("举报成功"));
        });

        // ---------------------------------------------------------------- lookups of the filters

        s.route("/api/v2/config/get_all_car_type", c -> {
            JSONObject r = new JSONObject(true);
            r.put("result", s.list("car_types"));
            return BackendServer.whole(r);
        });

        s.route("/api/v2/driver/show_selected_act", c -> {
            JSONArray acts = s.object("selected_acts").getJSONArray(String.valueOf(c.did()));
            JSONObject r = new JSONObject(true);
            r.put("result", acts == null ? new JSONArray() : acts);
            return BackendServer.whole(r);
        });

        s.route("/api/v2/driver/set_act", c -> {
            JSONArray acts = JSON.parseArray(c.param("act", "[]"));
            s.object("selected_acts").put(String.valueOf(c.did()), acts);
            JSONObject r = new JSONObject(true);
            r.put("result", acts);
            return BackendServer.whole(r);
        });

        s.route("/api/v2/config/get_districts_by_city", c -> {
            JSONArray districts = s.object("districts").getJSONArray(c.need("city", "请选择城市"));
            JSONObject r = new JSONObject(true);
            r.put("districts", districts == null ? new JSONArray() : districts);
            return BackendServer.whole(r);
        });
    }

    // -------------------------------------------------------------------- tasks

    static List<JSONObject> items(JSONArray a) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : a) {
            out.add((JSONObject) o);
        }
        return out;
    }

    static JSONObject task(BackendServer s, int taskId) {
        JSONObject t = s.find("tasks", "task_id", taskId);
        if (t == null) {
            throw new Fail(1, "任务已失效");
        }
        return t;
    }

    static boolean matches(Call c, JSONObject t) {
        JSONObject wh = t.getJSONObject("warehouse");
        String carIds = c.param("car_id");
        if (carIds != null) {
            boolean any = false;
            for (String id : carIds.split(",")) {
                any |= t.getJSONArray("car_ids").contains(Integer.valueOf(id.trim()));
            }
            if (!any) {
                return false;
            }
        }
        String begin = t.getString("work_begin_time");
        String keyword = c.param("s");
        return (c.param("type") == null || t.getIntValue("type") == c.intParam("type", 0))
                && (c.param("city") == null || c.param("city").equals(wh.getString("wh_city")))
                && (c.param("warehouse_district") == null || c.param("warehouse_district").equals(wh.getString("wh_loc")))
                && begin.compareTo(c.param("work_begin_time_start", "00:00")) >= 0
                && begin.compareTo(c.param("work_begin_time_end", "24:00")) <= 0
                && (c.param("task_id") == null || c.param("task_id").equals(t.getString("task_id")))
                && (c.param("customer_id") == null || c.param("customer_id").equals(t.getJSONObject("customer").getString("customer_id")))
                && (keyword == null || t.getString("task_id").contains(keyword)
                        || t.getJSONObject("customer").getString("customer_name").contains(keyword)
                        || t.getString("distribution_area").contains(keyword)
                        || (wh.getString("wh_name") + wh.getString("wh_loc") + wh.getString("wh_addr_loc")).contains(keyword));
    }

    static JSONObject listItem(BackendServer s, Call c, JSONObject t) {
        JSONObject item = new JSONObject(true);
        for (String k : new String[]{"task_id", "type", "type_display", "customer", "warehouse", "distribution_area",
                "work_time", "work_begin_time", "arrival_warehouse_time", "distribution_point_min", "distribution_point_max",
                "distance_min", "distance_max", "use_time", "distribution_point_count", "bonus_money_display", "car_subsidy",
                "task_duration_cycle", "is_back"}) {
            item.put(k, t.get(k));
        }
        JSONObject bid = new JSONObject(true);
        bid.put("bid_count", bidCount(s, t.getIntValue("task_id")));
        JSONObject mine = activeBid(s, c.did(), t.getIntValue("task_id"));
        bid.put("bid_st_display", mine == null ? "" : mine.getString("status_display"));
        item.put("bid", bid);
        return item;
    }

    static int bidCount(BackendServer s, int taskId) {
        int n = 0;
        for (JSONObject b : items(s.list("bids"))) {
            n += b.getIntValue("trans_task_id") == taskId && b.getIntValue("status") < 400 ? 1 : 0;
        }
        return n;
    }

    /** The driver's bid on the task that is not cancelled, or null. */
    static JSONObject activeBid(BackendServer s, int did, int taskId) {
        for (JSONObject b : items(s.list("bids"))) {
            if (b.getIntValue("did") == did && b.getIntValue("trans_task_id") == taskId && b.getIntValue("status") < 400) {
                return b;
            }
        }
        return null;
    }

    static JSONObject myBid(BackendServer s, Call c) {
        JSONObject b = s.find("bids", "bid_id", c.intParam("bid_id", 0));
        if (b == null || b.getIntValue("did") != c.did()) {
            throw new Fail(1, "报价不存在");
        }
        return b;
    }

    /** The day price in cents, within the task's range when it has one. */
    static int price(Call c, JSONObject t) {
        int dprice = c.intParam("dprice", 0);
        if (dprice <= 0) {
            throw new Fail(1, "请输入报价");
        }
        int min = t.getIntValue("min_dprice_per_day");
        int max = t.getIntValue("max_dprice_per_day");
        if ((min > 0 && dprice < min) || (max > 0 && dprice > max)) {
            throw new Fail(1, "报价须在" + min / 100 + "到" + max / 100 + "元/天之间");
        }
        return dprice;
    }

    static void setStatus(JSONObject b, int status) {
        b.put("status", status);
        b.put("status_display", status == 100 ? "竞标中" : status == 200 ? "已中标" : status == 300 ? "已上岗" : "已取消");
    }

    static JSONObject msg(String text) {
        JSONObject r = new JSONObject(true);
        r.put("msg", text);
        return r;
    }

    static JSONObject match(String type, String id, String value, String old) {
        JSONObject m = new JSONObject(true);
        m.put("type", type);
        m.put("id", id);
        m.put("value", value);
        m.put("old", old);
        return m;
    }

    /** A bidder as the bid list shows one: the logged-in driver's record or a seeded bidder. */
    static JSONObject bidder(BackendServer s, int did) {
        JSONObject d = s.find("drivers", "did", did);
        if (d == null) {
            return s.find("task_bidders", "did", did);
        }
        JSONObject center = d.getJSONObject("center");
        JSONObject r = new JSONObject(true);
        for (String k : new String[]{"did", "name", "car_num", "city", "district", "addr", "check_in_level"}) {
            r.put(k, d.get(k));
        }
        r.put("car_display", d.get("car"));
        r.put("tixi", center.getBooleanValue("tixi") ? 1 : 0);
        for (String k : new String[]{"cfc_count", "cfp_count", "cff_count"}) {
            r.put(k, center.get(k));
        }
        r.put("average_score_display", String.valueOf(center.get("average_score")));
        return r;
    }

    static JSONObject myBidItem(BackendServer s, JSONObject b) {
        JSONObject t = task(s, b.getIntValue("trans_task_id"));
        JSONObject task = new JSONObject(true);
        for (String k : new String[]{"task_id", "type", "type_display", "distribution_area", "onboard_date",
                "work_begin_time", "task_duration_cycle"}) {
            task.put(k, t.get(k));
        }
        task.put("work_days", t.get("schedule_display"));
        task.put("bid_count", bidCount(s, t.getIntValue("task_id")));
        JSONObject item = new JSONObject(true);
        item.put("bid_id", b.get("bid_id"));
        item.put("status", b.get("status"));
        item.put("status_display", b.get("status_display"));
        item.put("customer", t.get("customer"));
        item.put("warehouse", t.get("warehouse"));
        item.put("task", task);
        item.put("dprice_total_display", b.getIntValue("dprice") / 100 + "元/天");
        item.put("cost_charge_detail", t.get("cost_charge_detail"));
        return item;
    }

    /** The task with the driver's bid or grab, its sections and the page's tip and buttons. */
    static JSONObject detail(BackendServer s, Call c, JSONObject t) {
        JSONObject d = new JSONObject(true);
        d.putAll(t);
        for (String k : new String[]{"car_ids", "grabbed_by", "grab_status", "closed"}) {
            d.remove(k);
        }
        JSONObject wh = t.getJSONObject("warehouse");
        JSONObject cu = t.getJSONObject("customer");
        JSONObject doc = new JSONObject(true);
        List<Integer> buttons = new ArrayList<>();
        if (t.containsKey("dispatch")) {
            d.remove("warehouse");
            d.put("dispatch_warehouse", grabWarehouse(wh));
            d.put("dprice_total", t.getJSONObject("dispatch").get("dprice_total"));
            int history = history(t, c.did());
            if (history == 0) {
                buttons.add(7);
                doc.put("title", "调度单待抢");
                doc.put("content", "抢单成功后请按时到仓");
            } else {
                doc.put("title", history == 2 ? "抢单成功" : "抢单已结束");
            }
        } else {
            JSONObject mine = activeBid(s, c.did(), t.getIntValue("task_id"));
            JSONObject record = new JSONObject(true);
            record.put("bdid", mine == null ? 0 : mine.get("bid_id"));
            if (mine != null) {
                for (String k : new String[]{"dprice", "status", "status_display", "slogan", "is_ignore_restrict",
                        "driver_vainly_have_driver_insurance"}) {
                    record.put(k, mine.get(k));
                }
            }
            d.put("bid_record", record);
            JSONObject cancel = new JSONObject(true);
            cancel.put("cancel_bid_count", s.object("bid_cancels").getIntValue(String.valueOf(c.did())));
            cancel.put("cancel_bid_limit", CANCEL_BID_LIMIT);
            cancel.put("cancel_bid_expts", "明天");
            d.put("cancel_bid_msg", cancel);
            int status = mine == null ? 0 : mine.getIntValue("status");
            if (status == 0) {
                buttons.add(6);
                doc.put("title", "任务报价中");
                doc.put("content", "已有" + bidCount(s, t.getIntValue("task_id")) + "人报价");
            } else if (status == 100) {
                buttons.add(3);
                buttons.add(mine.getIntValue("left_change_count") > 0 ? 2 : 1);
                doc.put("title", "您的报价：" + mine.getIntValue("dprice") / 100.0 + "元/天");
                doc.put("content", "还可修改报价" + mine.getIntValue("left_change_count") + "次");
                doc.put("left_change_count", mine.get("left_change_count"));
            } else if (status == 200) {
                buttons.add(4);
                doc.put("title", "您已中标，请确认上岗");
                d.put("confirm_msg", "确认后请于" + t.get("onboard_date") + " " + t.get("work_begin_time") + "前到仓");
            } else {
                doc.put("title", "已确认上岗");
            }
        }
        doc.put("button", buttons);
        d.put("documents", doc);

        JSONArray sections = new JSONArray();
        sections.add(section("客户信息", content(10, "客户", cu.getString("customer_name"))));
        sections.add(section("任务信息",
                content(70, "仓库地址", wh.getString("wh_city") + wh.getString("wh_loc") + wh.getString("wh_addr_loc")),
                content(0, "配送区域", t.getString("distribution_area")),
                content(0, "工作时间", t.getString("schedule_display")),
                content(20, "运费", t.getString("bonus_money_display"))));
        d.put("detail_infomation", sections);
        for (JSONObject a : items(s.list("sop_articles"))) {
            if (a.getIntValue("cuid") == cu.getIntValue("customer_id") && !d.containsKey("sop_info")) {
                d.put("sop_info", a);
            }
        }
        return d;
    }

    static JSONObject section(String title, JSONObject... content) {
        JSONObject sec = new JSONObject(true);
        sec.put("title", title);
        sec.put("show_type", 100);
        sec.put("content", new JSONArray(new ArrayList<>(Arrays.asList(content))));
        return sec;
    }

    static JSONObject content(int subtype, String title, String content) {
        JSONObject item = new JSONObject(true);
        item.put("subtype", subtype);
        item.put("title", title);
        item.put("content", content);
        return item;
    }

    // -------------------------------------------------------------------- grab tasks

    /** 0 an open grab task; else the history status of the driver's grab (-1: someone else's). */
    static int history(JSONObject t, int did) {
        int status = t.getIntValue("grab_status");
        return status == 0 ? 0 : t.getIntValue("grabbed_by") == did ? status : -1;
    }

    static JSONObject grabWarehouse(JSONObject wh) {
        JSONObject w = new JSONObject(true);
        w.put("city", wh.get("wh_city"));
        w.put("region", wh.get("wh_loc"));
        w.put("location", wh.get("wh_addr_loc"));
        w.put("wh_jw", wh.get("wh_jw"));
        return w;
    }

    /** Grab tasks: the open ones and/or the driver's grabbed ones (of one history status if given). */
    static Object grabList(BackendServer s, Call c, boolean open, boolean grabbed, int onlyStatus) {
        List<JSONObject> openOnes = new ArrayList<>();
        List<JSONObject> history = new ArrayList<>();
        for (JSONObject t : items(s.list("tasks"))) {
            if (!t.containsKey("dispatch")) {
                continue;
            }
            int h = history(t, c.did());
            if (h == 0 && open) {
                openOnes.add(grabItem(t, 0));
            } else if (h > 0 && grabbed && (onlyStatus == 0 || h == onlyStatus)) {
                history.add(grabItem(t, h));
            }
        }
        List<JSONObject> all = new ArrayList<>(openOnes);
        all.addAll(history);
        JSONObject r = new JSONObject(true);
        r.put("count", String.valueOf(openOnes.size()));
        r.put("is_pop_display", 0);
        r.put("list", c.page(all));
        return r;
    }

    static JSONObject grabItem(JSONObject t, int history) {
        JSONObject item = new JSONObject(true);
        for (String k : new String[]{"task_id", "scene", "type", "match_type", "dispatch", "distribution_area", "schedule_display",
                "onboard_date", "work_begin_time", "distribution_point_min", "distribution_point_max", "distance_min",
                "distance_max", "use_time", "bonus_rules_display", "cost_charge_detail", "is_cost_charge_provisions",
                "dispatch_to_bid_minutes", "created_at", "rescue_info", "sub_status", "sub_status_display", "recommend_tasks"}) {
            item.put(k, t.get(k));
        }
        item.put("schedule", t.get("schedule_display"));
        item.put("time_cost", t.get("use_time"));
        JSONObject cu = t.getJSONObject("customer");
        JSONObject customer = new JSONObject(true);
        customer.put("cuid", cu.get("customer_id"));
        customer.put("name", cu.get("customer_name"));
        customer.put("nick", cu.get("customer_name"));
        customer.put("total_score", cu.get("total_score"));
        customer.put("evaluation_count", cu.get("evc"));
        item.put("customer", customer);
        item.put("warehouse", grabWarehouse(t.getJSONObject("warehouse")));
        item.put("dprice_total_display", t.getJSONObject("dispatch").get("dprice_total_display"));
        item.put("history_status_display", history);
        return item;
    }
}
