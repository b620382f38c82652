package com.dalnera.model.direct;

import app.ui.D;

public class DirectVisualMessageReplyViewModel {

    public boolean F;
    public Object E;
    public Object B;
    public Object C;
    public Object D;
    public Object G;
}
