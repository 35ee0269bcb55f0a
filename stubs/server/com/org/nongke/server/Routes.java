// The backend stand-in for the app's tests and start command: the FkApi and OfficialApi endpoints,
// each a thin handler over the Store. A path is "<api method name>/<path parameters>".
package com.org.nongke.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import static com.org.nongke.server.Store.str;
import static com.org.nongke.server.Store.values;

/**
 * Registers the backend's request handlers in the given route map, under keys that start with
 * "fk/" or "official/". Each handler is a lambda that takes a StubServer.Call, reads its path
 * arguments, query values or uploaded files, and builds a Gson reply. The handlers share one
 * Store. Lookups go through find, of, similar and anchorRows. Subscriptions, theme words, likes,
 * favourites, comments, follows, feedback and uploaded pictures are kept in the Store's
 * collections, so a later call sees what an earlier one changed. Rejected input is reported by
 * throwing StubServer.Fail with a message for the user. Many lists are built from views and paged
 * through Store.page.
 */
final class Routes {
    private Routes() {
    }

    static void register(Map<String, StubServer.Route> routes, Store s) {
        // search screens and the results (科研成果) of a scholar or an institution
        String[][] searches = {{"getArticleList", "article"}, {"getNewsList", "news"}, {"getProjectList", "project"},
                {"getPatentList", "patent"}, {"getScholarList", "scholar"}, {"getInstitutionList", "institution"},
                {"getConferenceList", "conference"}, {"getReportList", "report"}, {"getStandardList", "standard"},
                {"getJournalList", "journal"}};
        for (String[] e : searches) routes.put("fk/" + e[0], c -> s.searchPage(e[1], s.of(e[1]), c, c.get("uid")));
        String[][] results = {{"getKycgArticleList", "article"}, {"getKycgPatentsList", "patent"}, {"getKycgReportsList", "report"},
                {"getKycgProjectList", "project"}, {"getKycgSoftwaresList", "software"}, {"getKycgMonographsList", "monograph"},
                {"getKycgAwardsList", "award"}};
        for (String[] e : results) {
            routes.put("fk/" + e[0], c -> s.searchPage(e[1], s.linkedOf(s.find(c.arg(0)), Collections.singletonList(e[1])), c, c.get("uid")));
        }

        // detail screens
        String[][] details = {{"getArticleDe", "article"}, {"getNewsDe", "news,science"}, {"getProjectDe", "project"},
                {"getPatentDe", "patent"}, {"getInstitutionDe", "institution"}, {"getMonographDe", "monograph"},
                {"getAwardsDe", "award"}, {"getReportDe", "report"}, {"getConferenceDe", "conference"},
                {"getSoftwareDe", "software"}, {"getStandardDe", "standard"}, {"getJournalDe", "journal"}};
        for (String[] e : details) routes.put("fk/" + e[0], c -> s.detail(s.find(c.arg(0), e[1]), c.get("uid", "user_id")));
        routes.put("fk/getScienceDe", c -> s.detail(s.find(c.arg(0), "science"), c.args.size() > 1 ? c.args.get(1) : ""));
        routes.put("fk/getDetailsInfo", c -> detailsInfo(s, s.find(c.arg(1))));
        routes.put("fk/getHyandXmList", c -> Store.page(s.anchorRows(s.find(c.arg(1)), c.get("type")), c, r -> s.view(r, c.get("uid"))));
        routes.put("fk/getRelationsList", c -> {
            JsonObject r = s.find(c.arg(1));
            JsonArray out = new JsonArray();
            for (String kind : Store.RELATED) group(out, s.label(kind), s.similar(r, Collections.singletonList(kind), 5, Collections.<String>emptyList()), s, c.get("uid"));
            group(out, s.label("scholar"), s.anchorRows(r, "scholar"), s, c.get("uid"));
            group(out, s.label("institution"), s.anchorRows(r, "institution"), s, c.get("uid"));
            return out;
        });
        // related items of the kind the path names, which the screen opens in its own kind's screen
        routes.put("fk/getXgNewsList", c -> views(s, s.similar(s.find(c.arg(1)), Collections.singletonList(c.arg(0)), 6, Store.terms(c.get("q"))), c.get("uid")));
        routes.put("fk/GetJournalInfo", c -> {
            JsonObject journal = s.of("journal").stream()
                    .filter(j -> str(j, "issn").equals(c.get("issn")) || Store.title(j).equals(c.get("title")))
                    .findFirst().orElseThrow(() -> new StubServer.Fail("未找到该期刊"));
            List<JsonObject> papers = s.papersOf(str(journal, "id"));
            JsonObject out = new JsonObject();
            out.add("subject_buckets", Store.buckets(papers, Store::topics));
            out.add("author_buckets", Store.buckets(papers, r -> values(r, "author")));
            out.add("institution_buckets", Store.buckets(papers, r -> values(r, "institution")));
            return out;
        });
        routes.put("fk/getJournalLw", c -> Store.page(s.papersOf(str(s.find(c.arg(0), "journal"), "id")), c, r -> s.view(r, c.get("uid"))));

        // home, tools and the science list
        routes.put("fk/getHomeQkList", c -> views(s, sorted(s.of("journal"), Comparator.comparingDouble((JsonObject j) -> Store.number(str(j, "impact_factor"))).reversed()).subList(0, Math.min(6, s.of("journal").size())), c.get("uid")));
        routes.put("fk/getHomeDtList", c -> views(s, newest(s.of("news")).stream().limit(6).collect(Collectors.toList()), c.get("uid")));
        routes.put("fk/getHomeReportList", c -> views(s, newest(s.of("report")).stream().limit(5).collect(Collectors.toList()), c.get("uid")));
        routes.put("fk/getResearchReportList", c -> Store.page(newest(s.of("report")), c, r -> s.view(r, c.get("uid"))));
        routes.put("fk/getHomeScienceList", c -> Store.page(newest(s.of("science")), c, r -> s.view(r, c.get("uid"))));
        routes.put("fk/getHomeToolList", c -> {
            List<JsonObject> tools = sorted(s.of("tool"), Comparator.comparing((JsonObject t) -> !s.subscribed(c.get("uid")).contains(str(t, "id"))));
            return views(s, tools.subList(0, Math.min(tools.size(), c.number(7, "size"))), c.get("uid"));
        });
        routes.put("fk/getSearchProductsList", c -> {
            String uid = c.get("uid");
            Map<String, JsonArray> groups = new LinkedHashMap<>();
            JsonArray mine = new JsonArray();
            for (String id : s.subscribed(uid)) if ("tool".equals(s.kindOf.get(id))) mine.add(tool(s, s.byId.get(id), uid));
            for (JsonObject t : s.of("tool")) groups.computeIfAbsent(str(t, "tool_type"), k -> new JsonArray()).add(tool(s, t, uid));
            JsonArray all = new JsonArray();
            groups.forEach((title, list) -> {
                JsonObject group = new JsonObject();
                group.addProperty("title", title);
                group.add("list", list);
                all.add(group);
            });
            JsonObject out = new JsonObject();
            out.add("my_tools", mine);
            out.add("all_tools", all);
            return out;
        });

        // subscriptions: categories and tools, journals, theme words; the knowledge feed
        routes.put("fk/getKnowledgeAllSubscribeProList", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject category : s.of("category")) out.add(subscription(s, str(category, "id"), c.get("uid")));
            return out;
        });
        routes.put("fk/doRequestAddSubscribePro", c -> subscribe(s, c.get("subscriber"), c.all("resource_id"), c.get("resource_type"), true));
        routes.put("fk/api/v1/subscriptions/batch", c -> subscribe(s, c.get("subscriber"), c.all("resource_id"), "", false));
        routes.put("fk/getKnowledgeAddSubscribeJournal", c -> {
            subscribe(s, c.get("subscriber"), c.all("resource_id"), "journal", true);
            return myJournals(s, c.get("subscriber"), c);
        });
        routes.put("fk/getKnowledgeCancelSubscribeJournalList", c -> {
            subscribe(s, c.get("subscriber"), c.all("resource_id"), "journal", false);
            return myJournals(s, c.get("subscriber"), c);
        });
        routes.put("fk/getKnowledgeMySubscribeJournalList", c -> myJournals(s, c.get("subscriber", "uid"), c));
        routes.put("fk/doRequestRecommonSubscribeJournal", c -> {
            String uid = c.get("uid");
            List<JsonObject> rows = sorted(s.of("journal"), Comparator.comparingDouble((JsonObject j) -> Store.number(str(j, "impact_factor"))).reversed());
            rows.removeIf(j -> s.subscribed(uid).contains(str(j, "id")));
            return Store.page(rows, c, r -> s.view(r, uid)).get("content");
        });
        routes.put("fk/getKnowledgeMySubscribeThemeList", c -> Store.list(themesOf(s, c.arg(0))));
        routes.put("fk/getKnowledgeAddSubscribeThemeList", c -> {
            Set<String> themes = themesOf(s, c.arg(0));
            List<String> tags = c.all("tag").stream().map(String::trim).filter(t -> !t.isEmpty()).collect(Collectors.toList());
            if (tags.isEmpty()) throw new StubServer.Fail("请输入主题词");
            themes.addAll(tags);
            JsonObject out = new JsonObject();
            out.add("tag", Store.list(themes));
            return out;
        });
        routes.put("fk/api/v1/tags", c -> {
            Set<String> themes = themesOf(s, c.arg(0));
            themes.removeAll(c.all("tag"));
            JsonObject out = new JsonObject();
            out.add("tag", Store.list(themes));
            return out;
        });
        routes.put("fk/getKnowledgeRecommenSubscribeThemeList", c -> {
            Set<String> themes = themesOf(s, c.arg(0));
            List<JsonObject> words = sorted(s.of("theme"), Comparator.comparing((JsonObject t) -> s.byId.values().stream()
                    .filter(r -> Store.text(r).contains(str(t, "name").toLowerCase())).count()).reversed());
            JsonArray out = new JsonArray();
            for (JsonObject word : words) {
                JsonObject item = subscription(s, str(word, "id"), "");
                item.addProperty("is_subscribed", themes.contains(str(word, "name")));
                out.add(item);
            }
            return out;
        });
        routes.put("fk/getDynamicInfoList", c -> {
            String uid = c.get("uid");
            List<JsonObject> rows = newest(s.of(c.get("type")));
            if ("journal".equals(c.get("type"))) {
                rows.sort(Comparator.comparing((JsonObject j) -> !s.subscribed(uid).contains(str(j, "id"))));
            } else if (s.themes.containsKey(uid)) {
                // Records that hold more of the user's theme words come first.
                rows.sort(Comparator.comparing((JsonObject r) -> s.themes.get(uid).stream().filter(t -> Store.text(r).contains(t.toLowerCase())).count()).reversed());
            }
            return Store.page(rows, c, r -> s.view(r, uid)).get("content");
        });

        // likes, favourites, comments
        routes.put("fk/getVoters", c -> {
            String rid = c.get("resource_id");
            s.find(rid);
            s.person(c.get("voter_id"));
            if ("up".equals(c.get("vote_type"))) s.likesOf(rid).add(c.get("voter_id"));
            else s.likesOf(rid).remove(c.get("voter_id"));
            return new JsonPrimitive(String.valueOf(s.likesOf(rid).size()));
        });
        routes.put("official/saveThumbsUp", c -> like(s, c.get("userId"), c.get("entityId"), true));
        routes.put("official/cancelThumbsUp", c -> like(s, c.get("userId"), c.get("entityId"), false));
        routes.put("fk/getSaveCollect", c -> collect(s, c.get("user_id"), c.get("resource_id"), c.get("resource_type"), c.get("resource_title"), c.all("collect_author_id")));
        routes.put("official/saveCollect", c -> collect(s, c.get("userId"), c.get("entityId"), "", c.get("title"), values(s.find(c.get("entityId")), "author_id")));
        routes.put("fk/api/v1/favlists", c -> uncollect(s, c.get("uid"), c.get("rid")));
        routes.put("official/cancelCollect", c -> uncollect(s, c.get("userId"), c.get("entityId")));
        routes.put("fk/GetMycollectiontwoList", c -> collections(s, c.get("uid", "userId"), "", c));
        routes.put("official/GetMycollectionList", c -> collections(s, c.get("uid", "userId"), c.get("type"), c));
        routes.put("official/GetMyCollectionTabList", c -> {
            List<JsonObject> all = new ArrayList<>();
            s.favourites.forEach((uid, entries) -> {
                if (c.get("uid", "userId").isEmpty() || uid.equals(c.get("uid", "userId"))) all.addAll(entries.values());
            });
            JsonArray out = new JsonArray();
            Store.counts(all, e -> Collections.singletonList(str(e, "resource_type"))).forEach((type, count) -> {
                JsonObject tab = new JsonObject();
                tab.addProperty("type", type);
                tab.addProperty("title", s.label(type));
                tab.addProperty("count", count);
                out.add(tab);
            });
            return out;
        });
        routes.put("fk/getSaveComment", c -> comment(s, c.get("resource_id"), c.get("resource_type"), c.get("content"), c.get("from_user_id"), c.get("to_user_id")));
        routes.put("official/getSaveComment", c -> comment(s, c.get("entityId"), s.kindOf.getOrDefault(c.get("entityId"), ""), c.get("content"), c.get("userId"), ""));
        routes.put("fk/GetCommentsList", c -> comments(s, c.get("rid"), c));
        routes.put("official/getReportCommentList", c -> comments(s, c.get("entityId", "id"), c));

        // people: profiles, follows, feedback
        routes.put("fk/getUserInfo", c -> {
            JsonObject v = s.view(s.person(c.arg(0)), c.get("user_id"));
            v.addProperty("is_followed", s.follows.contains(Arrays.asList(c.get("user_id"), c.arg(0))));
            return v;
        });
        routes.put("fk/getProfile", c -> profile(s, s.person(c.arg(0))));
        routes.put("fk/getAttention", c -> follow(s, c.get("follower_id"), c.get("followee_id"), true));
        routes.put("fk/GetCancelAttention", c -> follow(s, c.get("follower_id"), c.get("followee_id"), false));
        routes.put("fk/GetAttentionMyList", c -> people(s, c.get("followee_id", "uid"), 1, "follower", c));
        routes.put("fk/GetMyAttentionList", c -> people(s, c.get("follower_id", "uid"), 0, "followee", c));
        routes.put("fk/getFeedback", c -> {
            s.person(c.get("userId"));
            if (c.get("content").trim().isEmpty()) throw new StubServer.Fail("请填写反馈内容");
            JsonObject entry = new JsonObject();
            entry.addProperty("id", "fb" + (s.feedback.size() + 1));
            entry.addProperty("userId", c.get("userId"));
            entry.addProperty("content", c.get("content").trim());
            entry.addProperty("date", now());
            JsonArray names = new JsonArray();
            c.files.forEach((name, bytes) -> {
                String stored = str(entry, "id") + "-" + name;
                s.pictures.put(stored, bytes);
                names.add(stored);
            });
            entry.add("pictures", names);
            s.feedback.add(entry);
            return entry;
        });

        // the library (books) and the databases
        routes.put("official/getDataBaseResultList", c -> wrap("data", s.libraryPage("database", c, c.get("userId"))));
        routes.put("official/book/list", c -> wrap("data", s.libraryPage("book", c, c.get("userId"))));
        routes.put("official/getDataBaseResultDetailList", c -> libraryDetail(s, s.find(c.get("id"), "database"), c.get("userId")));
        routes.put("official/GetMuseumCollect", c -> libraryDetail(s, s.find(c.get("id"), "book"), c.get("userId")));
        routes.put("official/GetMuseumZy", c -> wrap("data", s.of("book").stream().filter(b -> values(b, "opac_num").contains(c.get("uri")))
                .findFirst().orElseThrow(() -> new StubServer.Fail("未找到馆藏信息")).get("holdings")));
        routes.put("official/GetDocumentLink", c -> wrap("data", new JsonPrimitive(s.base + "/files/" + str(s.find(c.get("id"), "book"), "id") + "-fulltext.html")));
        routes.put("official/getReportDeList", c -> {
            JsonObject report = s.find(c.get("id", "entityId"), "report");
            JsonObject v = s.detail(report, c.get("userId"));
            List<JsonObject> around = new ArrayList<>(s.similar(report, items(), 20, Collections.<String>emptyList()));
            around.add(0, report);
            v.add("person_buckets", Store.buckets(around, r -> values(r, "author")));
            v.add("institution_buckets", Store.buckets(around, s::institutionsOf));
            v.add("area_buckets", Store.buckets(around, r -> values(r, "country")));
            v.add("time_buckets", Store.buckets(around, r -> Store.facetValues(r, "year")));
            return v;
        });
    }

    /** The kinds of items (not people or institutions) that relate to each other. */
    static List<String> items() {
        List<String> out = new ArrayList<>(Store.RELATED);
        out.addAll(Arrays.asList("monograph", "software", "award"));
        return out;
    }

    static List<JsonObject> sorted(Collection<JsonObject> rows, Comparator<JsonObject> order) {
        List<JsonObject> out = new ArrayList<>(rows);
        out.sort(order);
        return out;
    }

    static List<JsonObject> newest(Collection<JsonObject> rows) {
        return sorted(rows, Comparator.comparing(Store::date).reversed());
    }

    static JsonArray views(Store s, Collection<JsonObject> rows, String uid) {
        JsonArray out = new JsonArray();
        for (JsonObject r : rows) out.add(s.view(r, uid));
        return out;
    }

    static JsonObject wrap(String name, JsonElement value) {
        JsonObject out = new JsonObject();
        out.add(name, value);
        return out;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    static void group(JsonArray out, String title, List<JsonObject> rows, Store s, String uid) {
        if (rows.isEmpty()) return;
        JsonObject group = new JsonObject();
        group.addProperty("title", title);
        group.add("list", views(s, rows, uid));
        out.add(group);
    }

    /** The results of a record grouped by kind (previews of three), its people and institutions; a thesis adds its tutors and schools. */
    static JsonObject detailsInfo(Store s, JsonObject owner) {
        JsonArray fruits = new JsonArray();
        List<String> anchors = new ArrayList<>(Store.OUTCOMES);
        anchors.addAll(Arrays.asList("scholar", "institution"));
        for (String anchor : anchors) {
            List<JsonObject> rows = s.anchorRows(owner, anchor);
            if (rows.isEmpty()) continue;
            JsonObject group = new JsonObject();
            group.addProperty("anchor", anchor);
            group.addProperty("title", "scholar".equals(anchor) ? "参与人员" : "institution".equals(anchor) ? "参与机构"
                    : "article".equals(anchor) && "conference".equals(s.kindOf.get(str(owner, "id"))) ? "会议论文" : s.label(anchor));
            group.add("content", views(s, rows.subList(0, Math.min(3, rows.size())), ""));
            group.addProperty("total", rows.size());
            fruits.add(group);
        }
        JsonObject out = new JsonObject();
        out.add("fruits", fruits);
        if (owner.has("tutor_id")) {
            out.add("tutors", s.cards(values(owner, "tutor_id")));
            out.add("students", s.cards(values(owner, "author_id")));
            out.add("trainings", s.institutionCards(values(owner, "institution")));
            out.add("schools", s.institutionCards(values(owner, "degree_institution")));
        }
        return out;
    }

    static JsonObject tool(Store s, JsonObject t, String uid) {
        JsonObject v = s.view(t, uid);
        v.addProperty("istype", false);
        return v;
    }

    static JsonObject subscription(Store s, String id, String uid) {
        JsonObject r = s.find(id);
        JsonObject out = new JsonObject();
        out.addProperty("id", id);
        out.addProperty("name", Store.first(r, "name", "title"));
        out.addProperty("cn_name", Store.first(r, "cn_name", "title", "name"));
        out.addProperty("is_subscribed", s.subscribed(uid).contains(id));
        return out;
    }

    /** Adds (unless all are held already) or removes the user's subscriptions to categories, tools or journals; answers the first. */
    static JsonObject subscribe(Store s, String uid, List<String> ids, String type, boolean on) {
        s.person(uid);
        if (ids.isEmpty()) throw new StubServer.Fail("请选择要订阅的内容");
        for (String id : ids) {
            s.find(id);
            if (!type.isEmpty() && !type.equals(s.kindOf.get(id))) throw new StubServer.Fail("不能按" + type + "订阅：" + id);
        }
        if (on && s.subscribed(uid).containsAll(ids)) throw new StubServer.Fail("已订阅");
        if (on) s.subscribed(uid).addAll(ids);
        else s.subscribed(uid).removeAll(ids);
        return subscription(s, ids.get(0), uid);
    }

    static JsonObject myJournals(Store s, String uid, StubServer.Call c) {
        s.person(uid);
        List<JsonObject> mine = s.subscribed(uid).stream().filter(id -> "journal".equals(s.kindOf.get(id))).map(s.byId::get).collect(Collectors.toList());
        return s.searchPage("journal", mine, c, uid);
    }

    static Set<String> themesOf(Store s, String uid) {
        s.person(uid);
        return s.themes.computeIfAbsent(uid, k -> new LinkedHashSet<>());
    }

    static JsonObject like(Store s, String uid, String id, boolean on) {
        s.person(uid);
        s.find(id);
        if (on) s.likesOf(id).add(uid);
        else if (!s.likesOf(id).remove(uid)) throw new StubServer.Fail("尚未点赞");
        JsonObject out = new JsonObject();
        out.addProperty("count", s.likesOf(id).size());
        return out;
    }

    static JsonObject collect(Store s, String uid, String id, String type, String title, List<String> authors) {
        s.person(uid);
        JsonObject r = s.find(id);
        JsonObject entry = new JsonObject();
        entry.addProperty("resource_id", id);
        entry.addProperty("resource_type", type.isEmpty() ? s.kindOf.get(id) : type);
        entry.addProperty("resource_title", title.isEmpty() ? Store.title(r) : title);
        entry.add("collect_author_id", Store.list(authors));
        entry.addProperty("collect_date", now());
        s.favouritesOf(uid).put(id, entry);
        return collectCount(s, id);
    }

    static JsonObject uncollect(Store s, String uid, String id) {
        s.person(uid);
        if (s.favouritesOf(uid).remove(id) == null) throw new StubServer.Fail("尚未收藏");
        return collectCount(s, id);
    }

    static JsonObject collectCount(Store s, String id) {
        JsonObject out = new JsonObject();
        out.addProperty("collect_count", s.favourites.values().stream().filter(f -> f.containsKey(id)).count());
        return out;
    }

    /** The user's favourites, newest first, optionally of one resource type. */
    static JsonObject collections(Store s, String uid, String type, StubServer.Call c) {
        s.person(uid);
        List<JsonObject> rows = new ArrayList<>(s.favouritesOf(uid).values());
        Collections.reverse(rows);
        rows.removeIf(e -> !type.isEmpty() && !type.equals(str(e, "resource_type")));
        return Store.page(rows, c, e -> {
            String id = str(e, "resource_id");
            JsonObject v = e.deepCopy();
            v.add("browse_count", s.view(s.byId.get(id), uid).get("browse_count"));
            v.add("collect_count", collectCount(s, id).get("collect_count"));
            v.addProperty("resource_type_remark", s.label(s.kindOf.get(id)));
            return v;
        });
    }

    static JsonObject comment(Store s, String id, String type, String content, String from, String to) {
        s.find(id);
        s.person(from);
        if (content.trim().isEmpty()) throw new StubServer.Fail("评论内容不能为空");
        JsonObject comment = new JsonObject();
        comment.addProperty("id", "cm" + (s.comments.size() + 1));
        comment.addProperty("resource_id", id);
        comment.addProperty("resource_type", type);
        comment.addProperty("content", content.trim());
        comment.addProperty("comment_date", now());
        comment.addProperty("from_user_id", from);
        comment.add("from_user", s.card(from));
        comment.addProperty("to_user_id", s.isPerson(to) ? to : "");
        comment.add("to_user", s.isPerson(to) ? s.card(to) : new JsonObject());
        s.comments.add(comment);
        return comment;
    }

    static JsonObject comments(Store s, String id, StubServer.Call c) {
        s.find(id);
        return Store.page(s.comments.stream().filter(m -> id.equals(str(m, "resource_id"))).collect(Collectors.toList()), c, m -> m);
    }

    static JsonObject follow(Store s, String follower, String followee, boolean on) {
        s.person(follower);
        s.person(followee);
        if (follower.equals(followee)) throw new StubServer.Fail("不能关注自己");
        List<String> pair = Arrays.asList(follower, followee);
        if (on) s.follows.add(pair);
        else if (!s.follows.remove(pair)) throw new StubServer.Fail("尚未关注");
        JsonObject out = new JsonObject();
        out.addProperty("mutual", on && s.follows.contains(Arrays.asList(followee, follower)));
        return out;
    }

    /** Followers (side 1: the user is followed) or followees (side 0: the user follows), each with its card and whether the follow is mutual. */
    static JsonObject people(Store s, String uid, int side, String role, StubServer.Call c) {
        s.person(uid);
        List<JsonObject> rows = new ArrayList<>();
        for (List<String> pair : s.follows) {
            if (!pair.get(side).equals(uid)) continue;
            String other = pair.get(1 - side);
            JsonObject row = new JsonObject();
            row.add(role, s.card(other));
            row.addProperty(role + "_id", other);
            row.addProperty("mutual", s.follows.contains(Arrays.asList(pair.get(1), pair.get(0))));
            rows.add(row);
        }
        return Store.page(rows, c, r -> r);
    }

    /** A scholar's portrait, computed from the results that name them as an author. */
    static JsonObject profile(Store s, JsonObject p) {
        String id = str(p, "id");
        List<JsonObject> outcomes = s.outcomesOf(p);
        List<Integer> cites = outcomes.stream().map(o -> (int) Store.number(str(o, "cite_count"))).sorted(Comparator.reverseOrder()).collect(Collectors.toList());
        int h = 0;
        while (h < cites.size() && cites.get(h) > h) h++;
        Set<String> cooperators = new LinkedHashSet<>();
        for (JsonObject o : outcomes) for (String author : values(o, "author_id")) if (!author.equals(id) && s.isPerson(author)) cooperators.add(author);
        Set<String> institutions = new LinkedHashSet<>();
        for (String c : cooperators) institutions.addAll(values(s.byId.get(c), "affiliation"));
        institutions.removeAll(values(p, "affiliation"));
        JsonArray journals = new JsonArray();
        outcomes.stream().map(o -> str(o, "journal_id")).filter(j -> !j.isEmpty()).distinct().forEach(j -> {
            JsonObject v = s.view(s.byId.get(j), "");
            JsonObject journal = new JsonObject();
            journal.add("id", v.get("id"));
            journal.add("title", v.get("title"));
            journal.add("cover", v.get("cover"));
            journals.add(journal);
        });
        JsonObject out = new JsonObject();
        out.addProperty("fruit_count", String.valueOf(outcomes.size()));
        out.addProperty("cite_count", String.valueOf(cites.stream().mapToInt(Integer::intValue).sum()));
        out.addProperty("h_index", String.valueOf(h));
        out.addProperty("journal_count", String.valueOf(journals.size()));
        out.addProperty("cooperate_institution_count", String.valueOf(institutions.size()));
        out.add("cooperators", s.cards(cooperators));
        out.add("published_journals", journals);
        out.add("topics", Store.list(Store.counts(outcomes, Store::topics).keySet().stream().limit(8).collect(Collectors.toList())));
        out.add("directions", Store.list(outcomes.stream().flatMap(o -> values(o, "keyword").stream()).distinct().limit(5).collect(Collectors.toList())));
        out.add("experiences", p.has("experiences") ? p.get("experiences") : new JsonArray());
        return out;
    }

    static JsonObject libraryDetail(Store s, JsonObject r, String uid) {
        JsonObject out = new JsonObject();
        out.add("data", s.detail(r, uid));
        out.add("relateData", wrap("result", views(s, s.similar(r, Collections.singletonList(s.kindOf.get(str(r, "id"))), 5, Collections.<String>emptyList()), uid)));
        return out;
    }
}
