// Replacement for the reward server (not available): a small HTTP server on 127.0.0.1 that serves the calls of
// RewardService / TaskApi and keeps coin balances, plays and sign-in days in memory from the reports it is sent.
// Run: java stubs/servers/app/reward/server/RewardServer.java PORT [activities.json]
package app.reward.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Endpoints (all need a "token" header, which names the user):
 * <ul>
 * <li>GET /activity/{id}: the activity's config for this user: activity_id, remaining_count (daily limit minus
 * today's plays), today_count, sign_in_days (consecutive days with a report, up to today) and tasks.</li>
 * <li>GET /user/info: {code, msg, data: {assets, silver}}.</li>
 * <li>POST /task/report {activity_id, task_id, status, type[, ot_assets_num]}: type 1 and 2 are plays, refused
 * with 409 once today's plays reach the daily limit; type 0 reports a task's status once a day (409 when repeated).
 * Each credits the task's coins, type 2 also adds ot_assets_num to silver. Answers {ocean, silver}.</li>
 * <li>POST /task/query {activity_id}: the user's sign-in days in that activity as a JSON string.</li>
 * </ul>
 * Activities (daily limit and task coins) are defined by {@link #defineActivity} or the JSON file given at start:
 * {"activities":[{"activity_id":"sign_in","daily_limit":1,"tasks":[{"task_id":"day1","coin_count":10}]}]}.
 */
public class RewardServer {
    private final HttpServer server;
    private final Map<String, Activity> activities = new HashMap<>();
    private final Map<String, User> users = new HashMap<>();
    private LocalDate today = null;

    static class Activity {
        final String id;
        final int dailyLimit;
        final LinkedHashMap<String, Integer> tasks;

        Activity(String id, int dailyLimit, LinkedHashMap<String, Integer> tasks) {
            this.id = id;
            this.dailyLimit = dailyLimit;
            this.tasks = tasks;
        }
    }

    static class User {
        long assets;
        long silver;
        /** activity id -> date -> plays on that date */
        final Map<String, Map<LocalDate, Integer>> plays = new HashMap<>();
        /** activity id -> days on which any report was made */
        final Map<String, Set<LocalDate>> reportDays = new HashMap<>();
        /** "activity/task/date" of the status reports (type 0) */
        final Set<String> statusReports = new HashSet<>();
        final Map<String, Integer> lastStatus = new HashMap<>();
    }

    public RewardServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The date the server counts as today; null means the machine's date. */
    public synchronized void setToday(LocalDate date) {
        this.today = date;
    }

    public synchronized void defineActivity(String activityId, int dailyLimit, Map<String, Integer> taskCoins) {
        activities.put(activityId, new Activity(activityId, dailyLimit, new LinkedHashMap<>(taskCoins)));
    }

    public synchronized long assetsOf(String token) {
        User user = users.get(token);
        return user == null ? 0 : user.assets;
    }

    private LocalDate today() {
        return today != null ? today : LocalDate.now();
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status;
        String body;
        try {
            String token = exchange.getRequestHeaders().getFirst("token");
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            String request = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            if (token == null || token.isEmpty()) {
                status = 401;
                body = error(401, "no token");
            } else {
                String[] answer;
                synchronized (this) {
                    answer = route(method, path, request, token);
                }
                status = Integer.parseInt(answer[0]);
                body = answer[1];
            }
        } catch (RuntimeException e) {
            status = 400;
            body = error(400, String.valueOf(e.getMessage()));
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String[] route(String method, String path, String request, String token) {
        User user = users.computeIfAbsent(token, t -> new User());
        if ("GET".equals(method) && path.startsWith("/activity/")) {
            Activity activity = activities.get(path.substring("/activity/".length()));
            if (activity == null) {
                return new String[]{"404", error(404, "unknown activity")};
            }
            return new String[]{"200", activityJson(activity, user)};
        }
        if ("GET".equals(method) && path.equals("/user/info")) {
            return new String[]{"200", "{\"code\":0,\"msg\":\"ok\",\"data\":{\"assets\":" + user.assets
                    + ",\"silver\":" + user.silver + "}}"};
        }
        if ("POST".equals(method) && path.equals("/task/report")) {
            return report(Json.object(request), user);
        }
        if ("POST".equals(method) && path.equals("/task/query")) {
            Activity activity = activities.get(Json.string(Json.object(request).get("activity_id")));
            if (activity == null) {
                return new String[]{"404", error(404, "unknown activity")};
            }
            return new String[]{"200", "\"" + signInDays(user, activity.id) + "\""};
        }
        return new String[]{"404", error(404, "no such call")};
    }

    private String[] report(Map<String, Object> params, User user) {
        Activity activity = activities.get(Json.string(params.get("activity_id")));
        if (activity == null) {
            return new String[]{"404", error(404, "unknown activity")};
        }
        String taskId = Json.string(params.get("task_id"));
        Integer coins = activity.tasks.get(taskId);
        if (coins == null) {
            return new String[]{"404", error(404, "unknown task")};
        }
        int type = Json.integer(params.get("type"));
        int taskStatus = Json.integer(params.get("status"));
        LocalDate day = today();
        Map<LocalDate, Integer> plays = user.plays.computeIfAbsent(activity.id, a -> new HashMap<>());
        if (type == 0) {
            String key = activity.id + "/" + taskId + "/" + day;
            if (!user.statusReports.add(key)) {
                return new String[]{"409", error(409, "task already reported today")};
            }
            user.lastStatus.put(activity.id + "/" + taskId, taskStatus);
        } else if (type == 1 || type == 2) {
            int played = plays.getOrDefault(day, 0);
            if (played >= activity.dailyLimit) {
                return new String[]{"409", error(409, "no plays left today")};
            }
            plays.put(day, played + 1);
            if (type == 2) {
                user.silver += Json.integer(params.get("ot_assets_num"));
            }
        } else {
            return new String[]{"400", error(400, "unknown type")};
        }
        user.reportDays.computeIfAbsent(activity.id, a -> new HashSet<>()).add(day);
        user.assets += coins;
        return new String[]{"200", "{\"ocean\":" + user.assets + ",\"silver\":" + user.silver + "}"};
    }

    private String activityJson(Activity activity, User user) {
        int played = user.plays.getOrDefault(activity.id, new HashMap<>()).getOrDefault(today(), 0);
        StringBuilder json = new StringBuilder("{\"activity_id\":").append(Json.quote(activity.id))
                .append(",\"remaining_count\":").append(Math.max(0, activity.dailyLimit - played))
                .append(",\"today_count\":").append(played)
                .append(",\"sign_in_days\":").append(signInDays(user, activity.id))
                .append(",\"tasks\":[");
        boolean first = true;
        for (Map.Entry<String, Integer> task : activity.tasks.entrySet()) {
            json.append(first ? "" : ",").append("{\"task_id\":").append(Json.quote(task.getKey()))
                    .append(",\"coin_count\":").append(task.getValue()).append("}");
            first = false;
        }
        return json.append("]}").toString();
    }

    /** Consecutive days with a report, ending today (or yesterday when today has none yet). */
    private int signInDays(User user, String activityId) {
        Set<LocalDate> days = user.reportDays.getOrDefault(activityId, new HashSet<>());
        LocalDate day = today();
        if (!days.contains(day)) {
            day = day.minusDays(1);
        }
        int count = 0;
        while (days.contains(day)) {
            count++;
            day = day.minusDays(1);
        }
        return count;
    }

    private static String error(int code, String msg) {
        return "{\"code\":" + code + ",\"msg\":" + Json.quote(msg) + "}";
    }

    private static byte[] readAll(InputStream in) throws IOException {
        return in.readAllBytes();
    }

    @SuppressWarnings("unchecked")
    private void load(String file) throws IOException {
        Map<String, Object> root = Json.object(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
        for (Object item : (List<Object>) root.get("activities")) {
            Map<String, Object> activity = (Map<String, Object>) item;
            LinkedHashMap<String, Integer> tasks = new LinkedHashMap<>();
            for (Object task : (List<Object>) activity.get("tasks")) {
                Map<String, Object> t = (Map<String, Object>) task;
                tasks.put(Json.string(t.get("task_id")), Json.integer(t.get("coin_count")));
            }
            defineActivity(Json.string(activity.get("activity_id")), Json.integer(activity.get("daily_limit")), tasks);
        }
    }

    public static void main(String[] args) throws IOException {
        RewardServer server = new RewardServer(Integer.parseInt(args[0]));
        if (args.length > 1) {
            server.load(args[1]);
        }
        server.start();
        System.out.println("Reward server on http://127.0.0.1:" + args[0] + "/");
    }

    /** Just enough JSON for the request bodies and the activities file: objects, arrays, strings, numbers. */
    static final class Json {
        private final String text;
        private int pos;

        private Json(String text) {
            this.text = text;
        }

        @SuppressWarnings("unchecked")
        static Map<String, Object> object(String text) {
            Json json = new Json(text);
            Object value = json.value();
            if (!(value instanceof Map)) {
                throw new IllegalArgumentException("not a JSON object");
            }
            return (Map<String, Object>) value;
        }

        static String string(Object value) {
            return value == null ? null : String.valueOf(value);
        }

        static int integer(Object value) {
            if (value instanceof Number) {
                return ((Number) value).intValue();
            }
            if (value instanceof String && !((String) value).isEmpty()) {
                return Integer.parseInt((String) value);
            }
            return 0;
        }

        static String quote(String s) {
            return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
        }

        private void skip() {
            while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
                pos++;
            }
        }

        private Object value() {
            skip();
            char c = text.charAt(pos);
            if (c == '{') {
                Map<String, Object> map = new LinkedHashMap<>();
                pos++;
                skip();
                if (text.charAt(pos) == '}') {
                    pos++;
                    return map;
                }
                while (true) {
                    skip();
                    String key = (String) value();
                    skip();
                    pos++; // ':'
                    map.put(key, value());
                    skip();
                    if (text.charAt(pos++) == '}') {
                        return map;
                    }
                }
            }
            if (c == '[') {
                List<Object> list = new ArrayList<>();
                pos++;
                skip();
                if (text.charAt(pos) == ']') {
                    pos++;
                    return list;
                }
                while (true) {
                    list.add(value());
                    skip();
                    if (text.charAt(pos++) == ']') {
                        return list;
                    }
                }
            }
            if (c == '"') {
                StringBuilder sb = new StringBuilder();
                pos++;
                while (text.charAt(pos) != '"') {
                    char ch = text.charAt(pos++);
                    if (ch == '\\') {
                        char esc = text.charAt(pos++);
                        if (esc == 'u') {
                            sb.append((char) Integer.parseInt(text.substring(pos, pos + 4), 16));
                            pos += 4;
                        } else {
                            sb.append(esc == 'n' ? '\n' : esc == 't' ? '\t' : esc);
                        }
                    } else {
                        sb.append(ch);
                    }
                }
                pos++;
                return sb.toString();
            }
            int start = pos;
            while (pos < text.length() && ",}] \n\r\t".indexOf(text.charAt(pos)) < 0) {
                pos++;
            }
            String word = text.substring(start, pos);
            if (word.equals("true") || word.equals("false")) {
                return Boolean.valueOf(word);
            }
            if (word.equals("null")) {
                return null;
            }
            return word.contains(".") ? (Object) Double.valueOf(word) : (Object) Long.valueOf(word);
        }
    }
}
