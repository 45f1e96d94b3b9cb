/*
 * Stand-in server, projects area: a sub-company's project list (GetChildProjectList) built from
 * the records of data-projects.json, and the areas a user follows (setUserArea), kept so that a
 * later read of the list shows them followed.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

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
            default:
                return null;
        }
    }

    private static JsonObject follow(String user, JsonObject record) {
        JsonObject f = new JsonObject();
        f.addProperty("LoginName", user);
        f.add("AreaId", record.get("AreaId"));
        return f;
    }
}
