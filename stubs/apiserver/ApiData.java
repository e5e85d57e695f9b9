// Stand-in for the maker's API servers: the answer to each request code, computed from the
// data file (data.json) and the accounts registered since the start. Keys are the app's
// @JsonKey names.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

final class ApiData {
    static final class Answer {
        final int errno;
        final String body;

        Answer(int errno, String body) {
            this.errno = errno;
            this.body = body;
        }
    }

    /** StatusCode 9, "暂无数据。": the id or name looked up is not there. */
    private static final int NOT_FOUND = 9;
    private static final int UNKNOWN_REQUEST = 997;

    private final JsonObject data;
    private final Map<Integer, JsonObject> games = new LinkedHashMap<>();
    private final Map<String, JsonObject> gamesByName = new HashMap<>();
    /** Articles and raiders, both opened by id (1005). */
    private final Map<Integer, JsonObject> articles = new HashMap<>();
    /** account -> {nickname, PacketCrypto.hashString of the password} */
    private final Map<String, String[]> users = new HashMap<>();
    final List<String> feedback = new CopyOnWriteArrayList<>();

    ApiData(JsonObject data) {
        this.data = data;
        for (JsonObject game : rows("games")) {
            games.put(game.get("id").getAsInt(), game);
            gamesByName.put(game.get("name").getAsString(), game);
        }
        for (String key : new String[] {"articles", "raiders"}) {
            for (JsonObject article : rows(key)) {
                articles.put(article.get("id").getAsInt(), article);
            }
        }
        for (JsonObject user : rows("users")) {
            users.put(text(user, "account"), new String[] {text(user, "nickname"),
                    ApiStubServer.hashRule(text(user, "password"))});
        }
    }

    synchronized Answer answer(int code, Map<String, String> params) {
        String name = params.getOrDefault("name", "");
        int index = number(params, "index", 0);
        int size = number(params, "size", 10);
        switch (code) {
            case 1002: {
                JsonArray banners = new JsonArray();
                for (JsonObject banner : rows("banners")) {
                    JsonObject article = articles.get(banner.get("article").getAsInt());
                    JsonObject item = pick(banner, "banner_url");
                    item.add("id", banner.get("article"));
                    item.add("desc", article.get("title"));
                    banners.add(item);
                }
                return ok(banners);
            }
            case 1003: {
                JsonArray items = new JsonArray();
                for (JsonElement id : data.getAsJsonArray("recommend")) {
                    JsonObject game = games.get(id.getAsInt());
                    JsonObject item = pick(game, "id", "name", "desc", "star");
                    item.add("img_url", game.get("icon"));
                    items.add(item);
                }
                return ok(items);
            }
            case 1004: // index is an offset: RecommendFragment sends 0, then the rows it holds
                return ok(list(slice(rows("articles"), index, size), a -> pick(a, "id", "img_url", "title", "publish_time")));
            case 1005:
                return article(number(params, "id", -1));
            case 1006: {
                JsonArray categories = new JsonArray();
                for (JsonObject category : rows("categories")) {
                    JsonObject item = pick(category, "name", "img_url");
                    item.addProperty("count", String.valueOf(inCategory(text(category, "name")).size()));
                    categories.add(item);
                }
                return ok(categories);
            }
            case 1007: { // a category's games, most downloaded first; index is an offset
                List<JsonObject> ranked = inCategory(name);
                ranked.sort(Comparator.comparingLong((JsonObject g) -> g.get("download_count").getAsLong()).reversed());
                return ok(list(slice(ranked, index, size), ApiData::gameItem));
            }
            case 1008: // the feature list: every game; index is an offset
                return ok(list(slice(new ArrayList<>(games.values()), index, size), ApiData::gameItem));
            case 1009: {
                JsonObject game = gamesByName.get(name);
                if (game == null || !game.has("new_service")) {
                    return new Answer(NOT_FOUND, "");
                }
                JsonObject page = pick(game, "name");
                page.add("title", game.get("name"));
                page.add("content", game.get("new_service"));
                return ok(page);
            }
            case 1010: { // a game's raiders; index is an offset
                List<JsonObject> raiders = new ArrayList<>();
                for (JsonObject raider : rows("raiders")) {
                    if (name.equals(text(raider, "game"))) {
                        raiders.add(raider);
                    }
                }
                return ok(list(slice(raiders, index, size), r -> pick(r, "id", "title")));
            }
            case 1011:
                return gameDetail(games.get(number(params, "id", -1)));
            case 1027:
                return gameDetail(gamesByName.get(name));
            case 1019:
                return ok(search(params.getOrDefault("key", "").trim()));
            case 1020: {
                feedback.add(params.getOrDefault("content", ""));
                JsonObject result = new JsonObject();
                result.addProperty("message", "success");
                return ok(result);
            }
            case 1021:
                return login(params.getOrDefault("account", ""), params.getOrDefault("passwd", ""));
            case 1022:
                return register(params.getOrDefault("account", ""), params.getOrDefault("nickname", ""),
                        params.getOrDefault("passwd", ""));
            case 1023: // index is a page number from 1: BetaMainFragment's page
                return ok(sections(rows("beta"), index, size));
            case 1024: // the same for CanPlayFragment
                return ok(sections(rows("can_play"), index, size));
            case 1026: {
                JsonArray words = new JsonArray();
                for (JsonElement word : data.getAsJsonArray("hot_words")) {
                    JsonObject item = new JsonObject();
                    item.add("word", word);
                    words.add(item);
                }
                return ok(words);
            }
            case 1028:
                return ok(pick(data.getAsJsonObject("version"), "version", "url", "package_name"));
            case 1029: {
                JsonObject game = gamesByName.get(name);
                if (game == null) {
                    return new Answer(0, ""); // the app takes an empty body as "no such game"
                }
                JsonObject item = new JsonObject();
                item.addProperty("id", game.get("id").getAsString());
                return ok(item);
            }
            default:
                return new Answer(UNKNOWN_REQUEST, "");
        }
    }

    private Answer article(int id) {
        JsonObject article = articles.get(id);
        if (article == null) {
            return new Answer(NOT_FOUND, "");
        }
        JsonObject detail = pick(article, "id", "img_url", "title", "publish_time", "content", "author");
        detail.addProperty("share_url", "http://www.games.example/article/" + id + ".html");
        JsonObject game = gamesByName.get(text(article, "game"));
        if (game != null) {
            // the download bar under the article
            detail.add("name", game.get("name"));
            detail.add("icon_url", game.get("icon"));
            detail.add("size", game.get("size"));
            detail.add("download_url", game.get("download_url"));
        }
        return ok(detail);
    }

    private Answer gameDetail(JsonObject game) {
        if (game == null) {
            return new Answer(NOT_FOUND, "");
        }
        JsonObject detail = pick(game, "name", "star", "developer", "size", "download_url", "desc");
        detail.add("icon_url", game.get("icon"));
        detail.addProperty("download_count", game.get("download_count").getAsString());
        List<String> shots = new ArrayList<>();
        game.getAsJsonArray("screenshots").forEach(url -> shots.add(url.getAsString()));
        detail.addProperty("imgurls", String.join(",", shots));
        JsonArray similar = new JsonArray();
        for (JsonElement id : game.getAsJsonArray("similar")) {
            JsonObject other = games.get(id.getAsInt());
            JsonObject item = pick(other, "id");
            item.add("title", other.get("name"));
            item.add("icon_url", other.get("icon"));
            similar.add(item);
        }
        detail.add("similar_game", similar);
        return ok(detail);
    }

    /** Games (type 1) whose name holds the key, then gifts (type 2) whose name holds it. */
    private JsonArray search(String key) {
        JsonArray results = new JsonArray();
        if (key.isEmpty()) {
            return results;
        }
        String needle = key.toLowerCase(Locale.ROOT);
        for (JsonObject game : games.values()) {
            if (text(game, "name").toLowerCase(Locale.ROOT).contains(needle)) {
                JsonObject item = pick(game, "id", "name", "download_count", "star", "developer", "size", "comments");
                item.add("icon_url", game.get("icon"));
                item.addProperty("type", 1);
                results.add(item);
            }
        }
        for (JsonObject gift : rows("gifts")) {
            if (text(gift, "name").toLowerCase(Locale.ROOT).contains(needle)) {
                JsonObject game = games.get(gift.get("game").getAsInt());
                JsonObject item = pick(gift, "name", "type_name", "gift_count");
                item.add("id", game.get("id"));
                item.add("icon_url", game.get("icon"));
                item.addProperty("type", 2);
                results.add(item);
            }
        }
        return results;
    }

    private Answer login(String account, String passwordHash) {
        String[] user = users.get(account);
        if (user == null) {
            return new Answer(2102, "");
        }
        if (!user[1].equals(passwordHash)) {
            return new Answer(2103, "");
        }
        return ok(loginResult(account, user[0]));
    }

    /** The codes are the ones RegisterCallback tells apart. */
    private Answer register(String account, String nickname, String password) {
        int errno = 0;
        if (!account.matches("[A-Za-z0-9_]{4,20}|[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            errno = 2203;
        } else if (!nickname.matches("\\S{1,16}")) {
            errno = 2206;
        } else if (account.equals(nickname)) {
            errno = 11017;
        } else if (password.length() < 6) {
            errno = 2207;
        } else if (!password.matches("[\\x21-\\x7e]+")) {
            errno = 2208;
        } else if (users.containsKey(account)) {
            errno = 2204;
        } else if (users.values().stream().anyMatch(u -> u[0].equals(nickname))) {
            errno = 2205;
        }
        if (errno != 0) {
            return new Answer(errno, "");
        }
        users.put(account, new String[] {nickname, ApiStubServer.hashRule(password)});
        return ok(loginResult(account, nickname));
    }

    private static JsonObject loginResult(String account, String nickname) {
        JsonObject result = new JsonObject();
        result.addProperty("account", account);
        result.addProperty("nickname", nickname);
        result.addProperty("message", "success");
        return result;
    }

    /** Page `page` (from 1) of the rows, with neighbouring rows of one section_time in one section. */
    private static JsonArray sections(List<JsonObject> rows, int page, int size) {
        JsonArray sections = new JsonArray();
        JsonObject last = null;
        for (JsonObject row : slice(rows, (Math.max(page, 1) - 1) * size, size)) {
            String time = text(row, "section_time");
            if (last == null || !time.equals(text(last, "section_time"))) {
                last = new JsonObject();
                last.addProperty("section_time", time);
                last.add("infos", new JsonArray());
                sections.add(last);
            }
            last.getAsJsonArray("infos").add(pick(row, "name", "img_url", "type", "time", "servered_area", "state", "section_time"));
        }
        return sections;
    }

    private List<JsonObject> inCategory(String category) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject game : games.values()) {
            if (category.equals(text(game, "category"))) {
                found.add(game);
            }
        }
        return found;
    }

    private static JsonObject gameItem(JsonObject game) {
        JsonObject item = pick(game, "id", "name", "download_count", "star", "developer", "size", "comments");
        item.add("img_url", game.get("icon"));
        return item;
    }

    private List<JsonObject> rows(String key) {
        List<JsonObject> rows = new ArrayList<>();
        if (data.has(key)) {
            data.getAsJsonArray(key).forEach(row -> rows.add(row.getAsJsonObject()));
        }
        return rows;
    }

    private static <T> List<T> slice(List<T> rows, int from, int size) {
        int start = Math.min(Math.max(from, 0), rows.size());
        return rows.subList(start, Math.min(start + Math.max(size, 0), rows.size()));
    }

    private static JsonArray list(List<JsonObject> rows, java.util.function.Function<JsonObject, JsonObject> item) {
        JsonArray array = new JsonArray();
        rows.forEach(row -> array.add(item.apply(row)));
        return array;
    }

    private static JsonObject pick(JsonObject source, String... keys) {
        JsonObject picked = new JsonObject();
        for (String key : keys) {
            if (source.has(key)) {
                picked.add(key, source.get(key));
            }
        }
        return picked;
    }

    private static String text(JsonObject object, String key) {
        return object.has(key) ? object.get(key).getAsString() : "";
    }

    private static int number(Map<String, String> params, String key, int fallback) {
        try {
            return Integer.parseInt(params.get(key).trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static Answer ok(JsonElement json) {
        return new Answer(0, json.toString());
    }
}
