package app.ui;

public class ContactsPermissionChecker {
}
