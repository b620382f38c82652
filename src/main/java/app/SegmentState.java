package app;

// Where a recorded clip stands: being recorded, kept, or marked for deletion.
public enum SegmentState {
    RECORDING,
    RECORDED,
    SOFT_DELETED
}
