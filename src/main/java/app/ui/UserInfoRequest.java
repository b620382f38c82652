package app.ui;

public class UserInfoRequest {
}
