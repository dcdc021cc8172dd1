// Part of the backend replacement in stubs/backend: a stand-in for the app's servers (see Backend).
package com.cymevio.pl.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import static com.cymevio.pl.backend.Backend.fail;
import static com.cymevio.pl.backend.Backend.n;
import static com.cymevio.pl.backend.Backend.s;
import static com.cymevio.pl.backend.Backend.slice;
import static com.cymevio.pl.backend.Backend.tag;
import static com.cymevio.pl.backend.Backend.toArray;

/**
 * The fans' forum (api.example/group/v1): sections and their followers, topics, replies (floors)
 * and their comments, praises, shares, reports, pinning and deleting, users following users, and
 * the reply and @ messages that posting leaves for others. Lists page by the timestamp of the last
 * item shown ("history"): topics newest first, replies and comments oldest first.
 */
final class CircleApi {

    static final int PAGE = 10;
    static final int TOPIC_GONE = 40000, NOT_ALLOWED = 40003, FLOOR_GONE = 40004;

    private CircleApi() {
    }

    /** Gives the seed items their millis timestamp from createdAt. */
    static void prepare(Backend b) {
        for (String collection : new String[]{"topics", "replies", "comments", "messages"}) {
            for (JsonObject o : b.all(collection)) {
                if (!o.has("timestamp")) o.addProperty("timestamp", Backend.parseTime(s(o, "createdAt")));
            }
        }
    }

    static void register(Backend b) {
        b.get("/group/v1/sections", r -> {
            List<JsonObject> sections = b.all("sections");
            sections.sort(Comparator.comparingLong(o -> n(o, "orderNum")));
            return tag(sections(b, sections));
        });
        b.get("/group/v1/sections/attentions", r -> tag(sections(b, b.where("sections", o -> attention(b, r.q("user_id"), s(o, "sectionId")) != null))));
        b.post("/group/v1/sections/attentions", r -> {
            JsonObject section = b.find("sections", "sectionId", r.q("section_id"));
            if (section == null || b.find("users", "id", r.q("user_id")) == null) return fail(1, "版面或用户不存在");
            if (attention(b, r.q("user_id"), r.q("section_id")) == null) {
                JsonObject a = new JsonObject();
                a.addProperty("userId", r.q("user_id"));
                a.addProperty("sectionId", r.q("section_id"));
                b.arr("sectionAttentions").add(a);
            }
            return tag(section(b, section));
        });
        b.delete("/group/v1/sections/attentions", r -> {
            JsonObject a = attention(b, r.q("user_id"), r.q("section_id"));
            if (a == null) return fail(1, "未关注该版面");
            b.arr("sectionAttentions").remove(a);
            return tag(section(b, b.find("sections", "sectionId", r.q("section_id"))));
        });
        b.get("/group/v1/sections/topics", r -> {
            JsonObject section = b.find("sections", "sectionId", r.q("section_id"));
            if (section == null) return fail(1, "版面不存在");
            String viewer = r.q("user_id");
            JsonObject list = new JsonObject();
            list.add("section", section(b, section));
            List<JsonObject> inSection = b.where("topics", t -> s(t, "sectionId").equals(r.q("section_id")) && n(t, "isDeleted") == 0);
            list.add("topTopics", topics(b, newestPage(filter(inSection, t -> n(t, "isTop") == 1), "init", 0), viewer));
            list.add("topics", topics(b, newestPage(filter(inSection, t -> n(t, "isTop") != 1), r.q("method"), stamp(r)), viewer));
            return tag(list);
        });
        b.get("/group/v1/topics", r -> tag(topics(b, newestPage(b.where("topics", t -> s(t, "authorId").equals(r.q("user_id")) && n(t, "isDeleted") == 0), r.q("method"), stamp(r)), r.q("user_id"))));
        b.post("/group/v1/sections/{sectionId}/topics", r -> {
            JsonObject user = UserApi.byToken(b, r);
            JsonObject body = r.json();
            if (user == null) return fail(UserApi.BAD_TOKEN, "登录已失效");
            if (b.find("sections", "sectionId", r.p("sectionId")) == null) return fail(1, "版面不存在");
            if (blank(s(body, "content")) && !hasItems(body, "imageList")) return fail(1, "内容不能为空");
            JsonObject topic = item(b, "topicId", user, body);
            topic.addProperty("sectionId", r.p("sectionId"));
            topic.addProperty("title", s(body, "title"));
            topic.addProperty("content", s(body, "content"));
            topic.addProperty("isTop", 0);
            topic.addProperty("isBest", "0");
            b.arr("topics").add(topic);
            for (String at : ats(body)) {
                notify(b, at, user, "at", "AT_ME_TOPIC", topic, null, s(topic, "content"));
            }
            return tag(topicView(b, topic, s(user, "id")));
        });
        b.get("/group/v1/topics/{topicId}", r -> {
            JsonObject topic = liveTopic(b, r.p("topicId"));
            if (topic == null) return fail(TOPIC_GONE, "该帖子已被删除");
            JsonObject viewer = UserApi.byToken(b, r);
            JsonObject detail = new JsonObject();
            detail.add("topic", topicView(b, topic, viewer == null ? null : s(viewer, "id")));
            List<JsonObject> replies = oldestPage(b.where("replies", o -> s(o, "topicId").equals(r.p("topicId")) && n(o, "isDeleted") == 0), r.q("method"), stamp(r));
            JsonArray views = new JsonArray();
            for (JsonObject reply : replies) {
                views.add(replyView(b, reply, slice(comments(b, s(reply, "replyId")), 0, 5)));
            }
            detail.add("replies", views);
            JsonArray praises = new JsonArray();
            for (JsonObject p : b.where("praises", p -> s(p, "topicId").equals(r.p("topicId")))) {
                praises.add(UserApi.wrapper(b, s(p, "authorId")));
            }
            detail.add("praises", praises);
            return tag(detail);
        });
        b.put("/group/v1/topics/{topicId}", r -> {
            JsonObject topic = liveTopic(b, r.p("topicId"));
            JsonObject user = UserApi.byToken(b, r);
            if (topic == null) return fail(TOPIC_GONE, "该帖子已被删除");
            if (user == null || !manages(user, s(topic, "sectionId"))) return fail(NOT_ALLOWED, "只有版主可以置顶");
            topic.addProperty("isTop", r.qi("is_top", 0));
            return tag(topicView(b, topic, s(user, "id")));
        });
        b.post("/group/v1/topics/{topicId}/delete", r -> {
            JsonObject topic = liveTopic(b, r.p("topicId"));
            if (topic == null) return fail(TOPIC_GONE, "该帖子已被删除");
            return remove(b, r, topic, s(topic, "sectionId"));
        });
        b.post("/group/v1/topics/{topicId}/shares", r -> {
            if (liveTopic(b, r.p("topicId")) == null) return fail(TOPIC_GONE, "该帖子已被删除");
            JsonObject share = r.json();
            share.addProperty("topicId", r.p("topicId"));
            share.addProperty("createdAt", Backend.time(b.stamp()));
            b.arr("shares").add(share);
            return tag("http://cdn.example/h5/circle/topic.html?topicId=" + r.p("topicId"));
        });
        b.post("/group/v1/topics/{topicId}/reports", r -> report(b, r, liveTopic(b, r.p("topicId")), null));
        b.post("/group/v1/topics/{topicId}/replys/{replyId}/reports", r -> report(b, r, liveTopic(b, r.p("topicId")), liveReply(b, r.p("replyId"))));
        b.post("/group/v1/topics/{topicId}/replys", r -> {
            JsonObject user = UserApi.byToken(b, r);
            JsonObject topic = liveTopic(b, r.p("topicId"));
            JsonObject body = r.json();
            if (user == null) return fail(UserApi.BAD_TOKEN, "登录已失效");
            if (topic == null) return fail(TOPIC_GONE, "该帖子已被删除");
            if (blank(s(body, "content")) && !hasItems(body, "imageList")) return fail(1, "内容不能为空");
            JsonObject reply = item(b, "replyId", user, body);
            reply.addProperty("topicId", r.p("topicId"));
            reply.addProperty("content", s(body, "content"));
            reply.addProperty("floor", String.valueOf(b.where("replies", o -> s(o, "topicId").equals(r.p("topicId"))).size() + 1));
            b.arr("replies").add(reply);
            notify(b, s(topic, "authorId"), user, "comment", "COMMENT_ME_REPLY", reply, topic, s(reply, "content"));
            for (String at : ats(body)) {
                notify(b, at, user, "at", "AT_ME_REPLAY", reply, topic, s(reply, "content"));
            }
            return tag(replyView(b, reply, new ArrayList<>()));
        });
        b.get("/group/v1/topics/replys/{replyId}", r -> {
            JsonObject reply = liveReply(b, r.p("replyId"));
            return reply == null ? fail(FLOOR_GONE, "该楼层已被删除") : tag(replyView(b, reply, oldestPage(comments(b, r.p("replyId")), r.q("method"), stamp(r))));
        });
        b.post("/group/v1/topics/{topicId}/replys/{replyId}/delete", r -> {
            JsonObject reply = liveReply(b, r.p("replyId"));
            if (reply == null) return fail(FLOOR_GONE, "该楼层已被删除");
            return remove(b, r, reply, s(anyTopic(b, s(reply, "topicId")), "sectionId"));
        });
        b.get("/group/v1/topics/replys/comments/{commentId}", r -> {
            JsonObject comment = b.find("comments", "commentId", r.p("commentId"));
            return comment == null ? fail(1, "评论不存在") : tag(comment);
        });
        b.post("/group/v1/topics/{topicId}/replys/{replyId}/comments", r -> {
            JsonObject user = UserApi.byToken(b, r);
            JsonObject reply = liveReply(b, r.p("replyId"));
            JsonObject body = r.json();
            if (user == null) return fail(UserApi.BAD_TOKEN, "登录已失效");
            if (reply == null || liveTopic(b, s(reply, "topicId")) == null) return fail(FLOOR_GONE, "该楼层已被删除");
            if (blank(s(body, "comment"))) return fail(1, "内容不能为空");
            JsonObject comment = item(b, "commentId", user, body);
            comment.addProperty("topicId", s(reply, "topicId"));
            comment.addProperty("replyId", s(reply, "replyId"));
            comment.addProperty("authorNick", s(user, "nickName"));
            comment.addProperty("comment", s(body, "comment"));
            comment.remove("imageList");
            if (body.has("userAnswerTag") && body.get("userAnswerTag").isJsonObject()) {
                comment.add("userAnswerTag", body.get("userAnswerTag"));
            }
            b.arr("comments").add(comment);
            JsonObject answered = b.find("comments", "commentId", s(comment.getAsJsonObject("userAnswerTag"), "targetId"));
            JsonObject parent = answered != null ? answered : reply;
            notify(b, s(parent, "authorId"), user, "comment", "COMMENT_ME_COMMENT", comment, parent, s(comment, "comment"));
            for (String at : ats(body)) {
                notify(b, at, user, "at", "AT_ME_COMMENT", comment, reply, s(comment, "comment"));
            }
            return tag(comment);
        });
        b.post("/group/v1/topics/{topicId}/replys/{replyId}/comment/{commentId}/delete", r -> {
            JsonObject comment = b.find("comments", "commentId", r.p("commentId"));
            if (comment == null || n(comment, "isDeleted") == 1) return fail(1, "评论不存在");
            return remove(b, r, comment, s(anyTopic(b, s(comment, "topicId")), "sectionId"));
        });
        b.get("/group/v1/topics/{topicId}/praises", r -> {
            JsonObject praise = praise(b, r.p("topicId"), r.q("authorId"));
            if (praise != null) return tag(praise);
            JsonObject none = new JsonObject();
            none.addProperty("topicId", r.p("topicId"));
            none.addProperty("authorId", r.q("authorId"));
            return tag(none);
        });
        b.post("/group/v1/topics/{topicId}/praises/{userId}", r -> {
            if (liveTopic(b, r.p("topicId")) == null) return fail(TOPIC_GONE, "该帖子已被删除");
            if (b.find("users", "id", r.p("userId")) == null) return fail(UserApi.NO_USER, "用户不存在");
            JsonObject praise = praise(b, r.p("topicId"), r.p("userId"));
            if (praise == null) {
                praise = new JsonObject();
                praise.addProperty("praiseId", b.newId());
                praise.addProperty("topicId", r.p("topicId"));
                praise.addProperty("authorId", r.p("userId"));
                praise.addProperty("createdAt", Backend.time(b.stamp()));
                praise.addProperty("isDeleted", "0");
                b.arr("praises").add(praise);
            }
            return tag(praise);
        });
        b.delete("/group/v1/topics/{topicId}/praises/{praiseId}", r -> {
            for (JsonObject p : b.where("praises", p -> s(p, "topicId").equals(r.p("topicId"))
                    && (r.p("praiseId").equals(s(p, "praiseId")) || r.p("praiseId").equals(s(p, "authorId"))))) {
                b.arr("praises").remove(p);
                return tag(p);
            }
            return fail(1, "尚未点赞");
        });
        b.get("/group/v1/user-follows/{userId}", r -> tag(follows(b, f -> s(f, "fansId").equals(r.p("userId")), "fans")));
        b.get("/group/v1/user-follow-bys/{userId}", r -> tag(follows(b, f -> s(f, "userId").equals(r.p("userId")), "user")));
        b.post("/group/v1/user-follows/{fansId}/{userId}", r -> {
            String fans = r.p("fansId"), user = r.p("userId");
            if (fans.equals(user) || b.find("users", "id", fans) == null || b.find("users", "id", user) == null) return fail(1, "不能关注该用户");
            JsonObject follow = follow(b, fans, user);
            if (follow == null) {
                follow = new JsonObject();
                follow.addProperty("id", b.newId());
                follow.addProperty("fansId", fans);
                follow.addProperty("userId", user);
                follow.addProperty("createdAt", Backend.time(b.stamp()));
                follow.addProperty("isBlock", "0");
                b.arr("follows").add(follow);
            }
            return tag(followView(b, follow));
        });
        b.delete("/group/v1/user-follows/{fansId}/{userId}", r -> {
            JsonObject follow = follow(b, r.p("fansId"), r.p("userId"));
            if (follow == null) return fail(1, "未关注该用户");
            b.arr("follows").remove(follow);
            return tag(followView(b, follow));
        });
        b.get("/group/v1/message/unread-count/{userId}", r -> {
            JsonObject count = new JsonObject();
            int reply = unread(b, r.p("userId"), "comment"), at = unread(b, r.p("userId"), "at"), notice = UserApi.unreadNotices(b, r.p("userId"));
            count.addProperty("reply", reply);
            count.addProperty("At", at);
            count.addProperty("notice", notice);
            count.addProperty("unreadCount", reply + at + notice);
            return tag(count);
        });
        b.get("/group/v1/message/comment-me/{userId}", r -> messages(b, r, "comment"));
        b.get("/group/v1/message/at-me/{userId}", r -> messages(b, r, "at"));
        b.post("/group/v1/message/set-comment-me-all-read/{userId}", r -> markRead(b, r.p("userId"), "comment"));
        b.post("/group/v1/message/set-at-me-all-read/{userId}", r -> markRead(b, r.p("userId"), "at"));
    }

    // ---- sections and topics ----------------------------------------------------------------

    private static JsonObject section(Backend b, JsonObject section) {
        JsonObject view = section.deepCopy();
        view.addProperty("topicCount", String.valueOf(b.where("topics", t -> s(t, "sectionId").equals(s(section, "sectionId")) && n(t, "isDeleted") == 0).size()));
        return view;
    }

    private static JsonArray sections(Backend b, List<JsonObject> sections) {
        JsonArray views = new JsonArray();
        sections.forEach(o -> views.add(section(b, o)));
        return views;
    }

    private static JsonObject attention(Backend b, String userId, String sectionId) {
        for (JsonObject a : b.where("sectionAttentions", a -> s(a, "userId").equals(userId) && s(a, "sectionId").equals(sectionId))) {
            return a;
        }
        return null;
    }

    private static JsonObject liveTopic(Backend b, String topicId) {
        JsonObject topic = b.find("topics", "topicId", topicId);
        return topic == null || n(topic, "isDeleted") == 1 ? null : topic;
    }

    private static JsonObject anyTopic(Backend b, String topicId) {
        return b.find("topics", "topicId", topicId);
    }

    private static JsonObject liveReply(Backend b, String replyId) {
        JsonObject reply = b.find("replies", "replyId", replyId);
        return reply == null || n(reply, "isDeleted") == 1 ? null : reply;
    }

    private static List<JsonObject> comments(Backend b, String replyId) {
        return b.where("comments", c -> s(c, "replyId").equals(replyId) && n(c, "isDeleted") == 0);
    }

    /** The app's Topic: the stored topic with its author, section and counts. */
    static JsonObject topicView(Backend b, JsonObject topic, String viewerId) {
        JsonObject view = topic.deepCopy();
        String id = s(topic, "topicId");
        JsonObject section = b.find("sections", "sectionId", s(topic, "sectionId"));
        view.add("user", UserApi.wrapper(b, s(topic, "authorId")));
        view.add("section", section);
        view.addProperty("sectionTitle", s(section, "title"));
        view.addProperty("postedAt", s(topic, "createdAt"));
        view.addProperty("replyCount", String.valueOf(b.where("replies", o -> s(o, "topicId").equals(id) && n(o, "isDeleted") == 0).size()));
        view.addProperty("praiseCount", String.valueOf(b.where("praises", p -> s(p, "topicId").equals(id)).size()));
        view.addProperty("isPraised", praise(b, id, viewerId) != null ? "1" : "0");
        if (!view.has("imageList")) view.add("imageList", new JsonArray());
        return view;
    }

    private static JsonArray topics(Backend b, List<JsonObject> topics, String viewerId) {
        JsonArray views = new JsonArray();
        topics.forEach(t -> views.add(topicView(b, t, viewerId)));
        return views;
    }

    /** The app's Reply: the floor with its author, comment count and the given comments. */
    private static JsonObject replyView(Backend b, JsonObject reply, List<JsonObject> comments) {
        JsonObject view = reply.deepCopy();
        view.add("user", UserApi.wrapper(b, s(reply, "authorId")));
        view.addProperty("postedAt", s(reply, "createdAt"));
        view.addProperty("commentCount", String.valueOf(comments(b, s(reply, "replyId")).size()));
        view.add("comments", toArray(comments));
        if (!view.has("imageList")) view.add("imageList", new JsonArray());
        return view;
    }

    /** A new topic, reply or comment by the user, with its id, time, @ tag and images. */
    private static JsonObject item(Backend b, String idKey, JsonObject user, JsonObject body) {
        long now = b.stamp();
        JsonObject o = new JsonObject();
        o.addProperty(idKey, b.newId());
        o.addProperty("authorId", s(user, "id"));
        o.addProperty("createdAt", Backend.time(now));
        o.addProperty("updatedAt", Backend.time(now));
        o.addProperty("timestamp", now);
        o.addProperty("isDeleted", 0);
        o.addProperty("userAtTag", s(body, "userAtTag"));
        JsonArray images = new JsonArray();
        if (hasItems(body, "imageList")) {
            for (JsonElement e : body.getAsJsonArray("imageList")) {
                JsonObject image = e.getAsJsonObject().deepCopy();
                image.addProperty("fileId", Long.parseLong(b.newId()));
                if (!image.has("thumbUrl")) image.add("thumbUrl", image.get("fileUrl"));
                images.add(image);
            }
        }
        o.add("imageList", images);
        return o;
    }

    /** Deletes (marks) a topic, floor or comment for its author or a manager of the section. */
    private static JsonObject remove(Backend b, Backend.Req r, JsonObject item, String sectionId) {
        JsonObject user = UserApi.byToken(b, r);
        if (user == null) return fail(UserApi.BAD_TOKEN, "登录已失效");
        if (!s(user, "id").equals(s(item, "authorId")) && !manages(user, sectionId)) return fail(NOT_ALLOWED, "无权删除");
        item.addProperty("isDeleted", 1);
        item.addProperty("deleteReason", s(r.json(), "deleteReason"));
        return tag(null);
    }

    /** A manager of a section carries the user tag with id "1" for it. */
    private static boolean manages(JsonObject user, String sectionId) {
        JsonArray tags = user.getAsJsonArray("tagList");
        for (int i = 0; tags != null && i < tags.size(); i++) {
            JsonObject t = tags.get(i).getAsJsonObject();
            if ("1".equals(s(t, "id")) && s(t, "tagSectionId").equals(sectionId)) return true;
        }
        return false;
    }

    private static JsonObject report(Backend b, Backend.Req r, JsonObject topic, JsonObject reply) {
        if (topic == null) return fail(TOPIC_GONE, "该帖子已被删除");
        if (reply == null && r.p("replyId") != null) return fail(FLOOR_GONE, "该楼层已被删除");
        JsonObject report = r.json();
        report.addProperty("reportId", b.newId());
        report.addProperty("topicId", s(topic, "topicId"));
        report.addProperty("replyId", s(reply, "replyId"));
        report.addProperty("createdAt", Backend.time(b.stamp()));
        b.arr("reports").add(report);
        return tag(null);
    }

    private static JsonObject praise(Backend b, String topicId, String userId) {
        for (JsonObject p : b.where("praises", p -> s(p, "topicId").equals(topicId) && s(p, "authorId").equals(userId))) {
            return p;
        }
        return null;
    }

    // ---- paging -----------------------------------------------------------------------------

    private static long stamp(Backend.Req r) {
        try {
            return Long.parseLong(r.q("timestamp"));
        } catch (Exception e) {
            return 0;
        }
    }

    private static List<JsonObject> filter(List<JsonObject> list, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        list.forEach(o -> {
            if (test.test(o)) out.add(o);
        });
        return out;
    }

    /** Newest first; "history" gives those older than the timestamp. */
    private static List<JsonObject> newestPage(List<JsonObject> list, String method, long stamp) {
        list.sort(Comparator.comparingLong((JsonObject o) -> n(o, "timestamp")).reversed());
        return slice(filter(list, o -> !"history".equals(method) || n(o, "timestamp") < stamp), 0, PAGE);
    }

    /** Oldest first; "history" gives those newer than the timestamp. */
    private static List<JsonObject> oldestPage(List<JsonObject> list, String method, long stamp) {
        list.sort(Comparator.comparingLong(o -> n(o, "timestamp")));
        return slice(filter(list, o -> !"history".equals(method) || n(o, "timestamp") > stamp), 0, PAGE);
    }

    private static boolean blank(String text) {
        return text == null || text.trim().isEmpty();
    }

    private static boolean hasItems(JsonObject body, String key) {
        return body.has(key) && body.get(key).isJsonArray() && body.getAsJsonArray(key).size() > 0;
    }

    // ---- users following users --------------------------------------------------------------

    private static JsonObject follow(Backend b, String fansId, String userId) {
        for (JsonObject f : b.where("follows", f -> s(f, "fansId").equals(fansId) && s(f, "userId").equals(userId))) {
            return f;
        }
        return null;
    }

    /** The app's Follow: fans follows user; isFriend when the user follows back. */
    private static JsonObject followView(Backend b, JsonObject follow) {
        JsonObject view = follow.deepCopy();
        view.addProperty("isFriend", follow(b, s(follow, "userId"), s(follow, "fansId")) != null ? 1 : 0);
        view.add("user", UserApi.wrapper(b, s(follow, "userId")));
        view.add("fans", UserApi.wrapper(b, s(follow, "fansId")));
        return view;
    }

    /** A list of Follows naming one side: a follows list the followed users, a fans list the fans. */
    private static JsonArray follows(Backend b, Predicate<JsonObject> test, String without) {
        JsonArray views = new JsonArray();
        b.where("follows", test).forEach(f -> {
            JsonObject view = followView(b, f);
            view.remove(without);
            views.add(view);
        });
        return views;
    }

    // ---- reply and @ messages ---------------------------------------------------------------

    /** Leaves a message in the box ("comment" or "at") of a user other than the sender. */
    private static void notify(Backend b, String toId, JsonObject from, String box, String type, JsonObject target, JsonObject parent, String content) {
        if (toId == null || toId.equals(s(from, "id")) || b.find("users", "id", toId) == null) return;
        long now = b.stamp();
        JsonObject m = new JsonObject();
        m.addProperty("messageId", b.newId());
        m.addProperty("userId", toId);
        m.addProperty("box", box);
        m.addProperty("type", type);
        m.addProperty("fromId", s(from, "id"));
        m.addProperty("topicId", s(target, "topicId"));
        m.addProperty("content", content);
        m.addProperty("createdAt", Backend.time(now));
        m.addProperty("timestamp", now);
        m.addProperty("read", false);
        JsonObject t = new JsonObject();
        for (String key : new String[]{"commentId", "topicId", "replyId", "createdAt", "authorId", "authorNick", "isDeleted"}) {
            if (target.has(key)) t.add(key, target.get(key));
        }
        t.addProperty("authorNick", s(from, "nickName"));
        t.addProperty("content", content);
        m.add("target", t);
        if (parent != null) {
            JsonObject p = new JsonObject();
            for (String key : new String[]{"topicId", "replyId", "createdAt", "content", "comment", "isDeleted"}) {
                if (parent.has(key)) p.addProperty(key, s(parent, key));
            }
            m.add("superObject", p);
        }
        b.arr("messages").add(m);
    }

    private static int unread(Backend b, String userId, String box) {
        return b.where("messages", m -> s(m, "userId").equals(userId) && s(m, "box").equals(box) && !"true".equals(s(m, "read"))).size();
    }

    /** A page (headers X-Page-Num from 1, X-Page-Row) of a box as the app's ReplyMsg, newest first. */
    private static JsonObject messages(Backend b, Backend.Req r, String box) {
        int page = Math.max(1, parse(r.header("X-Page-Num"), 1)), rows = Math.max(1, parse(r.header("X-Page-Row"), PAGE));
        List<JsonObject> list = b.where("messages", m -> s(m, "userId").equals(r.p("userId")) && s(m, "box").equals(box));
        list.sort(Comparator.comparingLong((JsonObject m) -> n(m, "timestamp")).reversed());
        JsonArray views = new JsonArray();
        for (JsonObject m : slice(list, (page - 1) * rows, rows)) {
            JsonObject view = m.deepCopy();
            JsonObject topic = anyTopic(b, s(m, "topicId"));
            view.add("from", UserApi.wrapper(b, s(m, "fromId")));
            if (topic != null) {
                view.add("topic", topicView(b, topic, r.p("userId")));
                view.add("section", b.find("sections", "sectionId", s(topic, "sectionId")));
            }
            views.add(view);
        }
        r.outHeaders.put("X-Page-Num", String.valueOf(page));
        r.outHeaders.put("X-Page-Row", String.valueOf(rows));
        r.outHeaders.put("X-Page-HasNext", String.valueOf(page * rows < list.size()));
        r.outHeaders.put("X-Page-Total-Row", String.valueOf(list.size()));
        return tag(views);
    }

    private static JsonObject markRead(Backend b, String userId, String box) {
        for (JsonObject m : b.where("messages", m -> s(m, "userId").equals(userId) && s(m, "box").equals(box))) {
            m.addProperty("read", true);
        }
        return tag(null);
    }

    private static int parse(String text, int def) {
        try {
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return def;
        }
    }

    /** The user ids of a comma-joined "userAtTag". */
    private static List<String> ats(JsonObject body) {
        List<String> ids = new ArrayList<>();
        String tag = s(body, "userAtTag");
        if (tag != null) {
            for (String id : tag.split(",")) {
                if (!id.trim().isEmpty() && !ids.contains(id.trim())) ids.add(id.trim());
            }
        }
        return ids;
    }
}
