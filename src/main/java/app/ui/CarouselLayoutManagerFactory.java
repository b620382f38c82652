package app.ui;

import android.content.Context;

// Makes the layout manager of a carousel row, carrying over the scroll state of the row's previous one.
public final class CarouselLayoutManagerFactory {
    private CarouselLayoutManagerFactory() {
    }

    public static CarouselLayoutManager create(Context context, CarouselLayoutManager previous) {
        CarouselLayoutManager manager = new CarouselLayoutManager(context, CarouselLayoutManager.HORIZONTAL, false);
        if (previous != null) {
            manager.onRestoreInstanceState(previous.onSaveInstanceState());
        }
        return manager;
    }

    public static CarouselLayoutManager obtain(Context context, CarouselLayoutManager previous) {
        return create(context, previous);
    }
}
