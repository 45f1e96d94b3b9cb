/*
 * Stand-in for the dispatch ("DD") part of the company's server, which can't be had here. Its tables
 * are the records of stubs/server/data-dispatch.json: the machines (route DD_SHD/selectSHDList), the
 * dispatch tickets (DD_Dispatch/getDispatchRecord), the carts (DD_ShopCart/getUserShopCart, one record
 * per user and machine) and the companies (DD_Basic/getDDCompanyList). What the app carts, dispatches,
 * locks, approves or refuses changes these records, so later reads show it. Dates are kept as days
 * before ("DateDays") or after ("InTimeDays") today, so the data stays inside the app's default ranges.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

class Dispatch implements StandInServer.Area {
    /** Ticket states: 0 kept in the company's own store, 1 waiting for approval, 2 approved, 3 refused, 5 recalled. */
    private static final int STORE = 0, PENDING = 1, AGREED = 2, REFUSED = 3, RECALLED = 5;

    private JsonObject data;

    @Override
    public String answer(JsonObject data, String path, Map<String, String> q, String body) {
        this.data = data;
        JsonObject post = body.startsWith("{") ? JsonParser.parseString(body).getAsJsonObject() : new JsonObject();
        switch (path) {
            case "dd_summary/getoverviewdata":
                return overview(intOf(q, "CompanyID"));
            case "dd_summary/getoverviewlistdata":
                return overviewList(q);
            case "dd_shd/selectshdlist":
                return machines(post.getAsJsonObject("model"));
            case "dd_shd/getshdinfo": {
                JsonObject shd = machine(intOf(q, "SHD_ID"));
                if (shd == null) {
                    return null;
                }
                // the register and edit screens read a machine under their own names
                JsonObject v = view(shd);
                v.add("ID", shd.get("SHD_ID"));
                v.add("MachineNo", shd.get("SHDNo"));
                v.add("MachineName", shd.get("SHDName"));
                v.add("TypeDC", shd.get("SHDType"));
                v.add("Meka", shd.get("Brand"));
                v.add("CompleteMile", shd.get("CumulativeMileage"));
                v.add("ProductDate", shd.get("ProductionDate"));
                v.add("CompanyId", shd.get("OwnerID"));
                v.add("ContactMan_1", shd.get("ContactMan"));
                v.add("ContactMan_1_Phone", shd.get("ContactPhone"));
                return StandInServer.result(true, v);
            }
            case "dd_shd/shdlock": {
                JsonObject shd = machine(intOf(q, "shd_id"));
                if (shd != null) {
                    shd.addProperty("Lock", 1 - shd.get("Lock").getAsInt());
                }
                return StandInServer.result(shd != null, null);
            }
            case "dd_shopcart/addusershopcart": {
                String user = post.get("LoginName").getAsString();
                boolean ok = true;
                for (JsonElement id : post.getAsJsonArray("SHDS")) {
                    ok &= machine(id.getAsInt()) != null;
                    if (machine(id.getAsInt()) != null && !inCart(user, id.getAsInt())) {
                        JsonObject entry = new JsonObject();
                        entry.addProperty("LoginName", user);
                        entry.addProperty("SHD_ID", id.getAsInt());
                        table("DD_ShopCart/getUserShopCart").add(entry);
                    }
                }
                return StandInServer.result(ok, null);
            }
            case "dd_shopcart/getusershopcart":
                return cart(q.get("LoginName"));
            case "dd_shopcart/deleteusershopcart": {
                String user = post.get("LoginName").getAsString();
                for (JsonElement id : post.getAsJsonArray("SHDs")) {
                    removeFromCart(user, id.getAsInt());
                }
                return cart(user);
            }
            case "dd_dispatch/dispatchusershopcart":
                return dispatch(post);
            case "dd_dispatch/handledispatchrecord":
                return handle(q);
            case "dd_dispatch/getdispatchrecord":
                return records(q);
            case "dd_market/automaticmatching":
                // the market's match by province and city (no dispatch number) is not this area's
                return q.containsKey("dispathNo") ? assessment(q.get("dispathNo")) : null;
            case "dd_statistics/getidlelongtimeshd": {
                JsonArray out = new JsonArray();
                for (JsonObject shd : idle(intOf(q, "Month"))) {
                    out.add(view(shd));
                }
                return StandInServer.result(true, out);
            }
            default:
                return null;
        }
    }

    /** The tiles count the machines (all of them for the group, else the company's own) and the tickets. */
    private String overview(int companyId) {
        int total = 0, used = 0, free = 0, repair = 0;
        for (JsonObject shd : list("DD_SHD/selectSHDList")) {
            if (companyId == group() || shd.get("OwnerID").getAsInt() == companyId) {
                int status = shd.get("Status").getAsInt();
                total++;
                used += status == 1 ? 1 : 0;
                free += status == 2 ? 1 : 0;
                repair += status == 3 ? 1 : 0;
            }
        }
        JsonObject out = route("DD_Summary/getOverviewData").deepCopy();
        JsonObject stats = out.getAsJsonObject("data").getAsJsonObject("Statistics");
        stats.addProperty("TotalNum", total);
        stats.addProperty("UsedNum", used);
        stats.addProperty("UsedRatio", ratio(used, total));
        stats.addProperty("NotUsedNum", free);
        stats.addProperty("NotUsedRatio", ratio(free, total));
        stats.addProperty("MaintenanceNum", repair);
        stats.addProperty("MaintenanceRatio", ratio(repair, total));
        stats.addProperty("CumulativeSchedulingTimes", tickets(t -> status(t) == AGREED).size());
        stats.addProperty("IrrationalScheduling", tickets(Dispatch::irrational).size());
        stats.addProperty("IdleLongTime", idle(3).size());
        JsonArray wait = new JsonArray();
        for (JsonObject t : tickets(t -> status(t) == PENDING)) {
            wait.add(view(t));
        }
        out.getAsJsonObject("data").add("WaitDispatch", wait);
        return new Gson().toJson(out);
    }

    /**
     * Level 4 (CompanyLevel=4): the company's own machines. Level 1: the tickets waiting for approval,
     * or with flag=1 the irrational ones among them. Levels 2-3: the company's own requests that are
     * waiting or recalled. Each record carries the whole count as dataCount.
     */
    private String overviewList(Map<String, String> q) {
        int companyId = intOf(q, "CompanyID");
        int level = intOf(q, "CompanyLevel");
        List<JsonObject> found;
        if (level == 4) {
            found = new ArrayList<>();
            for (JsonObject shd : list("DD_SHD/selectSHDList")) {
                if (shd.get("OwnerID").getAsInt() == companyId) {
                    found.add(shd);
                }
            }
        } else if (level == 1) {
            found = tickets("1".equals(q.get("flag")) ? Dispatch::irrational : t -> status(t) == PENDING);
        } else {
            found = tickets(t -> t.get("TicketMakerCompanyId").getAsInt() == companyId
                    && (status(t) == PENDING || status(t) == RECALLED));
        }
        return StandInServer.result(true, page(found, intOf(q, "PageNumber"), intOf(q, "PageSize")));
    }

    /** The ledger: machines whose entry date lies in Date ("from~to"), matching every picked filter kind, ordered by entry date. */
    private String machines(JsonObject model) {
        String[] range = model.get("Date").getAsString().split("~");
        JsonArray picked = model.has("SelecList") ? model.getAsJsonArray("SelecList") : new JsonArray();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject shd : list("DD_SHD/selectSHDList")) {
            String in = view(shd).get("InTime").getAsString();
            if (in.compareTo(range[0]) >= 0 && in.compareTo(range[1]) <= 0 && matches(shd, picked)) {
                found.add(shd);
            }
        }
        found.sort(Comparator.comparing(s -> s.get("InTimeDays").getAsInt()));
        if ("desc".equals(model.get("OrderBy").getAsString())) {
            java.util.Collections.reverse(found);
        }
        return StandInServer.result(true, page(found, model.get("PageNumber").getAsInt(), model.get("PageSize").getAsInt()));
    }

    /** A machine matches when, for each kind of filter picked (TypeCode), one of its codes is the machine's value. */
    private static boolean matches(JsonObject shd, JsonArray picked) {
        Map<String, Boolean> kinds = new java.util.HashMap<>();
        for (JsonElement e : picked) {
            String kind = e.getAsJsonObject().get("TypeCode").getAsString();
            String field = kind.equals("SHDStatus") ? "Status" : kind.equals("Diameter") ? "OuterDiameter" : kind;
            boolean hit = shd.has(field) && shd.get(field).getAsString().equals(e.getAsJsonObject().get("Code").getAsString());
            kinds.merge(kind, hit, Boolean::logicalOr);
        }
        return !kinds.containsValue(false);
    }

    private String cart(String user) {
        JsonArray out = new JsonArray();
        for (JsonObject entry : list("DD_ShopCart/getUserShopCart")) {
            if (entry.get("LoginName").getAsString().equals(user)) {
                out.add(view(machine(entry.get("SHD_ID").getAsInt())));
            }
        }
        return StandInServer.result(true, out);
    }

    private boolean inCart(String user, int shdId) {
        for (JsonObject entry : list("DD_ShopCart/getUserShopCart")) {
            if (entry.get("LoginName").getAsString().equals(user) && entry.get("SHD_ID").getAsInt() == shdId) {
                return true;
            }
        }
        return false;
    }

    private void removeFromCart(String user, int shdId) {
        JsonArray cart = table("DD_ShopCart/getUserShopCart");
        for (int i = cart.size() - 1; i >= 0; i--) {
            JsonObject entry = cart.get(i).getAsJsonObject();
            if (entry.get("LoginName").getAsString().equals(user) && entry.get("SHD_ID").getAsInt() == shdId) {
                cart.remove(i);
            }
        }
    }

    /**
     * A dispatch from the cart becomes a ticket: Status 0 keeps it in the company's own store, 1 sends
     * it to the dispatch company for approval. Its machines leave the user's cart.
     */
    private String dispatch(JsonObject post) {
        JsonObject target = company(post.get("CompanyId").getAsInt());
        JsonArray shds = post.getAsJsonArray("SHDs");
        JsonObject maker = StandInServer.user(data, post.get("LoginName").getAsString());
        if (target == null || shds.size() == 0 || maker == null) {
            return StandInServer.result(false, null);
        }
        JsonArray tickets = table("DD_Dispatch/getDispatchRecord");
        int id = StandInServer.nextId(tickets, "DispatchID");
        JsonObject first = machine(shds.get(0).getAsJsonObject().get("SHD_ID").getAsInt());
        JsonObject t = new JsonObject();
        t.addProperty("DispatchID", id);
        t.addProperty("DispatchNo", String.format("DD%04d", id));
        t.addProperty("Date", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
        t.addProperty("SHDType", first.get("SHDType").getAsString());
        t.addProperty("OuterDiameter", first.get("OuterDiameter").getAsString());
        t.addProperty("SHDNum", shds.size());
        t.addProperty("RentCompany", target.get("SimpleName").getAsString());
        t.addProperty("CompanyId", target.get("ID").getAsInt());
        t.addProperty("ProjectName", post.get("ProjectName").getAsString());
        t.addProperty("ProjectMileage", post.get("ProjectMileage").getAsString());
        String province = post.get("ProjectProvince").getAsString(), city = post.get("ProjectCity").getAsString();
        t.addProperty("ProjectLocation", province.equals(city) ? province : province + city);
        t.addProperty("RentPrice", shds.get(0).getAsJsonObject().get("RentPrice").getAsString() + "万元/月");
        t.addProperty("EntryTime", shds.get(0).getAsJsonObject().get("SHDInTime").getAsString());
        t.addProperty("ContactMan", maker.get("RealName").getAsString());
        t.addProperty("ContactPhone", maker.get("Mobile").getAsString());
        t.addProperty("Remark", post.get("Remark").getAsString());
        t.addProperty("Score", 80);
        t.addProperty("ScoreLevel", 1);
        t.addProperty("SystemMsg", "调度合理");
        int status = post.get("Status").getAsInt() == 1 ? PENDING : STORE;
        t.addProperty("Status", status);
        t.addProperty("StatusStr", status == PENDING ? "待审批" : "内部仓库");
        t.addProperty("Examiner", "");
        t.addProperty("ExaminTime", "");
        t.addProperty("TicketMaker", post.get("TicketMaker").getAsString());
        t.addProperty("TicketMakerCompanyId", post.get("TicketMakerCompanyId").getAsInt());
        boolean inGroup = company(target.get("ID").getAsInt(), 0) != null;
        JsonArray list = new JsonArray();
        for (JsonElement e : shds) {
            JsonObject shd = machine(e.getAsJsonObject().get("SHD_ID").getAsInt());
            JsonObject d = new JsonObject();
            d.addProperty("SHD_ID", shd.get("SHD_ID").getAsInt());
            d.addProperty("Owner", shd.get("Owner").getAsString());
            d.addProperty("Type", inGroup ? "内" : "外");
            d.addProperty("SHDLocation", shd.get("Location").getAsString());
            d.addProperty("UnitPrice", e.getAsJsonObject().get("RentPrice").getAsString());
            list.add(d);
            removeFromCart(post.get("LoginName").getAsString(), shd.get("SHD_ID").getAsInt());
        }
        t.add("DispatchSHD", list);
        t.addProperty("SuggestCnt", suggestions(t).size());
        tickets.add(t);
        return StandInServer.result(true, null);
    }

    /**
     * status 1 approves (the machines go into use at the renting company), 2 refuses, 3 recalls the
     * request and 4 deletes it; an unknown ticket answers nothing.
     */
    private String handle(Map<String, String> q) {
        JsonArray tickets = table("DD_Dispatch/getDispatchRecord");
        for (int i = 0; i < tickets.size(); i++) {
            JsonObject t = tickets.get(i).getAsJsonObject();
            if (!t.get("DispatchNo").getAsString().equals(q.get("ticketNo"))) {
                continue;
            }
            switch (intOf(q, "status")) {
                case 1:
                    examine(t, AGREED, "合同履约中", q);
                    for (JsonElement d : t.getAsJsonArray("DispatchSHD")) {
                        JsonObject shd = machine(d.getAsJsonObject().get("SHD_ID").getAsInt());
                        shd.addProperty("Status", 1);
                        shd.addProperty("IdleTime", 0);
                        shd.addProperty("CurrentUser", t.get("RentCompany").getAsString());
                        shd.addProperty("Location", t.get("ProjectLocation").getAsString());
                    }
                    break;
                case 2:
                    examine(t, REFUSED, "已拒绝", q);
                    break;
                case 3:
                    t.addProperty("Status", RECALLED);
                    t.addProperty("StatusStr", "已撤回");
                    break;
                case 4:
                    tickets.remove(i);
                    break;
                default:
                    return StandInServer.result(false, null);
            }
            return StandInServer.result(true, null);
        }
        return null;
    }

    private void examine(JsonObject t, int status, String text, Map<String, String> q) {
        JsonObject examiner = StandInServer.user(data, q.get("loginName"));
        t.addProperty("Status", status);
        t.addProperty("StatusStr", text);
        t.addProperty("Examiner", examiner == null ? q.get("loginName") : examiner.get("RealName").getAsString());
        t.addProperty("ExaminTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
        t.addProperty("Opinion", q.getOrDefault("Opinion", ""));
    }

    /**
     * Records: Flag 0 the approved tickets, Flag 1 the refused ones, dated between StartTime and
     * EndTime (epoch seconds), the group's all and another company's those it made or rents, newest first.
     */
    private String records(Map<String, String> q) {
        int companyId = intOf(q, "CompanyID");
        int wanted = "1".equals(q.get("Flag")) ? REFUSED : AGREED;
        long from = Long.parseLong(q.get("StartTime")), to = Long.parseLong(q.get("EndTime"));
        List<JsonObject> found = tickets(t -> {
            long date = seconds(view(t).get("Date").getAsString());
            return status(t) == wanted && date >= from && date <= to
                    && (companyId == group() || t.get("TicketMakerCompanyId").getAsInt() == companyId
                    || t.get("CompanyId").getAsInt() == companyId);
        });
        found.sort(Comparator.comparing(t -> view(t).get("Date").getAsString()));
        java.util.Collections.reverse(found);
        return StandInServer.result(true, page(found, intOf(q, "PageNumber"), intOf(q, "PageSize")));
    }

    /** The smart match of a ticket: the free, unlocked machines that are not in it, best score first. */
    private String assessment(String dispatchNo) {
        for (JsonObject t : tickets(t -> true)) {
            if (t.get("DispatchNo").getAsString().equals(dispatchNo)) {
                JsonObject d = new JsonObject();
                d.addProperty("CompanyName", t.get("RentCompany").getAsString());
                d.addProperty("InTime", t.get("EntryTime").getAsString());
                d.addProperty("SHDCount", t.get("SHDNum").getAsInt());
                d.addProperty("ProjectLocation", t.get("ProjectLocation").getAsString());
                d.addProperty("ContactMan", t.get("ContactMan").getAsString());
                d.addProperty("ContactPhone", t.get("ContactPhone").getAsString());
                d.addProperty("Remark", t.get("Remark").getAsString());
                JsonArray shds = new JsonArray();
                for (JsonObject shd : suggestions(t)) {
                    JsonObject v = view(shd);
                    v.addProperty("Score", score(shd, t));
                    v.addProperty("TopMsg1", sameDiameter(shd, t) ? "外径相同，" : "外径不同，");
                    v.addProperty("TopMsg2", sameProvince(shd, t) ? "同省，" : "外省，");
                    shds.add(v);
                }
                JsonObject out = new JsonObject();
                out.add("Dispatch", d);
                out.add("SHDList", shds);
                return StandInServer.result(true, out);
            }
        }
        return StandInServer.result(false, null);
    }

    private List<JsonObject> suggestions(JsonObject t) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject shd : list("DD_SHD/selectSHDList")) {
            boolean inTicket = false;
            for (JsonElement d : t.getAsJsonArray("DispatchSHD")) {
                inTicket |= d.getAsJsonObject().get("SHD_ID").getAsInt() == shd.get("SHD_ID").getAsInt();
            }
            if (!inTicket && shd.get("Status").getAsInt() == 2 && shd.get("Lock").getAsInt() == 0) {
                found.add(shd);
            }
        }
        found.sort(Comparator.comparing(shd -> -score(shd, t)));
        return found;
    }

    /** Same outer diameter counts 60, same province 30, and 10 more for a machine idle over half a year. */
    private static int score(JsonObject shd, JsonObject t) {
        return (sameDiameter(shd, t) ? 60 : 0) + (sameProvince(shd, t) ? 30 : 0) + (shd.get("IdleTime").getAsInt() > 6 ? 10 : 0);
    }

    private static boolean sameDiameter(JsonObject shd, JsonObject t) {
        return shd.get("OuterDiameter").getAsString().equals(t.get("OuterDiameter").getAsString());
    }

    private static boolean sameProvince(JsonObject shd, JsonObject t) {
        return t.get("ProjectLocation").getAsString().startsWith(shd.get("Location").getAsString().substring(0, 2));
    }

    /** Machines not in use that have been idle for at least the given months. */
    private List<JsonObject> idle(int months) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject shd : list("DD_SHD/selectSHDList")) {
            if (shd.get("Status").getAsInt() != 1 && shd.get("IdleTime").getAsInt() >= months) {
                found.add(shd);
            }
        }
        return found;
    }

    /** A pending ticket that the system scored as not reasonable. */
    private static boolean irrational(JsonObject t) {
        return status(t) == PENDING && t.get("ScoreLevel").getAsInt() != 1;
    }

    private static int status(JsonObject t) {
        return t.get("Status").getAsInt();
    }

    private List<JsonObject> tickets(java.util.function.Predicate<JsonObject> which) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject t : list("DD_Dispatch/getDispatchRecord")) {
            if (which.test(t)) {
                found.add(t);
            }
        }
        return found;
    }

    /** Page number (from 1) of records as the app reads them, size a page, each with the whole count. */
    private static JsonArray page(List<JsonObject> found, int number, int size) {
        int from = (number - 1) * size;
        JsonArray out = new JsonArray();
        for (int i = Math.max(from, 0); i < found.size() && i < from + size; i++) {
            JsonObject v = view(found.get(i));
            v.addProperty("dataCount", found.size());
            out.add(v);
        }
        return out;
    }

    /** A record as the app reads it: relative days turned into dates. */
    static JsonObject view(JsonObject record) {
        JsonObject v = record.deepCopy();
        JsonElement in = v.remove("InTimeDays");
        if (in != null) {
            v.addProperty("InTime", day(in.getAsInt(), "yyyy-MM-dd"));
        }
        JsonElement date = v.remove("DateDays");
        if (date != null) {
            v.addProperty("Date", day(-date.getAsInt(), "yyyy-MM-dd HH:mm"));
        }
        return v;
    }

    private static String day(int offset, String pattern) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat(pattern).format(c.getTime());
    }

    private static long seconds(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(date).getTime() / 1000;
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    private static double ratio(int part, int total) {
        return total == 0 ? 0 : Math.round(part * 1000.0 / total) / 10.0;
    }

    private JsonObject machine(int id) {
        for (JsonObject shd : list("DD_SHD/selectSHDList")) {
            if (shd.get("SHD_ID").getAsInt() == id) {
                return shd;
            }
        }
        return null;
    }

    /** A company of the dispatch list, in any of its groups or only in the given one. */
    private JsonObject company(int id, int... onlyGroup) {
        JsonArray groups = table("DD_Basic/getDDCompanyList");
        for (int g = 0; g < groups.size(); g++) {
            if (onlyGroup.length > 0 && onlyGroup[0] != g) {
                continue;
            }
            for (JsonElement c : groups.get(g).getAsJsonObject().getAsJsonArray("List")) {
                if (c.getAsJsonObject().get("ID").getAsInt() == id) {
                    return c.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** The group company, which approves and sees every company's records. */
    private int group() {
        return route("DD_Dispatch/getDispatchRecord").get("$groupCompanyId").getAsInt();
    }

    private JsonObject route(String key) {
        return data.getAsJsonObject("routes").getAsJsonObject(key);
    }

    /** A route's list of records (its "data"). */
    private JsonArray table(String key) {
        return route(key).getAsJsonArray("data");
    }

    private List<JsonObject> list(String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(key)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static int intOf(Map<String, String> q, String key) {
        return Integer.parseInt(q.get(key));
    }
}
