package app;

// The story viewer's bottom sheet controller.
public final class ReelSheetController {
}
