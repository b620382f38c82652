package app.ui;

import java.util.LinkedHashMap;
import java.util.Map;

// A request described for ApiRequest: where it goes, what it sends, how it is cached, and how its answer is read.
public final class RequestTask {
    public final String path;
    public final Map<String, String> params = new LinkedHashMap<>();
    public RequestMode mode = RequestMode.DEFAULT;
    public ResponseParser parser = new ResponseParser(ApiResponse.class);

    private RequestTask(String path) {
        this.path = path;
    }

    public static RequestTask create(AmebaOptionsRequest request) {
        RequestTask task = new RequestTask(request.path);
        task.params.put("user_id", request.userId);
        task.params.put("access_token", request.accessToken);
        return task;
    }

    public RequestTask setMode(RequestMode mode) {
        this.mode = mode;
        return this;
    }

    public RequestTask withParser(ResponseParser parser) {
        this.parser = parser;
        return this;
    }
}
