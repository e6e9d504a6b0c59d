/*
 * Serves these paths from the shared in-memory collections, changing the stored records in place
 * so that later calls and other route groups see the changes. register must merge the seed first,
 * because the TODAY rewrite and the first syncOrders pass read trans_events, and only then
 * attaches the handler groups. Lookup helpers such as event, itinerary, receipt and exception
 * reject a record whose did differs from the caller's and raise Fail code 1. A departure step
 * moves an arrangement from 400 to 800 and is refused from any other status. Handlers that add,
 * sign, change or delete orders call syncOrders afterwards, so the arrangement's order counts
 * follow its itinerary.
 */
package com.nortevex.backend.routes;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortevex.backend.BackendServer;
import com.nortevex.backend.BackendServer.Fail;
import com.nortevex.backend.Call;
import com.nortevex.backend.Routes;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of the backend stand-in: the paths of the arrangement tab and what it opens: check-in and
 * completion of an arrangement, the itinerary and its orders (check-in at an address, signing,
 * sign and receipt photos, change and delete requests, hand-entered and photographed orders), the
 * agent fund (pay types, pay order, its status, the consignee's payment page), proof of delivery
 * records, ongoing tasks (day off, quit, feedback to the customer, insurance), transport path,
 * temperatures, receipts, scanned orders, driver exceptions and appeals, repays, compensation
 * claims and free times. Collections (backend-seed-arrangement.json): trans_events (shared with
 * the background paths; "TODAY" in work_time "TODAY hh:mm:ss" and in work_time_display, the work
 * day, becomes today's date at start), itineraries (id
 * = tms_id, did, cuid, orders ...), pay_types, agent_fund_orders, pod_records, ongoing_tasks,
 * leave_applications, feedback_customers, customer_feedbacks, temperatures, photograph_orders,
 * order_types, consignee_addresses, receipts, receipt_supported_status, scancode_orders,
 * driver_exceptions, driver_exception_appeals, driver_repay_types, driver_repays, compensations,
 * wait_times, driver_base_info.
 */
public class ArrangementRoutes implements Routes {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    @Override
    public void register(BackendServer s) {
        s.seed("/backend-seed-arrangement.json");
        String today = LocalDate.now().toString();
        for (Object o : s.list("trans_events")) {
            JSONObject e = (JSONObject) o;
            for (String k : new String[]{"work_time", "work_time_display", "check_in_time", "departure_time", "complete_time"}) {
                if (e.getString(k) != null) {
                    e.put(k, e.getString(k).replace("TODAY", today));
                }
            }
            syncOrders(s, e);
        }

        arrangement(s);
        itinerary(s);
        agentFund(s);
        ongoingTasks(s);
        pathAndTemperature(s);
        orders(s);
        receipts(s);
        scanOrders(s);
        exceptions(s);
        freeTime(s);
    }

    // ------------------------------------------------------------------ arrangement

    private void arrangement(BackendServer s) {
        // action check_in: 100 -> 400; complete: 800 -> 900. The saas paths do the same.
        BackendServer.Handler status = c -> {
            JSONObject e = event(s, c, c.intParam("trans_event_id", 0));
            String action = c.path().endsWith("do_check_in") ? "check_in"
                    : c.path().endsWith("do_complete") ? "complete" : c.param("action", "");
            if ("check_in".equals(action)) {
                if (e.getIntValue("event_status") != 100) {
                    throw new Fail(1, "当前状态不能签到");
                }
                e.put("check_in_time", now());
                e.put("check_in_time_ms", System.currentTimeMillis());
                JSONObject at = new JSONObject(true);
                at.put("latitude", number(c.param("lat", c.param("latitude"))));
                at.put("longitude", number(c.param("lng", c.param("longitude"))));
                e.put("check_in_crd_info", at);
                // the status last: whoever sees it finds the step's other fields stored
                e.put("event_status", 400);
            } else if ("complete".equals(action)) {
                if (e.getIntValue("event_status") != 800) {
                    throw new Fail(1, "当前状态不能完成");
                }
                e.put("complete_time", now());
                e.put("event_status", 900);
            } else {
                throw new Fail(1, "未知操作");
            }
            return new JSONObject();
        };
        s.route("/api/v2/trans_event/set_event_status", status);
        s.route("/api/v1/saas_trans_event/do_check_in", status);
        s.route("/api/v1/saas_trans_event/do_complete", status);
        s.route("/api/v1/saas_trans_event/do_departure", c -> {
            JSONObject e = event(s, c, c.intParam("trans_event_id", 0));
            if (e.getIntValue("event_status") != 400) {
                throw new Fail(1, "当前状态不能发车");
            }
            e.put("departure_time", now());
            e.put("event_status", 800);
            return new JSONObject();
        });

        s.route("/api/v2/transmit_api/confirm_itinerary_order", c -> {
            JSONObject it = itinerary(s, c, c.param("itinerary_id"));
            eventOf(s, it).put("order_confirmed", 1);
            return null;
        });

        s.route("/api/v1/reduce_task/confirm_reduce", c -> {
            JSONObject task = s.find("reduce_tasks", "id", c.need("id", "缺少降价任务"));
            if (task == null) {
                throw new Fail(1, "降价任务不存在");
            }
            task.put("is_pass", c.intParam("is_pass", 0));
            return null;
        });

        s.route("/api/v1/workclothes/check", c -> {
            JSONObject e = event(s, c, c.intParam("trans_event_id", 0));
            e.put("workclothes_url", c.need("workclothes_url", "请上传工作服照片"));
            e.put("is_uploaded_workclothes", 1);
            return null;
        });

        // The car's latest position: the driver's last uploaded point.
        s.route("/api/v2/car_gps/current_position", c -> {
            JSONObject r = new JSONObject(true);
            JSONObject last = null;
            for (Object o : s.list("locations")) {
                if (((JSONObject) o).getIntValue("did") == c.did()) {
                    last = (JSONObject) o;
                }
            }
            Object point = last == null ? null : last.get("point");
            if (point instanceof JSONObject) {
                r.put("latitude", ((JSONObject) point).getString("lat"));
                r.put("longitude", ((JSONObject) point).getString("lng"));
            }
            r.put("is_online", last != null && System.currentTimeMillis() - last.getLongValue("server_ts") < 600000 ? 1 : 0);
            return r;
        });
    }

    // ------------------------------------------------------------------ itinerary and its orders

    private void itinerary(BackendServer s) {
        s.route("/api/v2/itinerary/detail_v5", c -> detail(s, itinerary(s, c, c.param("id"))));

        // type 10: arrived at the address; 11: signed (sign_status 1) or not (2); 12: signed with
        // the agent fund paid.
        s.route("/api/v2/itinerary/sign", c -> {
            JSONObject it = itinerary(s, c, c.param("itid"));
            JSONObject order = order(it, c.param("dp_id"));
            int type = c.intParam("type", 0);
            JSONObject r = new JSONObject(true);
            if (type == 10) {
                order.put("order_status", 400);
                order.put("arrived_time", System.currentTimeMillis() / 1000);
                r.put("msg", "到达成功");
            } else if (type == 11 || type == 12) {
                if (order.getIntValue("sign_status") != 0) {
                    throw new Fail(1, "该订单已签收");
                }
                int sign = type == 12 ? 1 : c.intParam("sign_status", 1);
                if (sign == 2 && c.param("reject_reason", "").isEmpty()) {
                    throw new Fail(1, "请选择未签收原因");
                }
                sign(order, sign, c.param("reject_reason"), c.param("sign_images"));
                if (type == 12) {
                    order.put("pay_photo", c.param("pay_photo"));
                }
                r.put("msg", sign == 2 ? "未签收已提交" : "签收成功");
            } else {
                throw new Fail(1, "未知操作");
            }
            syncOrders(s, eventOf(s, it));
            return r;
        });

        s.route("/api/v2/itinerary/sign_order_code", c -> {
            JSONObject order = order(itinerary(s, c, c.param("itid")), c.param("dp_id"));
            if (!order.getString("sign_code").equals(c.param("sign_code"))) {
                throw new Fail(1, "签收码错误");
            }
            order.put("tag", order.getIntValue("tag") | 1);
            return null;
        });

        // A supplement: an order the driver adds while signing.
        s.route("/api/v2/itinerary/insert_order_and_sign", c -> {
            JSONObject it = itinerary(s, c, c.param("itid"));
            JSONObject order = newOrder(it);
            order.put("customer_name", it.getString("customer_name"));
            order.put("dp_latitude", c.param("latitude"));
            order.put("dp_longitude", c.param("longitude"));
            order.put("source", "s_supplement");
            sign(order, c.intParam("sign_status", 1), c.param("reject_reason"), c.param("sign_images"));
            syncOrders(s, eventOf(s, it));
            return null;
        });

        s.route("/api/v2/itinerary/add_sign_photo", c -> {
            JSONObject order = orderById(s, c, c.param("id"));
            order.put("sign_images", split(c.need("photo", "请上传签收照片")));
            return null;
        });

        s.route("/api/v2/itinerary/insert_order_receipt", c -> {
            JSONObject order = orderById(s, c, c.param("order_id"));
            order.put("order_receipt_status", 1);
            order.put("order_receipt_id", "OR" + order.getLongValue("id"));
            order.put("receipt_content", c.need("receipt_content", "请上传回单"));
            return null;
        });

        s.route("/api/v2/itinerary/unable_order_receipt", c -> {
            JSONObject order = orderById(s, c, c.param("order_id"));
            order.put("driver_operation_unable_receipt", true);
            order.put("unable_receipt_reason", c.need("unable_receipt_reason", "请填写原因"));
            return null;
        });

        BackendServer.Handler change = c -> {
            JSONObject it = itinerary(s, c, c.param("itinerary_id"));
            JSONObject order = order(it, c.param("order_id"));
            JSONObject apply = new JSONObject(true);
            apply.put("time", now());
            apply.put("reason", c.need("request_reason", "请选择原因"));
            boolean delete = c.path().endsWith("order_delete_request");
            if (!delete) {
                apply.put("dp_address", c.param("dp_address"));
                apply.put("dp_latitude", c.param("dp_latitude"));
                apply.put("dp_longitude", c.param("dp_longitude"));
            }
            order.put(delete ? "will_be_delete" : "will_be_modify", apply);
            JSONObject r = new JSONObject(true);
            r.put("id", order.getLongValue("id"));
            r.put("status", 1);
            r.put("updated_at", apply.getString("time"));
            return r;
        };
        s.route("/api/v2/transmit_api/order_delete_request", change);
        s.route("/api/v2/transmit_api/order_modify_request", change);

        // A call to the consignee (placed by the call centre): the record answers at once.
        s.route("/api/v2/itinerary/notify_consignee", c -> {
            JSONObject call = new JSONObject(true);
            call.put("id", s.nextId("call_records", "id"));
            call.put("call_id", "C" + call.getIntValue("id"));
            call.put("did", c.did());
            call.put("to_user_name", c.param("contact_name"));
            call.put("to_mobile", c.need("contact_mobile", "缺少收货人电话"));
            call.put("call_status", 3);
            call.put("updated_at", now());
            s.list("call_records").add(call);
            JSONObject r = new JSONObject(true);
            r.put("call_id", call.getString("call_id"));
            return r;
        });
        s.route("/api/v2/itinerary/get_call_record_ist", c -> {
            List<Object> mine = new ArrayList<>();
            for (Object o : s.list("call_records")) {
                JSONObject call = (JSONObject) o;
                if (call.getIntValue("did") == c.did()
                        && (c.param("call_id") == null || call.getString("call_id").equals(c.param("call_id")))) {
                    mine.add(0, call);
                }
            }
            JSONObject r = new JSONObject(true);
            r.put("total_count", mine.size());
            r.put("data", c.page(mine));
            return r;
        });
    }

    private static void sign(JSONObject order, int signStatus, String reason, String images) {
        order.put("sign_status", signStatus);
        order.put("order_status", 500);
        order.put("sign_time", System.currentTimeMillis() / 1000);
        order.put("reject_reason", reason);
        if (images != null && !images.isEmpty()) {
            order.put("sign_images", split(images));
        }
    }

    /** The itinerary as the app reads it: the orders split into to-deliver, delivered and receipts. */
    private static JSONObject detail(BackendServer s, JSONObject it) {
        JSONObject r = new JSONObject(true);
        r.putAll(it);
        r.remove("orders");
        JSONObject e = eventOf(s, it);
        JSONArray incomplete = new JSONArray();
        JSONArray complete = new JSONArray();
        JSONArray receipt = new JSONArray();
        for (Object o : it.getJSONArray("orders")) {
            JSONObject order = (JSONObject) o;
            if (order.getIntValue("sign_status") == 0) {
                incomplete.add(order);
            } else if (it.getIntValue("is_need_order_receipt") == 1 && order.getIntValue("order_receipt_status") != 2) {
                receipt.add(order);
            } else {
                complete.add(order);
            }
        }
        JSONObject dp = new JSONObject(true);
        dp.put("incomplete", incomplete);
        dp.put("complete", complete);
        dp.put("receipt", receipt);
        r.put("dp_info", dp);
        r.put("trans_event_status", e.getIntValue("event_status"));
        r.put("order_confirmed", e.getIntValue("order_confirmed"));
        r.put("event_config", s.object("event_config"));
        JSONObject receiptInfo = new JSONObject(true);
        for (String k : new String[]{"work_time", "check_in_time", "departure_time", "receipt_status",
                "receipt_status_display", "receipt_id", "receipt_type"}) {
            receiptInfo.put(k, e.get(k));
        }
        r.put("receipt_info", receiptInfo);
        return r;
    }

    /** Keeps the arrangement's order summary in step with its itinerary. */
    private static void syncOrders(BackendServer s, JSONObject e) {
        JSONObject it = s.find("itineraries", "id", e.getLongValue("tms_id"));
        if (it == null) {
            return;
        }
        JSONArray incomplete = new JSONArray();
        JSONArray complete = new JSONArray();
        int receipted = 0;
        for (Object o : it.getJSONArray("orders")) {
            JSONObject order = (JSONObject) o;
            JSONObject row = new JSONObject(true);
            row.put("dp_address", order.get("dp_address"));
            row.put("sign_status", order.get("sign_status"));
            row.put("order_status", order.get("order_status"));
            (order.getIntValue("sign_status") == 0 ? incomplete : complete).add(row);
            if (order.getIntValue("order_receipt_status") == 2) {
                receipted++;
            }
        }
        JSONObject orders = new JSONObject(true);
        orders.put("incomplete", incomplete);
        orders.put("complete", complete);
        e.put("orders", orders);
        e.put("order_number", incomplete.size() + complete.size());
        e.put("order_receipt_number", receipted);
        e.put("waybill_total_count", incomplete.size() + complete.size());
        e.put("waybill_finish_count", complete.size());
    }

    // ------------------------------------------------------------------ agent fund

    private void agentFund(BackendServer s) {
        s.route("/api/v2/itinerary/pay_get_types", c -> {
            JSONObject r = new JSONObject(true);
            r.put("list", s.list("pay_types"));
            return r;
        });

        // A pay order the consignee pays by scanning its code (the payment page below).
        s.route("/api/v2/itinerary/pay_create", c -> {
            JSONObject it = itinerary(s, c, c.param("itid"));
            JSONObject order = order(it, c.param("order_id"));
            int price = c.intParam("cargo_price", 0);
            int reduce = c.intParam("reduce", 0);
            if (price <= 0 || reduce < 0 || reduce > price) {
                throw new Fail(1, "代收金额有误");
            }
            if (s.find("pay_types", "code", c.need("pay_type", "请选择收款方式")) == null) {
                throw new Fail(1, "收款方式不存在");
            }
            JSONObject pay = new JSONObject(true);
            int id = s.nextId("agent_fund_orders", "seq");
            pay.put("seq", id);
            pay.put("payId", "P" + id);
            pay.put("token", "T" + id);
            pay.put("itid", it.getLongValue("id"));
            pay.put("order_id", order.getLongValue("id"));
            pay.put("cargo_price", price);
            pay.put("reduce", reduce);
            pay.put("reason", c.param("reason"));
            pay.put("type", c.param("type"));
            pay.put("images", split(c.param("images")));
            pay.put("pay_type", c.param("pay_type"));
            pay.put("order_status", 400);
            pay.put("url", s.url() + "/pay/agent_fund?pay_id=" + pay.getString("payId"));
            pay.put("pay_img", pay.getString("url"));
            s.list("agent_fund_orders").add(pay);
            return pay;
        });

        s.route("/api/v2/itinerary/pay_get_status", c -> {
            for (int i = s.list("agent_fund_orders").size() - 1; i >= 0; i--) {
                JSONObject pay = s.list("agent_fund_orders").getJSONObject(i);
                if (pay.getString("itid").equals(c.param("itid")) && pay.getString("order_id").equals(c.param("order_id"))) {
                    return pay;
                }
            }
            throw new Fail(1, "代收单不存在");
        });

        // The consignee's payment: the order is paid (450), its money received and a record kept.
        s.open("/pay/agent_fund", c -> {
            JSONObject pay = s.find("agent_fund_orders", "payId", c.need("pay_id", "缺少代收单"));
            if (pay == null) {
                throw new Fail(1, "代收单不存在");
            }
            if (pay.getIntValue("order_status") != 450) {
                pay.put("order_status", 450);
                JSONObject it = s.find("itineraries", "id", pay.getLongValue("itid"));
                JSONObject order = order(it, pay.getString("order_id"));
                int received = pay.getIntValue("cargo_price") - pay.getIntValue("reduce");
                order.put("received_money", received);
                order.put("reduction_reason", pay.getString("reason"));
                order.put("reason_code", pay.getIntValue("type"));
                order.put("reduction_images", pay.get("images"));
                JSONObject rec = new JSONObject(true);
                rec.put("id", s.nextId("pod_records", "id"));
                rec.put("itid", pay.getLongValue("itid"));
                rec.put("received_money", received);
                rec.put("received_money_time", System.currentTimeMillis() / 1000);
                rec.put("payee_value", s.find("pay_types", "code", pay.getString("pay_type")).getString("name"));
                rec.put("paidAt", now());
                s.list("pod_records").add(rec);
            }
            return null;
        });

        s.route("/api/v2/itinerary/add_sign_detail_photo", c -> {
            JSONObject order = orderById(s, c, c.param("id"));
            order.put("sign_detail_photo", split(c.need("photo", "请上传签字照片")));
            return null;
        });

        s.route("/api/v2/itinerary/pay_get_record_list", c -> {
            JSONObject it = itinerary(s, c, c.param("itid"));
            List<Object> list = new ArrayList<>();
            long all = 0;
            for (Object o : s.list("pod_records")) {
                JSONObject rec = (JSONObject) o;
                if (rec.getLongValue("itid") == it.getLongValue("id")) {
                    list.add(rec);
                    all += rec.getLongValue("received_money");
                }
            }
            JSONObject r = new JSONObject(true);
            r.put("date", System.currentTimeMillis() / 1000);
            r.put("received_money_all", all);
            r.put("list", c.page(list));
            return r;
        });
    }

    // ------------------------------------------------------------------ ongoing tasks

    private void ongoingTasks(BackendServer s) {
        s.route("/api/v2/on_duty/task_list", c -> {
            JSONObject r = new JSONObject(true);
            List<Object> mine = mine(s, "ongoing_tasks", c);
            r.put("total_count", mine.size());
            r.put("insurance_config", s.object("insurance_config"));
            r.put("driver_vainly_insurance_config", s.object("driver_vainly_insurance_config"));
            r.put("list", c.page(mine));
            return r;
        });

        BackendServer.Handler leave = c -> {
            JSONObject task = task(s, c);
            String start = c.need("start", "请选择日期");
            String end = c.need("end", "请选择日期");
            if (end.compareTo(start) < 0) {
                throw new Fail(1, "结束日期不能早于开始日期");
            }
            JSONObject a = new JSONObject(true);
            a.put("id", s.nextId("leave_applications", "id"));
            a.put("did", c.did());
            a.put("task_id", task.getIntValue("task_id"));
            a.put("type", c.path().endsWith("apply_for_severance") ? "quit" : "day_off");
            a.put("start", start);
            a.put("end", end);
            a.put("reason", c.need("reason", "请填写原因"));
            s.list("leave_applications").add(a);
            return null;
        };
        s.route("/api/v2/todo_list/ask_for_leave", leave);
        s.route("/api/v2/todo_list/apply_for_severance", leave);

        // Read whole (flag 16): the customers of the driver's ongoing tasks.
        s.route("/api/v2/to_customer_feedback/get_to_feedback_customers", c -> {
            JSONArray list = new JSONArray();
            for (Object o : mine(s, "ongoing_tasks", c)) {
                JSONObject customer = ((JSONObject) o).getJSONObject("customer");
                if (!list.contains(customer)) {
                    list.add(customer);
                }
            }
            JSONObject r = new JSONObject(true);
            r.put("list", list);
            return BackendServer.whole(r);
        });

        s.route("/api/v2/to_customer_feedback/add", c -> {
            int type = c.intParam("type", 0);
            if (type != 1 && type != 2) {
                throw new Fail(1, "请选择反馈类型");
            }
            JSONObject f = new JSONObject(true);
            f.put("id", s.nextId("customer_feedbacks", "id"));
            f.put("did", c.did());
            f.put("cuid", c.intParam("cuid", 0));
            f.put("type", type);
            f.put("comment", c.need("comment", "请填写反馈内容"));
            f.put("created_at", now());
            s.list("customer_feedbacks").add(f);
            return null;
        });

        // Insurance of a task (bid): bought or cancelled; the vainly insurance the same.
        BackendServer.Handler insure = c -> {
            JSONObject task = task(s, c);
            boolean vainly = c.path().contains("vainly");
            boolean buy = c.path().contains("purchase");
            String key = vainly ? "vainly_insurance_type" : "insurance_type";
            if (buy && task.getIntValue(key) != 0) {
                throw new Fail(1, "已投保");
            }
            if (!buy && task.getIntValue(vainly ? "can_cancel_vainly_insurance" : "can_cancel_insure") != 1) {
                throw new Fail(1, "不能取消投保");
            }
            task.put(key, buy ? 1 : 0);
            task.put(vainly ? "vainly_insurance_open_time_display" : "insurance_open_time_display", buy ? now() : "");
            return null;
        };
        s.route("/api/v2/trans_bid/purchase_insure", insure);
        s.route("/api/v2/trans_bid/cancel_insure", insure);
        s.route("/api/v1/insurance/purchase_vainly_insurance", insure);
        s.route("/api/v1/insurance/cancel_vainly_insurance", insure);
    }

    // ------------------------------------------------------------------ path and temperature

    private void pathAndTemperature(BackendServer s) {
        s.route("/api/v2/trans_event/location_points", c -> {
            JSONObject e = event(s, c, c.intParam("trans_event_id", 0));
            JSONObject r = new JSONObject(true);
            JSONObject crd = e.getJSONObject("check_in_crd_info");
            r.put("check_in", crd == null ? new JSONObject() : crd);
            r.put("departure", e.getJSONObject("departure") == null ? new JSONObject() : point(e.getJSONObject("departure")));
            r.put("complete", new JSONObject());
            JSONArray jw = e.getJSONObject("warehouse").getJSONArray("wh_jw");
            JSONObject wh = new JSONObject(true);
            wh.put("longitude", jw.getString(0));
            wh.put("latitude", jw.getString(1));
            r.put("warehouse", wh);
            JSONArray orders = new JSONArray();
            JSONObject it = s.find("itineraries", "id", e.getLongValue("tms_id"));
            for (Object o : it == null ? new JSONArray() : it.getJSONArray("orders")) {
                JSONObject order = (JSONObject) o;
                JSONObject p = new JSONObject(true);
                p.put("latitude", order.getString("dp_latitude"));
                p.put("longitude", order.getString("dp_longitude"));
                p.put("address", order.getString("dp_address"));
                p.put("is_check_in", order.getIntValue("order_status") >= 400 ? 1 : 0);
                orders.add(p);
            }
            r.put("orders", orders);
            r.put("mileage", mileage(trace(s, c, e)));
            return r;
        });

        s.route("/api/v2/trans_event/location_trace", c -> {
            JSONObject r = new JSONObject(true);
            r.put("list", trace(s, c, event(s, c, c.intParam("trans_event_id", 0))));
            return r;
        });

        s.route("/api/v2/itinerary/get_temperature_by_cond", c -> {
            List<Object> list = new ArrayList<>();
            for (Object o : s.list("temperatures")) {
                if (((JSONObject) o).getString("tms_id").equals(c.param("tms_id"))) {
                    list.add(o);
                }
            }
            JSONObject r = new JSONObject(true);
            r.put("temperature_config", s.object("temperature_config"));
            r.put("total_count", list.size());
            r.put("list", c.page(list));
            return r;
        });
    }

    /** The points the driver uploaded since check-in, else the stored trace of the arrangement. */
    private static JSONArray trace(BackendServer s, Call c, JSONObject e) {
        JSONArray list = new JSONArray();
        for (Object o : s.list("locations")) {
            JSONObject loc = (JSONObject) o;
            if (loc.getIntValue("did") == c.did() && loc.getLongValue("server_ts") >= e.getLongValue("check_in_time_ms")
                    && loc.get("point") instanceof JSONObject) {
                list.add(point((JSONObject) loc.get("point")));
            }
        }
        return list.isEmpty() && e.get("trace") != null ? e.getJSONArray("trace") : list;
    }

    /** The length in metres of the path through the points, each leg on the great circle. */
    private static int mileage(JSONArray points) {
        double metres = 0;
        for (int i = 1; i < points.size(); i++) {
            JSONObject a = points.getJSONObject(i - 1);
            JSONObject b = points.getJSONObject(i);
            double lat1 = Math.toRadians(number(a.getString("latitude")));
            double lat2 = Math.toRadians(number(b.getString("latitude")));
            double dLng = Math.toRadians(number(b.getString("longitude")) - number(a.getString("longitude")));
            double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
            metres += 2 * 6371000 * Math.asin(Math.sqrt(h));
        }
        return (int) Math.round(metres);
    }

    private static JSONObject point(JSONObject p) {
        JSONObject r = new JSONObject(true);
        r.put("latitude", p.getString(p.containsKey("lat") ? "lat" : "latitude"));
        r.put("longitude", p.getString(p.containsKey("lng") ? "lng" : "longitude"));
        return r;
    }

    // ------------------------------------------------------------------ photographed and typed orders

    private void orders(BackendServer s) {
        s.route("/api/v2/trans_event/photograph_list", c -> {
            JSONArray list = new JSONArray();
            int resubmit = 0;
            for (Object o : s.list("photograph_orders")) {
                JSONObject p = (JSONObject) o;
                if (p.getString("itinerary_id").equals(c.param("itinerary_id"))) {
                    list.add(p);
                    resubmit += p.getIntValue("need_resubmit");
                }
            }
            JSONObject r = new JSONObject(true);
            r.put("need_resubmit_count", resubmit);
            r.put("list", list);
            return r;
        });
        // The new photos are added for review (record status 100); resubmitted ones replace their old.
        BackendServer.Handler upsert = c -> {
            String itid = c.need("itinerary_id", "缺少行程单");
            String[] images = split(c.need("images", "请上传单据照片"));
            JSONArray all = s.list("photograph_orders");
            for (int i = all.size() - 1; i >= 0; i--) {
                JSONObject p = all.getJSONObject(i);
                if (p.getString("itinerary_id").equals(itid) && p.getIntValue("need_resubmit") == 1) {
                    all.remove(i);
                }
            }
            for (String url : images) {
                JSONObject p = new JSONObject(true);
                p.put("itinerary_id", itid);
                p.put("trans_event_id", c.param("trans_event_id"));
                p.put("url", url);
                p.put("need_resubmit", 0);
                p.put("record_status", 100);
                p.put("record_status_display", "审核中");
                all.add(p);
            }
            return null;
        };
        s.route("/api/v1/photograph_order/upsert", upsert);

        s.route("/api/v2/itinerary/get_order_type", c -> {
            JSONObject r = new JSONObject(true);
            r.put("list", s.list("order_types"));
            return r;
        });

        s.route("/api/v2/itinerary/handwork_order_list", c -> {
            JSONObject it = itinerary(s, c, c.param("id"));
            JSONArray list = new JSONArray();
            for (Object o : it.getJSONArray("orders")) {
                JSONObject order = (JSONObject) o;
                if ("s_handwork".equals(order.getString("source"))) {
                    JSONObject h = new JSONObject(true);
                    h.putAll(order);
                    h.put("cuid", it.getIntValue("cuid"));
                    h.put("is_order_editable", order.getIntValue("sign_status") == 0 ? 1 : 0);
                    h.put("is_order_could_be_delete", order.getIntValue("sign_status") == 0 ? 1 : 0);
                    list.add(h);
                }
            }
            JSONObject r = new JSONObject(true);
            r.put("list", list);
            return r;
        });

        s.route("/api/v2/itinerary/insert_order_by_handwork", c -> {
            JSONObject it = itinerary(s, c, c.param("itid"));
            JSONObject order = newOrder(it);
            handwork(s, c, order);
            order.put("dp_latitude", c.param("dp_latitude"));
            order.put("dp_longitude", c.param("dp_longitude"));
            rememberAddress(s, c, it, order);
            syncOrders(s, eventOf(s, it));
            return null;
        });

        s.route("/api/v2/itinerary/update_order_by_handwork", c -> {
            JSONObject it = itinerary(s, c, c.param("itid"));
            JSONObject order = order(it, c.param("id"));
            if (order.getIntValue("sign_status") != 0) {
                throw new Fail(1, "已签收的订单不能修改");
            }
            handwork(s, c, order);
            syncOrders(s, eventOf(s, it));
            return null;
        });

        s.route("/api/v2/itinerary/delete_handwork_order", c -> {
            JSONObject it = itinerary(s, c, c.param("itid"));
            JSONObject order = order(it, c.param("id"));
            if (order.getIntValue("sign_status") != 0 || !"s_handwork".equals(order.getString("source"))) {
                throw new Fail(1, "该订单不能删除");
            }
            it.getJSONArray("orders").remove(order);
            syncOrders(s, eventOf(s, it));
            return null;
        });

        s.route("/api/v2/itinerary/get_order_receipt", c -> {
            JSONObject order = orderById(s, c, c.param("order_id"));
            JSONObject r = new JSONObject(true);
            for (String k : new String[]{"dp_contact_name", "dp_contact_mobile", "dp_address", "order_type",
                    "order_type_display", "receipt_content"}) {
                r.put(k, order.get(k));
            }
            return r;
        });

        s.route("/api/v2/transmit_api/customer_consignee_suggest", c -> {
            JSONArray list = new JSONArray();
            for (Object o : s.list("consignee_addresses")) {
                JSONObject a = (JSONObject) o;
                if (a.getString("customer_id").equals(c.param("customer_id"))
                        && a.getString("dp_contact_name").contains(c.param("contact", ""))
                        && a.getString("dp_contact_mobile").contains(c.param("mobile", ""))) {
                    list.add(a);
                }
            }
            JSONObject r = new JSONObject(true);
            r.put("list", list);
            return r;
        });
    }

    private static void handwork(BackendServer s, Call c, JSONObject order) {
        order.put("dp_contact_name", c.need("dp_contact_name", "请填写收货人"));
        order.put("dp_contact_mobile", c.param("dp_contact_mobile", ""));
        order.put("dp_address", c.need("dp_address", "请填写收货地址"));
        order.put("order_type", c.intParam("order_type", 0));
        JSONObject type = s.find("order_types", "code", c.intParam("order_type", 0));
        order.put("order_type_display", type == null ? "" : type.getString("desc"));
        order.put("origin_id", c.param("order_credential"));
        order.put("source", "s_handwork");
    }

    private static void rememberAddress(BackendServer s, Call c, JSONObject it, JSONObject order) {
        JSONObject a = new JSONObject(true);
        a.put("id", String.valueOf(s.nextId("consignee_addresses", "id")));
        a.put("customer_id", it.getString("cuid"));
        for (String k : new String[]{"dp_address", "dp_contact_name", "dp_contact_mobile", "dp_latitude", "dp_longitude"}) {
            a.put(k, order.get(k));
        }
        a.put("dp_coord_sys", "2");
        s.list("consignee_addresses").add(a);
    }

    // ------------------------------------------------------------------ receipts

    private void receipts(BackendServer s) {
        // Receipts the driver has not finished handing back.
        s.route("/api/v1/receipt/get_imcomplete_list", c -> {
            JSONArray list = new JSONArray();
            for (Object o : mine(s, "receipts", c)) {
                JSONObject r = (JSONObject) o;
                if (r.getIntValue("status") != 900) {
                    JSONObject item = new JSONObject(true);
                    item.put("receipt_id", r.getString("receipt_id"));
                    item.put("customer_name", r.getString("customer_name"));
                    item.put("work_time", r.getString("work_time"));
                    list.add(item);
                }
            }
            JSONObject r = new JSONObject(true);
            r.put("list", list);
            return r;
        });

        s.route("/api/v1/receipt/get_process_list", c -> receipt(s, c));

        s.route("/api/v1/receipt/get_supported_status", c -> s.object("receipt_supported_status"));

        s.route("/api/v1/receipt/report_exception", c -> {
            JSONObject r = receipt(s, c);
            if (r.getIntValue("action_lock") == 1) {
                throw new Fail(1, "回单已锁定");
            }
            String sub = c.need("substatus", "请选择异常类型");
            StringBuilder desc = new StringBuilder();
            for (String key : sub.split(",")) {
                for (Object o : s.object("receipt_supported_status").getJSONArray("substatus")) {
                    if (((JSONObject) o).getString("key").equals(key)) {
                        desc.append(desc.length() == 0 ? "" : ",").append(((JSONObject) o).getString("val"));
                    }
                }
            }
            addStep(r, c.intParam("status", 0), "异常上报", desc.toString(), c.param("comment"));
            return null;
        });

        s.route("/api/v1/receipt/do_complete", c -> {
            JSONObject r = receipt(s, c);
            if (r.getIntValue("status") == 900) {
                throw new Fail(1, "回单已完成");
            }
            r.put("status", 900);
            addStep(r, 900, "司机确认完成", null, null);
            JSONObject e = s.find("trans_events", "receipt_id", r.getString("receipt_id"));
            if (e != null) {
                e.put("receipt_status", 900);
                e.put("receipt_status_display", "回单完成");
            }
            return null;
        });
    }

    private static JSONObject receipt(BackendServer s, Call c) {
        JSONObject r = s.find("receipts", "receipt_id", c.need("receipt_id", "缺少回单"));
        if (r == null || r.getIntValue("did") != c.did()) {
            throw new Fail(1, "回单不存在");
        }
        return r;
    }

    private static void addStep(JSONObject r, int status, String display, String desc, String comment) {
        JSONObject step = new JSONObject(true);
        step.put("status", status);
        step.put("status_display", display);
        step.put("operation_time", now());
        step.put("status_desc", desc);
        step.put("comment", comment);
        r.getJSONArray("list").add(0, step);
    }

    // ------------------------------------------------------------------ scanned orders

    private void scanOrders(BackendServer s) {
        s.route("/api/v1/scancode_order/create", c -> {
            String no = c.need("thirdparty_order_no", "请扫描订单号");
            int type = c.intParam("type", 100);
            for (Object o : s.list("scancode_orders")) {
                JSONObject order = (JSONObject) o;
                if (order.getString("thirdparty_order_no").equals(no) && order.getIntValue("type") == type
                        && order.getString("itid").equals(c.param("itid"))) {
                    throw new Fail(1, "该订单已扫描");
                }
            }
            JSONObject order = new JSONObject(true);
            order.put("id", s.nextId("scancode_orders", "id"));
            order.put("did", c.did());
            order.put("customer_id", c.intParam("customer_id", 0));
            order.put("trans_event_id", c.intParam("trans_event_id", 0));
            order.put("itid", Long.parseLong(c.param("itid", "0")));
            order.put("type", type);
            order.put("type_display", type == 200 ? "卸货" : "装货");
            order.put("thirdparty_order_no", no);
            order.put("created_at", now());
            s.list("scancode_orders").add(order);
            return order;
        });

        s.route("/api/v1/scancode_order/delete_by_id", c -> {
            JSONObject order = s.find("scancode_orders", "id", c.need("id", "缺少扫单"));
            if (order == null || order.getIntValue("did") != c.did()) {
                throw new Fail(1, "扫单不存在");
            }
            s.list("scancode_orders").remove(order);
            return null;
        });

        // is_unload 0 asks for loaded orders not unloaded yet; the like filter searches the number.
        s.route("/api/v1/scancode_order/get_list", c -> {
            List<Object> list = new ArrayList<>();
            for (Object o : s.list("scancode_orders")) {
                JSONObject order = (JSONObject) o;
                if (!order.getString("itid").equals(c.param("itid"))
                        || (c.param("type") != null && order.getIntValue("type") != c.intParam("type", 0))
                        || !order.getString("thirdparty_order_no").contains(c.param("thirdparty_order_no_like", ""))) {
                    continue;
                }
                if ("0".equals(c.param("is_unload")) && unloaded(s, order)) {
                    continue;
                }
                list.add(0, order);
            }
            JSONObject r = new JSONObject(true);
            r.put("count", list.size());
            r.put("list", c.page(list));
            return r;
        });
    }

    private static boolean unloaded(BackendServer s, JSONObject load) {
        for (Object o : s.list("scancode_orders")) {
            JSONObject order = (JSONObject) o;
            if (order.getIntValue("type") == 200 && order.getString("itid").equals(load.getString("itid"))
                    && order.getString("thirdparty_order_no").equals(load.getString("thirdparty_order_no"))) {
                return true;
            }
        }
        return false;
    }

    // ------------------------------------------------------------------ exceptions, repays, claims

    private void exceptions(BackendServer s) {
        s.route("/api/v1/driver_exception/list", c -> {
            List<Object> list = new ArrayList<>();
            for (Object o : mine(s, "driver_exceptions", c)) {
                JSONObject ex = (JSONObject) o;
                if (c.intParam("trans_event_id", 0) == 0 || ex.getIntValue("trans_event_id") == c.intParam("trans_event_id", 0)) {
                    list.add(ex);
                }
            }
            JSONObject r = new JSONObject(true);
            r.put("count", list.size());
            r.put("list", c.page(list));
            return r;
        });

        s.route("/api/v1/driver_exception/detail", c -> exception(s, c, c.param("exid")));

        // An appeal puts the exception under review again (status 3).
        s.route("/api/v2/transmit_api/driver_exception_explain", c -> {
            JSONObject ex = exception(s, c, c.param("exception_id"));
            if (ex.getIntValue("driver_exception_status") != 2) {
                throw new Fail(1, "该异常不能申诉");
            }
            JSONObject appeal = new JSONObject(true);
            appeal.put("exid", ex.getString("exid"));
            appeal.put("explain_content", c.need("explain_content", "请填写申诉内容"));
            appeal.put("evidence_pic_arr", split(c.param("evidence_pic_arr")));
            s.list("driver_exception_appeals").add(appeal);
            ex.put("driver_exception_status", 3);
            ex.put("status_display", "申诉中");
            return null;
        });

        s.route("/api/v1/driver_repay/get_driver_repay_type", c -> {
            JSONObject r = new JSONObject(true);
            r.put("list", s.list("driver_repay_types"));
            return r;
        });

        s.route("/api/v1/driver_repay/get_by_event_id", c -> {
            JSONObject repay = null;
            for (Object o : mine(s, "driver_repays", c)) {
                if (((JSONObject) o).getIntValue("trans_event_id") == c.intParam("trans_event_id", 0)) {
                    repay = (JSONObject) o;
                }
            }
            // none yet: an answer without info, so the app shows the form
            return repay == null ? BackendServer.whole(new JSONObject()) : repay;
        });

        s.route("/api/v1/driver_repay/insert", c -> {
            JSONObject e = event(s, c, c.intParam("trans_event_id", 0));
            JSONObject type = s.find("driver_repay_types", "type_code", c.intParam("driver_repay_type", 0));
            if (type == null) {
                throw new Fail(1, "请选择上报类型");
            }
            JSONObject repay = new JSONObject(true);
            repay.put("driver_repay_id", s.nextId("driver_repays", "driver_repay_id"));
            repay.put("did", c.did());
            repay.put("trans_event_id", e.getIntValue("trans_event_id"));
            repay.put("status", 100);
            repay.put("status_display", "待处理");
            repay.put("driver_repay_description", c.need("description", "请填写描述"));
            repay.put("address", c.param("address"));
            repay.put("created_at", now());
            repay.put("type_display", type.getString("type_name"));
            s.list("driver_repays").add(repay);
            return null;
        });

        s.route("/api/v1/insurance/transport_insurance_compensate_detail", c -> {
            for (Object o : mine(s, "compensations", c)) {
                if (((JSONObject) o).getIntValue("trans_event_id") == c.intParam("trans_event_id", 0)) {
                    return o;
                }
            }
            return new JSONObject();
        });

        s.route("/api/v1/insurance/transport_insurance_compensate_apply", c -> {
            JSONObject e = event(s, c, c.intParam("trans_event_id", 0));
            JSONObject claim = null;
            for (Object o : mine(s, "compensations", c)) {
                if (((JSONObject) o).getIntValue("trans_event_id") == e.getIntValue("trans_event_id")) {
                    claim = (JSONObject) o;
                }
            }
            if (claim != null && claim.getJSONObject("status").getIntValue("code") == 3) {
                throw new Fail(1, "理赔已受理，不能修改");
            }
            if (claim == null) {
                claim = new JSONObject(true);
                s.list("compensations").add(claim);
            }
            claim.putAll(c.paramMap());
            claim.put("did", c.did());
            claim.put("trans_event_id", e.getIntValue("trans_event_id"));
            claim.put("damage_cargo_photo", split(c.param("damage_cargo_photo")));
            JSONObject status = new JSONObject(true);
            status.put("code", 1);
            status.put("desc", "理赔申请已提交，等待审核");
            claim.put("status", status);
            return null;
        });

        s.route("/api/v2/driver/driver_if_cert", c -> {
            JSONObject r = new JSONObject(true);
            JSONObject approve = new JSONObject(true);
            int code = c.driver().getIntValue("driver_certified_status");
            approve.put("code", code);
            approve.put("desc", code == 200 ? "已认证" : "未认证");
            r.put("citizen_group_approve", approve);
            return r;
        });
    }

    private static JSONObject exception(BackendServer s, Call c, String exid) {
        JSONObject ex = s.find("driver_exceptions", "exid", exid);
        if (ex == null || ex.getIntValue("did") != c.did()) {
            throw new Fail(1, "异常不存在");
        }
        return ex;
    }

    // ------------------------------------------------------------------ free time

    private void freeTime(BackendServer s) {
        // The next 7 days from today, each with the driver's stored ranges.
        BackendServer.Handler days = c -> {
            JSONArray list = new JSONArray();
            for (int i = 0; i < 7; i++) {
                String date = LocalDate.now().plusDays(i).toString();
                JSONObject day = new JSONObject(true);
                day.put("date", date);
                JSONArray wait = new JSONArray();
                for (Object o : mine(s, "wait_times", c)) {
                    JSONObject w = (JSONObject) o;
                    if (w.getString("date").equals(date)) {
                        wait.add(w);
                    }
                }
                day.put("wait", wait);
                list.add(day);
            }
            JSONObject r = new JSONObject(true);
            r.put("list", list);
            return r;
        };
        s.route("/api/v2/wait/get_all_by_date_range_by_days", days);
        s.route("/api/v2/wait/get_all_by_date_range", days);

        s.route("/api/v2/wait/get_red_point", c -> {
            JSONObject r = new JSONObject(true);
            r.put("red_point", mine(s, "wait_times", c).isEmpty() ? 1 : 0);
            return r;
        });

        // data: [{date, wait_time_range:[{wait_time_start, wait_time_end}], city_address_start ...}]
        BackendServer.Handler save = c -> {
            JSONArray data = JSON.parseArray(c.need("data", "请选择空闲时间"));
            List<JSONObject> ranges = new ArrayList<>();
            for (Object o : data) {
                JSONObject day = (JSONObject) o;
                for (Object r : day.getJSONArray("wait_time_range")) {
                    JSONObject range = (JSONObject) r;
                    JSONObject w = new JSONObject(true);
                    w.put("did", c.did());
                    w.put("date", day.getString("date"));
                    w.put("start", range.getString("wait_time_start").substring(11));
                    w.put("end", range.getString("wait_time_end").substring(11));
                    w.put("select_content", w.getString("start") + "-" + w.getString("end"));
                    w.put("address", day.getString("city_address_start"));
                    ranges.add(w);
                }
            }
            JSONObject r = new JSONObject(true);
            for (JSONObject w : ranges) {
                for (Object o : mine(s, "wait_times", c)) {
                    JSONObject old = (JSONObject) o;
                    if (old.getString("date").equals(w.getString("date")) && old.getString("start").equals(w.getString("start"))) {
                        r.put("code", 1);
                        r.put("msg", "空闲时间与已发布的冲突");
                        return BackendServer.whole(r);
                    }
                }
            }
            if (!c.path().endsWith("check_wait_time_range_conflict")) {
                for (JSONObject w : ranges) {
                    w.put("id", s.nextId("wait_times", "id"));
                    s.list("wait_times").add(w);
                }
            }
            r.put("msg", c.path().endsWith("check_wait_time_range_conflict") ? "" : "发布成功");
            return BackendServer.whole(r);
        };
        s.route("/api/v2/wait/save_wait_time_range_no_delete", save);
        s.route("/api/v2/wait/save_wait_time_range", save);
        s.route("/api/v2/wait/check_wait_time_range_conflict", save);

        s.route("/api/v2/wait/delete_wait_time_range", c -> {
            for (String id : c.need("ids", "请选择要删除的空闲时间").split(",")) {
                JSONObject w = s.find("wait_times", "id", id);
                if (w != null && w.getIntValue("did") == c.did()) {
                    s.list("wait_times").remove(w);
                }
            }
            return null;
        });

        s.route("/api/v2/driver_base_info/index", c -> {
            JSONObject d = c.driver();
            JSONObject r = new JSONObject(true);
            JSONObject base = new JSONObject(true);
            base.putAll(s.object("driver_base_info"));
            base.remove("dd_info");
            base.put("driver_id", d.getIntValue("did"));
            base.put("name", d.getString("name"));
            base.put("mobile", d.getString("mobile"));
            base.put("citizenid", d.getString("citizenid"));
            r.put("base_info", base);
            r.put("dd_info", s.object("driver_base_info").getJSONObject("dd_info"));
            return r;
        });
    }

    // ------------------------------------------------------------------ store helpers

    private static List<Object> mine(BackendServer s, String name, Call c) {
        List<Object> list = new ArrayList<>();
        for (Object o : s.list(name)) {
            if (((JSONObject) o).getIntValue("did") == c.did()) {
                list.add(o);
            }
        }
        return list;
    }

    private static JSONObject event(BackendServer s, Call c, int id) {
        for (Object o : mine(s, "trans_events", c)) {
            if (((JSONObject) o).getIntValue("trans_event_id") == id) {
                return (JSONObject) o;
            }
        }
        throw new Fail(1, "运单不存在");
    }

    private static JSONObject eventOf(BackendServer s, JSONObject itinerary) {
        return s.find("trans_events", "tms_id", itinerary.getLongValue("id"));
    }

    private static JSONObject itinerary(BackendServer s, Call c, String id) {
        JSONObject it = s.find("itineraries", "id", id);
        if (it == null || it.getIntValue("did") != c.did()) {
            throw new Fail(1, "行程单不存在");
        }
        return it;
    }

    private static JSONObject task(BackendServer s, Call c) {
        String id = c.param("task_id", c.param("bid_id", ""));
        for (Object o : mine(s, "ongoing_tasks", c)) {
            if (((JSONObject) o).getString("task_id").equals(id)) {
                return (JSONObject) o;
            }
        }
        throw new Fail(1, "任务不存在");
    }

    private static JSONObject order(JSONObject it, String id) {
        for (Object o : it.getJSONArray("orders")) {
            if (((JSONObject) o).getString("id").equals(id)) {
                return (JSONObject) o;
            }
        }
        throw new Fail(1, "订单不存在");
    }

    private static JSONObject orderById(BackendServer s, Call c, String id) {
        for (Object o : s.list("itineraries")) {
            JSONObject it = (JSONObject) o;
            if (it.getIntValue("did") == c.did()) {
                for (Object x : it.getJSONArray("orders")) {
                    if (((JSONObject) x).getString("id").equals(id)) {
                        return (JSONObject) x;
                    }
                }
            }
        }
        throw new Fail(1, "订单不存在");
    }

    private static JSONObject newOrder(JSONObject it) {
        JSONArray orders = it.getJSONArray("orders");
        long id = it.getLongValue("id") * 100;
        int index = 0;
        for (Object o : orders) {
            id = Math.max(id, ((JSONObject) o).getLongValue("id"));
            index = Math.max(index, ((JSONObject) o).getIntValue("index"));
        }
        JSONObject order = new JSONObject(true);
        order.put("id", id + 1);
        order.put("index", index + 1);
        order.put("customer_name", it.getString("customer_name"));
        order.put("order_status", 300);
        order.put("sign_status", 0);
        orders.add(order);
        return order;
    }

    private static String[] split(String joined) {
        return joined == null || joined.isEmpty() ? new String[0] : joined.split(",");
    }

    private static double number(String value) {
        try {
            return Double.parseDouble(value);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }
}
