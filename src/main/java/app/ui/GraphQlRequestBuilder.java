package app.ui;

// SKELETON
public class GraphQlRequestBuilder {
}
