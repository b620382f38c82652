package app.ui;

// One timing histogram: the count, sum and largest of the samples recorded, in milliseconds.
public final class HistogramTimer {
    public int count;
    public double total;
    public double max;

    public synchronized void record(double millis) {
        count++;
        total += millis;
        max = Math.max(max, millis);
    }
}
