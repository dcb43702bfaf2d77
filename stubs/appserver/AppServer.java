// Replacement for the app's server and for its outside HTTP services (device lookup, AppNext
// offers, proxy check): a small HTTP server on this machine that keeps its state in memory.
// Its data files are the *.json beside this file. README: `AppServer.main [port]`, default 8089.
package appserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * POST /api takes the Base64 of {request, function, session_id, parameters{userExecute, inputData}}
 * and answers status "0" (success) or "1" with a message. Also: POST notify/register, GET
 * ipinfo/json, GET check.php?ip=, GET appnext/offers?placement_id=, GET icons/RRGGBB.png.
 */
public class AppServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final JsonObject config;
    private final JsonObject network;
    private final JsonObject notifications;
    private final JsonObject offers;
    private final JsonObject payments;
    private final Map<String, User> users = new LinkedHashMap<>();
    private int lastUser = 1000;
    private int lastTrans = 5000;
    private final Map<String, Object[]> nextAnswers = new HashMap<>();

    private static class User {
        String id, provider, socialId, username, email, avatar, sex, deviceId, country, city;
        String referralCode, session, notifyId, referredBy, checkInDay;
        long balance;
        int notificationSetting = 1;
        final Set<String> installed = new HashSet<>();
        final List<JsonObject> coinHistory = new ArrayList<>();
        final List<Payment> payments = new ArrayList<>();
    }

    private static class Payment {
        String transId, date, type, amount, currency, receivedAcc, valuePackage;
        long coins;
        final List<String> reports = new ArrayList<>();
    }

    private AppServer(int port) throws IOException {
        // Bound to the loopback address only, so clients on other machines cannot connect, unlike
        // the remote services it stands in for. A port of 0 lets the system choose a free port,
        // which url() then reports.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        config = load("app_config.json");
        network = load("network.json");
        notifications = load("notifications.json");
        offers = load("offers.json");
        payments = load("payments.json");
        http.createContext("/", this::handle);
        http.start();
    }

    public static AppServer start(int port) {
        try {
            return new AppServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        AppServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("App server running at " + server.url());
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /**
     * The user's balance, or -1 for an unknown user.
     */
    public synchronized long getBalance(String userId) {
        User u = users.get(userId);
        return u == null ? -1 : u.balance;
    }

    /**
     * The error reports recorded on a payment (User.reportErrorRecharge/PaypalPayment), oldest first.
     */
    public synchronized List<String> getReports(String transId) {
        for (User u : users.values()) {
            for (Payment p : u.payments) {
                if (p.transId.equals(transId)) return new ArrayList<>(p.reports);
            }
        }
        return new ArrayList<>();
    }

    /**
     * Test hook: the next /api call of this function is answered with this HTTP code and raw body
     * instead; code 0 closes the connection unanswered, as a network failure does.
     */
    public synchronized void answerNext(String function, int code, String body) {
        nextAnswers.put(function, new Object[]{code, body});
    }

    // ---- HTTP ----

    private JsonObject load(String name) throws IOException {
        try (InputStream in = AppServer.class.getResourceAsStream("/appserver/" + name)) {
            String text = read(in);
            return JsonParser.parseString(text.replace("{server}", url())).getAsJsonObject();
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> query = query(ex.getRequestURI().getRawQuery());
        int code = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            String body = read(ex.getRequestBody());
            JsonObject reply;
            synchronized (this) {
                JsonObject request = path.equals("/api") ? decode(body) : null;
                Object[] next = request != null ? nextAnswers.remove(str(request, "function")) : null;
                if (next != null && (int) next[0] == 0) {
                    ex.close();
                    return;
                } else if (next != null) {
                    ex.sendResponseHeaders((int) next[0], 0);
                    try (OutputStream os = ex.getResponseBody()) {
                        os.write(((String) next[1]).getBytes(StandardCharsets.UTF_8));
                    }
                    return;
                } else if (request != null) {
                    reply = api(request);
                } else if (path.equals("/notify/register")) {
                    reply = registerNotify(decode(body));
                } else if (path.equals("/ipinfo/json")) {
                    // The location comes only from the first entry in network.json whose prefix
                    // starts the caller's address. Callers here are on the loopback, so unless
                    // some prefix matches that address the answer is status fail. A real lookup
                    // service would locate any public address.
                    reply = deviceInfo(ex.getRemoteAddress().getAddress().getHostAddress());
                } else if (path.equals("/check.php")) {
                    reply = new JsonObject();
                    // The proxy check is only a membership test on the proxies list in
                    // network.json, with no inspection of the address itself. A listed address
                    // gives "1" and anything else gives "0". A request with no ip parameter also
                    // gives "0", since null equals no entry.
                    reply.addProperty("result", contains(network.getAsJsonArray("proxies"), query.get("ip")) ? "1" : "0");
                } else if (path.equals("/appnext/offers")) {
                    reply = new JsonObject();
                    // Offers are a fixed list per placement id, read from offers.json, and no
                    // other query parameter changes them. An unknown or absent placement_id gives
                    // an empty apps array rather than an error. An absent one is looked up as the
                    // text "null" through String.valueOf.
                    JsonElement apps = offers.getAsJsonObject("appNext").get(String.valueOf(query.get("placement_id")));
                    reply.add("apps", apps == null ? new JsonArray() : apps.deepCopy());
                } else {
                    reply = null;
                }
            }
            if (reply != null) {
                out = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
            } else if (path.matches("/icons/[0-9a-fA-F]{6}\\.png")) {
                out = icon(Integer.parseInt(path.substring(7, 13), 16));
                type = "image/png";
            } else {
                code = 404;
                out = GSON.toJson(fail("Not found: " + path)).getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            code = 400;
            out = GSON.toJson(fail("Bad request: " + e)).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /**
     * The bodies are Base64 with line breaks (Android's Base64.DEFAULT).
     */
    private static JsonObject decode(String body) {
        byte[] json = Base64.getMimeDecoder().decode(body.trim());
        return JsonParser.parseString(new String(json, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return map;
    }

    private static byte[] icon(int rgb) throws IOException {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = image.getGraphics();
        g.setColor(new Color(rgb));
        g.fillRect(0, 0, 96, 96);
        g.dispose();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(image, "png", bytes);
        return bytes.toByteArray();
    }

    private JsonObject deviceInfo(String address) {
        JsonObject reply = new JsonObject();
        for (JsonElement e : network.getAsJsonArray("locations")) {
            JsonObject loc = e.getAsJsonObject();
            if (address.startsWith(str(loc, "prefix"))) {
                reply.addProperty("status", "success");
                reply.addProperty("countryCode", str(loc, "countryCode"));
                reply.addProperty("city", str(loc, "city"));
                reply.addProperty("query", address);
                return reply;
            }
        }
        reply.addProperty("status", "fail");
        reply.addProperty("message", "no location known for this address");
        reply.addProperty("query", address);
        return reply;
    }

    private JsonObject registerNotify(JsonObject req) {
        User u = users.get(str(req, "user_id"));
        if (u == null) return fail("Unknown user");
        if (str(req, "notification_id").isEmpty()) return fail("Missing notification_id");
        u.notifyId = str(req, "notification_id");
        return ok("Notifications registered");
    }

    // ---- API ----

    private JsonObject api(JsonObject req) {
        String function = str(req, "function");
        JsonObject params = obj(req, "parameters");
        JsonObject in = obj(params, "inputData");
        String userId = str(obj(params, "userExecute"), "user_id");
        if (function.equals("Account.createAccount")) return createAccount(in);
        User u = users.get(userId);
        if (function.equals("Account.reLogin")) {
            if (u == null) return fail("Unknown user, please sign in again");
            u.session = UUID.randomUUID().toString();
            return signedIn(u);
        }
        if (u == null || !str(req, "session_id").equals(u.session)) {
            return fail("SESSION_INVALID: your session has expired, please sign in again");
        }
        switch (function) {
            case "User.getCoinsByClickedEgg":
                return credit(u, coins(in, "add_coin"), "CLICK_EGG", "Coins from the egg", null, null);
            case "User.getCoinsByLuckyWheel":
                return credit(u, coins(in, "add_coin"), "LUCKY_WHEEL", "Coins from the lucky wheel", null, null);
            case "User.getCoinsByPlayGame":
                return credit(u, coins(in, "add_coin"), "PLAY_GAME", "Coins from the game " + str(in, "game_play"), null, null);
            case "User.addMoreCoin":
                return credit(u, coins(in, "add_coin"), str(in, "trans_type").isEmpty() ? "ADD_MORE_COIN" : str(in, "trans_type"),
                        "Coins from " + (str(in, "work_type").isEmpty() ? "a task" : str(in, "work_type")), null, null);
            case "App.OpenAppDaily":
                return openApp(u, in);
            case "App.InstallFinish":
                return installFinish(u, str(in, "app_package"));
            case "User.daily_check_in":
                return dailyCheckIn(u);
            case "Account.InputReferralCode":
                return referral(u, str(in, "referral_code").trim());
            case "User.getMessageNotification":
                return data("notifications", notifications.getAsJsonArray("notifications").deepCopy());
            case "User.actionGetCoinHistory":
                return data("getCoin_history", GSON.toJsonTree(u.coinHistory));
            case "User.getPaymentHistory":
                return paymentList(u, false);
            case "User.getPendingPayment":
                return paymentList(u, true);
            case "User.getTops":
                return tops();
            case "User.reportErrorRecharge":
                return report(u, in, "recharge");
            case "User.reportErrorPaypalPayment":
                return report(u, in, "paypal");
            case "User.changeNotificationSetting":
                return notificationSetting(u, in);
            case "App.getSystemApp":
                return data("apps", systemApps(u));
            case "App.getShareApp":
                return data("apps", offers.getAsJsonArray("shareApps").deepCopy());
            case "Purchase.LookNumber":
                return lookNumber(in);
            case "Purchase.Payment":
                return recharge(u, in);
            case "Account.PaypalPayment":
                return paypal(u, in);
            default:
                return fail("Unknown function: " + function);
        }
    }

    private JsonObject createAccount(JsonObject in) {
        String provider = str(in, "provider");
        String socialId = str(in, "social_id");
        if (socialId.isEmpty() || !(provider.equals("facebook") || provider.equals("google"))) {
            return fail("Sign in with a Facebook or Google account");
        }
        User u = null;
        for (User each : users.values()) {
            if (provider.equals(each.provider) && socialId.equals(each.socialId)) u = each;
        }
        if (u == null) {
            u = new User();
            u.id = String.valueOf(++lastUser);
            u.provider = provider;
            u.socialId = socialId;
            u.referralCode = "RC" + u.id;
            users.put(u.id, u);
        }
        u.username = str(in, "username");
        u.email = str(in, "email");
        u.avatar = str(in, "avatar_url");
        u.sex = str(in, "sex");
        u.deviceId = str(in, "device_id");
        u.country = str(in, "country");
        u.city = str(in, "city");
        u.session = UUID.randomUUID().toString();
        return signedIn(u);
    }

    private JsonObject signedIn(User u) {
        JsonObject data = new JsonObject();
        data.addProperty("username", u.username);
        data.addProperty("avatar_url", u.avatar);
        data.addProperty("email", u.email);
        data.addProperty("sex", u.sex);
        data.addProperty("user_id", u.id);
        data.addProperty("referral_code", u.referralCode);
        data.addProperty("device_id", u.deviceId);
        data.add("account", account(u));
        data.addProperty("notification_setting", u.notificationSetting);
        data.add("app_config", config.deepCopy());
        JsonObject reply = ok("Signed in");
        reply.addProperty("session_id", u.session);
        reply.add("data", data);
        return reply;
    }

    private JsonObject credit(User u, long coins, String type, String text, String appName, String appIcon) {
        if (coins <= 0) return fail("Invalid number of coins");
        u.balance += coins;
        JsonObject entry = new JsonObject();
        entry.addProperty("added_coin", String.valueOf(coins));
        entry.addProperty("date", now());
        entry.addProperty("type", type);
        if (text != null) entry.addProperty("data", text);
        if (appName != null) {
            entry.addProperty("app_name", appName);
            entry.addProperty("app_icon_url", appIcon);
        }
        u.coinHistory.add(0, entry);
        JsonObject reply = ok("You got " + coins + " coins");
        reply.add("account", account(u));
        return reply;
    }

    /**
     * The offered app of a package: {name, icon, coin}, from the system apps or the AppNext offers
     * (an AppNext install pays revenueRate USD in coins); null when no offer has it.
     */
    private JsonObject offer(String appPackage) {
        JsonObject found = null;
        for (JsonElement e : offers.getAsJsonArray("systemApps")) {
            JsonObject app = e.getAsJsonObject();
            if (str(app, "app_code").equals(appPackage)) {
                found = offerOf(str(app, "app_title"), str(app, "app_icon_url"), app.get("coin").getAsLong());
            }
        }
        for (Map.Entry<String, JsonElement> placement : offers.getAsJsonObject("appNext").entrySet()) {
            for (JsonElement e : placement.getValue().getAsJsonArray()) {
                JsonObject app = e.getAsJsonObject();
                if (str(app, "androidPackage").equals(appPackage)) {
                    found = offerOf(str(app, "title"), str(app, "urlImg"),
                            (long) (app.get("revenueRate").getAsDouble() * config.get("rateUsdCoin").getAsDouble()));
                }
            }
        }
        return found;
    }

    private static JsonObject offerOf(String name, String icon, long coin) {
        JsonObject offer = new JsonObject();
        offer.addProperty("name", name);
        offer.addProperty("icon", icon);
        offer.addProperty("coin", coin);
        return offer;
    }

    /**
     * An install pays the offer's coins, once for each app.
     */
    private JsonObject installFinish(User u, String appPackage) {
        JsonObject offer = offer(appPackage);
        if (offer == null) return fail("No offer for the app " + appPackage);
        if (u.installed.contains(appPackage)) return fail("You already got the coins for installing " + str(offer, "name"));
        u.installed.add(appPackage);
        return credit(u, offer.get("coin").getAsLong(), "INSTALL_APP", null, str(offer, "name"), str(offer, "icon"));
    }

    private JsonObject openApp(User u, JsonObject in) {
        JsonObject offer = offer(str(in, "app_code"));
        String name = offer != null ? str(offer, "name") : str(in, "app_name").isEmpty() ? str(in, "app_code") : str(in, "app_name");
        return credit(u, coins(in, "coin"), "OPEN_APP", null, name, offer != null ? str(offer, "icon") : "");
    }

    private JsonArray systemApps(User u) {
        JsonArray apps = new JsonArray();
        for (JsonElement e : offers.getAsJsonArray("systemApps")) {
            if (!u.installed.contains(str(e.getAsJsonObject(), "app_code"))) apps.add(e.deepCopy());
        }
        return apps;
    }

    private JsonObject dailyCheckIn(User u) {
        String today = LocalDate.now().toString();
        if (today.equals(u.checkInDay)) return fail("You have already checked in today, come back tomorrow");
        JsonObject reply = credit(u, config.get("dailyCheckinCoin").getAsLong(), "DAILY_CHECK_IN", "Daily check-in", null, null);
        u.checkInDay = today;
        return reply;
    }

    private JsonObject referral(User u, String code) {
        if (u.referredBy != null) return fail("Error, you have already entered referral_code");
        User owner = null;
        for (User each : users.values()) {
            if (each.referralCode.equalsIgnoreCase(code)) owner = each;
        }
        if (owner == null) return fail("Error, the referral_code " + code + " does not exist");
        if (owner == u) return fail("Error, you cannot enter your own referral_code");
        u.referredBy = owner.id;
        credit(owner, config.get("inviteCoin").getAsLong(), "INVITE_FRIEND", u.username + " entered your referral code", null, null);
        return credit(u, config.get("referralCoin").getAsLong(), "REFERRAL_CODE", "Referral code " + owner.referralCode, null, null);
    }

    private JsonObject tops() {
        List<User> ranked = new ArrayList<>(users.values());
        ranked.sort((a, b) -> Long.compare(b.balance, a.balance));
        JsonArray tops = new JsonArray();
        for (int i = 0; i < ranked.size() && i < 50; i++) {
            JsonObject row = new JsonObject();
            row.addProperty("user_name", ranked.get(i).username);
            row.addProperty("avatar_url", ranked.get(i).avatar);
            row.addProperty("coins", String.valueOf(ranked.get(i).balance));
            row.addProperty("order", i + 1);
            tops.add(row);
        }
        return data("tops", tops);
    }

    private JsonObject notificationSetting(User u, JsonObject in) {
        String value = str(in, "notification_setting");
        if (!value.equals("0") && !value.equals("1")) return fail("notification_setting must be 0 or 1");
        u.notificationSetting = Integer.parseInt(value);
        return ok(u.notificationSetting == 1 ? "Notifications are on" : "Notifications are off");
    }

    // ---- payments ----

    /**
     * Newest first. Nothing here pays a payment out, so every payment stays pending too.
     */
    private JsonObject paymentList(User u, boolean pending) {
        JsonArray list = new JsonArray();
        for (int i = u.payments.size() - 1; i >= 0; i--) {
            Payment p = u.payments.get(i);
            JsonObject row = new JsonObject();
            row.addProperty("date", p.date);
            row.addProperty("amount", p.amount);
            row.addProperty("currency", p.currency);
            row.addProperty("minus_coin", String.valueOf(p.coins));
            row.addProperty("received_acc", p.receivedAcc);
            if (pending) {
                row.addProperty("payment_type", p.type);
                row.addProperty("valuePackage", p.valuePackage);
            } else {
                // the report of a history row picks its function by this type
                row.addProperty("payment_type", p.type.equals("paypal") ? "paypal_payment" : p.type);
                row.addProperty("trans_id", p.transId);
            }
            list.add(row);
        }
        return data(pending ? "pending_payment" : "payment_history", list);
    }

    private JsonObject report(User u, JsonObject in, String type) {
        for (Payment p : u.payments) {
            if (p.transId.equals(str(in, "trans_id")) && p.type.equals(type)) {
                p.reports.add(str(in, "message"));
                return ok("Thank you, your report on " + p.transId + " has been received");
            }
        }
        return fail("Transaction not found: " + str(in, "trans_id"));
    }

    private JsonObject lookNumber(JsonObject in) {
        String digits = str(in, "number").replaceAll("[^0-9]", "");
        JsonObject country = countryOfNumber(digits);
        if (country == null) return fail("No country found for the number " + str(in, "number"));
        String national = digits.substring(str(country, "dialCode").length()).replaceFirst("^0+", "");
        String slug = str(in, "operatorSlug");
        JsonObject found = null;
        for (JsonElement e : country.getAsJsonArray("operators")) {
            JsonObject op = e.getAsJsonObject();
            boolean match = false;
            if (!slug.isEmpty()) {
                match = str(op, "slug").equals(slug);
            } else {
                for (JsonElement prefix : op.getAsJsonArray("prefixes")) {
                    match |= national.startsWith(prefix.getAsString());
                }
            }
            if (match && found == null) found = op;
        }
        if (found == null && !slug.isEmpty()) return fail("Unknown operator: " + slug);
        JsonObject data = new JsonObject();
        if (found != null) {
            JsonObject operator = new JsonObject();
            operator.addProperty("slug", str(found, "slug"));
            operator.addProperty("name", str(found, "name"));
            operator.addProperty("number", "+" + digits);
            operator.addProperty("logoImage", str(found, "logoImage"));
            operator.addProperty("currency", str(country, "currency"));
            operator.add("packages", found.getAsJsonArray("packages").deepCopy());
            data.add("operator", operator);
        }
        JsonArray alt = new JsonArray();
        for (JsonElement e : country.getAsJsonArray("operators")) {
            if (e == found) continue;
            JsonObject op = new JsonObject();
            op.addProperty("name", str(e.getAsJsonObject(), "name"));
            op.addProperty("slug", str(e.getAsJsonObject(), "slug"));
            op.addProperty("logoImage", str(e.getAsJsonObject(), "logoImage"));
            alt.add(op);
        }
        data.add("altOperator", alt);
        JsonObject c = new JsonObject();
        c.addProperty("alpha2", str(country, "alpha2"));
        c.addProperty("name", str(country, "name"));
        c.addProperty("dialCode", "+" + str(country, "dialCode"));
        data.add("country", c);
        JsonObject reply = ok("Number found");
        reply.add("data", data);
        return reply;
    }

    /**
     * The country whose dial code is the longest start of the number.
     */
    private JsonObject countryOfNumber(String digits) {
        JsonObject best = null;
        for (JsonElement e : payments.getAsJsonArray("countries")) {
            String dial = str(e.getAsJsonObject(), "dialCode");
            if (digits.startsWith(dial) && digits.length() > dial.length()
                    && (best == null || dial.length() > str(best, "dialCode").length())) {
                best = e.getAsJsonObject();
            }
        }
        return best;
    }

    private JsonObject recharge(User u, JsonObject in) {
        String number = str(in, "number");
        JsonObject country = countryOfNumber(number.replaceAll("[^0-9]", ""));
        for (JsonElement e : payments.getAsJsonArray("countries")) {
            if (str(e.getAsJsonObject(), "alpha2").equals(str(in, "country"))) country = e.getAsJsonObject();
        }
        JsonObject pack = null;
        for (JsonElement op : country == null ? new JsonArray() : country.getAsJsonArray("operators")) {
            if (!str(op.getAsJsonObject(), "slug").equals(str(in, "operatorSlug"))) continue;
            for (JsonElement p : op.getAsJsonObject().getAsJsonArray("packages")) {
                if (str(p.getAsJsonObject(), "value").equals(str(in, "valuePackage"))) pack = p.getAsJsonObject();
            }
        }
        if (pack == null) return fail("This package is not available for " + number);
        long cost = (long) (pack.get("satoshiPrice").getAsLong() * config.get("btcPerCoin").getAsDouble() / 1E08);
        long min = config.get("rechargeMinAmount").getAsLong();
        if (cost < min) return fail("The smallest top-up costs " + min + " coins");
        if (u.balance < cost) return fail("Not enough coins: this package costs " + cost + " coins");
        Payment p = pay(u, "recharge", str(pack, "value"), str(country, "currency"), number, cost);
        JsonObject data = new JsonObject();
        data.add("account", account(u));
        JsonObject reply = ok("Your top-up of " + p.amount + " " + p.currency + " for " + number + " is being processed");
        reply.add("data", data);
        return reply;
    }

    private JsonObject paypal(User u, JsonObject in) {
        String amount = str(in, "amount").trim();
        String email = str(in, "paypal_id").trim();
        boolean offered = false;
        for (String value : config.get("paypalValue").getAsString().split(",")) {
            offered |= value.trim().equals(amount);
        }
        if (!offered) return fail("Choose one of the PayPal amounts: " + config.get("paypalValue").getAsString() + " USD");
        if (!email.contains("@")) return fail("Enter the e-mail address of your PayPal account");
        long cost = (long) (Long.parseLong(amount) * config.get("rateUsdCoin").getAsDouble());
        if (u.balance < cost) return fail("Not enough coins: " + amount + " USD costs " + cost + " coins");
        pay(u, "paypal", amount, "USD", email, cost);
        JsonObject reply = ok("Your PayPal payment of " + amount + " USD to " + email + " is being processed");
        reply.add("account", account(u));
        return reply;
    }

    private Payment pay(User u, String type, String amount, String currency, String to, long coins) {
        u.balance -= coins;
        Payment p = new Payment();
        p.transId = "T" + (++lastTrans);
        p.date = now();
        p.type = type;
        p.amount = amount;
        p.currency = currency;
        p.receivedAcc = to;
        p.valuePackage = amount;
        p.coins = coins;
        u.payments.add(p);
        return p;
    }

    // ---- JSON helpers ----

    private static JsonObject account(User u) {
        JsonObject account = new JsonObject();
        account.addProperty("account_id", "AC" + u.id);
        account.addProperty("user_id", u.id);
        account.addProperty("balance", String.valueOf(u.balance));
        return account;
    }

    private static JsonObject ok(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "0");
        reply.addProperty("message", message);
        return reply;
    }

    private static JsonObject fail(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "1");
        reply.addProperty("message", message);
        return reply;
    }

    private static JsonObject data(String key, JsonElement list) {
        JsonObject data = new JsonObject();
        data.add(key, list);
        JsonObject reply = ok("Success");
        reply.add("data", data);
        return reply;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static JsonObject obj(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /**
     * A coin count sent as a number or as text; -1 when it is neither.
     */
    private static long coins(JsonObject in, String key) {
        try {
            return (long) Double.parseDouble(str(in, key).trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static boolean contains(JsonArray array, String value) {
        for (JsonElement e : array) {
            if (e.getAsString().equals(value)) return true;
        }
        return false;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
