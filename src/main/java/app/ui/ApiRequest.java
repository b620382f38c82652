/*
 * Sends a backend call over HttpURLConnection and turns the answer into a typed result. perform
 * builds the address from the system property and the path. It sends params in the query for GET,
 * as a urlencoded body for POST, or as multipart when files were added, then parses the body with
 * Jackson into responseClass. A status of 400 or more, or an ApiResponse whose isOk is false,
 * becomes an ApiException carrying the parsed response. The callback is the inherited callback
 * field, falling back to listener.
 */
package app.ui;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

// An HTTP request to the app's backend, whose address the system property igplus.api.url gives at send time.
public class ApiRequest extends ApiTask {
    public static final String BASE_URL_PROPERTY = "igplus.api.url";
    private static final JsonFactory JSON_FACTORY = new JsonFactory();

    public final HttpMethod method;
    public final String path;
    public final Map<String, String> params;
    /**
     * Files are sent only by POST; adding any switches the POST body to multipart, with parts in
     * insertion order.
     */
    public final Map<String, java.io.File> files = new LinkedHashMap<>();
    public final Class<?> responseClass;
    public final CachePolicy cachePolicy;
    public final String cacheKey;
    public RequestCallback listener;

    public ApiRequest(HttpMethod method, String path, Map<String, String> params, Class<?> responseClass,
            CachePolicy cachePolicy, String cacheKey) {
        this.method = method;
        this.path = path;
        // Copied into a LinkedHashMap, so later changes to the caller's map do not reach the
        // request, and params are encoded in the caller's iteration order.
        this.params = new LinkedHashMap<>(params);
        // Without a response class, answers parse as a plain ApiResponse.
        this.responseClass = responseClass != null ? responseClass : ApiResponse.class;
        this.cachePolicy = cachePolicy;
        this.cacheKey = cacheKey;
    }

    /** A request described by its task: a GET to its path with its params, read by its parser, cached by its mode. */
    public ApiRequest(RequestTask task) {
        // DEFAULT mode leaves caching undefined and every other mode skips the cache; no cache key
        // is set.
        this(HttpMethod.GET, task.path, task.params, task.parser.type, task.mode == RequestMode.DEFAULT ? CachePolicy.Undefined : CachePolicy.SkipCache, null);
    }

    public ApiRequest get() {
        return this;
    }

    @Override
    protected RequestCallback getCallback() {
        return this.callback != null ? this.callback : this.listener;
    }

    @Override
    protected Object perform() throws Exception {
        String base = System.getProperty(BASE_URL_PROPERTY);
        // The property is read on every send, so changing it redirects later requests; an unset or
        // empty value fails the request with an IOException.
        if (base == null || base.isEmpty()) {
            throw new IOException("No backend address: set " + BASE_URL_PROPERTY);
        }
        String relative = this.path.startsWith("/") ? this.path.substring(1) : this.path;
        // Joins base and path with exactly one slash: base "api/" with path "/v1" and base "api"
        // with path "v1" both give "api/v1".
        String address = base.endsWith("/") ? base + relative : base + "/" + relative;
        String query = encodeParams();
        if (this.method == HttpMethod.GET && !query.isEmpty()) {
            // For GET, appends the query with & when the address already has one, otherwise with
            // ?.
            address = address + (address.indexOf('?') >= 0 ? "&" : "?") + query;
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        try {
            connection.setRequestMethod(this.method.name());
            // Allows a fixed 15 s to connect and 30 s to read.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (this.method == HttpMethod.POST && !this.files.isEmpty()) {
                writeMultipart(connection);
            } else if (this.method == HttpMethod.POST) {
                byte[] body = query.getBytes("UTF-8");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                OutputStream out = connection.getOutputStream();
                out.write(body);
                out.close();
            }
            int statusCode = connection.getResponseCode();
            // Error statuses are read from the error stream, which can be null; readAll turns null
            // into an empty body.
            InputStream in = statusCode >= 400 ? connection.getErrorStream() : connection.getInputStream();
            byte[] answer = readAll(in);
            if (statusCode >= 400) {
                ApiResponse response = null;
                try {
                    // If the error body fails to parse, an empty ApiResponse is used instead, so
                    // the status can still be attached and thrown.
                    response = (ApiResponse) parse(answer, ApiResponse.class);
                } catch (IOException e) {
                    response = new ApiResponse();
                }
                response.statusCode = statusCode;
                // The message falls back to the bare status, e.g. "HTTP 503", when the body gives
                // none.
                String message = response.getErrorMessage() != null ? response.getErrorMessage() : "HTTP " + statusCode;
                throw new ApiException(statusCode, message, response.errorType, response);
            }
            Object result = parse(answer, this.responseClass);
            if (result instanceof ApiResponse) {
                ApiResponse response = (ApiResponse) result;
                response.statusCode = statusCode;
                // A status below 400 can still fail: an ApiResponse that reports not ok becomes an
                // ApiException with the same status.
                if (!response.isOk()) {
                    throw new ApiException(statusCode, response.getErrorMessage(), response.errorType, response);
                }
            }
            return result;
        } finally {
            // Disconnects on success and on every throw, including the ApiExceptions above.
            connection.disconnect();
        }
    }

    /**
     * Form-encodes keys and values as UTF-8 and turns null values into empty strings, e.g. {q="a
     * b", n=null} gives q=a+b&n=.
     */
    private String encodeParams() throws IOException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : this.params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
        }
        return sb.toString();
    }

    // The parameters and files as a multipart form: a part for each, files with their name and bytes.
    private void writeMultipart(HttpURLConnection connection) throws IOException {
        // Takes the boundary from the nanosecond clock, so each request gets its own.
        String boundary = "igplus" + System.nanoTime();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        OutputStream out = connection.getOutputStream();
        for (Map.Entry<String, String> entry : this.params.entrySet()) {
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n\r\n"
                    + (entry.getValue() == null ? "" : entry.getValue()) + "\r\n").getBytes("UTF-8"));
        }
        for (Map.Entry<String, java.io.File> entry : this.files.entrySet()) {
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey() + "\"; filename=\"" + entry.getValue().getName()
                    + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
            // Reads each file whole into memory before writing it.
            out.write(java.nio.file.Files.readAllBytes(entry.getValue().toPath()));
            out.write("\r\n".getBytes("UTF-8"));
        }
        out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        out.close();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A null stream reads as an empty array, which parse treats as an empty body.
        if (in == null) {
            return out.toByteArray();
        }
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            // Closes the stream even when reading fails.
            in.close();
        }
        return out.toByteArray();
    }

    private static Object parse(byte[] answer, Class<?> type) throws Exception {
        Method parseFromJson = null;
        try {
            // Looks up a public parseFromJson(JsonParser) on the type; it is used below only when
            // static.
            parseFromJson = type.getMethod("parseFromJson", JsonParser.class);
        } catch (NoSuchMethodException e) {
            parseFromJson = null;
        }
        if (answer.length == 0) {
            // For an empty body, a type with parseFromJson gives null and any other type gives a
            // fresh instance from its no-arg constructor.
            return parseFromJson != null ? null : type.getDeclaredConstructor().newInstance();
        }
        JsonParser jsonParser = JSON_FACTORY.createParser(answer);
        try {
            // Advances to the first token, so the parser sits on it when handed on.
            jsonParser.nextToken();
            if (parseFromJson != null && Modifier.isStatic(parseFromJson.getModifiers())) {
                return parseFromJson.invoke(null, jsonParser);
            }
            // Without a static parseFromJson the type needs a no-arg constructor. Only ApiResponse
            // types are filled from the JSON; any other type comes back as freshly constructed.
            Object result = type.getDeclaredConstructor().newInstance();
            if (result instanceof ApiResponse) {
                ((ApiResponse) result).parse(jsonParser);
            }
            return result;
        } finally {
            jsonParser.close();
        }
    }
}
