package app.ui;

import android.widget.BaseAdapter;

// A list adapter whose rows the screen refreshes in place after changing one of their models.
public abstract class ListAdapter2 extends BaseAdapter {
}
