package cn.dalrorix.love;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Base64;
import java.util.Scanner;

import localserver.LocalServer;

/**
 * A second user on another phone: talks to the local server's REST API and IM relay over HTTP,
 * as that user's own app would.
 */
public class OtherDevice {
    private final String endpoint;
    public final String userId;
    public final String hx;
    private final String hxPassword;

    /** Seeds a user (password "secret") on the server and logs in as it. */
    public static OtherDevice seed(LocalServer server, String phone, String gender) throws Exception {
        server.addUser(phone, "secret", gender);
        return new OtherDevice(server, phone);
    }

    /** Logs in on this device as an existing user whose password is "secret". */
    public OtherDevice(LocalServer server, String phone) throws Exception {
        endpoint = server.endpoint();
        JsonObject login = call("GET", "/api/v1/user/login", "phoneNumber", phone, "passwd", "secret");
        userId = login.get("userId").getAsString();
        hx = login.get("username_hx").getAsString();
        hxPassword = login.get("passwd_hx").getAsString();
    }

    /** A REST call as this user; returns the response body. */
    public JsonObject api(String path, String... params) throws Exception {
        String[] all = new String[params.length + 2];
        all[0] = "userId";
        all[1] = userId;
        System.arraycopy(params, 0, all, 2, params.length);
        return call("GET", "/api/v1/" + path, all);
    }

    /** Uploads a small blue picture as this user's head picture. */
    public void uploadHead() throws Exception {
        byte[] png = Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFklEQVR4nGOQq7hDEmIY1TCqYfhqAAD2K3IQoc2C5QAAAABJRU5ErkJggg==");
        HttpURLConnection c = (HttpURLConnection) new URL(endpoint + "/api/v1/user/uploadPic?userId=" + userId + "&picType=1")
                .openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=xx");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("--xx\r\nContent-Disposition: form-data; name=\"picFile\"; filename=\"head.png\"\r\n"
                    + "Content-Type: image/png\r\n\r\n").getBytes("UTF-8"));
            out.write(png);
            out.write("\r\n--xx--\r\n".getBytes("UTF-8"));
        }
        c.getInputStream().close();
        c.disconnect();
    }

    /** Sends a text message to the IM user {@code to}; returns its id. */
    public String send(String to, String text) throws Exception {
        String msgId = "m" + System.nanoTime();
        call("POST", "/im/send", "from", hx, "password", hxPassword, "to", to, "msgId", msgId, "type", "TXT",
                "text", text, "time", String.valueOf(System.currentTimeMillis()), "attrs", "{}");
        return msgId;
    }

    /** Takes this user's queued messages, read acks and delivery acks off the relay. */
    public JsonObject fetch() throws Exception {
        return call("GET", "/im/fetch", "username", hx, "password", hxPassword);
    }

    private JsonObject call(String method, String path, String... params) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < params.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        boolean get = method.equals("GET");
        HttpURLConnection c = (HttpURLConnection) new URL(endpoint + path + (get ? "?" + form : "")).openConnection();
        c.setRequestMethod(method);
        if (!get) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.toString().getBytes("UTF-8"));
            }
        }
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            return new JsonParser().parse(in.useDelimiter("\\A").next()).getAsJsonObject();
        } finally {
            c.disconnect();
        }
    }
}
