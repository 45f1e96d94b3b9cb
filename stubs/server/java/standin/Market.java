/*
 * Stand-in server, dispatch market area: vacancy statistics and their alarm limit, average rent
 * prices, the demand market (a released demand shows in later reads), the machine and demand
 * maps, fast matching of a demand, and registering or editing a machine (it shows in later
 * machine reads). It also answers the machine lists that carry no date range (the market's and
 * the map's; the ledger's, with one, are the dispatch area's). Its records stand in
 * data-market.json (vacancy rows dated in months before this one, "MonthsAgo"); the machines
 * and the base data are the dispatch area's (data-dispatch.json).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

class Market implements StandInServer.Area {

    @Override
    public String answer(JsonObject data, String path, Map<String, String> q, String body) {
        JsonObject routes = data.getAsJsonObject("routes");
        JsonObject post = body.startsWith("{") ? JsonParser.parseString(body).getAsJsonObject() : new JsonObject();
        switch (path) {
            case "dd_statistics/getvacancydata":
                return vacancy(routes.getAsJsonObject("DD_Statistics/getVacancyData"), q);
            case "dd_statistics/setalarmvalue": {
                double v = Double.parseDouble(q.get("Value"));
                routes.getAsJsonObject("DD_Statistics/getVacancyData").addProperty("AlarmValue", v);
                return StandInServer.result(true, null);
            }
            case "dd_statistics/getaveragerentprice":
                return price(routes.getAsJsonObject("DD_Statistics/getAverageRentPrice").getAsJsonArray("data"),
                        Integer.parseInt(q.get("OuterDiameter")), Integer.parseInt(q.get("Mileage")));
            case "dd_market/getdddemandlist": {
                JsonArray out = new JsonArray();
                for (JsonElement d : demands(routes)) {
                    String city = q.get("City");
                    if (city == null || city.isEmpty() || city.equals(d.getAsJsonObject().get("City").getAsString())) {
                        out.add(d);
                    }
                }
                return StandInServer.result(true, out);
            }
            case "dd_market/releaserent":
                demands(routes).add(demand(routes, data, post));
                return StandInServer.result(true, null);
            case "dd_shd/xuqiushdmap": {
                Map<String, Integer> count = new LinkedHashMap<>();
                for (JsonElement d : demands(routes)) {
                    JsonObject o = d.getAsJsonObject();
                    count.merge(o.get("City").getAsString(), o.get("Numbers").getAsInt(), Integer::sum);
                }
                return StandInServer.result(true, markers(routes, count));
            }
            case "dd_shd/getdidishdmap": {
                Map<String, Integer> count = new LinkedHashMap<>();
                for (JsonElement m : machines(routes)) {
                    JsonObject o = m.getAsJsonObject();
                    if (selected(routes, o, post.getAsJsonObject("model").getAsJsonArray("SelecList"))) {
                        count.merge(o.get("Location").getAsString(), 1, Integer::sum);
                    }
                }
                return StandInServer.result(true, markers(routes, count));
            }
            case "dd_shd/selectshdlist":
                return post.getAsJsonObject("model").get("Date").getAsString().isEmpty() ? list(routes, post.getAsJsonObject("model")) : null;
            case "dd_market/automaticmatching":
                return q.containsKey("ProjectProvince") ? match(routes, q) : null;
            case "dd_shd/setshdinfo":
                return register(routes, data, post);
            default:
                return null;
        }
    }

    // ---- statistics -------------------------------------------------------------------------

    /**
     * One month (Date): the rows of the company and the companies under it, ranked, with a chart
     * of their vacancy. A range (Date to EndDate): the company's rows, with a chart by month.
     */
    private static String vacancy(JsonObject route, Map<String, String> q) {
        double alarm = route.get("AlarmValue").getAsDouble();
        int company = Integer.parseInt(q.get("CompanyID"));
        String from = q.get("Date"), to = q.containsKey("EndDate") ? q.get("EndDate") : from;
        JsonArray rows = new JsonArray();
        JsonArray chart = new JsonArray();
        for (JsonElement e : route.getAsJsonArray("data")) {
            JsonObject r = e.getAsJsonObject().deepCopy();
            Calendar c = Calendar.getInstance();
            c.add(Calendar.MONTH, -r.remove("MonthsAgo").getAsInt());
            String month = new SimpleDateFormat("yyyy-MM").format(c.getTime());
            r.addProperty("Date", month);
            boolean own = r.get("CompanyID").getAsInt() == company;
            boolean under = r.get("ParentID").getAsInt() == company;
            if (month.compareTo(from) < 0 || month.compareTo(to) > 0 || !(own || (under && !q.containsKey("EndDate")))) {
                continue;
            }
            int num = r.get("SHDNum").getAsInt();
            r.addProperty("UsedRatio", Math.round(1000.0 * r.get("UsedNum").getAsInt() / num) / 10.0);
            r.addProperty("NotUsedRatio", Math.round(1000.0 * r.get("NotUsedNum").getAsInt() / num) / 10.0);
            r.addProperty("Remark", r.get("NotUsedRatio").getAsDouble() > alarm ? "空置率超过控制红线" : "");
            rows.add(r);
            JsonObject bar = new JsonObject();
            bar.addProperty("Title", q.containsKey("EndDate") ? month : r.get("CompanyName").getAsString());
            bar.addProperty("Value", r.get("NotUsedRatio").getAsDouble());
            chart.add(bar);
        }
        for (JsonElement e : rows) {
            JsonObject r = e.getAsJsonObject();
            int used = 1, notUsed = 1;
            for (JsonElement o : rows) {
                used += o.getAsJsonObject().get("UsedRatio").getAsDouble() > r.get("UsedRatio").getAsDouble() ? 1 : 0;
                notUsed += o.getAsJsonObject().get("NotUsedRatio").getAsDouble() > r.get("NotUsedRatio").getAsDouble() ? 1 : 0;
            }
            r.addProperty("UsedRanking", used);
            r.addProperty("NotUseddRanking", notUsed);
            r.addProperty("DataCount", rows.size());
        }
        JsonObject out = new JsonObject();
        out.addProperty("AlarmValue", alarm);
        out.add("ListData", rows);
        out.add("ChartData", chart);
        return StandInServer.result(true, out);
    }

    /**
     * The rents of the diameter class (0 all, 1 up to 6000 mm, 2 up to 6250 mm, 999 larger) and
     * the mileage class (0 all, 1 under 5 km, 2 up to 10 km, 3 more), and their average by month.
     */
    private static String price(JsonArray rents, int diameter, int mileage) {
        JsonArray list = new JsonArray();
        Map<String, double[]> months = new java.util.TreeMap<>();
        for (JsonElement e : rents) {
            JsonObject r = e.getAsJsonObject();
            int d = r.get("OuterDiameter").getAsInt(), m = r.get("Mileage").getAsInt();
            int dClass = d <= 6000 ? 1 : d <= 6250 ? 2 : 999;
            int mClass = m < 5000 ? 1 : m <= 10000 ? 2 : 3;
            if ((diameter == 0 || diameter == dClass) && (mileage == 0 || mileage == mClass)) {
                list.add(r);
                double[] sum = months.computeIfAbsent(r.get("Month").getAsString(), k -> new double[2]);
                sum[0] += r.get("UnitPrice").getAsDouble();
                sum[1]++;
            }
        }
        JsonArray chart = new JsonArray();
        for (Map.Entry<String, double[]> e : months.entrySet()) {
            JsonObject p = new JsonObject();
            p.addProperty("Title", e.getKey());
            p.addProperty("Value", Math.round(100 * e.getValue()[0] / e.getValue()[1]) / 100.0);
            chart.add(p);
        }
        JsonObject out = new JsonObject();
        out.add("UnitPrice", list);
        out.add("ChartData", chart);
        return StandInServer.result(true, out);
    }

    // ---- market and maps --------------------------------------------------------------------

    private static JsonArray demands(JsonObject routes) {
        return routes.getAsJsonObject("DD_Market/getDDDemandList").getAsJsonArray("data");
    }

    private static JsonArray machines(JsonObject routes) {
        return routes.getAsJsonObject("DD_SHD/selectSHDList").getAsJsonArray("data");
    }

    /** A released demand as the market lists it. */
    private static JsonObject demand(JsonObject routes, JsonObject data, JsonObject post) {
        JsonObject d = new JsonObject();
        int company = post.get("CompanyID").getAsInt();
        d.addProperty("CompanyId", company);
        d.addProperty("CompanyName", companyName(data, company));
        d.addProperty("Province", post.get("ProjectProvince").getAsString());
        d.addProperty("City", post.get("ProjectCity").getAsString());
        d.addProperty("TypeDC", title(routes, "SHDType", post.get("SHDType").getAsString()));
        d.addProperty("DP_Diameter", post.get("DP_Diameter").getAsString());
        d.addProperty("Numbers", post.get("SHD_Count").getAsInt());
        d.addProperty("Remark", post.get("Remark").getAsString());
        d.addProperty("SHDInTime", post.get("SHDInTime").getAsString());
        d.addProperty("Degree", post.get("Degree").getAsInt());
        d.addProperty("Brank", title(routes, "Brand", post.get("SHDBrand").getAsString()));
        d.addProperty("Time", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        try {
            long days = (new SimpleDateFormat("yyyy-MM-dd").parse(post.get("SHDInTime").getAsString()).getTime() - System.currentTimeMillis()) / 86400000L;
            d.addProperty("RemainingTime", Math.max(0, days) + "天");
        } catch (java.text.ParseException e) {
            d.addProperty("RemainingTime", "");
        }
        d.addProperty("ContactMan_1", post.get("ContactMan").getAsString());
        d.addProperty("ContactMan_1_Phone", post.get("ContactPhone").getAsString());
        d.addProperty("ContactMan_gongfu", "");
        d.addProperty("ContactMan_gongfu_Phone", "");
        return d;
    }

    /** One marker a city: its position and count. */
    private static JsonArray markers(JsonObject routes, Map<String, Integer> count) {
        JsonArray out = new JsonArray();
        for (JsonElement c : routes.getAsJsonObject("DD_SHD/getDiDiSHDMap").getAsJsonArray("cities")) {
            String city = c.getAsJsonObject().get("City").getAsString();
            for (Map.Entry<String, Integer> e : count.entrySet()) {
                if (e.getKey().contains(city)) {
                    JsonObject m = c.getAsJsonObject().deepCopy();
                    m.addProperty("SHDCount", e.getValue());
                    out.add(m);
                    break;
                }
            }
        }
        return out;
    }

    /**
     * The machines of the market and of the map's cities (no date range): those passing the
     * filter list, in the ledger's record shape.
     */
    private static String list(JsonObject routes, JsonObject model) {
        JsonArray out = new JsonArray();
        for (JsonElement e : machines(routes)) {
            if (selected(routes, e.getAsJsonObject(), model.getAsJsonArray("SelecList")) && out.size() < model.get("PageSize").getAsInt()) {
                out.add(Dispatch.view(e.getAsJsonObject()));
            }
        }
        for (JsonElement e : out) {
            e.getAsJsonObject().addProperty("dataCount", out.size());
        }
        return StandInServer.result(true, out);
    }

    /**
     * Whether a machine passes the filter list: within one TypeCode any entry may match. Status
     * goes by its code, type and brand by the title of their code, a Diameter entry names the
     * diameter in its Title and a SHDLocation entry the city.
     */
    private static boolean selected(JsonObject routes, JsonObject machine, JsonArray filters) {
        Map<String, Boolean> kinds = new LinkedHashMap<>();
        for (JsonElement e : filters) {
            JsonObject f = e.getAsJsonObject();
            String kind = f.get("TypeCode").getAsString();
            String field = FIELDS.get(kind);
            if (field == null) {
                continue;
            }
            String have = machine.has(field) ? machine.get(field).getAsString() : "";
            boolean hit = kind.equals("SHDStatus") ? have.equals(f.get("Code").getAsString())
                    : kind.equals("Diameter") ? have.equals(f.get("Title").getAsString())
                    : kind.equals("SHDLocation") ? have.contains(f.get("Title").getAsString())
                    : have.equals(title(routes, kind, f.get("Code").getAsString()));
            kinds.merge(kind, hit, Boolean::logicalOr);
        }
        return !kinds.containsValue(false);
    }

    private static final Map<String, String> FIELDS = new LinkedHashMap<>();

    static {
        FIELDS.put("SHDStatus", "Status");
        FIELDS.put("SHDType", "SHDType");
        FIELDS.put("Diameter", "OuterDiameter");
        FIELDS.put("Brand", "Brand");
        FIELDS.put("SHDLocation", "Location");
    }

    /**
     * Idle machines for a demand, nearest first: the project's city scores 100, its province 80,
     * elsewhere 60.
     */
    private static String match(JsonObject routes, Map<String, String> q) {
        JsonArray out = new JsonArray();
        for (int score = 100; score >= 60; score -= 20) {
            for (JsonElement e : machines(routes)) {
                JsonObject m = e.getAsJsonObject();
                String at = m.get("Location").getAsString();
                int s = at.contains(q.get("ProjectCity").replace("市", "")) ? 100 : at.contains(q.get("ProjectProvince").replace("省", "")) ? 80 : 60;
                if (m.get("Status").getAsInt() == 2 && s == score) {
                    JsonObject a = m.deepCopy();
                    a.addProperty("Score", s);
                    a.addProperty("DistanceToProject", s == 100 ? "同城" : s == 80 ? "同省" : "外省");
                    // the row's message: how near the machine is and how long it has stood idle
                    a.addProperty("TopMsg1", a.get("DistanceToProject").getAsString() + "，");
                    a.addProperty("TopMsg2", "闲置" + m.get("IdleTime").getAsString() + "个月，");
                    out.add(a);
                }
            }
        }
        for (JsonElement e : out) {
            e.getAsJsonObject().addProperty("dataCount", out.size());
        }
        return StandInServer.result(true, out);
    }

    // ---- machine register -------------------------------------------------------------------

    /**
     * Registers a machine (SHD_ID 0) or changes one: its record takes what is posted (so its form
     * reads it back through getSHDInfo), and shows its name, kind, status and place in the lists.
     */
    private static String register(JsonObject routes, JsonObject data, JsonObject post) {
        int id = post.get("SHD_ID").getAsInt();
        JsonObject m = null;
        for (JsonElement e : machines(routes)) {
            if (e.getAsJsonObject().get("SHD_ID").getAsInt() == id) {
                m = e.getAsJsonObject();
            }
        }
        if (m == null) {
            id = Math.max(id + 1, StandInServer.nextId(machines(routes), "SHD_ID"));
            m = new JsonObject();
            m.addProperty("SHD_ID", id);
            m.addProperty("SHDNo", "S" + id);
            m.addProperty("InTimeDays", 0);
            m.addProperty("Lock", 0);
            m.addProperty("IdleTime", 0);
            m.addProperty("ConstructionNum", 0);
            machines(routes).add(m);
        }
        for (Map.Entry<String, JsonElement> e : post.entrySet()) {
            m.add(e.getKey(), e.getValue());
        }
        m.addProperty("SHD_ID", id);
        m.addProperty("ID", id);
        m.add("str_FirstWorkDate", post.get("BeginUseDate"));
        for (String date : new String[]{"SHDInTime", "SHDOutTime", "LatestSHDInTime", "SHDWillUseTime"}) {
            if (post.has(date)) {
                m.add("str_" + date, post.get(date));
            }
        }
        int company = post.get("CompanyId").getAsInt();
        m.addProperty("OwnerID", company);
        m.addProperty("Owner", companyName(data, company));
        m.add("SHDName", post.get("MachineName"));
        m.addProperty("SHDType", title(routes, "SHDType", post.get("TypeDC").getAsString()));
        m.add("OuterDiameter", post.get("DP_Diameter"));
        m.addProperty("Brand", title(routes, "Brand", post.get("Meka").getAsString()));
        m.add("ProductionDate", post.get("BeginUseDate"));
        m.add("CumulativeMileage", post.get("CompleteMile"));
        m.add("ContactMan", post.get("ContactMan_1"));
        m.add("ContactPhone", post.get("ContactMan_1_Phone"));
        m.add("Status", post.get("DD_Status"));
        m.addProperty("Location", post.has("City") ? text(post, "Province") + text(post, "City")
                : text(post, "StorePlaceProvince") + text(post, "StorePlaceCity"));
        m.addProperty("CurrentUser", post.has("ProjectName") ? post.get("ProjectName").getAsString() : "");
        m.addProperty("UpdateDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        return StandInServer.result(true, null);
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : "";
    }

    private static String companyName(JsonObject data, int company) {
        for (JsonElement u : data.getAsJsonArray("users")) {
            if (u.getAsJsonObject().get("CompanyId").getAsInt() == company) {
                return u.getAsJsonObject().get("CompanyName").getAsString();
            }
        }
        return "";
    }

    /**
     * The title of a type or brand code: the base data's (getBasicData), else the codes the map
     * and the demand form name themselves (codes of getDiDiSHDMap's route), else the code.
     */
    private static String title(JsonObject routes, String typeCode, String code) {
        for (JsonElement b : routes.getAsJsonObject("DD_Basic/getBasicData").getAsJsonObject("data").getAsJsonArray("BasicData")) {
            if (b.getAsJsonObject().get("TypeCode").getAsString().equals(typeCode)) {
                for (JsonElement t : b.getAsJsonObject().getAsJsonArray("Type")) {
                    if (t.getAsJsonObject().get("Code").getAsString().equals(code)) {
                        return t.getAsJsonObject().get("Title").getAsString();
                    }
                }
            }
        }
        JsonObject codes = routes.getAsJsonObject("DD_SHD/getDiDiSHDMap").getAsJsonObject("codes").getAsJsonObject(typeCode);
        return codes != null && codes.has(code) ? codes.get(code).getAsString() : code;
    }
}
