package app.ui;

/** The direct share sheet. */
public class DirectShareSheet extends BaseFragment2 {
    @Override
    public String getModuleName() {
        return "direct_share_sheet";
    }
}
