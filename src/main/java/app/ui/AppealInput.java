package app.ui;

// The input of an appeal for a boosted post: who appeals, the boost and the reason.
public final class AppealInput {
    public final String actorId;
    public final String boostId;
    public final String message;

    public AppealInput(String actorId, String boostId, String message) {
        this.actorId = actorId;
        this.boostId = boostId;
        this.message = message;
    }
}
