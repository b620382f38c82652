package app.ui;

/** Server answer that carries nothing but its status. */
public class EmptyResponse extends ApiResponse {
}
