// Replacement for the Easemob IM server: the local server's in-memory IM relay (/im/*).
package localserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.UUID;

/**
 * POST /im/login (username, password); POST /im/send (from, password, to, msgId, type, text,
 * time, attrs); GET /im/fetch (username, password) returns and removes the user's queued
 * messages, read acks and delivery acks; POST /im/ack (username, password, to, msgId).
 */
public class ImRelay {

    private static final List<String> ACTIONS = Arrays.asList("login", "send", "fetch", "ack");

    private final Gson gson = new Gson();
    private final Map<String, String> passwords = new HashMap<String, String>();
    private final Map<String, Inbox> inboxes = new HashMap<String, Inbox>();

    static class Inbox {
        List<Map<String, Object>> messages = new ArrayList<Map<String, Object>>();
        List<Map<String, Object>> acks = new ArrayList<Map<String, Object>>();
        List<Map<String, Object>> deliveries = new ArrayList<Map<String, Object>>();
    }

    public synchronized void register(String user, String password) {
        passwords.put(user, password);
    }

    /** Queues a server-made notice for {@code to}. */
    public synchronized void send(String from, String to, String text, Map<String, Object> attrs) {
        queue(from, to, UUID.randomUUID().toString(), "TXT", text, System.currentTimeMillis(),
                attrs == null ? Collections.<String, Object>emptyMap() : attrs);
    }

    /** Answers an /im/* request; returns false, leaving the exchange alone, for any other path. */
    public boolean handle(HttpExchange ex) {
        String path = ex.getRequestURI().getPath();
        if (!path.startsWith("/im/")) {
            return false;
        }
        try {
            Map<String, String> p = params(ex.getRequestURI().getRawQuery());
            try (Scanner in = new Scanner(ex.getRequestBody(), "UTF-8")) {
                p.putAll(params(in.useDelimiter("\\A").hasNext() ? in.next() : ""));
            }
            String action = path.substring(4);
            Object body = ACTIONS.contains(action) ? answer(action, p) : null;
            byte[] bytes = gson.toJson(body == null ? Collections.singletonMap("ok", false) : body)
                    .getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(body != null ? 200 : ACTIONS.contains(action) ? 403 : 404, bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } finally {
            ex.close();
        }
        return true;
    }

    /** The response body, or null for a refused (403) request. */
    @SuppressWarnings("unchecked")
    private synchronized Object answer(String action, Map<String, String> p) {
        String user = "send".equals(action) ? p.get("from") : p.get("username");
        String password = passwords.get(user);
        if (password == null || !password.equals(p.get("password"))) {
            return null;
        }
        Map<String, Object> ok = Collections.<String, Object>singletonMap("ok", true);
        switch (action) {
            case "login":
                return ok;
            case "send":
                String attrs = p.get("attrs");
                queue(user, p.get("to"), p.get("msgId"), p.get("type"), p.get("text"), Long.parseLong(p.get("time")),
                        attrs == null ? Collections.<String, Object>emptyMap() : gson.fromJson(attrs, Map.class));
                return ok;
            case "ack":
                inbox(p.get("to")).acks.add(notice(p.get("msgId"), user));
                return ok;
            default: // fetch
                Inbox inbox = inbox(user);
                inboxes.remove(user);
                for (Map<String, Object> message : inbox.messages) {
                    // server-made notices may come from a name that never logs in: no delivery ack
                    if (passwords.containsKey(message.get("from"))) {
                        inbox((String) message.get("from")).deliveries.add(notice((String) message.get("msgId"), user));
                    }
                }
                return inbox;
        }
    }

    private void queue(String from, String to, String msgId, String type, String text, long time,
                       Map<String, Object> attrs) {
        Map<String, Object> message = new LinkedHashMap<String, Object>();
        message.put("msgId", msgId);
        message.put("from", from);
        message.put("to", to);
        message.put("type", type);
        message.put("text", text);
        message.put("time", time);
        message.put("attrs", attrs);
        inbox(to).messages.add(message);
    }

    private Inbox inbox(String user) {
        Inbox inbox = inboxes.get(user);
        if (inbox == null) {
            inbox = new Inbox();
            inboxes.put(user, inbox);
        }
        return inbox;
    }

    private static Map<String, Object> notice(String msgId, String from) {
        Map<String, Object> notice = new LinkedHashMap<String, Object>();
        notice.put("msgId", msgId);
        notice.put("from", from);
        return notice;
    }

    private static Map<String, String> params(String encoded) throws IOException {
        Map<String, String> params = new HashMap<String, String>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }
}
