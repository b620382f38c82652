/*
 * Builds three fixed lists of colour pages, each page a list of ARGB ints. DEFAULT holds three
 * pages of nine colours, STANDARD one page of nine and PRODUCT_STICKER one page of five.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// The colour pages a palette pager offers: the drawing tools' pages, the stickers' standard page and the product sticker's page.
public final class PaletteAdapterMode {
    /**
     * Its first page has the same colours as STANDARD's, but each list is built on its own, so no
     * page object is shared.
     */
    public static final List DEFAULT = pages(
            new Integer[]{0xFFFFFFFF, 0xFF000000, 0xFF3897F0, 0xFF70C050, 0xFFFDCB5C, 0xFFFD8D32, 0xFFED4956, 0xFFD10869, 0xFFA307BA},
            new Integer[]{0xFFED0013, 0xFFED858E, 0xFFFFD2D3, 0xFFFFDBB4, 0xFFFFC382, 0xFFD28F47, 0xFF996439, 0xFF432324, 0xFF1C4A2B},
            new Integer[]{0xFF262626, 0xFF363636, 0xFF555555, 0xFF737373, 0xFF999999, 0xFFB2B2B2, 0xFFC7C7C7, 0xFFDBDBDB, 0xFFEFEFEF});
    public static final List STANDARD = pages(
            new Integer[]{0xFFFFFFFF, 0xFF000000, 0xFF3897F0, 0xFF70C050, 0xFFFDCB5C, 0xFFFD8D32, 0xFFED4956, 0xFFD10869, 0xFFA307BA});
    public static final List PRODUCT_STICKER = pages(
            new Integer[]{0xFFFFFFFF, 0xFF000000, 0xFF3897F0, 0xFFED4956, 0xFFFDCB5C});

    /**
     * Copies each array into its own ArrayList, so a page can be changed without touching the
     * array; being static, such a change is seen by every user of the constant. The outer list is
     * raw, so readers cast its items.
     */
    private static List pages(Integer[]... pages) {
        List<ArrayList<Integer>> result = new ArrayList<>();
        for (Integer[] page : pages) {
            result.add(new ArrayList<>(Arrays.asList(page)));
        }
        return result;
    }
}
