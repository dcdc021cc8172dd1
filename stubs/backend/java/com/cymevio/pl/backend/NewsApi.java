// Part of the backend replacement in stubs/backend: a stand-in for the app's servers (see Backend).
package com.cymevio.pl.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.cymevio.pl.backend.Backend.data;
import static com.cymevio.pl.backend.Backend.fail;
import static com.cymevio.pl.backend.Backend.n;
import static com.cymevio.pl.backend.Backend.s;
import static com.cymevio.pl.backend.Backend.slice;
import static com.cymevio.pl.backend.Backend.tag;
import static com.cymevio.pl.backend.Backend.toArray;

/**
 * The news server (cdn.example and api.example/newsserver): configs, the splash advert, the home
 * feed, news by type and by team with timestamp paging, photo sets; and the app version check.
 * Parameters travel as one path segment of key=value pairs joined by "_".
 */
final class NewsApi {

    /** The news type of videos; the home feed lists them apart and "removeTypes" leaves them out. */
    private static final String VIDEO = "13";

    private NewsApi() {
    }

    static void register(Backend b) {
        b.get("/newsserver/configs", r -> data(b.arr("configs")));
        b.get("/newsserver/config/{key}", r -> {
            JsonObject config = b.find("configs", "key", r.p("key"));
            return config == null ? fail(1, "no config " + r.p("key")) : data(s(config, "value"));
        });
        b.get("/newsserver/v1/start-advertising/param-value/{params}", r -> data(b.db.get("splash")));
        b.get("/newsserver/v1/news/home-page/param-value/{params}", r -> data(home(b, r.paramValue("params"))));
        b.get("/newsserver/news/team/param-value/{params}", r -> {
            Map<String, String> p = r.paramValue("params");
            String teamId = p.containsKey("teamId") ? p.get("teamId") : p.containsKey("supportTeamId") ? p.get("supportTeamId") : r.p("params");
            return data(toArray(page(b.where("news", o -> teamId.equals(s(o, "teamId"))), p, "newsTimeStamp")));
        });
        b.get("/newsserver/v1/news/news-type/param-value/{params}", r -> data(toArray(byType(b, r.paramValue("params")))));
        b.get("/newsserver/v1/news/param-value/{params}", r -> {
            JsonObject news = b.find("news", "id", r.paramValue("params").get("newsId"));
            return news == null ? fail(1, "no such news") : data(news);
        });
        b.get("/newsserver/v1/atlas/param-value/{params}", r -> {
            JsonObject atlas = b.find("atlases", "id", r.paramValue("params").get("atlasId"));
            return atlas == null ? fail(1, "no such atlas") : data(atlas);
        });
        b.get("/newsserver/v1/atlas/atlases/param-value/{params}", r -> data(toArray(page(b.all("atlases"), r.paramValue("params"), "atlasTimeStamp"))));
        b.post("/users/validateversion", r -> {
            JsonObject app = b.db.getAsJsonObject("app").deepCopy();
            String version = s(r.json(), "version");
            app.addProperty("isLatest", compare(version, s(app, "version")) >= 0);
            app.addProperty("isTooOld", compare(version, s(app, "minVersion")) < 0);
            return tag(app);
        });
    }

    /** HomeEntity: banners, videos, the latest news page, the supported team's news, photo sets and the table. */
    static JsonObject home(Backend b, Map<String, String> p) {
        JsonObject home = new JsonObject();
        home.add("rolls", b.arr("rolls"));
        home.add("videos", toArray(slice(newest(b.where("news", o -> VIDEO.equals(s(o, "newsTypeId")))), 0, 3)));
        home.add("newsList", toArray(page(b.where("news", o -> !VIDEO.equals(s(o, "newsTypeId"))), p, "newsTimeStamp")));
        String team = p.get("supportTeamId");
        home.add("supportTeamNewsList", toArray(slice(newest(b.where("news", o -> team != null && team.equals(s(o, "teamId")))), 0, 3)));
        home.add("images", toArray(slice(newest(b.all("atlases")), 0, 4)));
        home.add("scoreBoard", PlDataApi.standings(b, PlDataApi.currentSeason(b)));
        return home;
    }

    /** News of newsTypeId (0 or none: every type) without the types in removeTypes. */
    static List<JsonObject> byType(Backend b, Map<String, String> p) {
        String type = p.getOrDefault("newsTypeId", "0");
        List<String> removed = p.containsKey("removeTypes") ? Arrays.asList(p.get("removeTypes").split(",")) : new ArrayList<>();
        return page(b.where("news", o -> (type.equals("0") || type.equals(s(o, "newsTypeId"))) && !removed.contains(s(o, "newsTypeId"))), p, "newsTimeStamp");
    }

    /**
     * Newest first. A "history..." operation gives the items published before the timestamp, a
     * "refresh..." one those after it; then pageNo/pageSize (10) cut the page.
     */
    static List<JsonObject> page(List<JsonObject> items, Map<String, String> p, String stampKey) {
        long stamp = p.containsKey(stampKey) ? Long.parseLong(p.get(stampKey)) : 0;
        String op = p.getOrDefault("operationType", "init");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : newest(items)) {
            long t = n(o, "publishTime");
            if (stamp == 0 || (op.startsWith("history") ? t < stamp : !op.startsWith("refresh") || t > stamp)) {
                found.add(o);
            }
        }
        int size = p.containsKey("pageSize") ? Integer.parseInt(p.get("pageSize")) : 10;
        int pageNo = p.containsKey("pageNo") ? Integer.parseInt(p.get("pageNo")) : 1;
        return slice(found, (pageNo - 1) * size, size);
    }

    private static List<JsonObject> newest(List<JsonObject> items) {
        items.sort(Comparator.comparingLong((JsonObject o) -> n(o, "publishTime")).reversed());
        return items;
    }

    /** Compares dotted version names by their numbers ("1.10" > "1.9"); a missing one counts as oldest. */
    static int compare(String a, String b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        String[] x = a.split("\\D+"), y = b.split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int u = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0;
            int v = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (u != v) {
                return Integer.compare(u, v);
            }
        }
        return 0;
    }
}
