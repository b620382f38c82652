package app.ui;

// Reads an experiment flag's value.
public final class ExperimentValues {
    private ExperimentValues() {
    }

    public static <T> T get(ExperimentValue<T> flag) {
        return flag.get();
    }
}
