package app.ui;

import java.util.ArrayList;

/** The options of a lead form's dropdown question, in the form's order. */
public final class ProductSorter extends ArrayList<String> {
}
