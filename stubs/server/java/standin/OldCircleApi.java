/*
 * Stand-in server written for this project: it answers the app's calls on 127.0.0.1 in tests and
 * at the start. Not part of the app.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The circle of the older droidparts layer (mainApi.php/circle/... and .../Circle/...): posts,
 * praise, comments, friends and friend requests. Flat answers {ret, fields}; every call needs the
 * member's token (ret 10005 without one). People are the users of data.json and the
 * circle_members of data-old3.json; friendship is one row per direction (owner follows friend,
 * with the owner's remark name for the friend).
 */
final class OldCircleApi {

    private OldCircleApi() {
    }

    // ---- people and friendship ----

    /** {userid, nickname, avatar, mobile} of a user or circle member, or null. */
    static JsonObject person(Call c, int id) {
        World.User u = c.world.userById(id);
        if (u != null) {
            JsonObject o = new JsonObject();
            o.addProperty("userid", u.id);
            o.addProperty("nickname", u.nickname);
            o.addProperty("avatar", u.avatar);
            o.addProperty("mobile", u.mobile);
            return o;
        }
        JsonObject m = c.world.find("circle_members", "userid", id);
        return m == null ? null : m.deepCopy();
    }

    static List<JsonObject> people(Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : c.world.list("users")) {
            out.add(person(c, World.num(u, "id")));
        }
        out.addAll(c.world.list("circle_members"));
        return out;
    }

    /** The owner's friendship row for friend, or null. */
    static JsonObject friendship(Call c, int owner, int friend) {
        for (JsonObject f : c.world.list("circle_friends")) {
            if (World.num(f, "owner") == owner && World.num(f, "friend") == friend) {
                return f;
            }
        }
        return null;
    }

    static void befriend(Call c, int owner, int friend) {
        if (friendship(c, owner, friend) == null) {
            JsonObject f = new JsonObject();
            f.addProperty("owner", owner);
            f.addProperty("friend", friend);
            f.addProperty("remarkName", "");
            c.world.rows("circle_friends").add(f);
        }
    }

    /** A person as SearchUserEntity, seen by the member me. */
    static JsonObject userEntity(Call c, JsonObject p, int me) {
        JsonObject f = friendship(c, me, World.num(p, "userid"));
        JsonObject o = new JsonObject();
        o.addProperty("userid", World.num(p, "userid"));
        o.addProperty("nickname", World.str(p, "nickname"));
        o.addProperty("remarkName", f == null ? "" : World.str(f, "remarkName"));
        o.addProperty("mobile", World.str(p, "mobile"));
        o.addProperty("avatar", c.url(World.str(p, "avatar")));
        o.addProperty("isFriend", f == null ? 0 : 1);
        o.addProperty("notYybUser", 0);
        return o;
    }

    static JsonObject needFriend(Call c, World.User me, int friend) {
        JsonObject f = friendship(c, me.id, friend);
        if (f == null) {
            throw Reply.fail(12002, "不是你的好友");
        }
        return f;
    }

    static int nextId(JsonArray rows) {
        int id = 0;
        for (JsonElement e : rows) {
            id = Math.max(id, World.num(e.getAsJsonObject(), "id"));
        }
        return id + 1;
    }

    static long time(JsonObject row) {
        JsonElement t = row.get("time");
        return t.getAsJsonPrimitive().isNumber() ? t.getAsLong() : World.seconds(t.getAsString());
    }

    // ---- posts ----

    static JsonObject post(Call c, int id) {
        JsonObject p = c.world.find("circle_posts", "id", id);
        if (p == null) {
            throw Reply.fail(12001, "帖子不存在");
        }
        return p;
    }

    /** A post as TimeLineEntity, seen by the member me. */
    static JsonObject timeLineEntity(Call c, JsonObject post, int me) {
        int author = World.num(post, "userid");
        JsonObject p = person(c, author);
        JsonObject user = new JsonObject();
        user.addProperty("nickname", World.str(p, "nickname"));
        user.addProperty("avatar", c.url(World.str(p, "avatar")));
        user.addProperty("url", c.url("page/circle/user/" + author));
        JsonArray images = new JsonArray();
        for (JsonElement img : post.getAsJsonArray("images")) {
            images.add(c.url(img.getAsString()));
        }
        JsonArray praiseUsers = new JsonArray();
        for (JsonElement id : post.getAsJsonArray("praise")) {
            JsonObject who = person(c, id.getAsInt());
            JsonObject pu = new JsonObject();
            pu.addProperty("userid", id.getAsInt());
            pu.addProperty("avatar", c.url(World.str(who, "avatar")));
            pu.addProperty("nickname", World.str(who, "nickname"));
            praiseUsers.add(pu);
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", World.num(post, "id"));
        o.addProperty("time", String.valueOf(time(post)));
        o.addProperty("content", World.str(post, "content"));
        o.add("images", images);
        o.addProperty("countPraise", praiseUsers.size());
        o.addProperty("isMe", author == me ? 1 : 0);
        o.add("user", user);
        o.add("praiseUsers", praiseUsers);
        return o;
    }

    /** The posts of the given authors, newest first, one page of them as TimeLineEntity. */
    static Reply timeLineOf(Call c, World.User me, List<Integer> authors) {
        List<JsonObject> posts = new ArrayList<>();
        for (JsonObject p : c.world.list("circle_posts")) {
            if (authors.contains(World.num(p, "userid"))) {
                posts.add(p);
            }
        }
        posts.sort((a, b) -> time(a) != time(b) ? Long.compare(time(b), time(a))
                : World.num(b, "id") - World.num(a, "id"));
        JsonArray list = new JsonArray();
        for (JsonObject p : c.page(posts)) {
            list.add(timeLineEntity(c, p, me.id));
        }
        return Reply.ok().top("list", list);
    }

    static List<Integer> friendsOf(Call c, int owner) {
        List<Integer> out = new ArrayList<>();
        for (JsonObject f : c.world.list("circle_friends")) {
            if (World.num(f, "owner") == owner) {
                out.add(World.num(f, "friend"));
            }
        }
        return out;
    }

    /** The member's and the friends' posts; the first page marks them as seen. */
    @Route("mainApi.php/circle/timeline")
    static Reply timeline(Call c) {
        World.User me = c.needUser();
        List<Integer> authors = friendsOf(c, me.id);
        authors.add(me.id);
        if (c.num("page", 1) <= 1) {
            c.world.section("circle_seen").addProperty(String.valueOf(me.id), World.now());
        }
        return timeLineOf(c, me, authors);
    }

    @Route("mainApi.php/circle/myTimeline")
    static Reply myTimeline(Call c) {
        World.User me = c.needUser();
        List<Integer> authors = new ArrayList<>();
        authors.add(me.id);
        return timeLineOf(c, me, authors);
    }

    @Route("mainApi.php/Circle/friendTimeline")
    static Reply friendTimeline(Call c) {
        World.User me = c.needUser();
        int friend = c.num("friendid", 0);
        needFriend(c, me, friend);
        List<Integer> authors = new ArrayList<>();
        authors.add(friend);
        return timeLineOf(c, me, authors);
    }

    /** A post: content and the pictures image0..imageN (multipart), stored under img/circle/. */
    @Route("mainApi.php/circle/publish")
    static Reply publish(Call c) {
        World.User me = c.needUser();
        String content = c.str("content", "").trim();
        if (content.isEmpty()) {
            throw Reply.fail(12001, "请输入帖子内容");
        }
        JsonArray posts = c.world.rows("circle_posts");
        int id = nextId(posts);
        JsonArray images = new JsonArray();
        for (int i = 0; c.files.containsKey("image" + i); i++) {
            if (c.files.get("image" + i).get(0).length == 0) {
                throw Reply.fail(10014, "图片为空");
            }
            images.add("img/circle/" + id + "_" + i + ".png");
        }
        JsonObject post = new JsonObject();
        post.addProperty("id", id);
        post.addProperty("userid", me.id);
        post.addProperty("content", content);
        post.add("images", images);
        post.addProperty("time", World.now());
        post.add("praise", new JsonArray());
        posts.add(post);
        return Reply.ok().top("id", id);
    }

    /** Only the author removes a post; its comments go with it. */
    @Route("mainApi.php/circle/removeTimeline")
    static Reply removeTimeline(Call c) {
        World.User me = c.needUser();
        JsonObject post = post(c, c.num("id", 0));
        if (World.num(post, "userid") != me.id) {
            throw Reply.fail(12002, "只能删除自己的帖子");
        }
        c.world.rows("circle_posts").remove(post);
        JsonArray replies = c.world.rows("circle_replies");
        for (int i = replies.size() - 1; i >= 0; i--) {
            if (World.num(replies.get(i).getAsJsonObject(), "timelineId") == World.num(post, "id")) {
                replies.remove(i);
            }
        }
        return Reply.ok();
    }

    @Route("mainApi.php/circle/timelinePraise")
    static Reply timelinePraise(Call c) {
        World.User me = c.needUser();
        JsonArray praise = post(c, c.num("timelineId", 0)).getAsJsonArray("praise");
        for (JsonElement id : praise) {
            if (id.getAsInt() == me.id) {
                throw Reply.fail(12003, "已经点过赞了");
            }
        }
        praise.add(me.id);
        return Reply.ok().top("countPraise", praise.size());
    }

    /** A comment on a post, or (replyId) an answer to one of its comments. */
    @Route("mainApi.php/circle/timelineReply")
    static Reply timelineReply(Call c) {
        World.User me = c.needUser();
        int timelineId = World.num(post(c, c.num("timelineId", 0)), "id");
        int parent = c.num("replyId", 0);
        if (parent > 0) {
            JsonObject r = c.world.find("circle_replies", "id", parent);
            if (r == null || World.num(r, "timelineId") != timelineId) {
                throw Reply.fail(12001, "评论不存在");
            }
        }
        String content = c.str("content", "").trim();
        if (content.isEmpty()) {
            throw Reply.fail(1, "请输入评论内容");
        }
        JsonArray replies = c.world.rows("circle_replies");
        JsonObject r = new JsonObject();
        r.addProperty("id", nextId(replies));
        r.addProperty("timelineId", timelineId);
        r.addProperty("userid", me.id);
        r.addProperty("parentId", parent);
        r.addProperty("content", content);
        r.addProperty("time", World.now());
        replies.add(r);
        return Reply.ok().top("id", World.num(r, "id"));
    }

    /** The comments of a post, oldest first, with the author of the comment each one answers. */
    @Route("mainApi.php/Circle/getTimelineReply")
    static Reply getTimelineReply(Call c) {
        c.needUser();
        int timelineId = World.num(post(c, c.num("timelineId", 0)), "id");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : c.world.list("circle_replies")) {
            if (World.num(r, "timelineId") == timelineId) {
                rows.add(r);
            }
        }
        rows.sort((a, b) -> time(a) != time(b) ? Long.compare(time(a), time(b)) : World.num(a, "id") - World.num(b, "id"));
        JsonArray list = new JsonArray();
        for (JsonObject r : c.page(rows)) {
            JsonObject who = person(c, World.num(r, "userid"));
            JsonObject o = new JsonObject();
            o.addProperty("id", World.num(r, "id"));
            o.addProperty("content", World.str(r, "content"));
            o.addProperty("time", String.valueOf(time(r)));
            o.addProperty("avatar", c.url(World.str(who, "avatar")));
            o.addProperty("nickname", World.str(who, "nickname"));
            JsonObject parent = World.num(r, "parentId") > 0 ? c.world.find("circle_replies", "id", World.num(r, "parentId")) : null;
            JsonObject parentWho = parent == null ? null : person(c, World.num(parent, "userid"));
            o.addProperty("parentNickname", parentWho == null ? "" : World.str(parentWho, "nickname"));
            o.addProperty("parentAvatar", parentWho == null ? "" : c.url(World.str(parentWho, "avatar")));
            list.add(o);
        }
        return Reply.ok().top("list", list);
    }

    /** postStatus: friends' posts since the member last opened the timeline; requestFriendStatus: open requests. */
    @Route("mainApi.php/Circle/getTimelineStatus")
    static Reply getTimelineStatus(Call c) {
        World.User me = c.needUser();
        JsonElement seen = c.world.section("circle_seen").get(String.valueOf(me.id));
        long since = seen == null ? 0 : seen.getAsLong();
        List<Integer> friends = friendsOf(c, me.id);
        int posts = 0;
        for (JsonObject p : c.world.list("circle_posts")) {
            if (friends.contains(World.num(p, "userid")) && time(p) > since) {
                posts++;
            }
        }
        int requests = 0;
        for (JsonObject r : c.world.list("circle_requests")) {
            if (World.num(r, "to") == me.id && World.num(r, "processStatus") == 0) {
                requests++;
            }
        }
        return Reply.ok().top("postStatus", posts).top("requestFriendStatus", requests);
    }

    // ---- friends ----

    /** People by mobile numbers (comma list) or by a part of the nickname; never the member. */
    @Route("mainApi.php/circle/searchUser")
    static Reply searchUser(Call c) {
        World.User me = c.needUser();
        List<String> mobiles = new ArrayList<>();
        for (String m : c.str("mobiles", "").split(",")) {
            if (!m.trim().isEmpty()) {
                mobiles.add(m.trim());
            }
        }
        String nickname = c.str("nickname", "").trim();
        if (mobiles.isEmpty() && nickname.isEmpty()) {
            throw Reply.fail(30001, "请输入手机号或昵称");
        }
        JsonArray list = new JsonArray();
        for (JsonObject p : people(c)) {
            if (World.num(p, "userid") == me.id) {
                continue;
            }
            if (mobiles.contains(World.str(p, "mobile"))
                    || (!nickname.isEmpty() && World.str(p, "nickname").contains(nickname))) {
                list.add(userEntity(c, p, me.id));
            }
        }
        return Reply.ok().top("list", list);
    }

    /** A friend request; a second one to the same person replaces the open one's message. */
    @Route("mainApi.php/circle/addFriend")
    static Reply addFriend(Call c) {
        World.User me = c.needUser();
        int to = c.num("userid", 0);
        if (person(c, to) == null) {
            throw Reply.fail(10004, "用户不存在");
        }
        if (to == me.id || friendship(c, me.id, to) != null) {
            throw Reply.fail(12002, to == me.id ? "不能加自己为好友" : "已经是好友了");
        }
        JsonArray requests = c.world.rows("circle_requests");
        for (JsonElement e : requests) {
            JsonObject r = e.getAsJsonObject();
            if (World.num(r, "from") == me.id && World.num(r, "to") == to && World.num(r, "processStatus") == 0) {
                r.addProperty("msg", c.str("msg", ""));
                r.addProperty("time", World.now());
                return Reply.ok().top("id", World.num(r, "id"));
            }
        }
        JsonObject r = new JsonObject();
        r.addProperty("id", nextId(requests));
        r.addProperty("from", me.id);
        r.addProperty("to", to);
        r.addProperty("msg", c.str("msg", ""));
        r.addProperty("time", World.now());
        r.addProperty("processStatus", 0);
        requests.add(r);
        return Reply.ok().top("id", World.num(r, "id"));
    }

    /** The member's friends, filtered by a part of nickname, remark name or mobile when keyword is sent. */
    @Route("mainApi.php/circle/myFriends")
    static Reply myFriends(Call c) {
        World.User me = c.needUser();
        String keyword = c.str("keyword", "").trim();
        List<JsonObject> rows = new ArrayList<>();
        for (int id : friendsOf(c, me.id)) {
            JsonObject e = userEntity(c, person(c, id), me.id);
            if (keyword.isEmpty() || World.str(e, "nickname").contains(keyword)
                    || World.str(e, "remarkName").contains(keyword) || World.str(e, "mobile").contains(keyword)) {
                rows.add(e);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject e : c.page(rows)) {
            list.add(e);
        }
        return Reply.ok().top("list", list);
    }

    /** Requests sent to the member, newest first; processStatus 0 open, 1 accepted, 2 refused. */
    @Route("mainApi.php/circle/requestFriends")
    static Reply requestFriends(Call c) {
        World.User me = c.needUser();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : c.world.list("circle_requests")) {
            if (World.num(r, "to") == me.id) {
                rows.add(r);
            }
        }
        rows.sort((a, b) -> time(a) != time(b) ? Long.compare(time(b), time(a)) : World.num(b, "id") - World.num(a, "id"));
        JsonArray list = new JsonArray();
        for (JsonObject r : c.page(rows)) {
            JsonObject who = person(c, World.num(r, "from"));
            JsonObject o = new JsonObject();
            o.addProperty("id", World.num(r, "id"));
            o.addProperty("userid", World.num(r, "from"));
            o.addProperty("nickname", World.str(who, "nickname"));
            o.addProperty("avatar", c.url(World.str(who, "avatar")));
            o.addProperty("mobile", World.str(who, "mobile"));
            o.addProperty("msg", World.str(r, "msg"));
            o.addProperty("time", String.valueOf(time(r)));
            o.addProperty("processStatus", World.num(r, "processStatus"));
            list.add(o);
        }
        return Reply.ok().top("list", list);
    }

    /** result accept makes both friends of each other; refuse closes the request. */
    @Route("mainApi.php/circle/requestReply")
    static Reply requestReply(Call c) {
        World.User me = c.needUser();
        JsonObject r = c.world.find("circle_requests", "id", c.num("id", 0));
        if (r == null || World.num(r, "to") != me.id) {
            throw Reply.fail(12002, "好友请求不存在");
        }
        if (World.num(r, "processStatus") != 0) {
            throw Reply.fail(50005, "这个请求已处理过");
        }
        String result = c.str("result", "");
        if ("accept".equals(result)) {
            r.addProperty("processStatus", 1);
            befriend(c, me.id, World.num(r, "from"));
            befriend(c, World.num(r, "from"), me.id);
        } else if ("refuse".equals(result)) {
            r.addProperty("processStatus", 2);
        } else {
            throw Reply.fail(1, "未知的处理结果: " + result);
        }
        return Reply.ok();
    }

    /** The member stops following the friend; the friend's side stays. */
    @Route("mainApi.php/Circle/removeFriend")
    static Reply removeFriend(Call c) {
        World.User me = c.needUser();
        c.world.rows("circle_friends").remove(needFriend(c, me, c.num("friendid", 0)));
        return Reply.ok();
    }

    @Route("mainApi.php/Circle/setRemarkName")
    static Reply setRemarkName(Call c) {
        World.User me = c.needUser();
        JsonObject f = needFriend(c, me, c.num("friendid", 0));
        f.addProperty("remarkName", c.str("name", "").trim());
        return Reply.ok();
    }
}
