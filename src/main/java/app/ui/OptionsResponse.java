package app.ui;

import java.util.ArrayList;
import java.util.List;

// The linked blog's share options: its entries (AmebaSharedPhotoWrapper).
public final class OptionsResponse {
    public final List<Object> entries = new ArrayList<>();
}
