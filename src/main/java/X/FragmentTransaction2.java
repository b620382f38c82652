package X;

// SKELETON
public class FragmentTransaction2 {
}
