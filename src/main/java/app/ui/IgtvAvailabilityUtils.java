package app.ui;

// SKELETON
public class IgtvAvailabilityUtils {
}
