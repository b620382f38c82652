/*
 * Holds named experiment flags, each with a fixed default, and lets any code replace a flag's
 * value at run time by name through one map shared by all flags. Reads and writes of that map both
 * lock on the ExperimentValue class, so override and get never see it half-updated. Every read
 * method, with or without a session argument, ends in get(), and the session argument is ignored.
 * The logExposure methods do nothing.
 */
package app.ui;

import java.util.HashMap;
import java.util.Map;

/** One experiment flag: its name, its default and the value the server last gave it. */
public final class ExperimentValue<T> {
    /**
     * Keyed by flag name, not by instance, so two flags built with the same name share one
     * override.
     */
    private static final Map<String, Object> OVERRIDES = new HashMap<>();

    public final String name;
    public final T defaultValue;

    public ExperimentValue(String name, T defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    /**
     * A later call with the same name replaces the earlier value. The value is not type-checked
     * here; get() checks it.
     */
    public static synchronized void override(String name, Object value) {
        OVERRIDES.put(name, value);
    }

    @SuppressWarnings("unchecked")
    public T get() {
        synchronized (ExperimentValue.class) {
            Object value = OVERRIDES.get(this.name);
            // An override is used only when it is non-null, the default is non-null, and the
            // override is an instance of the default's class. For example, with default 0 (an
            // Integer), override 5 gives 5, but 5L or "5" gives 0. A flag whose default is null
            // always returns null.
            return value != null && this.defaultValue != null && this.defaultValue.getClass().isInstance(value) ? (T) value : this.defaultValue;
        }
    }

    public T get(Object session) {
        return get();
    }

    public T getValue() {
        return get();
    }

    public T getValue(Object session) {
        return get();
    }

    public T getForSession(Object session) {
        return get();
    }

    public T getValueForSession(Object session) {
        return get();
    }

    public T getForUser(Object session) {
        return get();
    }

    public T getValueForUser(Object session) {
        return get();
    }

    public T getValueFor(Object session) {
        return get(session);
    }

    public T getFor(Object session) {
        return get();
    }

    public T valueFor(Object session) {
        return get();
    }

    /**
     * True only when the value equals Boolean.TRUE, so an Integer flag is never active.
     */
    public boolean isActive() {
        return Boolean.TRUE.equals(get());
    }

    public T getCached() {
        return get();
    }

    public T getCached(Object session) {
        return get();
    }

    public T getCachedValue() {
        return get();
    }

    public T getGlobal() {
        return get();
    }

    public T getGlobalValue() {
        return get();
    }

    public T currentValue() {
        return get();
    }

    public T read() {
        return get();
    }

    public T peek() {
        return get();
    }

    public T peekValue() {
        return get();
    }

    /**
     * Skips the override map, so this returns the built-in default even while an override is set.
     */
    public T getDefault() {
        return this.defaultValue;
    }

    public boolean isEnabled() {
        return Boolean.TRUE.equals(get());
    }

    public boolean isEnabled(Object session) {
        return isEnabled();
    }

    public void logExposure() {
    }

    public void logExposure(Object session) {
    }

    /**
     * Untyped static forms of get() that take the flag as an argument, returning Object.
     */
    public static Object get(ExperimentValue<?> flag) {
        return flag.get();
    }

    public static Object get(ExperimentValue<?> flag, Object session) {
        return flag.get(session);
    }

    public static Object getUnchecked(ExperimentValue<?> flag) {
        return flag.get();
    }

    public static Object getForUser(ExperimentValue<?> flag, Object session) {
        return flag.get(session);
    }

    public static Object read(ExperimentValue<?> flag) {
        return flag.get();
    }

    public static Object evaluate(ExperimentValue<?> flag) {
        return flag.get();
    }
}
