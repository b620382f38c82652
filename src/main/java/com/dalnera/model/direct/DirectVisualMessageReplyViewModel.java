package com.dalnera.model.direct;


/** What a visual message reply is sent to. */
public class DirectVisualMessageReplyViewModel {

    public DirectVisualMessageReplyViewModel(Object singletonList, Object getUsername, Object getProfilePicUrl, Object arg3, boolean arg4, Object arg5) {
    }

    public boolean F;
    public Object E;
    public Object B;
    public Object C;
    public Object D;
    public Object G;
}
