package app.ui;

/** A view holder that carries a call-to-action holder. */
public interface CtaHolderProvider {
    CtaHolder getCtaHolder();
}
