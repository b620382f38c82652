package app.ui;

import android.view.ViewStub;

// The zero-rating play button of a collection or carousel row: the play button under the name those rows give it.
public final class MediaCarouselController extends PlayButton {

    public MediaCarouselController(ViewStub buttonStub) {
        super(buttonStub);
    }
}
