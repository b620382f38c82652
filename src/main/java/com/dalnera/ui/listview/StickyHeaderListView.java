package com.dalnera.ui.listview;

public class StickyHeaderListView {
}
