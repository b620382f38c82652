package app.ui;

// The product search's GraphQL query: its variables (the search text, the catalog and the page cursor) as JSON.
public final class ProductSearchQuery extends GraphQlRequestBuilder.Query {
    private final String variables;

    public ProductSearchQuery(String variables) {
        this.variables = variables;
    }

    @Override
    public String toString() {
        return this.variables;
    }
}
