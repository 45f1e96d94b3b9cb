/*
 * Part of the stand-in for the company's monitoring server (see StandInServer): a machine's
 * records (alarms, stop reasons, muck and grout, tunnel quality, belt-scale ring weights, cutter changes,
 * the historian's current values) as stubs/server/data-records.json holds them. It works out the
 * answers that are not a plain list of records and keeps what the app posts, so that later reads
 * show it.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.Map;

class Records implements StandInServer.Area {

    @Override
    public String answer(JsonObject data, String path, Map<String, String> q, String body) {
        JsonObject routes = data.getAsJsonObject("routes");
        switch (path) {
            case "apialarm/getalarmhistory":
            case "apialarm/getalarmtiket": {
                // a page of the machine's alarms in the dates asked; no alarm there is status false
                JsonObject r = route(routes, path);
                JsonArray list = StandInServer.between(StandInServer.filter(r.getAsJsonArray("data"), q), r.getAsJsonArray("$range"), q);
                Map<String, String> paged = new java.util.HashMap<>(q);
                paged.put("PageSize", r.get("$pageSize").getAsString());
                list = page(list, paged, "PageNumber");
                return StandInServer.result(list.size() > 0, list);
            }
            case "apiproject/newshdeffetlist":
            case "apiproject/newshdstopreasonlist": {
                // the day or stop records of the machine and dates asked, a page of them
                JsonObject r = route(routes, path).deepCopy();
                JsonElement range = r.remove("$range");
                JsonObject d = r.getAsJsonObject("data");
                JsonArray list = StandInServer.between(StandInServer.filter(d.getAsJsonArray("ReasonList"), q), range.getAsJsonArray(), q);
                d.add("ReasonList", page(list, q, "PageNumber"));
                return new Gson().toJson(r);
            }
            case "apiproject/newupdateshdstopreason":
            case "apiproject/dostopreason": {
                JsonObject post = JsonParser.parseString(body).getAsJsonObject();
                JsonObject stop = byId(route(routes, "apiproject/newshdstopreasonlist").getAsJsonObject("data").getAsJsonArray("ReasonList"),
                        "ID", post.get("id").getAsString());
                if (stop == null) {
                    return StandInServer.result(false, new JsonPrimitive(false));
                }
                if (post.get("reason").isJsonArray()) {
                    // chosen reasons come as codes of the reason lists of the time-efficiency answer
                    stop.add("JsonReason", post.get("reason"));
                    stop.addProperty("StopReason", reasonText(routes, post.getAsJsonArray("reason")));
                } else {
                    stop.addProperty("StopReason", post.get("reason").getAsString());
                }
                stop.addProperty("Reportor", post.get("username").getAsString());
                stop.addProperty("Flag", 1);
                return StandInServer.result(true, new JsonPrimitive(true));
            }
            case "apiproject/getchutu":
            case "apiproject/getzhujiang":
            case "apiproject/getcjdatas":
            case "apiproject/getwydatas":
            case "apiproject/gettunnelquality": {
                JsonArray list = StandInServer.filter(route(routes, path.endsWith("gettunnelquality") ? "apiproject/getqualitydetail" : path).getAsJsonArray("data"), q);
                if (path.endsWith("gettunnelquality")) {
                    JsonArray rows = new JsonArray();
                    for (JsonElement e : list) {
                        JsonObject ring = e.getAsJsonObject(), row = new JsonObject();
                        row.add("Circle", ring.get("Circle"));
                        row.add("Repair", ring.get("Repair"));
                        row.add("IsCuotai", ring.get("IsCuotai"));
                        row.add("IsQuality", ring.get("isQuality"));
                        rows.add(row);
                    }
                    list = rows;
                }
                return StandInServer.result(true, page(list, q, "PageNo"));
            }
            case "apishd/updatechutu":
            case "apishd/updatezujiang":
            case "apishd/updatechutu10":
            case "apishd/updatezujiang10": {
                // success 0; 1 or 2 when a ring has no muck or grout record to take the value
                boolean muck = path.contains("chutu");
                JsonArray rings = route(routes, muck ? "apiproject/getchutu" : "apiproject/getzhujiang").getAsJsonArray("data");
                String[] circles = (path.endsWith("10") ? q.get("Circles") : q.get("Circle")).split(",");
                String[] values = q.get(muck ? (path.endsWith("10") ? "fangs" : "fang") : (path.endsWith("10") ? "realValues" : "realValue")).split(",");
                int success = circles.length == values.length ? 0 : muck ? 1 : 2;
                for (int i = 0; i < circles.length && i < values.length; i++) {
                    JsonObject ring = ring(rings, q.get("SHD_ID"), circles[i].trim());
                    if (ring == null) {
                        success = muck ? 1 : 2;
                        continue;
                    }
                    double real = Double.parseDouble(values[i].trim()), expect = ring.get("ExpectValue").getAsDouble();
                    int status = Math.abs(real - expect) > expect / 10 ? 1 : 0;
                    ring.addProperty("RealValue", real);
                    ring.addProperty("Status", status);
                    ring.addProperty("isAlarm", status);
                    ring.addProperty("StatusLabel", status > 0 ? "超限" : "正常");
                }
                JsonObject result = new JsonObject();
                result.addProperty("success", success);
                return StandInServer.result(true, result);
            }
            case "apishd/getchutu10":
            case "apishd/getzujiang10": {
                // the machine's rings still without a value, at most ten
                JsonArray rings = new JsonArray();
                for (JsonElement e : StandInServer.filter(route(routes, path.contains("chutu") ? "apiproject/getchutu" : "apiproject/getzhujiang").getAsJsonArray("data"), q)) {
                    if (e.getAsJsonObject().get("RealValue").getAsDouble() == 0 && rings.size() < 10) {
                        rings.add(e.getAsJsonObject().get("Circle"));
                    }
                }
                return StandInServer.result(true, rings);
            }
            case "apiproject/gettunnelqualitypiecharts": {
                // counts of the machine's rings by step level (standard, high, middle, low) and by quality
                int[] cuotai = new int[4], quality = new int[2];
                for (JsonElement e : StandInServer.filter(route(routes, "apiproject/getqualitydetail").getAsJsonArray("data"), q)) {
                    cuotai[e.getAsJsonObject().get("IsCuotai").getAsInt()]++;
                    quality[e.getAsJsonObject().get("isQuality").getAsInt()]++;
                }
                JsonObject charts = new JsonObject();
                charts.add("CuotaiCharts", values(cuotai));
                charts.add("QualityCharts", values(quality));
                return StandInServer.result(true, charts);
            }
            case "apiproject/upqualitydetails": {
                JsonObject post = JsonParser.parseString(body).getAsJsonObject();
                JsonArray rings = route(routes, "apiproject/getqualitydetail").getAsJsonArray("data");
                JsonObject old = ring(rings, post.get("SHD_ID").getAsString(), post.get("Circle").getAsString());
                if (old != null) {
                    rings.remove(old);
                }
                // the detail answers the level under IsCuotai, the form it is posted in is isCuotai
                post.add("IsCuotai", post.remove("isCuotai"));
                post.addProperty("Repair", !post.get("CuotaiRepairMan").getAsString().isEmpty() || !post.get("QualityRepairMan").getAsString().isEmpty());
                rings.add(post);
                return StandInServer.result(true, new JsonPrimitive(true));
            }
            case "apicustomized/getshdpdjweight": {
                // the machine's ring weights, latest ring first, a page of them; no page is status false
                JsonArray rings = StandInServer.filter(route(routes, path).getAsJsonArray("data"), q);
                int last = 0;
                for (JsonElement e : rings) {
                    last = Math.max(last, e.getAsJsonObject().get("HuanNo").getAsInt());
                }
                JsonObject d = new JsonObject();
                d.addProperty("Ring", last);
                d.add("list", page(rings, q, "PageNumber"));
                return StandInServer.result(d.getAsJsonArray("list").size() > 0, d);
            }
            case "apiproject/getshdtoolchange": {
                JsonArray changes = new JsonArray();
                for (JsonElement e : StandInServer.filter(route(routes, path).getAsJsonArray("data"), q)) {
                    JsonObject change = e.getAsJsonObject().deepCopy();
                    JsonArray steps = (JsonArray) change.remove("Details");
                    int done = 0;
                    for (JsonElement s : steps) {
                        done += s.getAsJsonObject().get("IsOK").getAsInt() == 1 ? 1 : 0;
                    }
                    change.addProperty("Finished", done);
                    change.addProperty("Unfinished", steps.size() - done);
                    change.addProperty("CompletionRate", String.valueOf(done * 100 / steps.size()));
                    changes.add(change);
                }
                return StandInServer.result(true, changes);
            }
            case "apiproject/getshdtoolchangedetail": {
                JsonObject change = byId(route(routes, "apiproject/getshdtoolchange").getAsJsonArray("data"), "ID", q.get("id"));
                return StandInServer.result(change != null, change == null ? null : change.get("Details"));
            }
            case "apiproject/setshdtoolchange": {
                // the steps decided (IsOK 1 passed, -1 refused, 0 open) by their codes
                JsonObject post = JsonParser.parseString(body).getAsJsonObject();
                JsonObject change = byId(route(routes, "apiproject/getshdtoolchange").getAsJsonArray("data"), "ID", post.get("ID").getAsString());
                if (change == null) {
                    return StandInServer.result(false, null);
                }
                for (JsonElement e : post.getAsJsonArray("Details")) {
                    JsonObject step = byId(change.getAsJsonArray("Details"), "Code", e.getAsJsonObject().get("Code").getAsString());
                    if (step != null) {
                        step.add("IsOK", e.getAsJsonObject().get("IsOK"));
                    }
                }
                change.addProperty("LoginName", post.get("LoginName").getAsString());
                return StandInServer.result(true, null);
            }
            case "api/historianver2": {
                // the latest value the historian holds for each box and tag asked
                JsonArray out = new JsonArray();
                for (JsonElement t : JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("tags")) {
                    JsonObject latest = null;
                    for (JsonElement e : route(routes, path).getAsJsonArray("data")) {
                        JsonObject v = e.getAsJsonObject();
                        if (v.get("BoxId").getAsInt() == t.getAsJsonObject().get("BoxId").getAsInt()
                                && v.get("Tag").getAsString().equals(t.getAsJsonObject().get("Tag").getAsString())
                                && (latest == null || v.get("Timing").getAsLong() > latest.get("Timing").getAsLong())) {
                            latest = v;
                        }
                    }
                    if (latest != null) {
                        out.add(latest);
                    }
                }
                JsonObject o = new JsonObject();
                o.add("tags", out);
                return new Gson().toJson(o);
            }
            default:
                return null;
        }
    }

    private static JsonObject route(JsonObject routes, String path) {
        for (String key : routes.keySet()) {
            if (key.toLowerCase().equals(path)) {
                return routes.getAsJsonObject(key);
            }
        }
        throw new IllegalStateException("no route " + path);
    }

    /** A page of the list by the page number under the given name and PageSize; all when not asked. */
    private static JsonArray page(JsonArray list, Map<String, String> q, String number) {
        if (!q.containsKey(number) || !q.containsKey("PageSize")) {
            return list;
        }
        return StandInServer.page(list, Integer.parseInt(q.get(number)), Integer.parseInt(q.get("PageSize")));
    }

    private static JsonObject byId(JsonArray records, String field, String id) {
        for (JsonElement e : records) {
            if (e.getAsJsonObject().get(field).getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject ring(JsonArray rings, String shd, String circle) {
        for (JsonElement e : rings) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("SHD_ID").getAsString().equals(shd) && r.get("Circle").getAsString().equals(circle)) {
                return r;
            }
        }
        return null;
    }

    private static JsonArray values(int[] counts) {
        JsonArray out = new JsonArray();
        for (int n : counts) {
            JsonObject v = new JsonObject();
            v.addProperty("Value", n);
            out.add(v);
        }
        return out;
    }

    /** The names of the chosen reasons, with what was written for "other". */
    private static String reasonText(JsonObject routes, JsonArray chosen) {
        StringBuilder text = new StringBuilder();
        for (JsonElement c : chosen) {
            String code = c.getAsJsonObject().get("code").getAsString(), name = code;
            for (JsonElement group : route(routes, "apiproject/newshdeffetlist").getAsJsonObject("data").getAsJsonArray("MastaItem")) {
                JsonObject item = byId(group.getAsJsonObject().getAsJsonArray("item"), "Code", code);
                name = item != null ? item.get("Item").getAsString() : name;
            }
            String written = c.getAsJsonObject().get("text").getAsString();
            text.append(text.length() > 0 ? "，" : "").append(name).append(written.isEmpty() ? "" : "：" + written);
        }
        return text.toString();
    }
}
