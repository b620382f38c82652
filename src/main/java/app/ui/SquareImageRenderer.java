package app.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

// Draws a photo that isn't square centred on a white square, so every page of the product's pager has one shape.
public final class SquareImageRenderer implements ImageRenderer {
    private final ImageCarouselAdapter adapter;
    private final String url;

    public SquareImageRenderer(ImageCarouselAdapter adapter, String url) {
        this.adapter = adapter;
        this.url = url;
    }

    @Override
    public Bitmap render(Bitmap source) {
        int size = Math.max(source.getWidth(), source.getHeight());
        Bitmap square = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(square);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(source, (size - source.getWidth()) / 2f, (size - source.getHeight()) / 2f, null);
        return square;
    }
}
