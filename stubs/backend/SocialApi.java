// Stand-in for the app's backend, which can't be had: friends-circle posts (weibo), their comments
// and likes, tip-offs / recruitment / encyclopedia articles (content), and messages.
package backend;

import static backend.Backend.LOGIN;
import static backend.Backend.id;
import static backend.Backend.newestFirst;
import static backend.Backend.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

class SocialApi {

    static void register(Backend b) {
        b.route("weibo/kdfindAll", body -> weiboList(b, body.fields));
        b.route("weibo/kdfindOne", body -> weiboOne(b, body.fields));
        b.route("weibo/kdSaveOrUpdateOne", body -> weiboSave(b, body));
        b.route("weibo/deleteList", body -> deleteList(b, body.fields, "weibos"));
        b.route("content/findBaoliaoAll", body -> contentList(b, body.fields));
        b.route("content/findContentOne", body -> contentOne(b, body.fields));
        b.route("content/kdFindCommentsAll", body -> comments(b, body.fields, "contentid"));
        b.route("content/saveComments", body -> saveComment(b, body.fields, "contentid"));
        b.route("content/saveContent", body -> contentSave(b, body));
        b.route("content/deleteList", body -> deleteList(b, body.fields, "contents"));
        b.route("like/saveBaoliao", body -> like(b, body.fields, "contentid"));
        b.route("content/findAll", body -> Backend.ok(Store.page(articles(b, body.fields), body.fields.get("currentPage"))));
        b.route("content/findLimitContent", body -> {
            List<JsonObject> items = articles(b, body.fields);
            return Backend.ok(items.subList(0, Math.min(5, items.size())));
        });
        b.route("message/kdfindAll", body -> messages(b, body.fields));
        b.page("kd_h5/pages/house_wikipedia_detail.html", id -> {
            JsonObject c = b.store.find("contents", Integer.parseInt(id));
            return c == null ? null : "<html><body><h1>" + str(c, "title") + "</h1><p>" + str(c, "content") + "</p></body></html>";
        });
    }

    static int likes(Backend b, String key, int id) {
        return b.store.filter("likes", l -> str(l, key).equals(id + "")).size();
    }

    static boolean liked(Backend b, JsonObject me, String key, int id) {
        return me != null && !b.store.filter("likes", l -> str(l, key).equals(id + "")
                && l.get("memberid").getAsInt() == me.get("id").getAsInt()).isEmpty();
    }

    /** A post as the app reads it: with its poster, like and comment counts and my like. */
    static JsonObject weibo(Backend b, JsonObject w, JsonObject me) {
        JsonObject o = w.deepCopy();
        int id = w.get("id").getAsInt();
        o.add("member", b.store.find("members", w.get("memberid").getAsInt()));
        o.addProperty("likeCount", likes(b, "weiboid", id));
        o.addProperty("islike", liked(b, me, "weiboid", id) ? 1 : 0);
        o.addProperty("commentsCount", b.store.filter("comments", c -> str(c, "weiboid").equals(id + "")).size());
        return o;
    }

    static JsonObject weiboList(Backend b, Map<String, String> f) {
        JsonObject me = b.member(f);
        int member = id(f, "memberid");
        List<JsonObject> found = newestFirst(b.store.filter("weibos", w -> str(w, "type").equals(f.get("type"))
                && (member == 0 || w.get("memberid").getAsInt() == member)));
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject w : found) {
            items.add(weibo(b, w, me));
        }
        return Backend.ok(Store.page(items, f.get("currentPage")));
    }

    static JsonObject weiboOne(Backend b, Map<String, String> f) {
        JsonObject w = b.store.find("weibos", id(f, "id"));
        return w == null ? Backend.fail("动态不存在") : Backend.ok(weibo(b, w, b.member(f)));
    }

    static boolean isVideo(Backend.FilePart p) {
        return p.filename.toLowerCase().matches(".*\\.(mp4|3gp|mov|avi|mkv|webm|flv|wmv|m4v)");
    }

    /** {token, content} + files: one video makes a video post (type 2), images an image post (type 1). */
    static JsonObject weiboSave(Backend b, Backend.Body body) {
        JsonObject me = b.member(body.fields);
        if (me == null) {
            return Backend.fail(LOGIN);
        }
        JsonObject w = new JsonObject();
        w.addProperty("memberid", me.get("id").getAsInt());
        w.addProperty("content", body.fields.get("content"));
        w.addProperty("createtime", System.currentTimeMillis());
        int n = 0;
        boolean video = false;
        for (Backend.FilePart p : body.files) {
            if (isVideo(p)) {
                video = true;
                w.addProperty("video", b.saveFile(p));
            } else if (n < 9) {
                w.addProperty("img" + ++n, b.saveFile(p));
            }
        }
        w.addProperty("type", video ? 2 : 1);
        b.store.add("weibos", w);
        return Backend.ok("发布成功");
    }

    /** {token, ids}: removes those of my posts or articles. */
    static JsonObject deleteList(Backend b, Map<String, String> f, String list) {
        JsonObject me = b.member(f);
        if (me == null) {
            return Backend.fail(LOGIN);
        }
        List<String> ids = List.of(String.valueOf(f.get("ids")).split(","));
        b.store.list(list).removeIf(o -> ids.contains(str(o, "id")) && str(o, "memberid").equals(str(me, "id")));
        return Backend.ok("删除成功");
    }

    static JsonObject comment(Backend b, JsonObject c, JsonObject me) {
        JsonObject o = c.deepCopy();
        int id = c.get("id").getAsInt();
        o.add("member", b.store.find("members", c.get("memberid").getAsInt()));
        o.addProperty("commentslikecount", likes(b, "commentsid", id) + "");
        o.addProperty("commentslikestatus", liked(b, me, "commentsid", id) ? "1" : "0");
        o.addProperty("islike", liked(b, me, "commentsid", id) ? "1" : "0");
        return o;
    }

    /** {currentPage, token?, key}: the top comments of a post or article, newest first, with their replies. */
    static JsonObject comments(Backend b, Map<String, String> f, String key) {
        JsonObject me = b.member(f);
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject c : newestFirst(b.store.filter("comments", c -> str(c, key).equals(f.get(key))))) {
            JsonObject o = comment(b, c, me);
            JsonArray children = new JsonArray();
            for (JsonObject r : b.store.filter("comments", r -> str(r, "parentid").equals(str(c, "id")))) {
                children.add(comment(b, r, me));
            }
            o.add("children", children);
            items.add(o);
        }
        return Backend.ok(Store.page(items, f.get("currentPage")));
    }

    /** {token, comments, key or parentid}: a comment, or a reply to the comment parentid. */
    static JsonObject saveComment(Backend b, Map<String, String> f, String key) {
        JsonObject me = b.member(f);
        if (me == null) {
            return Backend.fail(LOGIN);
        }
        String text = f.get("comments");
        if (text == null || text.trim().isEmpty()) {
            return Backend.fail("评论内容不能为空");
        }
        JsonObject c = new JsonObject();
        int parent = id(f, "parentid");
        if (parent != 0) {
            JsonObject p = b.store.find("comments", parent);
            if (p == null) {
                return Backend.fail("评论不存在");
            }
            c.addProperty("parentid", parent);
        } else if (id(f, key) == 0) {
            return Backend.fail("参数错误");
        } else {
            c.addProperty(key, id(f, key));
            c.addProperty("parentid", 0);
        }
        c.addProperty("memberid", me.get("id").getAsInt());
        c.addProperty("comments", text);
        c.addProperty("createtime", System.currentTimeMillis());
        b.store.add("comments", c);
        return Backend.ok("评论成功");
    }

    /** {token, type, key or commentsid}: likes, or unlikes when already liked. */
    static JsonObject like(Backend b, Map<String, String> f, String key) {
        JsonObject me = b.member(f);
        if (me == null) {
            return Backend.fail(LOGIN);
        }
        String field = id(f, "commentsid") != 0 ? "commentsid" : key;
        int id = id(f, field);
        int mine = me.get("id").getAsInt();
        JsonObject like = new JsonObject();
        like.addProperty(field, id);
        like.addProperty("memberid", mine);
        Predicate<JsonObject> same = l -> str(l, field).equals(id + "") && l.get("memberid").getAsInt() == mine;
        return Backend.ok(b.store.toggle("likes", same, like) ? "点赞成功" : "取消点赞");
    }

    /** An article as the app reads it: poster, files, like and comment counts, my like. */
    static JsonObject content(Backend b, JsonObject c, JsonObject me) {
        JsonObject o = c.deepCopy();
        int id = c.get("id").getAsInt();
        if (c.has("memberid")) {
            o.add("member", b.store.find("members", c.get("memberid").getAsInt()));
        }
        if (!o.has("fileList")) {
            o.add("fileList", new JsonArray());
        }
        o.addProperty("likecount", likes(b, "contentid", id));
        o.addProperty("likestatus", liked(b, me, "contentid", id) ? 1 : 0);
        o.addProperty("commentscount", b.store.filter("comments", x -> str(x, "contentid").equals(id + "")).size());
        return o;
    }

    static JsonObject contentList(Backend b, Map<String, String> f) {
        JsonObject me = b.member(f);
        int member = id(f, "memberid");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject c : newestFirst(b.store.filter("contents", c -> str(c, "categoryid").equals(f.get("categoryid"))
                && (member == 0 || str(c, "memberid").equals(member + ""))))) {
            items.add(content(b, c, me));
        }
        return Backend.ok(Store.page(items, f.get("currentPage")));
    }

    static JsonObject contentOne(Backend b, Map<String, String> f) {
        JsonObject c = b.store.find("contents", id(f, "id"));
        return c == null ? Backend.fail("内容不存在") : Backend.ok(content(b, c, b.member(f)));
    }

    /** {token, content, categoryid, title?} + images. */
    static JsonObject contentSave(Backend b, Backend.Body body) {
        JsonObject me = b.member(body.fields);
        if (me == null) {
            return Backend.fail(LOGIN);
        }
        JsonObject c = new JsonObject();
        c.addProperty("memberid", me.get("id").getAsInt());
        c.addProperty("categoryid", id(body.fields, "categoryid"));
        c.addProperty("title", body.fields.get("title"));
        c.addProperty("content", body.fields.get("content"));
        c.addProperty("createtime", System.currentTimeMillis());
        JsonArray files = new JsonArray();
        for (Backend.FilePart p : body.files) {
            JsonObject file = new JsonObject();
            file.addProperty("filepath", b.saveFile(p));
            files.add(file);
        }
        c.add("fileList", files);
        b.store.add("contents", c);
        return Backend.ok("发布成功");
    }

    /** Encyclopedia articles of categoryid, only the recommended ones when isrecommend is "1". */
    static List<JsonObject> articles(Backend b, Map<String, String> f) {
        boolean recommended = "1".equals(f.get("isrecommend"));
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject c : newestFirst(b.store.filter("contents", c -> str(c, "categoryid").equals(f.get("categoryid"))
                && (!recommended || str(c, "isrecommend").equals("1"))))) {
            items.add(content(b, c, null));
        }
        return items;
    }

    static JsonObject messages(Backend b, Map<String, String> f) {
        JsonObject me = b.member(f);
        if (me == null) {
            return Backend.fail(LOGIN);
        }
        return Backend.ok(Store.page(newestFirst(b.store.filter("messages", m -> m.get("memberid").getAsInt() == me.get("id").getAsInt())),
                f.get("currentPage")));
    }
}
