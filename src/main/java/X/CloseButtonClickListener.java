package X;

public class CloseButtonClickListener {
}
