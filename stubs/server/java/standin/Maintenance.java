/*
 * Stand-in server, maintenance area: the uploads of the offline maintenance tickets. AddTicket
 * keeps each posted ticket as a record of getMaintennaceRecord (so the machine's online ticket
 * list shows it) and answers "1", the reply MaintenanceRecord reads as accepted; AddTicketPIC
 * keeps each uploaded file (its name, size in bytes and form fields) with the newest kept ticket of
 * its machine, department and person in charge. A kept ticket's detail (getMaintennaceDetailByTicket)
 * is worked out from what was uploaded: its items, scores, remark and pictures, and each picture is
 * served at the path that the detail gives it, under img/ (the setting TicketPictures).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Map;

class Maintenance implements StandInServer.Area {
    private static final String[] CYCLES = {"", "日检", "周检", "月检", "季检", "半年检", "年检"};
    /** The uploaded files by the path that they are served at, one char a byte. */
    private final Map<String, String> uploads = new java.util.HashMap<>();

    @Override
    public String answer(JsonObject data, String path, Map<String, String> q, String body) {
        JsonObject routes = data.getAsJsonObject("routes");
        JsonArray tickets = routes.getAsJsonObject("ApiMaintenance/getMaintennaceRecord").getAsJsonArray("data");
        if (path.startsWith("img/upload/")) {
            return uploads.get(path);
        }
        switch (path) {
            case "apimaintenance/addticket":
                for (JsonElement e : JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("listMaintenanceTiket")) {
                    tickets.add(ticket(routes, tickets, e.getAsJsonObject()));
                }
                return "1";
            case "apimaintenance/addticketpic": {
                JsonObject picture = new JsonObject();
                String boundary = body.substring(0, body.indexOf("\r\n"));
                for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
                    int head = part.indexOf("\r\n\r\n");
                    if (head < 0) {
                        continue;
                    }
                    // the body comes one char a byte (ISO-8859-1): a file's size is its length
                    String headers = utf8(part.substring(0, head));
                    String content = part.substring(head + 4, part.length() - 2);
                    String name = field(headers, "name");
                    if (headers.contains("filename=")) {
                        picture.addProperty("FileName", field(headers, "filename"));
                        picture.addProperty("Size", content.length());
                        uploads.put(("img/upload/" + field(headers, "filename")).toLowerCase(), content);
                    } else {
                        picture.addProperty(name, utf8(content));
                    }
                }
                for (int i = tickets.size() - 1; i >= 0; i--) {
                    JsonObject t = tickets.get(i).getAsJsonObject();
                    if (t.has("Pictures") && t.get("SHD_ID").getAsString().equals(picture.get("SHD_ID").getAsString())
                            && t.get("MaintennaceID").getAsString().equals(picture.get("MaintenanceId").getAsString())
                            && t.get("Tiketor").getAsString().equals(picture.get("ChargeMan").getAsString())) {
                        t.getAsJsonArray("Pictures").add(picture);
                        break;
                    }
                }
                return "1";
            }
            case "apimaintenance/getmaintennacedetailbyticket":
                for (JsonElement e : tickets) {
                    if (e.getAsJsonObject().has("Items") && e.getAsJsonObject().get("TicketId").getAsString().equals(q.get("TikctID"))) {
                        return StandInServer.result(true, detail(routes, e.getAsJsonObject()));
                    }
                }
                return null;
            default:
                return null;
        }
    }

    /** The detail of an uploaded ticket: a line an item, with its cycle, task, score and picture paths. */
    private static JsonObject detail(JsonObject routes, JsonObject t) {
        JsonArray masta = routes.getAsJsonObject("ApiMaintenance/getMastaContent").getAsJsonArray("listAppMaintenanceItemMasta");
        JsonArray lines = new JsonArray();
        for (JsonElement e : t.getAsJsonArray("Items")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject line = new JsonObject();
            line.addProperty("wbtype", CYCLES[Integer.parseInt(name(masta, "Id", item.get("MaintenanceItemId"), "CycleType"))]);
            line.add("DepartName", t.get("MaintenanceName"));
            line.add("T_name", t.get("Tiketor"));
            line.add("T_content", item.get("ProcessDescribe"));
            line.addProperty("discraption", name(masta, "Id", item.get("MaintenanceItemId"), "MaintenanceItem"));
            line.add("Time", item.get("MaintenanceCycle"));
            line.add("T_cord", item.get("Ratting"));
            lines.add(line);
        }
        JsonArray pictures = new JsonArray();
        for (JsonElement p : t.getAsJsonArray("Pictures")) {
            JsonObject picture = new JsonObject();
            picture.addProperty("ID", pictures.size() + 1);
            picture.addProperty("Path", "upload/" + p.getAsJsonObject().get("FileName").getAsString());
            pictures.add(picture);
        }
        JsonObject d = new JsonObject();
        d.add("SHD_ID", t.get("SHD_ID"));
        d.add("TikctID", t.get("TicketId"));
        d.add("ProcessDescribe", t.get("Remark"));
        d.add("DetailList", lines);
        d.add("ImgList", pictures);
        return d;
    }

    /** A posted ticket as a record of the online ticket list. */
    private static JsonObject ticket(JsonObject routes, JsonArray tickets, JsonObject posted) {
        int id = StandInServer.nextId(tickets, "TicketId");
        JsonArray details = posted.getAsJsonArray("listMaintenanceTiketDetail");
        int rating = 5;
        StringBuilder msg = new StringBuilder();
        for (JsonElement d : details) {
            rating = Math.min(rating, d.getAsJsonObject().get("Ratting").getAsInt());
            msg.append(msg.length() == 0 ? "" : "；").append(d.getAsJsonObject().get("ProcessDescribe").getAsString());
        }
        String date = posted.get("CompletedDate").getAsString();
        JsonObject r = new JsonObject();
        r.add("SHD_ID", posted.get("SHD_ID"));
        r.add("MaintennaceID", posted.get("DepartId"));
        r.addProperty("TicketId", id);
        r.addProperty("TiketNo", "WB" + date.replace("-", "") + id);
        r.addProperty("showdata", date + " 00:00:00");
        r.add("Tiketor", posted.get("ChargeMan"));
        r.addProperty("MaintenanceName", name(routes.getAsJsonObject("ApiMaintenance/getMastaContent")
                .getAsJsonArray("listAppMaintenanceMasta"), "Id", posted.get("DepartId"), "Name"));
        r.addProperty("MaintenanceMsg", posted.get("ProcessDescribe").getAsString().isEmpty() ? msg.toString() : posted.get("ProcessDescribe").getAsString());
        r.addProperty("Rating", rating);
        r.addProperty("MTTItemCnt", details.size());
        r.addProperty("SHD_name", name(routes.getAsJsonObject("ApiMaintenance/GetShdByLoginUser")
                .getAsJsonArray("data"), "SHD_ID", posted.get("SHD_ID"), "MachineName"));
        r.add("Pictures", new JsonArray());
        r.add("Items", details);
        r.add("Remark", posted.get("ProcessDescribe"));
        return r;
    }

    private static String name(JsonArray records, String key, JsonElement value, String field) {
        for (JsonElement e : records) {
            if (e.getAsJsonObject().get(key).equals(value)) {
                return e.getAsJsonObject().get(field).getAsString();
            }
        }
        return "";
    }

    private static String utf8(String latin1) {
        return new String(latin1.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
    }

    private static String field(String headers, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : "";
    }
}
