// Part of the backend replacement in stubs/backend: a stand-in for the app's servers (see Backend).
package com.cymevio.pl.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Comparator;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import static com.cymevio.pl.backend.Backend.data;
import static com.cymevio.pl.backend.Backend.fail;
import static com.cymevio.pl.backend.Backend.n;
import static com.cymevio.pl.backend.Backend.s;
import static com.cymevio.pl.backend.Backend.slice;
import static com.cymevio.pl.backend.Backend.tag;
import static com.cymevio.pl.backend.Backend.toArray;

/**
 * Accounts (api.example/users and friends): SMS codes, registration, password and token login,
 * WeChat sign-in, profile changes, followed teams, feedback and system messages. Passwords arrive
 * as the app's MD5 hex and are compared as such; tokens are kept in db.tokens. An account made by a
 * phone registration has no profile (no nick name) until completeinfo, or a registration body
 * with one, gives it; until then getuserbytoken answers NO_PROFILE.
 */
final class UserApi {

    static final int BAD_TOKEN = 1001, MOBILE_TAKEN = 1003, NO_USER = 1004, BAD_PASSWORD = 1005, BAD_CODE = 1006, NO_PROFILE = 20010;
    /** The profile fields that completeinfo and register may set. */
    private static final String[] PROFILE = {"nickName", "name", "sex", "birthday", "provinceid", "cityid", "districtid",
            "email", "weChatId", "signature", "portrait", "idnum"};
    private static final Random RANDOM = new Random();

    private UserApi() {
    }

    static void register(Backend b) {
        b.post("/users/sendcode/{mobile}", r -> {
            // No text message goes out in this stub: the six-digit code is only kept per mobile in
            // smsCodes and printed to standard output, where a tester reads it. The code is
            // zero-padded, so a draw of 42 gives "000042".
            String code = String.format("%06d", RANDOM.nextInt(1_000_000));
            b.smsCodes.put(r.p("mobile"), code);
            System.out.println("[backend] SMS code for " + r.p("mobile") + ": " + code);
            return data("验证码已发送");
        });
        b.post("/users/validatecode/{mobile}/{code}", r -> codeOk(b, r.p("mobile"), r.p("code")) ? data("验证成功") : fail(BAD_CODE, "验证码错误"));
        b.post("/users/validatemobile/{mobile}", r -> byMobile(b, r.p("mobile")) == null ? data("手机号可用") : fail(MOBILE_TAKEN, "该手机号已注册"));
        b.post("/users/register/{mobile}/{password}/{code}", r -> {
            JsonObject error = checkNew(b, r.p("mobile"), r.p("code"));
            if (error != null) return error;
            newUser(b, r.p("mobile"), r.p("password"));
            return data("注册成功");
        });
        b.post("/users/register", r -> {
            JsonObject body = r.json();
            JsonObject error = checkNew(b, s(body, "mobileNum"), s(body, "checkCode"));
            if (error != null) return error;
            JsonObject user = newUser(b, s(body, "mobileNum"), s(body, "password"));
            setProfile(b, user, body);
            return tag(login(b, user));
        });
        b.post("/users/resetpassword/{mobile}/{password}/{code}", r -> {
            JsonObject user = byMobile(b, r.p("mobile"));
            if (user == null) return fail(NO_USER, "该手机号未注册");
            if (!codeOk(b, r.p("mobile"), r.p("code"))) return fail(BAD_CODE, "验证码错误");
            user.addProperty("password", r.p("password"));
            return data("密码已重置");
        });
        b.post("/users/login/{mobile}/{password}", r -> {
            JsonObject user = byMobile(b, r.p("mobile"));
            if (user == null) return fail(NO_USER, "用户不存在");
            if (!r.p("password").equalsIgnoreCase(s(user, "password"))) return fail(BAD_PASSWORD, "用户名或密码错误");
            return tag(login(b, user));
        });
        // In this stub the type, openid, accesstoken and refreshtoken path parts are ignored, and
        // nothing is checked with WeChat. Any unionid signs in, and one not seen before gets a new
        // account with no phone number or password.
        b.post("/users/authorizedlogin/v2/{type}/{openid}/{unionid}/{accesstoken}/{refreshtoken}", r -> {
            JsonObject user = b.find("users", "unionid", r.p("unionid"));
            if (user == null) {
                user = newUser(b, null, null);
                user.addProperty("unionid", r.p("unionid"));
                user.addProperty("nickName", "微信用户" + s(user, "id"));
            }
            return tag(login(b, user));
        });
        b.post("/users/tokenlogin", r -> {
            JsonObject user = byToken(b, r);
            return user == null ? fail(BAD_TOKEN, "登录已失效") : tag(loginInfo(r.header("token"), user));
        });
        b.post("/users/validatetoken", r -> byToken(b, r) == null ? fail(BAD_TOKEN, "登录已失效") : data("ok"));
        b.post("/users/logout", r -> {
            b.db.getAsJsonObject("tokens").remove(String.valueOf(r.header("token")));
            return tag(null);
        });
        b.post("/users/getuserbytoken", r -> {
            JsonObject user = byToken(b, r);
            if (user == null) return fail(BAD_TOKEN, "登录已失效");
            return s(user, "nickName") == null ? fail(NO_PROFILE, "请完善个人资料") : tag(userView(user));
        });
        b.post("/users/getuserbyid/{id}", r -> b.find("users", "id", r.p("id")) == null ? fail(NO_USER, "用户不存在") : tag(wrapper(b, r.p("id"))));
        b.put("/users/completeinfo", r -> {
            JsonObject user = byToken(b, r);
            if (user == null) return fail(BAD_TOKEN, "登录已失效");
            setProfile(b, user, r.json());
            return data("修改成功");
        });
        b.post("/users/binduser/{mobile}/{password}/{code}", r -> {
            JsonObject user = byToken(b, r);
            if (user == null) return fail(BAD_TOKEN, "登录已失效");
            JsonObject error = checkNew(b, r.p("mobile"), r.p("code"));
            if (error != null) return error;
            user.addProperty("phoneNumber", r.p("mobile"));
            user.addProperty("password", r.p("password"));
            return data("绑定成功");
        });
        b.post("/users/resetmobile/{mobile}/{password}/{code}", r -> {
            JsonObject user = byToken(b, r);
            if (user == null) return fail(BAD_TOKEN, "登录已失效");
            if (!r.p("password").equalsIgnoreCase(s(user, "password"))) return fail(BAD_PASSWORD, "密码错误");
            JsonObject error = checkNew(b, r.p("mobile"), r.p("code"));
            if (error != null) return error;
            user.addProperty("phoneNumber", r.p("mobile"));
            return data(null);
        });
        b.post("/users/feedbacks/user-feedbacks", r -> {
            JsonObject user = b.find("users", "id", r.q("userId"));
            if (user == null || r.q("content") == null) return fail(1, "反馈内容为空");
            long now = b.stamp();
            JsonObject feedback = new JsonObject();
            feedback.addProperty("userFeedbackId", b.newId());
            feedback.addProperty("userId", r.q("userId"));
            feedback.addProperty("userNickName", s(user, "nickName"));
            feedback.addProperty("content", r.q("content"));
            feedback.addProperty("type", r.q("type") == null ? "feedback" : r.q("type"));
            feedback.addProperty("createdAt", Backend.time(now));
            feedback.addProperty("feedAt", Backend.time(now));
            feedback.addProperty("timestamp", String.valueOf(now));
            b.arr("feedback").add(feedback);
            return data(feedback);
        });
        b.get("/users/feedbacks/single-feedback/{userId}", r -> {
            List<JsonObject> list = b.where("feedback", f -> r.p("userId").equals(s(f, "userId")));
            list.sort(Comparator.comparing(f -> s(f, "createdAt")));
            JsonObject page = new JsonObject();
            // In this stub all of a user's feedback comes back as one page, and the request
            // carries no paging values. page-num, page-row, total-row and total-page are set to
            // describe that single page.
            page.addProperty("page-num", "1");
            page.addProperty("page-row", String.valueOf(list.size()));
            page.addProperty("total-row", String.valueOf(list.size()));
            page.addProperty("page-hasnext", "false");
            page.addProperty("total-page", "1");
            JsonObject feedbackList = new JsonObject();
            feedbackList.add("data", toArray(list));
            feedbackList.add("page", page);
            return tag(feedbackList);
        });
        // The page size is fixed at 10 in this stub, and a pageNo below 1 is read as 1.
        b.get("/common-mix/message/system/{userId}", r -> tag(systemMessages(b, r.p("userId"), Math.max(1, r.qi("pageNo", 1)), 10)));
        b.get("/group/v1/user-follow-team/{userId}", r -> tag(toArray(b.where("focusTeams", f -> r.p("userId").equals(s(f, "userId"))))));
        b.post("/group/v1/user-follow-team", r -> {
            JsonObject body = r.json();
            String userId = s(body, "userId"), teamId = s(body, "teamId");
            JsonObject team = PlDataApi.team(b, teamId);
            if (b.find("users", "id", userId) == null || team == null) return fail(1, "用户或球队不存在");
            return tag(followTeam(b, userId, team));
        });
        b.delete("/group/v1/user-follow-team/{userId}/{teamId}", r -> {
            for (JsonObject f : b.where("focusTeams", f -> r.p("userId").equals(s(f, "userId")) && r.p("teamId").equals(s(f, "teamId")))) {
                b.arr("focusTeams").remove(f);
                return tag(f);
            }
            return fail(1, "未关注该球队");
        });
    }

    // ---- accounts ---------------------------------------------------------------------------

    static JsonObject byMobile(Backend b, String mobile) {
        return b.find("users", "phoneNumber", mobile);
    }

    /** The user of the request's "token" header, or null. */
    static JsonObject byToken(Backend b, Backend.Req r) {
        String token = r.header("token");
        JsonElement userId = token == null ? null : b.db.getAsJsonObject("tokens").get(token);
        return userId == null ? null : b.find("users", "id", userId.getAsString());
    }

    private static boolean codeOk(Backend b, String mobile, String code) {
        return code != null && code.equals(b.smsCodes.get(mobile));
    }

    /** Null when the phone is free and the code right, else the error to return. */
    private static JsonObject checkNew(Backend b, String mobile, String code) {
        if (mobile == null || byMobile(b, mobile) != null) return fail(MOBILE_TAKEN, "该手机号已注册");
        return codeOk(b, mobile, code) ? null : fail(BAD_CODE, "验证码错误");
    }

    private static JsonObject newUser(Backend b, String mobile, String password) {
        JsonObject user = new JsonObject();
        user.addProperty("id", b.newId());
        user.addProperty("phoneNumber", mobile);
        user.addProperty("password", password);
        user.addProperty("sex", "0");
        user.addProperty("changeNickNameTimes", "0");
        user.addProperty("changeNameTimes", "0");
        user.addProperty("roleId", "1");
        user.addProperty("level", "1");
        user.addProperty("createdAt", Backend.time(b.stamp()));
        b.arr("users").add(user);
        return user;
    }

    /** A new token for the user, as the app's LoginInfo. */
    private static JsonObject login(Backend b, JsonObject user) {
        // Nothing in this class expires a token; only logout removes one from db.tokens.
        String token = UUID.randomUUID().toString().replace("-", "");
        b.db.getAsJsonObject("tokens").addProperty(token, s(user, "id"));
        return loginInfo(token, user);
    }

    private static JsonObject loginInfo(String token, JsonObject user) {
        JsonObject info = new JsonObject();
        info.addProperty("token", token);
        info.addProperty("unionuserid", s(user, "id"));
        return info;
    }

    /**
     * Sets the profile fields the body holds. A birthday "Y-M-D" is kept as epoch millis (the app
     * reads it so); a changed nick name or real name counts the change; the first real name of an
     * account without a nick name is its nick name; team lists become the followed teams and the
     * e-mail teams.
     */
    private static void setProfile(Backend b, JsonObject user, JsonObject body) {
        for (String key : PROFILE) {
            String value = s(body, key);
            if (value == null) continue;
            if (key.equals("birthday") && value.matches("\\d{4}-\\d{1,2}-\\d{1,2}")) {
                String[] ymd = value.split("-");
                value = String.valueOf(LocalDate.of(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2]))
                        .atStartOfDay(ZoneId.of("Asia/Shanghai")).toInstant().toEpochMilli());
            }
            if ((key.equals("nickName") || key.equals("name")) && s(user, key) != null && !s(user, key).isEmpty() && !value.equals(s(user, key))) {
                String counter = key.equals("name") ? "changeNameTimes" : "changeNickNameTimes";
                user.addProperty(counter, String.valueOf(n(user, counter) + 1));
            }
            user.addProperty(key, value);
        }
        if (s(user, "nickName") == null && s(user, "name") != null && !s(user, "name").isEmpty()) {
            user.addProperty("nickName", s(user, "name"));
        }
        if (body.has("userFollowTeamsList")) {
            for (JsonElement e : body.getAsJsonArray("userFollowTeamsList")) {
                JsonObject team = PlDataApi.team(b, s(e.getAsJsonObject(), "teamId"));
                if (team != null) followTeam(b, s(user, "id"), team);
            }
        }
        if (body.has("userTeamEmailList")) {
            user.add("userTeamEmailList", body.get("userTeamEmailList"));
        }
    }

    private static JsonObject followTeam(Backend b, String userId, JsonObject team) {
        for (JsonObject f : b.where("focusTeams", f -> userId.equals(s(f, "userId")) && s(team, "id").equals(s(f, "teamId")))) {
            return f;
        }
        JsonObject focus = new JsonObject();
        focus.addProperty("userId", userId);
        focus.addProperty("teamId", s(team, "id"));
        focus.addProperty("teamName", s(team, "name_cn"));
        focus.addProperty("teamLogo", s(team, "team_logo"));
        b.arr("focusTeams").add(focus);
        return focus;
    }

    /** The app's User: the stored user without what stays on the server. */
    static JsonObject userView(JsonObject user) {
        JsonObject view = user.deepCopy();
        view.remove("password");
        view.remove("unionid");
        return view;
    }

    /** The app's UserWrapper: the public profile with counts of fans, follows and topics. */
    static JsonObject wrapper(Backend b, String userId) {
        JsonObject user = b.find("users", "id", userId);
        JsonObject w = user == null ? new JsonObject() : userView(user);
        w.remove("phoneNumber");
        w.remove("email");
        w.addProperty("id", userId);
        w.addProperty("userId", userId);
        if (user == null) w.addProperty("nickName", "用户" + userId);
        w.addProperty("avatar", s(w, "portrait"));
        w.addProperty("fansCount", String.valueOf(b.where("follows", f -> userId.equals(s(f, "userId"))).size()));
        w.addProperty("attentionCount", String.valueOf(b.where("follows", f -> userId.equals(s(f, "fansId"))).size()));
        w.addProperty("topicCount", String.valueOf(b.where("topics", t -> userId.equals(s(t, "authorId")) && n(t, "isDeleted") == 0).size()));
        if (!w.has("tagList")) w.add("tagList", new JsonArray());
        return w;
    }

    /** A page of the app's Message: the user's system messages and those for all, newest first. */
    private static JsonObject systemMessages(Backend b, String userId, int pageNo, int size) {
        List<JsonObject> list = b.where("systemMessages", m -> userId.equals(s(m, "userId")) || n(m, "isAll") == 1);
        list.sort(Comparator.comparingLong((JsonObject m) -> n(m, "createdAt")).reversed());
        int pages = (list.size() + size - 1) / size;
        JsonObject message = new JsonObject();
        message.addProperty("pageNo", pageNo);
        message.addProperty("pageSize", size);
        message.addProperty("totalPageNumber", pages);
        message.addProperty("totalItemNumber", list.size());
        message.addProperty("hasPrev", pageNo > 1);
        message.addProperty("prev", Math.max(1, pageNo - 1));
        message.addProperty("hasNext", pageNo < pages);
        message.addProperty("next", pageNo < pages ? pageNo + 1 : pageNo);
        message.addProperty("needPage", true);
        message.add("list", toArray(slice(list, (pageNo - 1) * size, size)));
        return message;
    }

    static int unreadNotices(Backend b, String userId) {
        return b.where("systemMessages", m -> (userId.equals(s(m, "userId")) || n(m, "isAll") == 1) && n(m, "isRead") == 0).size();
    }
}
