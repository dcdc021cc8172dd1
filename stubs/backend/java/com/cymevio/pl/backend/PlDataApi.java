// Part of the backend replacement in stubs/backend: a stand-in for the app's servers (see Backend).
package com.cymevio.pl.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static com.cymevio.pl.backend.Backend.data;
import static com.cymevio.pl.backend.Backend.fail;
import static com.cymevio.pl.backend.Backend.n;
import static com.cymevio.pl.backend.Backend.s;
import static com.cymevio.pl.backend.Backend.slice;
import static com.cymevio.pl.backend.Backend.toArray;

/**
 * The football data of data.example/api/PL: leagues and seasons, teams, players and staff,
 * fixtures by season, game week, team, status and date, match statistics, head to head, and
 * standings worked out from the results. Fixtures are kept compact in fixtures.json (kickoff as
 * a day relative to today) and built into the app's MatchDetail shape here.
 */
final class PlDataApi {

    private PlDataApi() {
    }

    static void register(Backend b) {
        b.get("/api/PL/GetPLList", r -> data(leagues(b)));
        b.get("/api/PL/DataByUrl/teams/{teamId}", r -> team(b, r.p("teamId")) == null ? fail(1, "no such team") : data(team(b, r.p("teamId"))));
        b.get("/api/PL/DataByUrl/teams/{teamId}/compseasons/{seasonId}/staff", r -> data(staff(b, r.p("teamId"), r.p("seasonId"))));
        b.get("/api/PL/GetAllTeamStaff", r -> {
            List<JsonObject> players = new ArrayList<>();
            for (String teamId : seasonTeamIds(b, r.q("compSeasons"))) {
                players.addAll(players(b, teamId));
            }
            int size = r.qi("pageSize", 20);
            return data(toArray(slice(players, r.qi("pageIndex", 0) * size, size)));
        });
        b.get("/api/PL/GetSchedule", r -> data(toArray(fixtures(b, r))));
        b.get("/api/PL/DataByUrl/fixtures", r -> data(toArray(fixtures(b, r))));
        b.get("/api/PL/DataByUrl/fixtures/headtohead", r -> data(headToHead(b, r)));
        b.get("/api/PL/DataByUrl/fixtures/{id}", r -> {
            JsonObject f = b.find("fixtures", "id", r.p("id"));
            return f == null ? fail(1, "no such fixture") : data(match(b, f));
        });
        b.get("/api/PL/DataByUrl/stats/match/{id}", r -> {
            JsonObject f = b.find("fixtures", "id", r.p("id"));
            return f == null ? fail(1, "no such fixture") : data(matchStats(b, f));
        });
        b.get("/api/PL/DataByUrl/compseasons/{seasonId}/gameweeks/current", r -> {
            JsonObject gameweeks = new JsonObject();
            JsonArray list = new JsonArray();
            Integer current = currentGameweek(b, r.p("seasonId"));
            if (current != null) {
                list.add(gameweek(b, r.p("seasonId"), current));
            }
            gameweeks.add("gameweeks", list);
            return data(gameweeks);
        });
        b.get("/api/PL/GetLastestMatch/compseasons/{seasonId}/gameweeks/current/fixtures", r -> {
            Integer current = currentGameweek(b, r.p("seasonId"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject f : seasonFixtures(b, r.p("seasonId"))) {
                if (current != null && n(f, "gw") == current) {
                    list.add(match(b, f));
                }
            }
            return data(toArray(slice(list, 0, r.qi("pageSize", 100))));
        });
        b.get("/api/PL/DataByUrl/compseasons/{seasonId}/standings", r -> data(standings(b, r.p("seasonId"))));
        b.get("/api/PL/DataByUrl/standings", r -> data(standings(b, r.q("compSeasons") != null ? r.q("compSeasons") : currentSeason(b))));
        // The data tab, team and player pages (stats.json): a missing compSeasons means all seasons.
        b.get("/api/PL/GetPlayerRankTop", r -> data(playerTops(b, "playerRankStats", r.q("compSeasons"), null, 1, r.qi("pageSize", 3))));
        b.get("/api/PL/GetPlayerRecordTop", r -> data(playerTops(b, "playerRankStats", null, null, 1, r.qi("pageSize", 3))));
        b.get("/api/PL/GetTeamPlayerRankTop", r -> data(playerTops(b, "teamPlayerRankStats", r.q("compSeasons"), r.q("teams"), r.qi("pageNo", 1), r.qi("pageSize", 3))));
        b.get("/api/PL/GetTeamRankTop", r -> data(teamTops(b, r.q("compSeasons"), r.qi("pageSize", 3))));
        b.get("/api/PL/GetTeamRecordTop", r -> data(teamTops(b, null, r.qi("pageSize", 3))));
        b.get("/api/PL/GetPlayerRank", r -> data(page(b, playerRanking(b, r.q("stats"), r.q("compSeasons"), r.q("teams"), r.q("sort")), r)));
        b.get("/api/PL/GetPlayerRecord", r -> data(page(b, playerRanking(b, r.q("stats"), null, null, r.q("sort")), r)));
        b.get("/api/PL/GetTeamRank", r -> data(page(b, teamRanking(b, r.q("stats"), r.q("compSeasons"), r.q("sort")), r)));
        b.get("/api/PL/GetTeamRecord", r -> data(page(b, teamRanking(b, r.q("stats"), null, r.q("sort")), r)));
        b.get("/api/PL/GetPlayerList", r -> {
            List<JsonObject> players = new ArrayList<>();
            for (String teamId : seasonTeamIds(b, r.q("compSeasons"))) {
                if (r.q("teams") == null || r.q("teams").equals(teamId)) {
                    for (JsonObject p : players(b, teamId)) {
                        if (r.q("position") == null || r.q("position").equals(s(p.getAsJsonObject("info"), "position"))) {
                            players.add(p);
                        }
                    }
                }
            }
            int size = r.qi("pageSize", 20);
            return data(toArray(slice(players, r.qi("page", 0) * size, size)));
        });
        b.get("/api/PL/DataByUrl/players/{playerId}", r -> player(b, r.p("playerId")) == null ? fail(1, "no such player") : data(profile(b, r.p("playerId"))));
        b.get("/api/PL/DataByUrl/stats/player/{playerId}", r -> {
            JsonObject player = player(b, r.p("playerId"));
            if (player == null) {
                return fail(1, "no such player");
            }
            JsonObject out = new JsonObject();
            out.add("entity", player);
            out.add("stats", statList(b, "playerStats", "playerStatKeys", "player", r.p("playerId"), r.q("compSeasons")));
            return data(out);
        });
        b.get("/api/PL/DataByUrl/stats/team/{teamId}", r -> {
            JsonObject team = team(b, r.p("teamId"));
            if (team == null) {
                return fail(1, "no such team");
            }
            JsonObject out = new JsonObject();
            out.addProperty("id", s(team, "id"));
            out.addProperty("name_cn", s(team, "name_cn"));
            out.addProperty("team_logo", s(team, "team_logo"));
            out.add("stats", statList(b, "teamStats", "teamStatKeys", "team", r.p("teamId"), r.q("compSeasons")));
            return data(out);
        });
    }

    // ---- leagues, seasons, teams, players ---------------------------------------------------

    static JsonArray leagues(Backend b) {
        JsonArray leagues = b.arr("leagues").deepCopy();
        for (JsonElement league : leagues) {
            for (JsonElement season : league.getAsJsonObject().getAsJsonArray("PLSeason")) {
                JsonArray teams = new JsonArray();
                for (JsonElement id : season.getAsJsonObject().getAsJsonArray("teams")) {
                    teams.add(team(b, id.getAsString()));
                }
                season.getAsJsonObject().add("teams", teams);
            }
        }
        return leagues;
    }

    /** The seasons of the first league, newest first as in leagues.json. */
    static List<JsonObject> seasons(Backend b) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : b.arr("leagues").get(0).getAsJsonObject().getAsJsonArray("PLSeason")) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    static String currentSeason(Backend b) {
        return s(seasons(b).get(0), "id");
    }

    static JsonObject season(Backend b, String id) {
        for (JsonObject season : seasons(b)) {
            if (s(season, "id").equals(id)) {
                return season;
            }
        }
        return null;
    }

    /** The season as fixtures and staff carry it: id, label and competition. */
    static JsonObject compSeason(Backend b, String seasonId) {
        JsonObject season = season(b, seasonId);
        JsonObject cs = new JsonObject();
        cs.addProperty("id", Integer.parseInt(seasonId));
        cs.addProperty("label", season == null ? seasonId : s(season, "label"));
        cs.add("competition", b.db.get("competition"));
        return cs;
    }

    static List<String> seasonTeamIds(Backend b, String seasonId) {
        JsonObject season = season(b, seasonId == null ? currentSeason(b) : seasonId);
        List<String> ids = new ArrayList<>();
        if (season != null) {
            season.getAsJsonArray("teams").forEach(e -> ids.add(e.getAsString()));
        }
        return ids;
    }

    static JsonObject team(Backend b, String id) {
        return b.find("teams", "id", id);
    }

    /** The team's players, each with its current team, as the app's Player. */
    static List<JsonObject> players(Backend b, String teamId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : b.where("players", p -> teamId.equals(s(p, "teamId")))) {
            JsonObject player = p.deepCopy();
            player.add("currentTeam", team(b, teamId));
            player.addProperty("team_logo", s(team(b, teamId), "team_logo"));
            list.add(player);
        }
        return list;
    }

    static JsonObject staff(Backend b, String teamId, String seasonId) {
        JsonObject staff = new JsonObject();
        staff.add("team", team(b, teamId));
        staff.add("compSeason", compSeason(b, seasonId));
        staff.add("players", toArray(players(b, teamId)));
        staff.add("officials", toArray(b.where("officials", o -> teamId.equals(s(o, "teamId")))));
        return staff;
    }

    // ---- fixtures ---------------------------------------------------------------------------

    static List<JsonObject> seasonFixtures(Backend b, String seasonId) {
        return b.where("fixtures", f -> s(f, "season").equals(seasonId));
    }

    static long kickoff(JsonObject f) {
        return LocalDate.now().plusDays(n(f, "day")).atTime(LocalTime.parse(s(f, "time")))
                .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /**
     * The fixtures that match the query: compSeasons, teams, statuses, gameweekNumbers (lists
     * joined by commas), startDate/endDate (yyyy-MM-dd, both days included), sort (asc/desc by
     * kickoff), page (or pageIndex, from 0) and pageSize.
     */
    static List<JsonObject> fixtures(Backend b, Backend.Req r) {
        List<String> seasons = list(r.q("compSeasons"));
        List<String> teams = list(r.q("teams"));
        List<String> statuses = list(r.q("statuses"));
        List<String> weeks = list(r.q("gameweekNumbers"));
        long start = r.q("startDate") == null ? Long.MIN_VALUE : day(r.q("startDate"));
        long end = r.q("endDate") == null ? Long.MAX_VALUE : day(r.q("endDate")) + 86_400_000L;
        List<JsonObject> found = b.where("fixtures", f -> (seasons.isEmpty() || seasons.contains(s(f, "season")))
                && (teams.isEmpty() || teams.contains(s(f, "home")) || teams.contains(s(f, "away")))
                && (statuses.isEmpty() || statuses.contains(s(f, "status")))
                && (weeks.isEmpty() || weeks.contains(s(f, "gw")))
                && kickoff(f) >= start && kickoff(f) < end);
        found.sort(Comparator.comparingLong(PlDataApi::kickoff));
        if ("desc".equalsIgnoreCase(r.q("sort"))) {
            Collections.reverse(found);
        }
        int size = r.qi("pageSize", 100);
        List<JsonObject> page = new ArrayList<>();
        for (JsonObject f : slice(found, r.qi("page", r.qi("pageIndex", 0)) * size, size)) {
            page.add(match(b, f));
        }
        return page;
    }

    private static List<String> list(String joined) {
        return joined == null ? new ArrayList<>() : Arrays.asList(joined.split("\\s*,\\s*"));
    }

    private static long day(String yyyyMmDd) {
        return LocalDate.parse(yyyyMmDd).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** A fixture in the app's MatchDetail shape. */
    static JsonObject match(Backend b, JsonObject f) {
        String status = s(f, "status");
        JsonObject home = team(b, s(f, "home"));
        JsonObject away = team(b, s(f, "away"));
        int[] score = score(f, "score");
        long kickoff = kickoff(f);
        JsonObject m = new JsonObject();
        m.addProperty("id", n(f, "id"));
        JsonObject gameweek = new JsonObject();
        gameweek.addProperty("id", n(f, "season") * 100 + n(f, "gw"));
        gameweek.addProperty("gameweek", n(f, "gw"));
        gameweek.add("compSeason", compSeason(b, s(f, "season")));
        m.add("gameweek", gameweek);
        m.addProperty("status", status);
        m.addProperty("phase", "C".equals(status) ? "F" : "L".equals(status) ? "2" : "-");
        if ("C".equals(status)) {
            m.addProperty("outcome", score[0] > score[1] ? "H" : score[0] < score[1] ? "A" : "D");
        }
        m.addProperty("extraTime", false);
        m.addProperty("shootout", false);
        m.add("kickoff", millis(kickoff));
        m.add("provisionalKickoff", millis(kickoff));
        if (!"U".equals(status)) {
            int minute = "C".equals(status) ? 90 : (int) n(f, "minute");
            JsonObject clock = new JsonObject();
            clock.addProperty("secs", minute * 60);
            clock.addProperty("label", minute + "'00");
            m.add("clock", clock);
            m.addProperty("attendance", n(f, "attendance"));
            int[] ht = score(f, "ht");
            JsonObject halfTime = new JsonObject();
            halfTime.addProperty("homeScore", ht[0]);
            halfTime.addProperty("awayScore", ht[1]);
            m.add("halfTimeScore", halfTime);
            JsonArray lists = new JsonArray();
            lists.add(lineup(b, home));
            lists.add(lineup(b, away));
            m.add("teamLists", lists);
        }
        JsonArray teams = new JsonArray();
        teams.add(side(home, score[0]));
        teams.add(side(away, score[1]));
        m.add("teams", teams);
        m.add("events", events(b, f, kickoff));
        m.add("matchOfficials", b.arr("referees"));
        JsonObject ground = home.getAsJsonArray("grounds").get(0).getAsJsonObject();
        JsonObject g = new JsonObject();
        for (String key : new String[]{"id", "name", "name_cn", "city"}) {
            g.add(key, ground.get(key));
        }
        m.add("ground", g);
        m.add("media", b.arr("media"));
        return m;
    }

    private static int[] score(JsonObject f, String key) {
        JsonArray a = f.getAsJsonArray(key);
        return a == null ? new int[]{0, 0} : new int[]{a.get(0).getAsInt(), a.get(1).getAsInt()};
    }

    private static JsonObject millis(long millis) {
        JsonObject o = new JsonObject();
        o.addProperty("millis", millis);
        o.addProperty("label", Backend.time(millis));
        o.addProperty("gmtOffset", java.util.TimeZone.getDefault().getOffset(millis) / 3_600_000);
        o.addProperty("completeness", 3);
        return o;
    }

    private static JsonObject side(JsonObject team, int score) {
        JsonObject o = new JsonObject();
        o.add("team", team);
        o.addProperty("score", score);
        return o;
    }

    private static JsonObject lineup(Backend b, JsonObject team) {
        JsonObject o = new JsonObject();
        o.addProperty("teamId", n(team, "id"));
        o.addProperty("name", s(team, "name"));
        o.addProperty("name_cn", s(team, "name_cn"));
        JsonArray lineup = new JsonArray();
        for (JsonObject p : players(b, s(team, "id"))) {
            JsonObject info = p.getAsJsonObject("info");
            p.addProperty("matchPosition", s(info, "position"));
            p.addProperty("matchShirtNumber", n(info, "shirtNum"));
            p.addProperty("captain", lineup.size() == 0);
            lineup.add(p);
        }
        o.add("lineup", lineup);
        o.add("substitutes", new JsonArray());
        return o;
    }

    /** The compact events ({t, team, p, a, min, d}) with names, clock and the running score. */
    private static JsonArray events(Backend b, JsonObject f, long kickoff) {
        JsonArray events = new JsonArray();
        JsonArray raw = f.getAsJsonArray("events");
        int home = 0, away = 0;
        for (int i = 0; raw != null && i < raw.size(); i++) {
            JsonObject e = raw.get(i).getAsJsonObject();
            String type = s(e, "t");
            boolean forHome = s(e, "team").equals(s(f, "home"));
            if (type.equals("G") || type.equals("P")) {
                if (forHome) home++; else away++;
            } else if (type.equals("O")) {
                if (forHome) away++; else home++;
            }
            int minute = (int) n(e, "min");
            JsonObject o = new JsonObject();
            o.addProperty("id", i + 1);
            o.addProperty("type", type);
            o.addProperty("description", s(e, "d"));
            o.addProperty("teamId", n(e, "team"));
            o.addProperty("phase", minute <= 45 ? "1" : "2");
            JsonObject clock = new JsonObject();
            clock.addProperty("secs", minute * 60);
            clock.addProperty("label", minute + "'");
            o.add("clock", clock);
            o.add("time", millis(kickoff + minute * 60_000L));
            JsonObject running = new JsonObject();
            running.addProperty("homeScore", home);
            running.addProperty("awayScore", away);
            o.add("score", running);
            JsonObject person = b.find("players", "id", s(e, "p"));
            o.addProperty("personId", n(e, "p"));
            o.addProperty("person_name", s(person, "name_cn"));
            o.addProperty("person_logo", s(person, "person_logo"));
            if (n(e, "a") != 0) {
                JsonObject assist = b.find("players", "id", s(e, "a"));
                o.addProperty("assistId", n(e, "a"));
                o.addProperty("player_id_assist", n(e, "a"));
                o.addProperty("name_cn_assist", s(assist, "name_cn"));
                o.addProperty("person_logo_assist", s(assist, "person_logo"));
            }
            events.add(o);
        }
        return events;
    }

    /** MatchDetailData: the match and each team's statistics (statKeys in fixtures.json name them). */
    static JsonObject matchStats(Backend b, JsonObject f) {
        JsonObject out = new JsonObject();
        out.add("entity", match(b, f));
        JsonArray content = new JsonArray();
        JsonArray stats = f.getAsJsonArray("stats");
        JsonArray keys = b.arr("statKeys");
        for (int side = 0; stats != null && side < 2; side++) {
            JsonObject team = team(b, s(f, side == 0 ? "home" : "away"));
            JsonObject t = new JsonObject();
            t.addProperty("id", s(team, "id"));
            t.addProperty("name_cn", s(team, "name_cn"));
            t.addProperty("team_logo", s(team, "team_logo"));
            JsonArray list = new JsonArray();
            for (int i = 0; i < keys.size(); i++) {
                JsonObject stat = new JsonObject();
                stat.addProperty("name", keys.get(i).getAsString());
                stat.add("value", stats.get(side).getAsJsonArray().get(i));
                list.add(stat);
            }
            t.add("stats", list);
            content.add(t);
        }
        out.add("content", content);
        return out;
    }

    /** MatchHistory of two teams ("a,b"): their finished meetings, wins and draws. */
    static JsonObject headToHead(Backend b, Backend.Req r) {
        List<String> ids = list(r.q("teamIds"));
        List<JsonObject> meetings = b.where("fixtures", f -> "C".equals(s(f, "status")) && ids.size() == 2
                && ids.contains(s(f, "home")) && ids.contains(s(f, "away")) && !s(f, "home").equals(s(f, "away")));
        meetings.sort(Comparator.comparingLong(PlDataApi::kickoff));
        if ("desc".equalsIgnoreCase(r.q("sort"))) {
            Collections.reverse(meetings);
        }
        JsonObject history = new JsonObject();
        JsonArray results = new JsonArray();
        int draws = 0;
        for (String id : ids) {
            int wins = 0, homeWins = 0, awayWins = 0;
            for (JsonObject f : meetings) {
                int[] score = score(f, "score");
                boolean atHome = s(f, "home").equals(id);
                if (atHome ? score[0] > score[1] : score[1] > score[0]) {
                    wins++;
                    if (atHome) homeWins++; else awayWins++;
                }
            }
            JsonObject result = new JsonObject();
            result.add("team", team(b, id));
            result.addProperty("wins", wins);
            result.addProperty("homeWins", homeWins);
            result.addProperty("awayWins", awayWins);
            results.add(result);
        }
        for (JsonObject f : meetings) {
            int[] score = score(f, "score");
            if (score[0] == score[1]) draws++;
        }
        JsonArray fixtures = new JsonArray();
        for (JsonObject f : slice(meetings, 0, r.qi("pageSize", 100))) {
            fixtures.add(match(b, f));
        }
        history.add("teamResults", results);
        history.add("fixtureResults", fixtures);
        history.addProperty("matchesPlayed", meetings.size());
        history.addProperty("draws", draws);
        return history;
    }

    // ---- game weeks and standings -----------------------------------------------------------

    /** The first game week of the season with a match not finished, else its last one. */
    static Integer currentGameweek(Backend b, String seasonId) {
        TreeMap<Integer, Boolean> done = new TreeMap<>();
        for (JsonObject f : seasonFixtures(b, seasonId)) {
            done.merge((int) n(f, "gw"), "C".equals(s(f, "status")), Boolean::logicalAnd);
        }
        for (Map.Entry<Integer, Boolean> e : done.entrySet()) {
            if (!e.getValue()) {
                return e.getKey();
            }
        }
        return done.isEmpty() ? null : done.lastKey();
    }

    static JsonObject gameweek(Backend b, String seasonId, int week) {
        long from = Long.MAX_VALUE, until = Long.MIN_VALUE;
        int matches = 0;
        String status = "C";
        for (JsonObject f : seasonFixtures(b, seasonId)) {
            if (n(f, "gw") == week) {
                matches++;
                from = Math.min(from, kickoff(f));
                until = Math.max(until, kickoff(f) + 2 * 3_600_000L);
                if ("L".equals(s(f, "status"))) status = "L";
                else if ("U".equals(s(f, "status")) && !status.equals("L")) status = "U";
            }
        }
        JsonObject gw = new JsonObject();
        gw.addProperty("id", Long.parseLong(seasonId) * 100 + week);
        gw.addProperty("gameweek", week);
        gw.addProperty("status", status);
        gw.add("from", millis(from));
        gw.add("until", millis(until));
        gw.add("compSeason", compSeason(b, seasonId));
        gw.addProperty("matches", matches);
        return gw;
    }

    /** CompeteRanking of a season, worked out from its finished matches. */
    static JsonObject standings(Backend b, String seasonId) {
        Map<String, int[][]> table = new LinkedHashMap<>();
        for (String id : seasonTeamIds(b, seasonId)) {
            table.put(id, new int[3][6]); // overall, home, away: played, won, drawn, lost, for, against
        }
        int lastWeek = 0;
        for (JsonObject f : seasonFixtures(b, seasonId)) {
            if ("C".equals(s(f, "status")) && table.containsKey(s(f, "home")) && table.containsKey(s(f, "away"))) {
                int[] score = score(f, "score");
                count(table.get(s(f, "home")), 1, score[0], score[1]);
                count(table.get(s(f, "away")), 2, score[1], score[0]);
                lastWeek = Math.max(lastWeek, (int) n(f, "gw"));
            }
        }
        List<String> order = new ArrayList<>(table.keySet());
        order.sort(Comparator.comparingInt((String id) -> -points(table.get(id)[0]))
                .thenComparingInt(id -> -(table.get(id)[0][4] - table.get(id)[0][5]))
                .thenComparingInt(id -> -table.get(id)[0][4])
                .thenComparing(id -> s(team(b, id), "name")));
        JsonArray entries = new JsonArray();
        for (int i = 0; i < order.size(); i++) {
            int[][] row = table.get(order.get(i));
            JsonObject entry = new JsonObject();
            entry.addProperty("position", i + 1);
            entry.addProperty("startingPosition", i + 1);
            entry.add("team", team(b, order.get(i)));
            entry.add("overall", overall(row[0]));
            entry.add("home", overall(row[1]));
            entry.add("away", overall(row[2]));
            entries.add(entry);
        }
        JsonObject t = new JsonObject();
        t.addProperty("gameWeek", lastWeek);
        t.add("entries", entries);
        JsonArray tables = new JsonArray();
        tables.add(t);
        JsonObject ranking = new JsonObject();
        ranking.addProperty("dynamicallyGenerated", true);
        ranking.addProperty("live", false);
        ranking.add("tables", tables);
        return ranking;
    }

    private static void count(int[][] row, int venue, int scored, int conceded) {
        for (int[] r : new int[][]{row[0], row[venue]}) {
            r[0]++;
            r[scored > conceded ? 1 : scored == conceded ? 2 : 3]++;
            r[4] += scored;
            r[5] += conceded;
        }
    }

    private static int points(int[] r) {
        return r[1] * 3 + r[2];
    }

    private static JsonObject overall(int[] r) {
        JsonObject o = new JsonObject();
        o.addProperty("played", r[0]);
        o.addProperty("won", r[1]);
        o.addProperty("drawn", r[2]);
        o.addProperty("lost", r[3]);
        o.addProperty("goalsFor", r[4]);
        o.addProperty("goalsAgainst", r[5]);
        o.addProperty("goalsDifference", r[4] - r[5]);
        o.addProperty("points", points(r));
        return o;
    }

    // ---- rankings, records and stats of players and teams (stats.json) ----------------------

    /** A player, current (with his team) or former (active false, no team), or null. */
    static JsonObject player(Backend b, String id) {
        JsonObject p = b.find("players", "id", id);
        if (p == null) {
            p = b.find("formerPlayers", "id", id);
            return p == null ? null : p.deepCopy();
        }
        JsonObject player = p.deepCopy();
        player.add("currentTeam", team(b, s(p, "teamId")));
        player.addProperty("team_logo", s(team(b, s(p, "teamId")), "team_logo"));
        return player;
    }

    /** The player page's profile: the player with his age as "N years M days". */
    static JsonObject profile(Backend b, String id) {
        JsonObject player = player(b, id);
        JsonObject birth = player.getAsJsonObject("birth");
        if (birth != null && birth.getAsJsonObject("date") != null) {
            LocalDate born = java.time.Instant.ofEpochMilli(n(birth.getAsJsonObject("date"), "millis")).atZone(ZoneId.systemDefault()).toLocalDate();
            long years = java.time.temporal.ChronoUnit.YEARS.between(born, LocalDate.now());
            long days = java.time.temporal.ChronoUnit.DAYS.between(born.plusYears(years), LocalDate.now());
            player.addProperty("age", years + " years " + days + " days");
        }
        return player;
    }

    /**
     * Each player's (rows "playerStats", by "player") or team's (rows "teamStats", by "team") total
     * of one stat over the rows of a season (null: all seasons) and a team (null: any team).
     */
    static Map<String, Double> totals(Backend b, String rows, String keys, String by, String stat, String seasonId, String teamId) {
        Map<String, Double> totals = new LinkedHashMap<>();
        int index = indexOf(b.arr(keys), stat);
        if (index < 0) {
            return totals;
        }
        for (JsonObject row : b.all(rows)) {
            if ((seasonId == null || seasonId.equals(s(row, "season"))) && (teamId == null || teamId.equals(s(row, "team")))) {
                totals.merge(s(row, by), row.getAsJsonArray("v").get(index).getAsDouble(), Double::sum);
            }
        }
        return totals;
    }

    private static int indexOf(JsonArray keys, String key) {
        for (int i = 0; i < keys.size(); i++) {
            if (keys.get(i).getAsString().equals(key)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The owners with a value above 0, best first (largest, or smallest for sort=asc); equal values
     * share a rank ("1, 2, 2, 4").
     */
    static List<JsonObject> ranked(Backend b, String stat, Map<String, Double> totals, String sort, java.util.function.Function<String, JsonObject> owner) {
        List<Map.Entry<String, Double>> entries = new ArrayList<>();
        for (Map.Entry<String, Double> e : totals.entrySet()) {
            if (e.getValue() > 0) {
                entries.add(e);
            }
        }
        Comparator<Map.Entry<String, Double>> byValue = Map.Entry.comparingByValue();
        entries.sort("asc".equalsIgnoreCase(sort) ? byValue : byValue.reversed());
        List<JsonObject> list = new ArrayList<>();
        for (int i = 0; i < entries.size(); i++) {
            double value = entries.get(i).getValue();
            JsonObject o = new JsonObject();
            o.addProperty("name", stat);
            o.addProperty("description", statName(b, stat));
            o.addProperty("value", number(value));
            o.addProperty("rank", i > 0 && value == entries.get(i - 1).getValue() ? n(list.get(i - 1), "rank") : i + 1);
            o.add("owner", owner.apply(entries.get(i).getKey()));
            list.add(o);
        }
        return list;
    }

    private static Number number(double value) {
        return value == Math.rint(value) ? (Number) (long) value : (Number) value;
    }

    static String statName(Backend b, String stat) {
        JsonObject names = b.db.getAsJsonObject("statNames");
        return names.has(stat) ? names.get(stat).getAsString() : stat;
    }

    static List<JsonObject> playerRanking(Backend b, String stat, String seasonId, String teamId, String sort) {
        return ranked(b, stat, totals(b, "playerStats", "playerStatKeys", "player", stat, seasonId, teamId), sort, id -> player(b, id));
    }

    static List<JsonObject> teamRanking(Backend b, String stat, String seasonId, String sort) {
        return ranked(b, stat, totals(b, "teamStats", "teamStatKeys", "team", stat, seasonId, null), sort, id -> team(b, id));
    }

    /** One stat's entry (PlayerDetail.Data / TeamDetail.Data): entity, entity_cn and its rows. */
    static JsonObject entry(Backend b, String stat, List<JsonObject> content) {
        JsonObject o = new JsonObject();
        o.addProperty("entity", stat);
        o.addProperty("entity_cn", statName(b, stat));
        o.add("content", toArray(content));
        return o;
    }

    /** A page (page from 0, pageSize) of a ranking, as one entry. */
    static JsonObject page(Backend b, List<JsonObject> ranking, Backend.Req r) {
        int size = r.qi("pageSize", 20);
        return entry(b, r.q("stats"), slice(ranking, r.qi("page", 0) * size, size));
    }

    /** For each stat of the list named, one entry with page pageNo (from 1) of its ranking. */
    static JsonArray playerTops(Backend b, String stats, String seasonId, String teamId, int pageNo, int pageSize) {
        JsonArray out = new JsonArray();
        for (JsonElement stat : b.arr(stats)) {
            List<JsonObject> ranking = playerRanking(b, stat.getAsString(), seasonId, teamId, "desc");
            out.add(entry(b, stat.getAsString(), slice(ranking, (pageNo - 1) * pageSize, pageSize)));
        }
        return out;
    }

    static JsonArray teamTops(Backend b, String seasonId, int pageSize) {
        JsonArray out = new JsonArray();
        for (JsonElement stat : b.arr("teamRankStats")) {
            out.add(entry(b, stat.getAsString(), slice(teamRanking(b, stat.getAsString(), seasonId, "desc"), 0, pageSize)));
        }
        return out;
    }

    /** One player's or team's stats in a season (null: summed over all), as {name, name_cn, value}. */
    static JsonArray statList(Backend b, String rows, String keys, String by, String id, String seasonId) {
        JsonArray list = new JsonArray();
        for (JsonElement key : b.arr(keys)) {
            Double total = totals(b, rows, keys, by, key.getAsString(), seasonId, null).get(id);
            if (total != null) {
                JsonObject stat = new JsonObject();
                stat.addProperty("name", key.getAsString());
                stat.addProperty("name_cn", statName(b, key.getAsString()));
                stat.addProperty("value", number(total));
                list.add(stat);
            }
        }
        return list;
    }
}
