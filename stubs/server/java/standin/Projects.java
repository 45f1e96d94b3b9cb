/*
 * Stand-in server, projects area: a sub-company's project list (GetChildProjectList) built from
 * the records of data-projects.json, and the areas a user follows (setUserArea), kept so that a
 * later read of the list shows them followed; the live values (CurrentData) and the history
 * (HistorianVer5) of the sensors that a POST names, by box and tag, in the order asked.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

class Projects implements StandInServer.Area {
    @Override
    public String answer(JsonObject data, String path, Map<String, String> q, String body) {
        JsonObject route = data.getAsJsonObject("routes").getAsJsonObject("ApiProject/GetChildProjectList");
        JsonArray follows = route.getAsJsonArray("follows");
        String user = q.get("LoginName");
        switch (path) {
            case "apiproject/setuserarea": {
                JsonObject f = new JsonObject();
                f.addProperty("LoginName", user);
                f.addProperty("AreaId", Integer.parseInt(q.get("AreaId")));
                follows.remove(f);
                if ("1".equals(q.get("Status"))) {
                    follows.add(f);
                }
                return StandInServer.result(true, new com.google.gson.JsonPrimitive(1));
            }
            case "apiproject/getchildprojectlist": {
                // Status -1: the areas the user follows, of any company; 2 in build, 3 finished
                boolean followed = "-1".equals(q.get("Status"));
                JsonObject out = new JsonObject();
                for (JsonElement c : route.getAsJsonArray("companies")) {
                    if (c.getAsJsonObject().get("CompanyId").getAsString().equals(q.get("CompanyId"))) {
                        out = c.getAsJsonObject().deepCopy();
                    }
                }
                JsonArray list = new JsonArray();
                int build = 0;
                int finished = 0;
                for (JsonElement e : route.getAsJsonArray("data")) {
                    JsonObject r = e.getAsJsonObject().deepCopy();
                    r.addProperty("Isfoller", follows.contains(follow(user, r)));
                    boolean own = r.get("CompanyId").getAsString().equals(q.get("CompanyId"));
                    build += own && r.get("Status").getAsInt() == 2 ? 1 : 0;
                    finished += own && r.get("Status").getAsInt() == 3 ? 1 : 0;
                    if (followed ? r.get("Isfoller").getAsBoolean() : own && r.get("Status").getAsString().equals(q.get("Status"))) {
                        list.add(r);
                    }
                }
                out.addProperty("Areabuild", build);
                out.addProperty("Areafinsh", finished);
                out.add("list", list);
                return StandInServer.result(true, out);
            }
            case "apishd/currentdata":
                return "{\"tags\":" + sensors(data, "ApiSHD/CurrentData", JsonParser.parseString(body).getAsJsonArray(), Integer.MAX_VALUE) + "}";
            case "api/historianver5": {
                JsonObject ask = JsonParser.parseString(body).getAsJsonObject();
                JsonArray found = sensors(data, "api/HistorianVer5", ask.getAsJsonArray("tags"), ask.get("rowCnt").getAsInt());
                return "{\"cnt\":" + found.size() + ",\"tags\":" + found + "}";
            }
            default:
                return null;
        }
    }

    /** The records of a route for each asked {BoxId, Tag}, at most max of them. */
    private static JsonArray sensors(JsonObject data, String route, JsonArray asked, int max) {
        JsonArray out = new JsonArray();
        for (JsonElement a : asked) {
            for (JsonElement r : data.getAsJsonObject("routes").getAsJsonObject(route).getAsJsonArray("data")) {
                JsonObject o = r.getAsJsonObject();
                if (out.size() < max && o.get("BoxId").getAsString().equals(a.getAsJsonObject().get("BoxId").getAsString())
                        && o.get("Tag").getAsString().equals(a.getAsJsonObject().get("Tag").getAsString())) {
                    out.add(o);
                }
            }
        }
        return out;
    }

    private static JsonObject follow(String user, JsonObject record) {
        JsonObject f = new JsonObject();
        f.addProperty("LoginName", user);
        f.add("AreaId", record.get("AreaId"));
        return f;
    }
}
