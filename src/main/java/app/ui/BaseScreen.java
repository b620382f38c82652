package app.ui;

// The screen a ViewLogger reports views of: its module name, taken from the host fragment when none is given.
public class BaseScreen {
    public String moduleName;
}
