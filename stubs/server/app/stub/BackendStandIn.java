// Stand-in for the app's backend: a loopback HTTP server that answers each path from stubs/server/data/<path>.json, and
// each photo or video address (<path>.jpg, <path>.mp4) with that file. A login (accounts/login/, and its two-factor code,
// accounts/two_factor_login/) is checked against the accounts of accounts/login.json. A consent flow's step is answered
// with the screen that follows the one it answers. An upload's file (a multipart form's) is kept, by its upload_id. A follow
// or unfollow is answered with the friendship it makes; a thread's rename with the thread under the name sent; a search
// with the entries that match its query; a profile edit with the profile sent, unless its username is taken. A code
// texted to a phone is kept (textedCodes) and asked for back; a sign-up makes its account, and an email or username that
// an account has is taken (users/check_username answers from its file for the name it names, or another account's).
package app.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendStandIn {
    private final HttpServer server;
    private final File dataDir;
    /** Each request's method and path, in the order they came. */
    public final List<String> requests = new CopyOnWriteArrayList<String>();
    /** Each request it answered, as "METHOD path body", for tests that check what the app sent. */
    public final List<String> sent = new CopyOnWriteArrayList<String>();
    /** Each file that a multipart form sent (an upload's photo or video), as it came, by the form's upload_id. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<String, byte[]>();
    /** The code last texted to each phone number (accounts/send_signup_sms_code/, send_confirm_phone_number/): what its owner reads. */
    public final Map<String, String> textedCodes = new ConcurrentHashMap<String, String>();
    /** The accounts that sign-ups made here, by username. */
    private final Map<String, String> created = new ConcurrentHashMap<String, String>();
    /** The backend's realtime side (MqttStandIn), on the same data. */
    public MqttStandIn realtime;

    public BackendStandIn(File dataDir) throws IOException {
        this.dataDir = dataDir;
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        this.server.createContext("/", this::answer);
    }

    public static BackendStandIn start() throws IOException {
        return start(new File("stubs/server/data"));
    }

    /** Answers from another data folder (a test's own copy). */
    public static BackendStandIn start(File dataDir) throws IOException {
        BackendStandIn standIn = new BackendStandIn(dataDir);
        standIn.server.start();
        standIn.realtime = new MqttStandIn(dataDir);
        return standIn;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + this.server.getAddress().getPort() + "/api/v1/";
    }

    public void stop() {
        this.server.stop(0);
        this.realtime.stop();
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        this.requests.add(exchange.getRequestMethod() + " " + path);
        if (path.startsWith("/api/v1/")) {
            path = path.substring("/api/v1/".length());
        }
        while (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        File file = new File(this.dataDir, path + ".json");
        // A photo or video is its own file.
        boolean media = path.endsWith(".jpg") || path.endsWith(".mp4");
        if (media) {
            file = new File(this.dataDir, path);
        }
        if (path.equals("direct_v2/threads/get_by_participants")) {
            file = threadWith(exchange.getRequestURI().getQuery());
        }
        // A later page: the one that its cursor names, beside the first.
        Matcher cursor = Pattern.compile("(?:^|&)cursor=([^&]+)").matcher(String.valueOf(exchange.getRequestURI().getQuery()));
        if (cursor.find()) {
            file = new File(this.dataDir, path + "/" + cursor.group(1) + ".json");
        }
        byte[] sentBytes = exchange.getRequestBody().readAllBytes();
        String sentBody = new String(sentBytes, "UTF-8");
        // A multipart form (an upload's file with its fields): its fields read as a form's, and its files are kept.
        Matcher boundary = Pattern.compile("multipart/form-data; boundary=(\\S+)").matcher(String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")));
        if (boundary.find()) {
            sentBody = readMultipart(new String(sentBytes, StandardCharsets.ISO_8859_1), boundary.group(1));
        }
        // A consent flow's next screen follows the screen answered (<path>/<screen>.json; an age answered "blocking" goes
        // to <screen>_blocking.json); with none answered, its first is <path>.json.
        String answered = path.matches("consent/(existing|new)_user_flow") ? formValue(sentBody, "current_screen_key") : null;
        if (answered != null) {
            file = new File(this.dataDir, path + "/" + answered + ("blocking".equals(formValue(sentBody, "age")) ? "_blocking" : "") + ".json");
        }
        int status = 200;
        byte[] body;
        String phone = formValue(sentBody, "phone_number");
        String code = formValue(sentBody, "verification_code");
        if (phone != null && (path.equals("accounts/send_signup_sms_code") || path.equals("accounts/send_confirm_phone_number"))) {
            this.textedCodes.put(phone, String.format("%06d", new Random().nextInt(1000000)));
        }
        if (phone != null && code != null && !path.equals("accounts/two_factor_login") && !code.equals(this.textedCodes.get(phone))) {
            status = 400;
            body = "{\"status\":\"fail\",\"message\":\"That code isn't valid. You can request a new one.\",\"error_type\":\"sms_code_validation_code_invalid\"}".getBytes(StandardCharsets.UTF_8);
        } else if (path.equals("accounts/create_business")) {
            // A refused sign-up is answered as the backend's are: its status says fail, its HTTP status doesn't.
            String username = formValue(sentBody, "username");
            String email = formValue(sentBody, "email");
            if (username == null || username.isEmpty() || held("username", username)) {
                body = ("{\"status\":\"fail\",\"account_created\":false,\"message\":\"A user with that username already exists.\",\"error_type\":\"username_is_taken\",\"username\":\""
                        + username + "\"}").getBytes(StandardCharsets.UTF_8);
            } else {
                String user = "{\"pk\":\"" + (1001 + this.created.size()) + "\",\"username\":\"" + username + "\",\"full_name\":\"\",\"is_business\":true"
                        + (email != null ? ",\"email\":\"" + email + "\"" : "") + (phone != null ? ",\"phone_number\":\"" + phone + "\"" : "") + "}";
                this.created.put(username, user);
                body = ("{\"status\":\"ok\",\"account_created\":true,\"created_user\":" + user + "}").getBytes(StandardCharsets.UTF_8);
            }
        } else if (path.equals("accounts/login") || path.equals("accounts/two_factor_login")) {
            String answer = logIn(path, sentBody);
            status = answer.contains("\"status\":\"ok\"") || answer.contains("\"two_factor_required\":true") ? 200 : 400;
            body = answer.getBytes(StandardCharsets.UTF_8);
        } else if (path.equals("accounts/edit_profile")) {
            String answer = editProfile(sentBody);
            status = answer.contains("\"status\":\"ok\"") ? 200 : 400;
            body = answer.getBytes(StandardCharsets.UTF_8);
        } else if (path.matches("friendships/(create|destroy)/\\d+") && !file.isFile()) {
            // A follow or unfollow: the viewer now follows the user, or no longer does.
            body = ("{\"status\":\"ok\",\"friendship_status\":{\"following\":" + path.startsWith("friendships/create") + ",\"outgoing_request\":false}}").getBytes(StandardCharsets.UTF_8);
        } else if (path.isEmpty() || path.contains("..") || !file.isFile()) {
            status = 404;
            body = "{\"status\":\"fail\",\"message\":\"not found\"}".getBytes("UTF-8");
        } else {
            body = Files.readAllBytes(file.toPath());
            String query = exchange.getRequestURI().getQuery();
            if (path.matches("media/[^/]+/comments") && query != null && query.contains("sort_order=latest_top")) {
                body = newestFirst(new String(body, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
            }
            // A search answers with the entries of its data that match the query: a user by username or full name, a hashtag by name.
            String searched = formValue(String.valueOf(exchange.getRequestURI().getRawQuery()), "q");
            if (path.matches("(users|tags)/search") && searched != null) {
                body = matching(new String(body, StandardCharsets.UTF_8), path.startsWith("users") ? "users" : "results", "username|full_name|name", searched).getBytes(StandardCharsets.UTF_8);
            }
            // A music search (music/search, q=query) with the tracks whose title or artist holds it.
            if (path.equals("music/search") && formValue(sentBody, "q") != null) {
                body = matching(new String(body, StandardCharsets.UTF_8), "items", "title|display_artist", formValue(sentBody, "q")).getBytes(StandardCharsets.UTF_8);
            }
            Matcher since = Pattern.compile("(?:^|&)last_comment_ts=(\\d+)").matcher(String.valueOf(query));
            if (path.matches("live/[^/]+/get_comment") && since.find()) {
                long seen = Long.parseLong(since.group(1));
                body = newerThan(newerThan(new String(body, StandardCharsets.UTF_8), "comments", seen), "system_comments", seen).getBytes(StandardCharsets.UTF_8);
            }
            // An email that an account has is taken; a phone number that one has is in use, as its code's sending says.
            String email = formValue(sentBody, "email");
            if (path.equals("users/check_email") && email != null && held("email", email)) {
                body = ("{\"status\":\"ok\",\"available\":false,\"error_message\":\"Another account is using " + email + ".\"}").getBytes(StandardCharsets.UTF_8);
            }
            String username = formValue(sentBody, "username");
            if (path.equals("users/check_username") && username != null && !held("username", username)
                    && !new String(body, StandardCharsets.UTF_8).contains("\"username\":\"" + username + "\"")) {
                body = ("{\"status\":\"ok\",\"username\":\"" + username + "\",\"available\":true}").getBytes(StandardCharsets.UTF_8);
            }
            if (path.equals("accounts/send_signup_sms_code")) {
                body = new String(body, StandardCharsets.UTF_8).replaceAll("\"phone_number_in_use\":\\s*(true|false)", "\"phone_number_in_use\":" + held("phone_number", phone))
                        .getBytes(StandardCharsets.UTF_8);
            }
            // A thread's rename is answered with the thread under the name sent.
            if (path.matches("direct_v2/threads/\\d+/update_title")) {
                body = ("{\"status\":\"ok\",\"thread\":{\"thread_id\":\"" + path.split("/")[2] + "\",\"thread_title\":\""
                        + String.valueOf(formValue(sentBody, "title")).replace("\\", "\\\\").replace("\"", "\\\"") + "\"}}").getBytes(StandardCharsets.UTF_8);
            }
            // A photo address of the data that names this stand-in ({backend}<path>.jpg) gets the address it runs at.
            if (!media) {
                body = new String(body, StandardCharsets.UTF_8).replace("{backend}", baseUrl()).getBytes(StandardCharsets.UTF_8);
            }
        }
        this.sent.add(exchange.getRequestMethod() + " " + path + " " + sentBody);
        exchange.getRequestBody().close();
        exchange.getResponseHeaders().set("Content-Type", media && status == 200 ? (path.endsWith(".jpg") ? "image/jpeg" : "video/mp4") : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    // A login's answer: the account that the form's username names, if its password (or, for the two-factor step, its
    // code) matches; an account with a two-factor code first asks for that code.
    private String logIn(String path, String form) throws IOException {
        String username = formValue(form, "username");
        File accounts = new File(this.dataDir, "accounts/login.json");
        Matcher account = Pattern.compile("\\{\"username\":\"([^\"]*)\",\"password\":\"([^\"]*)\"(?:,\"two_factor_code\":\"(\\d+)\")?,\"logged_in_user\":(\\{[^}]*\\})\\}")
                .matcher(accounts.isFile() ? new String(Files.readAllBytes(accounts.toPath()), StandardCharsets.UTF_8) : "");
        while (account.find()) {
            if (!account.group(1).equals(username)) {
                continue;
            }
            String code = account.group(3);
            if (path.equals("accounts/two_factor_login")) {
                if (code == null || !code.equals(formValue(form, "verification_code"))) {
                    return "{\"status\":\"fail\",\"message\":\"Please check the security code and try again.\",\"error_type\":\"sms_code_validation_code_invalid\"}";
                }
            } else if (!account.group(2).equals(formValue(form, "password"))) {
                return "{\"status\":\"fail\",\"message\":\"Sorry, your password was incorrect. Please double-check your password.\",\"error_type\":\"bad_password\"}";
            } else if (code != null) {
                return "{\"status\":\"fail\",\"message\":\"two_factor_required\",\"two_factor_required\":true,\"two_factor_info\":{\"username\":\"" + username
                        + "\",\"two_factor_identifier\":\"tf-1\",\"obfuscated_phone_number\":\"***0108\"}}";
            }
            return "{\"status\":\"ok\",\"logged_in_user\":" + account.group(4) + "}";
        }
        return "{\"status\":\"fail\",\"message\":\"The username you entered doesn't belong to an account. Please check your username and try again.\",\"error_type\":\"invalid_user\"}";
    }

    // Whether an account has this value under the key: the signed-in one (accounts/current_user.json), those that log in
    // (accounts/login.json), or one a sign-up made here.
    private boolean held(String key, String value) throws IOException {
        String quoted = "\"" + key + "\":\"" + value + "\"";
        for (String account : this.created.values()) {
            if (account.contains(quoted)) {
                return true;
            }
        }
        for (String name : new String[] {"accounts/current_user.json", "accounts/login.json"}) {
            File file = new File(this.dataDir, name);
            if (file.isFile() && new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).contains(quoted)) {
                return true;
            }
        }
        return false;
    }

    // A profile edit's answer: refused with users/check_username's reason for a username it names as taken, else the user
    // with the profile sent.
    private String editProfile(String form) throws IOException {
        File check = new File(this.dataDir, "users/check_username.json");
        String checked = check.isFile() ? new String(Files.readAllBytes(check.toPath()), StandardCharsets.UTF_8) : "";
        Matcher reason = Pattern.compile("\"error\":\"([^\"]*)\"").matcher(checked);
        if (checked.contains("\"username\":\"" + formValue(form, "username") + "\",\"available\":false") && reason.find()) {
            return "{\"status\":\"fail\",\"message\":\"" + reason.group(1) + "\"}";
        }
        StringBuilder user = new StringBuilder("{\"gender\":" + formValue(form, "gender"));
        for (String field : new String[]{"full_name", "username", "external_url", "biography", "email", "phone_number"}) {
            user.append(",\"").append(field).append("\":\"").append(String.valueOf(formValue(form, field)).replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
        }
        return "{\"status\":\"ok\",\"user\":" + user + "}}";
    }

    // A multipart form's fields, form-encoded; each file part is kept under the form's upload_id (or its field's name).
    private String readMultipart(String body, String boundary) {
        StringBuilder form = new StringBuilder();
        Map<String, byte[]> sentFiles = new LinkedHashMap<String, byte[]>();
        for (String part : body.split(Pattern.quote("--" + boundary))) {
            int headersEnd = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (headersEnd < 0 || !name.find()) {
                continue;
            }
            byte[] value = part.substring(headersEnd + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            if (part.substring(0, headersEnd).contains("filename=")) {
                sentFiles.put(name.group(1), value);
            } else {
                form.append(form.length() > 0 ? "&" : "").append(URLEncoder.encode(name.group(1), StandardCharsets.UTF_8)).append('=')
                        .append(URLEncoder.encode(new String(value, StandardCharsets.UTF_8), StandardCharsets.UTF_8));
            }
        }
        String uploadId = formValue(form.toString(), "upload_id");
        for (Map.Entry<String, byte[]> file : sentFiles.entrySet()) {
            this.files.put(uploadId != null ? uploadId : file.getKey(), file.getValue());
        }
        return form.toString();
    }

    private static String formValue(String form, String name) {
        Matcher value = Pattern.compile("(?:^|&)" + name + "=([^&]*)").matcher(form);
        return value.find() ? URLDecoder.decode(value.group(1), StandardCharsets.UTF_8) : null;
    }

    // The conversation whose members are the recipients that the query names; with none such, a new one without messages, whose
    // members are those recipients as users/<pk>/info.json holds them, kept beside the other threads (until this program exits).
    private File threadWith(String query) throws IOException {
        Set<String> recipients = idsIn(query == null ? "" : URLDecoder.decode(query, StandardCharsets.UTF_8).replaceFirst(".*recipient_users=", ""), "\"(\\d+)\"");
        File[] threads = new File(this.dataDir, "direct_v2/threads").listFiles((dir, name) -> name.matches("\\d+\\.json"));
        BigInteger newest = BigInteger.ZERO;
        for (File thread : threads == null ? new File[0] : threads) {
            Matcher users = Pattern.compile("\"users\":\\[(.*?)\\]").matcher(new String(Files.readAllBytes(thread.toPath()), StandardCharsets.UTF_8));
            if (users.find() && idsIn(users.group(1), "\"pk\":\"(\\d+)\"").equals(recipients)) {
                return thread;
            }
            newest = newest.max(new BigInteger(thread.getName().replace(".json", "")));
        }
        List<String> users = new ArrayList<String>();
        for (String recipient : recipients) {
            File info = new File(this.dataDir, "users/" + recipient + "/info.json");
            Matcher user = Pattern.compile("\"user\":\\s*(\\{.*\\})\\s*\\}", Pattern.DOTALL).matcher(info.isFile() ? new String(Files.readAllBytes(info.toPath()), StandardCharsets.UTF_8) : "");
            if (user.find()) {
                users.add(user.group(1));
            }
        }
        String id = newest.add(BigInteger.ONE).toString();
        File created = new File(this.dataDir, "direct_v2/threads/" + id + ".json");
        Files.write(created.toPath(), ("{\"status\":\"ok\",\"thread\":{\"thread_id\":\"" + id + "\",\"users\":[" + String.join(",", users) + "],\"items\":[]}}")
                .getBytes(StandardCharsets.UTF_8));
        created.deleteOnExit();
        return created;
    }

    // A comment page with its comments newest first (sort_order=latest_top): each top-level object of its "comments" array, by created_at.
    private static String newestFirst(String page) {
        int[] bounds = new int[2];
        List<String> comments = entries(page, "comments", bounds);
        comments.sort(Comparator.comparingLong(BackendStandIn::createdAt).reversed());
        return bounds[0] < 0 ? page : page.substring(0, bounds[0]) + String.join(",\n  ", comments) + page.substring(bounds[1]);
    }

    // A live video's comments since the newest the app has seen (last_comment_ts): the entries of the array made later.
    private static String newerThan(String page, String key, long seen) {
        int[] bounds = new int[2];
        List<String> entries = entries(page, key, bounds);
        entries.removeIf(entry -> createdAt(entry) <= seen);
        return bounds[0] < 0 ? page : page.substring(0, bounds[0]) + String.join(",\n  ", entries) + page.substring(bounds[1]);
    }

    // A search page with only the entries of its array whose named fields (such as username|full_name) hold the query, in any case.
    private static String matching(String page, String key, String fields, String query) {
        int[] bounds = new int[2];
        List<String> entries = entries(page, key, bounds);
        entries.removeIf(entry -> !Pattern.compile("\"(" + fields + ")\":\\s*\"[^\"]*" + Pattern.quote(query.toLowerCase(java.util.Locale.ROOT)))
                .matcher(entry.toLowerCase(java.util.Locale.ROOT)).find());
        return bounds[0] < 0 ? page : page.substring(0, bounds[0]) + String.join(",", entries) + page.substring(bounds[1]);
    }

    // The top-level objects of the page's array under the key; bounds gets where its contents start and end (-1: no such array).
    private static List<String> entries(String page, String key, int[] bounds) {
        List<String> entries = new ArrayList<String>();
        Matcher open = Pattern.compile("\"" + key + "\":\\s*\\[").matcher(page);
        bounds[0] = open.find() ? open.end() : -1;
        if (bounds[0] < 0) {
            return entries;
        }
        int depth = 0;
        int from = -1;
        boolean inString = false;
        int i = bounds[0];
        for (; i < page.length(); i++) {
            char c = page.charAt(i);
            if (inString) {
                if (c == '\\') {
                    i++;
                } else if (c == '"') {
                    inString = false;
                }
            } else if (c == '"') {
                inString = true;
            } else if (c == '{' && depth++ == 0) {
                from = i;
            } else if (c == '}' && --depth == 0) {
                entries.add(page.substring(from, i + 1));
            } else if (c == ']' && depth == 0) {
                break;
            }
        }
        bounds[1] = i;
        return entries;
    }

    private static long createdAt(String comment) {
        Matcher matcher = Pattern.compile("\"created_at\":\\s*(\\d+)").matcher(comment);
        return matcher.find() ? Long.parseLong(matcher.group(1)) : 0L;
    }

    private static Set<String> idsIn(String text, String pattern) {
        Set<String> ids = new HashSet<String>();
        Matcher matcher = Pattern.compile(pattern).matcher(text);
        while (matcher.find()) {
            ids.add(matcher.group(1));
        }
        return ids;
    }

    /** A test rule: the stand-in runs for each test, with the app pointed at it through igplus.api.url (and igplus.mqtt.url). */
    public static final class Running extends org.junit.rules.ExternalResource {
        public BackendStandIn standIn;
        private final File dataDir;

        public Running() {
            this(new File("stubs/server/data"));
        }

        public Running(File dataDir) {
            this.dataDir = dataDir;
        }

        @Override
        protected void before() throws Throwable {
            this.standIn = start(this.dataDir);
            System.setProperty("igplus.api.url", this.standIn.baseUrl());
            System.setProperty("igplus.mqtt.url", this.standIn.realtime.hostAndPort());
        }

        @Override
        protected void after() {
            System.clearProperty("igplus.api.url");
            System.clearProperty("igplus.mqtt.url");
            this.standIn.stop();
        }
    }
}
