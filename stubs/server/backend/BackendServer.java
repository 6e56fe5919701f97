/*
 * Replacement for the app's backend, whose hosts can't be had here (protocol: ../shared/api.md).
 * A small HTTP server on 127.0.0.1 that answers the app's form POSTs to /app, chosen by the "action"
 * header, for real on the users in users.txt beside it (login name, password, mobile, mail, company name
 * a line): codes "sent" by SMS or mail are printed here and kept for codeSentTo, each good once for its
 * msgNum and its mobile or mail; a reset password is kept (in memory); each login gets a new token and
 * a url to the shop page on this server. Alone: java stubs/server/backend/BackendServer.java [port]
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

public class BackendServer {
    private static final int NAME = 0, PASSWORD = 1, MOBILE = 2, MAIL = 3, COMPANY = 4;

    private final HttpServer server;
    private final List<String[]> users = new ArrayList<>();
    /** msgNum -> {mobile or mail, code} */
    private final Map<String, String[]> codes = new HashMap<>();
    private final Map<String, String> sent = new HashMap<>();
    private final Set<String> tokens = new HashSet<>();
    private final Random random = new Random();
    private int msgNums;

    public BackendServer(int port, Path usersFile) throws IOException {
        for (String line : Files.readAllLines(usersFile, StandardCharsets.UTF_8)) {
            if (!line.trim().isEmpty()) {
                users.add(line.trim().split(","));
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/app", exchange -> {
            String action = exchange.getRequestHeaders().getFirst("action");
            reply(exchange, "application/json", answer(action == null ? "" : action, form(exchange.getRequestBody())));
        });
        server.createContext("/wap_xyj/shop_index.html", exchange -> {
            String query = String.valueOf(exchange.getRequestURI().getQuery());
            reply(exchange, "text/html", knows(query.replace("token=", "")) ? "<h1>商城</h1>"
                    : "<script>Android.clickOnAndroid('{\"actionParam\":{\"action\":\"login\"}}')</script>");
        });
        server.start();
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                Paths.get("stubs/server/backend/users.txt"));
        System.out.println("backend: http://127.0.0.1:" + backend.port() + "/app");
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** the last code sent to this mobile or mail, or null */
    public synchronized String codeSentTo(String mobileOrMail) {
        return sent.get(mobileOrMail);
    }

    private synchronized boolean knows(String token) {
        return tokens.contains(token);
    }

    synchronized String answer(String action, Map<String, String> form) {
        String[] user;
        switch (action) {
            case "UserLoginByPwd":
                user = find(NAME, form.get("loginName"));
                if (user == null) {
                    return error("用户不存在");
                }
                return user[PASSWORD].equals(form.get("password")) ? login(user) : error("密码错误");
            case "UserLoginByMobile":
            case "UserResetPwdByMobile":
                return sendCode(MOBILE, form.get("mobile"));
            case "UserResetPwdByMail":
                return sendCode(MAIL, form.get("mail"));
            case "UserLoginByCode":
                user = check(MOBILE, form.get("check.mobile"), form);
                return user == null ? error("验证码错误") : login(user);
            case "UserResetPwd":
                boolean byMail = form.containsKey("check.mail");
                user = check(byMail ? MAIL : MOBILE, form.get(byMail ? "check.mail" : "check.mobile"), form);
                if (user == null) {
                    return error("验证码错误");
                }
                user[PASSWORD] = form.get("check.pwd");
                return success("密码修改成功", "");
            case "UserChangeMobileByMailUrl":
                user = find(MAIL, form.get("mail"));
                if (user == null) {
                    return error("该邮箱未注册");
                }
                System.out.println("mail to " + user[MAIL] + ": a link to change the mobile of " + user[NAME]);
                return success("更改手机号的链接已发送到您的邮箱", "");
            default:
                return error("未知的请求");
        }
    }

    private String[] find(int field, String value) {
        for (String[] user : users) {
            if (user[field].equals(value)) {
                return user;
            }
        }
        return null;
    }

    private String sendCode(int field, String to) {
        if (find(field, to) == null) {
            return error(field == MOBILE ? "该手机号未注册" : "该邮箱未注册");
        }
        String msgNum = String.valueOf(++msgNums);
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(msgNum, new String[]{to, code});
        sent.put(to, code);
        System.out.println((field == MOBILE ? "SMS to " : "mail to ") + to + ": code " + code + ", msgNum " + msgNum);
        return success("验证码已发送", ",\"obj\":{\"msgNum\":" + quote(msgNum)
                + (field == MOBILE ? ",\"mobile\":" : ",\"mail\":") + quote(to) + "}");
    }

    /** the user whose code this is, once; null for a wrong or used code */
    private String[] check(int field, String to, Map<String, String> form) {
        String[] kept = codes.get(form.get("check.msgNum"));
        if (kept == null || !kept[0].equals(to) || !kept[1].equals(form.get("check.checkCode"))) {
            return null;
        }
        codes.remove(form.get("check.msgNum"));
        return find(field, to);
    }

    private String login(String[] user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.add(token);
        String url = "http://127.0.0.1:" + port() + "/wap_xyj/shop_index.html?token=" + token;
        return success("登录成功", ",\"obj\":{\"token\":" + quote(token) + ",\"url\":" + quote(url)
                + "},\"SU\":{\"companyName\":" + quote(user[COMPANY]) + ",\"tokenType\":\"app\"}");
    }

    private static String success(String message, String fields) {
        return "{\"result\":\"success\",\"message\":" + quote(message) + fields + "}";
    }

    private static String error(String message) {
        return "{\"result\":\"error\",\"message\":" + quote(message) + "}";
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static Map<String, String> form(InputStream body) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = body.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(bytes.toByteArray(), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static void reply(HttpExchange exchange, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
