package app.ui;

// How a request may use a cached answer.
public enum CachePolicy {
    Undefined,
    UseCache,
    UseCacheWithTimeout,
    SkipCache
}
