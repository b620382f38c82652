/*
 * Collects a GraphQL query, its payload, its variables and the expected response class through
 * chained setters. build then turns them into a POST request to graphql/query/ whose form fields
 * are only the values that were set. The account is fixed at creation, and either factory gives
 * the same kind of builder.
 */
package app.ui;

import java.util.LinkedHashMap;
import java.util.Map;

// Builds a GraphQL query request: the query, its variables or payload, and the account it runs as.
public final class GraphQlRequestBuilder {
    public final Object account;
    public Query graphQlQuery;
    public Object payload;
    public Object params;
    public Class<?> responseClass;

    private GraphQlRequestBuilder(Object account) {
        this.account = account;
    }

    public static GraphQlRequestBuilder create(Object account) {
        return new GraphQlRequestBuilder(account);
    }

    public static GraphQlRequestBuilder forSession(UserSession session) {
        return new GraphQlRequestBuilder(session);
    }

    public final GraphQlRequestBuilder setQuery(Query query) {
        this.graphQlQuery = query;
        return this;
    }

    public final GraphQlRequestBuilder setPayload(Object payload) {
        this.payload = payload;
        return this;
    }

    public final GraphQlRequestBuilder setParams(Object params) {
        this.params = params;
        return this;
    }

    public final GraphQlRequestBuilder setResponseClass(Class<?> responseClass) {
        this.responseClass = responseClass;
        return this;
    }

    public final ApiRequest build() {
        return build(null);
    }

    public final ApiRequest build(Object target) {
        // LinkedHashMap keeps the fields in insertion order: query, response_format, payload,
        // variables, target.
        Map<String, String> fields = new LinkedHashMap<>();
        if (this.graphQlQuery != null) {
            fields.put("query", this.graphQlQuery.toString());
            // response_format is sent only together with a query, and only when that query sets
            // one.
            if (this.graphQlQuery.responseFormat != null) {
                fields.put("response_format", String.valueOf(this.graphQlQuery.responseFormat));
            }
        }
        if (this.payload != null) {
            fields.put("payload", this.payload.toString());
        }
        if (this.params != null) {
            fields.put("variables", this.params.toString());
        }
        // build() passes null here, so target appears only through build(target); for example,
        // build(42) adds target=42.
        if (target != null) {
            fields.put("target", String.valueOf(target));
        }
        return new ApiRequest(HttpMethod.POST, "graphql/query/", fields, this.responseClass, null, null);
    }

    // A GraphQL query and the format its answer should come in.
    public static class Query {
        public Object responseFormat;
    }
}
