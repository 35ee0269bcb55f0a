// The backend stand-in for the app's tests and start command: the records of seed.json and the
// state kept while the server runs (accounts, favourites, likes, comments, follows, subscriptions,
// feedback), with the search, facet, paging and relation logic the endpoints share.
package com.org.nongke.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * Loads seed.json into memory and answers the stub server's queries over it. The constructor turns
 * each top-level array into one kind's list, indexed by id in byId and by kind in kindOf. match,
 * filter, counts and page turn a pool of records into a sorted, faceted page. linked and linkedOf
 * find related records by scanning every record of the asked kinds on each call, with no index.
 * Every record handed out goes through view, which copies it and adds the user's flags from the
 * per-user maps; base must be set before file addresses come out absolute.
 */
final class Store {
    /** Kinds that count as a scholar's or a project's results (成果). */
    static final List<String> OUTCOMES = Arrays.asList("article", "patent", "report", "monograph", "software", "award");
    /** Kinds offered as related items of a detail screen. */
    static final List<String> RELATED = Arrays.asList("article", "patent", "project", "standard", "report", "conference", "journal", "news");
    /**
     * Kinds whose records are people; isPerson, person, view and cards all test against this list.
     */
    static final List<String> PEOPLE = Arrays.asList("scholar", "user");
    /** Fields that name institutions, as strings or as {title} objects. */
    static final List<String> INSTITUTION_FIELDS = Arrays.asList("institution", "undertaking_institution", "funding_institution",
            "other_institution", "publisher_institution", "publisher", "sponsor", "nominate_institution",
            "award_grant_institution", "copyright_holder", "affiliation", "degree_institution");
    /**
     * Fields that topics reads for similarity; shared values here count double there.
     */
    static final List<String> TOPIC_FIELDS = Arrays.asList("keyword", "subject", "subject_ik");
    /**
     * Keys text leaves out of a record's searchable text, along with every key ending in "id",
     * such as author_id or _id, at any depth.
     */
    static final Set<String> NOT_TEXT = new HashSet<>(Arrays.asList("type", "link", "url", "cover", "logo", "avatar",
            "imgUrl", "introUrl", "trainUrl", "holdings", "mobile", "email", "subscribed", "themes"));

    /**
     * The whole parsed file; besides the kind arrays it is read later for its labels, facets and
     * libraryFacets objects.
     */
    final JsonObject seed;
    /**
     * Kind name to records, in the file's key order; the lists hold the same JsonObject instances
     * as byId, so the fields the constructor adds show in both.
     */
    final Map<String, List<JsonObject>> kinds = new LinkedHashMap<>();
    /**
     * Ids share one map across all kinds: a repeated id replaces the earlier record here and in
     * kindOf, while both stay in their kinds lists.
     */
    final Map<String, JsonObject> byId = new HashMap<>();
    final Map<String, String> kindOf = new HashMap<>();
    /** http://127.0.0.1:port, put before the /files/ paths of the records. */
    String base = "";

    /**
     * User id to a map keyed by record id; view only tests whether the record id is a key.
     */
    final Map<String, Map<String, JsonObject>> favourites = new HashMap<>();
    /**
     * Record id to the ids of the users who liked it.
     */
    final Map<String, Set<String>> likes = new HashMap<>();
    /**
     * Visits per record id, counted by detail and added by view to browse_count and hits.
     */
    final Map<String, Integer> views = new HashMap<>();
    final List<JsonObject> comments = new ArrayList<>();
    /**
     * Each entry is a list whose element 1 is the followed person, as card counts it; equal lists
     * are stored only once.
     */
    final Set<List<String>> follows = new LinkedHashSet<>();
    /**
     * Holder id to subscribed ids, seeded from each record's subscribed field or filled by
     * subscribeDefaults.
     */
    final Map<String, Set<String>> subscriptions = new HashMap<>();
    final Map<String, Set<String>> themes = new HashMap<>();
    final List<JsonObject> feedback = new ArrayList<>();
    final Map<String, byte[]> pictures = new LinkedHashMap<>();

    /**
     * Reads the file as UTF-8; a read error propagates as IOException, and a root that is not an
     * object makes getAsJsonObject throw.
     */
    Store(File file) throws IOException {
        try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            seed = new JsonParser().parse(in).getAsJsonObject();
        }
        // Top-level values that are not arrays (labels, facets, libraryFacets) are skipped, so
        // they never become kinds.
        for (Map.Entry<String, JsonElement> entry : seed.entrySet()) {
            if (!entry.getValue().isJsonArray()) continue;
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement element : entry.getValue().getAsJsonArray()) {
                // Every element of a kind array must be an object; getAsJsonObject throws on
                // anything else.
                JsonObject record = element.getAsJsonObject();
                // id and _id are mirrored into each other; a record with neither gets "" for both,
                // so all such records share the byId key "".
                if (!record.has("id")) record.addProperty("id", str(record, "_id"));
                if (!record.has("_id")) record.addProperty("_id", str(record, "id"));
                // A record without its own type takes the kind name.
                if (!record.has("type")) record.addProperty("type", entry.getKey());
                String id = str(record, "id");
                list.add(record);
                byId.put(id, record);
                kindOf.put(id, entry.getKey());
                // Copying into a LinkedHashSet keeps the seeded order and drops repeats.
                if (record.has("subscribed")) subscriptions.put(id, new LinkedHashSet<>(values(record, "subscribed")));
                if (record.has("themes")) themes.put(id, new LinkedHashSet<>(values(record, "themes")));
            }
            kinds.put(entry.getKey(), list);
        }
        // Runs after the loop so that the category kind is loaded before subscribeDefaults reads
        // it; people with a seeded subscribed field keep theirs.
        for (String kind : PEOPLE) for (JsonObject p : of(kind)) if (!p.has("subscribed")) subscribeDefaults(str(p, "id"));
    }

    /** A new user starts with the categories seed.json marks as default. */
    void subscribeDefaults(String uid) {
        // default is compared as a string, so JSON true and "true" both mark a category; ids
        // already subscribed are not added twice.
        for (JsonObject category : of("category")) if ("true".equals(str(category, "default"))) subscribed(uid).add(str(category, "id"));
    }

    // ---- reading records

    List<JsonObject> of(String kind) {
        // An unknown kind gives an immutable empty list, so callers must not add to the result.
        return kinds.containsKey(kind) ? kinds.get(kind) : Collections.<JsonObject>emptyList();
    }

    JsonObject find(String id) {
        JsonObject record = byId.get(id);
        // An unknown id fails with a not-found message instead of returning null.
        if (record == null) throw new StubServer.Fail("未找到该资源：" + id);
        return record;
    }

    /** The record of one of the kinds, named as "kind" or "kind,kind". */
    JsonObject find(String id, String kind) {
        JsonObject record = find(id);
        // The kind list is split on commas and compared exactly, so find(id, "article,patent")
        // accepts a patent and rejects a report.
        if (!Arrays.asList(kind.split(",")).contains(kindOf.get(id))) throw new StubServer.Fail("未找到该资源：" + id);
        return record;
    }

    boolean isPerson(String id) {
        return PEOPLE.contains(kindOf.get(id));
    }

    JsonObject person(String id) {
        // An empty id or the literal string "null" counts as not logged in; an id of any other
        // kind fails as an unknown user.
        if (id.isEmpty() || "null".equals(id)) throw new StubServer.Fail("请先登录");
        if (!isPerson(id)) throw new StubServer.Fail("用户不存在");
        return byId.get(id);
    }

    String label(String kind) {
        // Requires seed.json to hold a labels object; a kind with no label is shown under its own
        // name.
        JsonObject labels = seed.getAsJsonObject("labels");
        return labels.has(kind) ? labels.get(kind).getAsString() : kind;
    }

    static String str(JsonObject record, String field) {
        // Absent fields, JSON null and a null record give ""; primitives give their text, so 5
        // becomes "5"; arrays and objects give their JSON text.
        JsonElement e = record == null ? null : record.get(field);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The strings a field holds: a string, the strings of a list, or the titles of {title} objects. */
    static List<String> values(JsonObject record, String field) {
        List<String> out = new ArrayList<>();
        JsonElement e = record.get(field);
        if (e == null || e.isJsonNull()) return out;
        // A single value is treated as a one-item list.
        for (JsonElement item : e.isJsonArray() ? e.getAsJsonArray() : Collections.singletonList(e)) {
            // Objects give their first non-empty title, name or contrib_full_name; nested arrays
            // and objects without these give "" and are dropped.
            String value = item.isJsonObject() ? first(item.getAsJsonObject(), "title", "name", "contrib_full_name")
                    : item.isJsonPrimitive() ? item.getAsString() : "";
            if (!value.isEmpty()) out.add(value);
        }
        return out;
    }

    /**
     * Returns the value of the first named field that is non-empty, or "" when none is.
     */
    static String first(JsonObject record, String... fields) {
        for (String field : fields) {
            String value = str(record, field);
            if (!value.isEmpty()) return value;
        }
        return "";
    }

    static String title(JsonObject r) {
        return first(r, "title", "source_title", "name");
    }

    static String date(JsonObject r) {
        // Dates are compared later as strings, so order rests on their text: "2019-05" sorts after
        // "2018-12", and a publish_year of 2019 becomes "2019".
        return first(r, "article_date", "date", "publish_date", "issue_date", "start_date", "date_create", "publish_year", "year");
    }

    /** A facet's values; "year" falls back to the year of the record's date. */
    static List<String> facetValues(JsonObject r, String field) {
        // A record without year takes the first four characters of its date, so "2020-03-01" gives
        // "2020"; a date shorter than four characters gives no value.
        if ("year".equals(field) && !r.has("year")) {
            String date = date(r);
            return date.length() >= 4 ? Collections.singletonList(date.substring(0, 4)) : Collections.<String>emptyList();
        }
        return values(r, field);
    }

    static List<String> topics(JsonObject r) {
        List<String> out = new ArrayList<>();
        // Values may repeat here; similarity turns them into a set.
        for (String field : TOPIC_FIELDS) out.addAll(values(r, field));
        return out;
    }

    List<String> institutionsOf(JsonObject r) {
        Set<String> out = new LinkedHashSet<>();
        for (String field : INSTITUTION_FIELDS) out.addAll(values(r, field));
        // Authors who are people add their affiliations; the LinkedHashSet keeps first-seen order
        // and drops repeats.
        for (String author : values(r, "author_id")) if (isPerson(author)) out.addAll(values(byId.get(author), "affiliation"));
        return new ArrayList<>(out);
    }

    static String text(JsonElement e) {
        StringBuilder out = new StringBuilder();
        // Each primitive is followed by a space, so values from different fields never run
        // together into one word.
        if (e.isJsonPrimitive()) out.append(e.getAsString()).append(' ');
        if (e.isJsonArray()) for (JsonElement item : e.getAsJsonArray()) out.append(text(item));
        if (e.isJsonObject()) for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
            // The key test applies at every depth, so nested keys such as author_id inside an
            // object are skipped too.
            if (!entry.getKey().endsWith("id") && !NOT_TEXT.contains(entry.getKey())) out.append(text(entry.getValue()));
        }
        return out.toString().toLowerCase(Locale.ROOT);
    }

    // ---- search

    static List<String> terms(String query) {
        List<String> out = new ArrayList<>();
        // A blank query gives an empty list, which match treats as matching every record with
        // score 0.
        for (String term : query.trim().toLowerCase(Locale.ROOT).split("\\s+")) if (!term.isEmpty()) out.add(term);
        return out;
    }

    /** -1 when a term is missing, else 3 per term in the title and 1 per term elsewhere. */
    static int score(JsonObject r, List<String> terms, String field) {
        // With no field named the whole record text is searched, otherwise only that field's
        // values; the title is checked in both cases.
        String all = field.isEmpty() ? text(r) : String.join(" ", values(r, field)).toLowerCase(Locale.ROOT);
        String title = title(r).toLowerCase(Locale.ROOT);
        int score = 0;
        for (String term : terms) {
            // Example: terms [rice, soil] with "Rice yield" as title and soil in the text give 3 +
            // 1 = 4; a term found nowhere gives -1 and the record is dropped.
            if (!all.contains(term) && !title.contains(term)) return -1;
            score += title.contains(term) ? 3 : 1;
        }
        return score;
    }

    /**
     * The records of pool holding every term of query (only in field, if one is named), in the order
     * named and the direction asked ("asc" or "desc"; none: titles A to Z, the rest largest first).
     */
    static List<JsonObject> match(Collection<JsonObject> pool, String query, String field, String order, String direction) {
        List<String> terms = terms(query);
        // Keeps the records whose score is 0 or more, so every term must occur in the text or the
        // title.
        List<JsonObject> out = pool.stream().filter(r -> score(r, terms, field) >= 0).collect(Collectors.toList());
        String o = order.toLowerCase(Locale.ROOT);
        Comparator<JsonObject> by;
        // The order name is matched by substring in this sequence, so an order naming both a title
        // and a date sorts by title.
        boolean titles = o.contains("title") || o.contains("alphabet") || o.contains("name");
        if (titles) {
            by = Comparator.comparing(Store::title, Collator.getInstance(Locale.CHINA));
        } else if (o.contains("factor")) {
            by = Comparator.comparingDouble((JsonObject r) -> number(str(r, "impact_factor")));
        } else if (o.contains("date") || o.contains("year") || o.contains("time")) {
            by = Comparator.comparing(Store::date);
        } else {
            by = Comparator.comparingInt((JsonObject r) -> score(r, terms, field)).thenComparing(Store::date);
        }
        // With no direction, title orders go A to Z and the rest largest first; any direction
        // other than "asc" in any case sorts descending.
        boolean ascending = direction.isEmpty() ? titles : "asc".equalsIgnoreCase(direction);
        out.sort(ascending ? by : by.reversed());
        return out;
    }

    /**
     * Any text Double.parseDouble rejects, "" included, counts as 0.
     */
    static double number(String value) {
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static <T> Map<String, Integer> counts(Collection<T> rows, Function<T, List<String>> keys) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        // A row counts each key at most once, so a row with [a, a, b] and another with [a] give
        // a:2 and b:1.
        for (T row : rows) for (String key : new LinkedHashSet<>(keys.apply(row))) counts.merge(key, 1, Integer::sum);
        // Sorted by count, largest first; the sort is stable, so equal counts keep their
        // first-seen order.
        return counts.entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed())
                .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue, (a, b) -> a, LinkedHashMap::new));
    }

    /** Buckets as {key, doc_count}, the largest first. */
    static <T> JsonArray buckets(Collection<T> rows, Function<T, List<String>> keys) {
        JsonArray out = new JsonArray();
        counts(rows, keys).forEach((key, count) -> {
            JsonObject bucket = new JsonObject();
            bucket.addProperty("key", key);
            bucket.addProperty("doc_count", count);
            out.add(bucket);
        });
        return out;
    }

    /** One page of rows in the Spring page shape; page counts from 1, size from size, count or pageSize. */
    static JsonObject page(List<JsonObject> rows, StubServer.Call call, Function<JsonObject, JsonObject> view) {
        // Both values are held at 1 or more, so a size of 0 cannot divide by zero.
        int size = Math.max(1, call.number(10, "size", "count", "pageSize"));
        int page = Math.max(1, call.number(1, "page"));
        int total = rows.size();
        // Example: 23 rows at size 10 give 3 pages; page 3 holds rows 20 to 22, numberOfElements 3
        // and last true.
        int pages = (total + size - 1) / size;
        JsonArray content = new JsonArray();
        // A page past the end gives empty content with last true; no rows gives 0 pages, with
        // first and last both true.
        for (int i = (page - 1) * size; i < Math.min(total, page * size); i++) content.add(view.apply(rows.get(i)));
        JsonObject out = new JsonObject();
        out.add("content", content);
        out.addProperty("totalElements", total);
        out.addProperty("totalPages", pages);
        // The returned number counts from 0, as Spring pages do, while the request counts from 1.
        out.addProperty("number", page - 1);
        out.addProperty("size", size);
        out.addProperty("numberOfElements", content.size());
        out.addProperty("first", page == 1);
        out.addProperty("last", page >= pages);
        return out;
    }

    /**
     * A search page of the app's search screens: keyword, order and the facets seed.json names for
     * the kind (filter values come as camelCase names, e.g. journalSubject), with each facet's counts
     * over the matches of the keyword and the other facets.
     */
    JsonObject searchPage(String kind, List<JsonObject> pool, StubServer.Call call, String uid) {
        // The keyword is read through call.get under the names query, q, keyword or txt, and
        // searched in the whole record text.
        List<JsonObject> matched = match(pool, call.get("query", "q", "keyword", "txt"), "", call.get("orderField", "sortField", "sort"), call.get("orderDirection"));
        // Each facet in seed.json is an array [name, field, label]; a kind with no entry gets no
        // facets and no filtering.
        JsonArray facets = seed.getAsJsonObject("facets").has(kind) ? seed.getAsJsonObject("facets").getAsJsonArray(kind) : new JsonArray();
        Map<String, String> chosen = new HashMap<>();
        for (JsonElement facet : facets) {
            String name = facet.getAsJsonArray().get(0).getAsString();
            String value = call.get(camelCase(name), name, name + "_selected");
            // The value 全部 (all) and an empty value both mean no filter for that facet.
            if (!value.isEmpty() && !"全部".equals(value)) chosen.put(name, value);
        }
        JsonObject out = page(filter(matched, facets, chosen, null), call, r -> view(r, uid));
        JsonObject names = new JsonObject();
        for (JsonElement facet : facets) {
            String name = facet.getAsJsonArray().get(0).getAsString();
            String field = facet.getAsJsonArray().get(1).getAsString();
            JsonArray aggregation = new JsonArray();
            // Each facet's counts leave out its own choice, so with year 2020 and a subject
            // chosen, the year counts cover every year within that subject.
            counts(filter(matched, facets, chosen, name), r -> facetValues(r, field)).forEach((key, count) -> {
                JsonObject item = new JsonObject();
                item.addProperty("key", key);
                item.addProperty("origin_key", key);
                item.addProperty("value", count);
                aggregation.add(item);
            });
            JsonArray selected = new JsonArray();
            // Holds at most one value, since a facet keeps a single choice.
            if (chosen.containsKey(name)) selected.add(chosen.get(name));
            out.add(name + "_aggregation", aggregation);
            out.add(name + "_selected", selected);
            // The facet's third element is the label the app shows for its aggregation.
            names.addProperty(name + "_aggregation", facet.getAsJsonArray().get(2).getAsString());
        }
        out.add("aggregation_map", names);
        return out;
    }

    /** The rows that hold every chosen facet value, leaving out the facet named skip. */
    static List<JsonObject> filter(List<JsonObject> rows, JsonArray facets, Map<String, String> chosen, String skip) {
        List<JsonObject> out = new ArrayList<>(rows);
        for (JsonElement facet : facets) {
            String name = facet.getAsJsonArray().get(0).getAsString();
            String field = facet.getAsJsonArray().get(1).getAsString();
            // A row stays only if the chosen value equals one of its values for that field
            // exactly.
            if (chosen.containsKey(name) && !name.equals(skip)) out.removeIf(r -> !facetValues(r, field).contains(chosen.get(name)));
        }
        return out;
    }

    static String camelCase(String name) {
        StringBuilder out = new StringBuilder();
        for (String part : name.split("_")) {
            // The first part is kept as it is and later parts get an upper-case first letter, so
            // journal_subject becomes journalSubject.
            out.append(out.length() == 0 || part.isEmpty() ? part : Character.toUpperCase(part.charAt(0)) + part.substring(1));
        }
        return out.toString();
    }

    /** The library and database lists: {result, agg: {title: [[name, count, value, field]]}, total}. */
    JsonObject libraryPage(String kind, StubServer.Call call, String uid) {
        // An empty searchField searches the whole text; the empty direction gives the default
        // order.
        List<JsonObject> matched = match(of(kind), call.get("searchValue"), call.get("searchField"), call.get("sortField"), "");
        // Several filters come as repeated pairs (library) or as one comma-joined pair (databases).
        List<String> fields = Arrays.asList(String.join(",", call.all("facetField")).split(",", -1));
        // Splitting with -1 keeps empty trailing values so fields and values stay paired by index;
        // a pair with either side empty is skipped and unpaired extras are ignored.
        List<String> chosen = Arrays.asList(String.join(",", call.all("facetValue")).split(",", -1));
        for (int i = 0; i < Math.min(fields.size(), chosen.size()); i++) {
            String field = fields.get(i);
            String value = chosen.get(i);
            if (!field.isEmpty() && !value.isEmpty()) matched.removeIf(r -> !facetValues(r, field).contains(value));
        }
        JsonObject agg = new JsonObject();
        // Requires seed.json's libraryFacets to hold an array for this kind; each facet's first
        // element names its group and its second the field counted.
        for (JsonElement facet : seed.getAsJsonObject("libraryFacets").getAsJsonArray(kind)) {
            String field = facet.getAsJsonArray().get(1).getAsString();
            JsonArray rows = new JsonArray();
            counts(matched, r -> facetValues(r, field)).forEach((key, count) -> {
                // Each row is [value, count as a string, value, field].
                JsonArray row = new JsonArray();
                row.add(key);
                row.add(String.valueOf(count));
                row.add(key);
                row.add(field);
                rows.add(row);
            });
            agg.add(facet.getAsJsonArray().get(0).getAsString(), rows);
        }
        // The page only supplies the content; total is the full match count before paging.
        JsonObject page = page(matched, call, r -> view(r, uid));
        JsonObject out = new JsonObject();
        out.add("result", page.get("content"));
        out.add("agg", agg);
        out.addProperty("total", matched.size());
        return out;
    }

    // ---- what a user sees of a record

    Set<String> subscribed(String uid) {
        // Reading also creates and stores an empty set for an unknown id, so lookups add entries.
        return subscriptions.computeIfAbsent(uid, k -> new LinkedHashSet<>());
    }

    Map<String, JsonObject> favouritesOf(String uid) {
        // As with subscribed, an unknown user gets an empty map that stays stored.
        return favourites.computeIfAbsent(uid, k -> new LinkedHashMap<>());
    }

    Set<String> likesOf(String id) {
        return likes.computeIfAbsent(id, k -> new LinkedHashSet<>());
    }

    /** A copy of the record with the user's flags, the counts and absolute file addresses. */
    JsonObject view(JsonObject r, String uid) {
        // The record is deep-copied so the flags and removals below never reach the stored record.
        JsonObject v = r.deepCopy();
        String id = str(r, "id");
        String kind = kindOf.get(id);
        boolean collected = favouritesOf(uid).containsKey(id);
        boolean liked = likesOf(id).contains(uid);
        v.addProperty("is_collected", collected);
        v.addProperty("isCollect", collected);
        v.addProperty("is_up_voted", liked);
        v.addProperty("isThumbsUp", liked);
        v.addProperty("is_subscribed", subscribed(uid).contains(id));
        int seen = views.getOrDefault(id, 0);
        // Seeded counts plus visits counted by detail; hits is only added when the record has it.
        v.addProperty("browse_count", (int) number(str(r, "browse_count")) + seen);
        if (r.has("hits")) v.addProperty("hits", (int) number(str(r, "hits")) + seen);
        // Every view carries author_id, as an empty array when the record has none.
        if (!v.has("author_id")) v.add("author_id", new JsonArray());
        // A record without a link points to its full-text path, made absolute in the loop below.
        if (!v.has("link")) v.addProperty("link", "/files/" + id + "-fulltext.html");
        // Contact details and the per-user lists are removed from what clients see.
        v.remove("mobile");
        v.remove("email");
        v.remove("subscribed");
        v.remove("themes");
        // The picture field depends on the kind: avatar for people, logo for institutions, imgUrl
        // for books, cover otherwise.
        String picture = "cover";
        if (PEOPLE.contains(kind)) {
            picture = "avatar";
            if (!v.has("title")) v.addProperty("title", str(r, "name"));
            if (!v.has("institution")) v.add("institution", list(values(r, "affiliation")));
            v.addProperty("fruits", String.valueOf(outcomesOf(r).size()));
        } else if ("institution".equals(kind)) {
            picture = "logo";
            v.addProperty("name", title(r));
            v.addProperty("fruits", String.valueOf(outcomesOf(r).size()));
            v.addProperty("scholars", String.valueOf(membersOf(r).size()));
        } else if ("book".equals(kind)) {
            picture = "imgUrl";
        } else if ("journal".equals(kind)) {
            JsonArray articles = new JsonArray();
            // A journal carries its four newest articles as {id, title}.
            papersOf(id).stream().limit(4).forEach(a -> {
                JsonObject article = new JsonObject();
                article.addProperty("id", str(a, "id"));
                article.addProperty("title", title(a));
                articles.add(article);
            });
            v.add("articles", articles);
        }
        // A missing picture field gets the record's default png path, and cover copies it, so
        // every view has a cover.
        if (!v.has(picture)) v.addProperty(picture, "/files/" + id + ".png");
        if (!v.has("cover")) v.add("cover", v.get(picture));
        for (Map.Entry<String, JsonElement> entry : v.entrySet()) {
            JsonElement value = entry.getValue();
            // Only top-level strings starting with /files/ get base in front; nested values stay
            // as stored, and with base still "" they stay relative.
            if (value.isJsonPrimitive() && value.getAsString().startsWith("/files/")) entry.setValue(new JsonPrimitive(base + value.getAsString()));
        }
        return v;
    }

    /** A detail screen's record: counts the visit and adds the people and institutions as cards. */
    JsonObject detail(JsonObject r, String uid) {
        // The visit is counted before view, so the returned counts already include it.
        views.merge(str(r, "id"), 1, Integer::sum);
        JsonObject v = view(r, uid);
        JsonArray authors = cards(values(r, "author_id"));
        // For a project the first author who is a person becomes the leader and the rest members;
        // other kinds list all such authors.
        if ("project".equals(kindOf.get(str(r, "id"))) && authors.size() > 0) {
            JsonArray leader = new JsonArray();
            leader.add(authors.remove(0));
            v.add("authors", leader);
            v.add("members", authors);
        } else {
            v.add("authors", authors);
        }
        // The institutions are turned into cards by name through institutionCard.
        if (r.has("undertaking_institution")) v.add("first_undertaking", institutionCard(str(r, "undertaking_institution")));
        if (r.has("other_institution")) v.add("other_undertakings", institutionCards(values(r, "other_institution")));
        if (r.has("copyright_holder")) v.add("copyrighters", institutionCards(values(r, "copyright_holder")));
        return v;
    }

    static JsonArray list(Collection<String> values) {
        JsonArray out = new JsonArray();
        for (String value : values) out.add(value);
        return out;
    }

    /** People as {id, name, avatar, affiliation, position, cite_count, fruit_count, follower_count}. */
    JsonArray cards(Collection<String> ids) {
        JsonArray out = new JsonArray();
        // Ids that are not people are skipped.
        for (String id : ids) if (isPerson(id)) out.add(card(id));
        return out;
    }

    JsonObject card(String id) {
        JsonObject p = byId.get(id);
        // The view is used only for the absolute avatar address; the empty user id gets empty
        // state entries created by view.
        JsonObject v = view(p, "");
        JsonObject card = new JsonObject();
        card.addProperty("id", id);
        card.addProperty("name", str(p, "name"));
        card.add("avatar", v.get("avatar"));
        card.add("affiliation", list(values(p, "affiliation")));
        card.add("position", list(values(p, "position")));
        List<JsonObject> outcomes = outcomesOf(p);
        // Citations are summed over the person's results; a missing cite_count adds 0.
        card.addProperty("cite_count", outcomes.stream().mapToInt(o -> (int) number(str(o, "cite_count"))).sum());
        card.addProperty("fruit_count", outcomes.size());
        // Followers are counted by scanning every follow whose element 1 is this person.
        card.addProperty("follower_count", follows.stream().filter(f -> f.get(1).equals(id)).count());
        return card;
    }

    JsonArray institutionCards(Collection<String> names) {
        JsonArray out = new JsonArray();
        for (String name : names) out.add(institutionCard(name));
        return out;
    }

    /** An institution as {id, name, avatar, fruit_count, scholar_count}; one not in the seed keeps its name only. */
    JsonObject institutionCard(String name) {
        JsonObject card = new JsonObject();
        card.addProperty("name", name);
        // The institution is found by exact title; with no match, str of null gives an id of "",
        // the avatar is "" and both counts are 0.
        JsonObject record = of("institution").stream().filter(i -> title(i).equals(name)).findFirst().orElse(null);
        card.addProperty("id", str(record, "id"));
        card.addProperty("avatar", record == null ? "" : view(record, "").get("logo").getAsString());
        card.addProperty("fruit_count", record == null ? 0 : outcomesOf(record).size());
        card.addProperty("scholar_count", record == null ? 0 : membersOf(record).size());
        return card;
    }

    // ---- relations

    /**
     * r belongs to owner: it names owner as its project, conference or journal; for a person or an
     * institution, it names them as author or institution; for any other record, it shares an author.
     */
    boolean linked(JsonObject owner, JsonObject r) {
        String id = str(owner, "id");
        // A record is never linked to itself.
        if (owner == r) return false;
        // Direct project, conference or journal references are checked first, whatever kind the
        // owner is.
        if (id.equals(str(r, "project_id")) || id.equals(str(r, "conference_id")) || id.equals(str(r, "journal_id"))) return true;
        // Projects, conferences and journals link only through those references.
        if (Arrays.asList("project", "conference", "journal").contains(kindOf.get(id))) return false;
        if (isPerson(id)) return values(r, "author_id").contains(id);
        // Institutions link by name through institutionsOf, which includes the affiliations of
        // people named as authors.
        if ("institution".equals(kindOf.get(id))) return institutionsOf(r).contains(title(owner));
        // Any other owner links through at least one shared author id, so a record with no authors
        // links to nothing here.
        return !Collections.disjoint(values(owner, "author_id"), values(r, "author_id"));
    }

    List<JsonObject> outcomesOf(JsonObject owner) {
        return linkedOf(owner, OUTCOMES);
    }

    List<JsonObject> linkedOf(JsonObject owner, Collection<String> kindNames) {
        List<JsonObject> out = new ArrayList<>();
        for (String kind : kindNames) for (JsonObject r : of(kind)) if (linked(owner, r)) out.add(r);
        // Newest first by date string; the stable sort keeps kind order for equal dates.
        out.sort(Comparator.comparing(Store::date).reversed());
        return out;
    }

    /** The people whose affiliation is the institution. */
    List<JsonObject> membersOf(JsonObject institution) {
        // Only scholar records are members, not records of the user kind.
        return of("scholar").stream().filter(p -> values(p, "affiliation").contains(title(institution))).collect(Collectors.toList());
    }

    List<JsonObject> papersOf(String journalId) {
        // The journal's articles, newest first; papersOf feeds the four shown in a journal's view.
        List<JsonObject> out = of("article").stream().filter(a -> journalId.equals(str(a, "journal_id"))).collect(Collectors.toList());
        out.sort(Comparator.comparing(Store::date).reversed());
        return out;
    }

    /** The rows an anchor of the results shows: a kind of results, the people ("scholar") or the institutions. */
    List<JsonObject> anchorRows(JsonObject owner, String anchor) {
        if ("scholar".equals(anchor)) {
            // Authors who are people, in the record's own order.
            return values(owner, "author_id").stream().filter(this::isPerson).map(byId::get).collect(Collectors.toList());
        }
        if ("institution".equals(anchor)) {
            List<String> names = institutionsOf(owner);
            // Seed institutions whose title is among the record's institution names, in seed
            // order.
            return of("institution").stream().filter(i -> names.contains(title(i))).collect(Collectors.toList());
        }
        // Any other anchor is taken as a kind name; an unknown kind gives an empty list.
        return linkedOf(owner, Collections.singletonList(anchor));
    }

    /** Shared topics count twice, shared authors once. */
    static int similarity(JsonObject a, JsonObject b) {
        if (a == b) return 0;
        Set<String> shared = new HashSet<>(topics(a));
        shared.retainAll(topics(b));
        Set<String> authors = new HashSet<>(values(a, "author_id"));
        authors.retainAll(values(b, "author_id"));
        // Example: two shared topics and one shared author give 2 * 2 + 1 = 5.
        return 2 * shared.size() + authors.size();
    }

    /** The records of the kinds most like r, best first, at most limit. */
    List<JsonObject> similar(JsonObject r, Collection<String> kindNames, int limit, List<String> terms) {
        List<JsonObject> pool = new ArrayList<>();
        for (String kind : kindNames) pool.addAll(of(kind));
        Map<JsonObject, Integer> scores = new HashMap<>();
        for (JsonObject other : pool) {
            String text = text(other);
            // Each term found in the other record's lowercased text adds 1, so terms must be
            // lowercase to match, as terms() gives them.
            int score = other == r ? 0 : similarity(r, other) + (int) terms.stream().filter(text::contains).count();
            // Records scoring 0, r itself included, are dropped.
            if (score > 0) scores.put(other, score);
        }
        // Highest score first; the stable sort keeps pool order on ties, and limit cuts the list.
        return pool.stream().filter(scores::containsKey).sorted(Comparator.comparing((JsonObject o) -> scores.get(o)).reversed())
                .limit(limit).collect(Collectors.toList());
    }
}
