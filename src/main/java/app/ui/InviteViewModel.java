package app.ui;

// SKELETON
public class InviteViewModel {
}
