package app.ui;

/** PermissionChecker. */
public class PermissionChecker {
}
