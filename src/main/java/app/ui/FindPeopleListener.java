package app.ui;

// SKELETON
public class FindPeopleListener {
}
