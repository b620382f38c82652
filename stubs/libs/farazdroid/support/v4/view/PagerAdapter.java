// Stand-in for the repackaged PagerAdapter (farazdroid.support.v4.view): hands on to the support library's.
package farazdroid.support.v4.view;

public abstract class PagerAdapter extends android.support.v4.view.PagerAdapter {
}
