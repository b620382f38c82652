/*
 * Every method here returns null or does nothing, so this class by itself yields no navigation
 * source, fragment or transaction.
 */
package app.ui;

/** Hosts the fragments of the creation flow. */
public class CreationFragmentHost {

    public Object getNavigationSource() {
        return null;
    }

    public BaseFragment findFragmentById(int p0) {
        return null;
    }

    public Object beginTransaction() {
        return null;
    }

    public void popBackStack(String p0, int p1) {
    }

    public Object findFragment(String p0) {
        return null;
    }
}
