// Replacement for the feedback backend, a Parse server that can't be had: a small working server on
// 127.0.0.1 (JDK only) that answers the REST calls the parse-android client makes to save objects.
// Run: java stubs/servers/shared/base/kit/cloud/ParseServer.java 18337
package shared.base.kit.cloud;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Keeps the objects it is sent in memory, per class:
 * POST [mount]/classes/ClassName with a JSON object stores it under a new objectId and answers 201
 * with objectId and createdAt; GET [mount]/classes/ClassName answers {"results": [...]} with the
 * stored objects, oldest first. A request without X-Parse-Application-Id is refused with 403, as a
 * Parse server does.
 */
public class ParseServer {
    /**
     * Only classes/ClassName, with an optional trailing slash, matches here. GET, PUT and DELETE
     * on one object at classes/ClassName/objectId therefore get 404, whereas a Parse server serves
     * them.
     */
    private static final Pattern CLASS_PATH = Pattern.compile(".*/classes/([A-Za-z_][A-Za-z0-9_]*)/?");
    private static final DateTimeFormatter DATE =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
    private static final String ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    private final HttpServer server;
    /**
     * Objects are kept only in this map, so they are lost when the process stops, unlike a Parse
     * server, which keeps them in its database.
     */
    private final Map<String, List<Map<String, Object>>> classes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    private ParseServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public static ParseServer start(int port) throws IOException {
        ParseServer parseServer = new ParseServer(port);
        parseServer.server.start();
        return parseServer;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        start(port);
        System.out.println("Parse server on http://127.0.0.1:" + port + "/parse/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Matcher matcher = CLASS_PATH.matcher(exchange.getRequestURI().getPath());
            // Any value of the header passes here. A Parse server also answers 403 when the id
            // does not match its configured application.
            if (exchange.getRequestHeaders().getFirst("X-Parse-Application-Id") == null) {
                send(exchange, 403, "{\"error\":\"unauthorized\"}");
            } else if (!matcher.matches()) {
                send(exchange, 404, error(119, "unknown path " + exchange.getRequestURI().getPath()));
            } else if ("POST".equals(exchange.getRequestMethod())) {
                create(exchange, matcher.group(1));
            } else if ("GET".equals(exchange.getRequestMethod())) {
                list(exchange, matcher.group(1));
            } else {
                send(exchange, 405, error(119, "method not allowed"));
            }
        } finally {
            exchange.close();
        }
    }

    private void create(HttpExchange exchange, String className) throws IOException {
        Object body;
        try {
            body = new JsonReader(readBody(exchange.getRequestBody())).read();
        } catch (IllegalArgumentException e) {
            send(exchange, 400, error(107, "invalid JSON: " + e.getMessage()));
            return;
        }
        if (!(body instanceof Map)) {
            send(exchange, 400, error(107, "the body must be a JSON object"));
            return;
        }
        Map<String, Object> object = new LinkedHashMap<>();
        String objectId = newObjectId();
        String createdAt = DATE.format(Instant.now());
        object.put("objectId", objectId);
        object.put("createdAt", createdAt);
        object.put("updatedAt", createdAt);
        for (Map.Entry<?, ?> field : ((Map<?, ?>) body).entrySet()) {
            object.putIfAbsent((String) field.getKey(), field.getValue());
        }
        synchronized (classes) {
            classes.computeIfAbsent(className, name -> new ArrayList<>()).add(object);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("objectId", objectId);
        answer.put("createdAt", createdAt);
        exchange.getResponseHeaders().set("Location", "/classes/" + className + "/" + objectId);
        send(exchange, 201, toJson(answer));
    }

    private void list(HttpExchange exchange, String className) throws IOException {
        Map<String, Object> answer = new LinkedHashMap<>();
        synchronized (classes) {
            // Query parameters such as where, limit, order and skip are ignored, and every stored
            // object of the class is returned. A Parse server filters by them and, when no limit
            // is given, returns at most 100 results.
            answer.put("results", new ArrayList<>(classes.getOrDefault(className, new ArrayList<>())));
            send(exchange, 200, toJson(answer));
        }
    }

    private String newObjectId() {
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 10; i++) {
            id.append(ID_CHARS.charAt(random.nextInt(ID_CHARS.length())));
        }
        return id.toString();
    }

    private static String error(int code, String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", code);
        answer.put("error", message);
        return toJson(answer);
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String toJson(Object value) {
        StringBuilder json = new StringBuilder();
        writeJson(json, value);
        return json.toString();
    }

    private static void writeJson(StringBuilder json, Object value) {
        if (value instanceof Map) {
            json.append('{');
            String separator = "";
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                json.append(separator);
                writeJson(json, String.valueOf(entry.getKey()));
                json.append(':');
                writeJson(json, entry.getValue());
                separator = ",";
            }
            json.append('}');
        } else if (value instanceof List) {
            json.append('[');
            String separator = "";
            for (Object item : (List<?>) value) {
                json.append(separator);
                writeJson(json, item);
                separator = ",";
            }
            json.append(']');
        } else if (value instanceof String) {
            json.append('"');
            for (char c : ((String) value).toCharArray()) {
                if (c == '"' || c == '\\') {
                    json.append('\\').append(c);
                } else if (c < 0x20) {
                    json.append(String.format("\\u%04x", (int) c));
                } else {
                    json.append(c);
                }
            }
            json.append('"');
        } else {
            // Numbers, booleans and null are written as they were read.
            json.append(value);
        }
    }

    /** Reads one JSON value into maps, lists, strings, numbers, booleans and null. */
    private static class JsonReader {
        private final String text;
        private int pos;

        JsonReader(String text) {
            this.text = text;
        }

        Object read() {
            Object value = value();
            skipSpace();
            if (pos != text.length()) {
                throw new IllegalArgumentException("unexpected text at " + pos);
            }
            return value;
        }

        private Object value() {
            skipSpace();
            if (pos >= text.length()) {
                throw new IllegalArgumentException("unexpected end");
            }
            char c = text.charAt(pos);
            if (c == '{') {
                Map<String, Object> map = new LinkedHashMap<>();
                pos++;
                skipSpace();
                if (peek('}')) {
                    return map;
                }
                do {
                    skipSpace();
                    String key = string();
                    skipSpace();
                    expect(':');
                    map.put(key, value());
                    skipSpace();
                } while (peek(','));
                expect('}');
                return map;
            }
            if (c == '[') {
                List<Object> list = new ArrayList<>();
                pos++;
                skipSpace();
                if (peek(']')) {
                    return list;
                }
                do {
                    list.add(value());
                    skipSpace();
                } while (peek(','));
                expect(']');
                return list;
            }
            if (c == '"') {
                return string();
            }
            if (text.startsWith("true", pos)) {
                pos += 4;
                return true;
            }
            if (text.startsWith("false", pos)) {
                pos += 5;
                return false;
            }
            if (text.startsWith("null", pos)) {
                pos += 4;
                return null;
            }
            int start = pos;
            while (pos < text.length() && "+-0123456789.eE".indexOf(text.charAt(pos)) >= 0) {
                pos++;
            }
            if (start == pos) {
                throw new IllegalArgumentException("unexpected '" + c + "' at " + pos);
            }
            String number = text.substring(start, pos);
            try {
                return number.matches("-?\\d+") ? (Object) Long.parseLong(number) : (Object) Double.parseDouble(number);
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("bad number " + number);
            }
        }

        private String string() {
            expect('"');
            StringBuilder s = new StringBuilder();
            while (pos < text.length() && text.charAt(pos) != '"') {
                char c = text.charAt(pos++);
                if (c == '\\') {
                    if (pos >= text.length()) {
                        break;
                    }
                    char e = text.charAt(pos++);
                    switch (e) {
                        case 'n': s.append('\n'); break;
                        case 't': s.append('\t'); break;
                        case 'r': s.append('\r'); break;
                        case 'b': s.append('\b'); break;
                        case 'f': s.append('\f'); break;
                        case 'u':
                            if (pos + 4 > text.length()) {
                                throw new IllegalArgumentException("bad escape at " + pos);
                            }
                            s.append((char) Integer.parseInt(text.substring(pos, pos + 4), 16));
                            pos += 4;
                            break;
                        default: s.append(e);
                    }
                } else {
                    s.append(c);
                }
            }
            expect('"');
            return s.toString();
        }

        private boolean peek(char c) {
            if (pos < text.length() && text.charAt(pos) == c) {
                pos++;
                return true;
            }
            return false;
        }

        private void expect(char c) {
            if (!peek(c)) {
                throw new IllegalArgumentException("expected '" + c + "' at " + pos);
            }
        }

        private void skipSpace() {
            while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
                pos++;
            }
        }
    }
}
