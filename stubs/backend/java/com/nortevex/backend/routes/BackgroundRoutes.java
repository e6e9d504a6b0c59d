package com.nortevex.backend.routes;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortevex.backend.BackendServer;
import com.nortevex.backend.BackendServer.Fail;
import com.nortevex.backend.Call;
import com.nortevex.backend.Routes;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Part of the backend stand-in: the paths of the background jobs: the day's arrangements for the
 * work-time alarms, the checked-in arrangements the geofence watches and the automatic departure,
 * the task change a push points at, and the network diagnosis report. Collections used:
 * trans_events (one arrangement each: did, trans_event_id, event_status 100 to check in, 400
 * checked in, 800 departed; is_addition, work_time "yyyy-MM-dd HH:mm:ss", work_time_display,
 * task_work_begin_time, customer, warehouse {wh_name, wh_jw [lng, lat]}, check_in_crd_info
 * {latitude, longitude}, check_in_time), event_config, task_change_logs (log_id, did, task_id,
 * customer_name, refuse_change_msg, list), network_reports, network_report {stop: 1 to answer
 * recieve 0}.
 */
public class BackgroundRoutes implements Routes {

    @Override
    public void register(BackendServer s) {
        // The day's arrangements: date is yyyy-MM-dd, matched against the start of work_time.
        s.route("/api/v2/trans_event/list", c -> {
            String date = c.need("date", "请选择日期");
            JSONArray list = new JSONArray();
            for (JSONObject e : events(s, c)) {
                if (String.valueOf(e.get("work_time")).startsWith(date)) {
                    list.add(e);
                }
            }
            JSONObject r = new JSONObject(true);
            r.put("date", date);
            r.put("list", list);
            r.put("event_config", s.object("event_config"));
            return r;
        });

        // Arrangements of one status whose work time lies in [work_time_start, work_time_end].
        s.route("/api/v2/trans_event/list_v2", c -> {
            String start = c.param("work_time_start", "");
            String end = c.param("work_time_end", "9999");
            int status = c.intParam("status", 0);
            JSONArray list = new JSONArray();
            for (JSONObject e : events(s, c)) {
                String work = String.valueOf(e.get("work_time"));
                if (e.getIntValue("event_status") == status && work.compareTo(start) >= 0 && work.compareTo(end) <= 0) {
                    list.add(e);
                }
            }
            JSONObject r = new JSONObject(true);
            r.put("total_count", list.size());
            r.put("event_config", s.object("event_config"));
            r.put("list", list);
            return r;
        });

        // Departure of a checked-in arrangement; is_auto_departure 1 marks the geofence's.
        s.route("/api/v2/trans_event/do_departure", c -> {
            JSONObject e = event(s, c, c.intParam("trans_event_id", 0));
            if (e.getIntValue("event_status") != 400) {
                throw new Fail(1, "当前状态不能发车");
            }
            // collect_time is in seconds; the app's beans read departure_time as date-time text
            String seconds = c.param("collect_time");
            long ms = seconds == null ? System.currentTimeMillis() : Long.parseLong(seconds.trim()) * 1000;
            e.put("departure_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms)));
            JSONObject at = new JSONObject(true);
            at.put("lng", c.param("lng"));
            at.put("lat", c.param("lat"));
            at.put("is_auto_departure", c.intParam("is_auto_departure", 0));
            e.put("departure", at);
            // set last: a reader that sees 800 finds the departure stored
            e.put("event_status", 800);
            return null;
        });

        s.route("/api/v2/trans_task/modify_log", c -> {
            JSONObject log = s.find("task_change_logs", "log_id", c.intParam("log_id", 0));
            if (log == null || log.getIntValue("did") != c.did()) {
                throw new Fail(1, "变更记录不存在");
            }
            return log;
        });

        s.route("/api/v2/network_report/add", c -> {
            JSONObject report = new JSONObject(true);
            report.put("did", c.did());
            report.put("net_info", c.need("net_info", "缺少网络信息"));
            report.put("server_ts", System.currentTimeMillis());
            s.list("network_reports").add(report);
            // recieve 0 tells the app to stop collecting these reports
            JSONObject r = new JSONObject(true);
            r.put("recieve", s.object("network_report").getIntValue("stop") == 1 ? 0 : 1);
            return r;
        });
    }

    private static List<JSONObject> events(BackendServer s, Call c) {
        List<JSONObject> mine = new ArrayList<>();
        for (Object o : s.list("trans_events")) {
            JSONObject e = (JSONObject) o;
            if (e.getIntValue("did") == c.did()) {
                mine.add(e);
            }
        }
        return mine;
    }

    private static JSONObject event(BackendServer s, Call c, int id) {
        for (JSONObject e : events(s, c)) {
            if (e.getIntValue("trans_event_id") == id) {
                return e;
            }
        }
        throw new Fail(1, "运单不存在");
    }
}
