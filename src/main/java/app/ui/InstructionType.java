package app.ui;

// What a camera effect asks the user to do; InstructionTextHelper shows each one's text.
public enum InstructionType {
    None, EffectIncludeSound, FlipTheCamera, NodHead, OpenMouth, RaiseEyebrows, ShakeHead, TalkToChangeVoice, TapAddText, TapHashtag,
    TapToAdvance, Wave, TouchYourEyes, TapYourFace, FindAFace, MoveCameraCloser, TapToChange, TapToPlace, CustomizeStickers, Dramatic,
    Bounce, TVShow, Beats, SwitchCameraView, TouchDragToMove, SwitchCameraViewToPlace, DualFace, LookAround, TapToInteract, TapToPlayAgain,
    BlinkEyes, TiltHead, SwitchCameraViewToSeeMore, TryWithFriends, TouchHold, TiltHeadToChangeDirection, DrawDirectlyOnYourScreen,
    PointCameraToDraw, KokoK, CandyK, DolceK, MaryJoK, RecordToDunk
}
