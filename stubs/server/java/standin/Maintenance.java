/*
 * Stand-in server, maintenance area: the uploads of the offline maintenance tickets. AddTicket
 * keeps each posted ticket as a record of getMaintennaceRecord (so the machine's online ticket
 * list shows it) and answers "1", the reply MaintenanceRecord reads as accepted; AddTicketPIC
 * keeps each uploaded file (its name, size and form fields) with the newest kept ticket of its
 * machine and department.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Map;

class Maintenance implements StandInServer.Area {
    @Override
    public String answer(JsonObject data, String path, Map<String, String> q, String body) {
        JsonObject routes = data.getAsJsonObject("routes");
        JsonArray tickets = routes.getAsJsonObject("ApiMaintenance/getMaintennaceRecord").getAsJsonArray("data");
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
                    String headers = part.substring(0, head);
                    String content = part.substring(head + 4, part.length() - 2);
                    String name = field(headers, "name");
                    if (headers.contains("filename=")) {
                        picture.addProperty("FileName", field(headers, "filename"));
                        picture.addProperty("Size", content.getBytes(StandardCharsets.UTF_8).length);
                    } else {
                        picture.addProperty(name, content);
                    }
                }
                for (int i = tickets.size() - 1; i >= 0; i--) {
                    JsonObject t = tickets.get(i).getAsJsonObject();
                    if (t.has("Pictures") && t.get("SHD_ID").getAsString().equals(picture.get("SHD_ID").getAsString())
                            && t.get("MaintennaceID").getAsString().equals(picture.get("MaintenanceId").getAsString())) {
                        t.getAsJsonArray("Pictures").add(picture);
                        break;
                    }
                }
                return "1";
            }
            default:
                return null;
        }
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

    private static String field(String headers, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : "";
    }
}
