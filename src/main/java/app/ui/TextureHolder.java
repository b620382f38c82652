// Stand-in for the live renderer's camera texture (the live renderer is not rebuilt): each holds an id of its own, made by no GL call.
package app.ui;

public final class TextureHolder {
    private static int lastId;
    public final int target;
    public final int id;

    public TextureHolder(int target) {
        this.target = target;
        synchronized (TextureHolder.class) {
            this.id = ++lastId;
        }
    }

    public void release() {
    }
}
