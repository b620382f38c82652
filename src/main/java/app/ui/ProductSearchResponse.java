package app.ui;

// A page of products that the product tag search found (graphql/query/), with the catalog they come from.
public final class ProductSearchResponse extends SearchResponse<ProductSummary> {
}
