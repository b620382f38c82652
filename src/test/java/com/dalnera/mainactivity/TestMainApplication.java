package com.dalnera.mainactivity;

import java.lang.reflect.Method;

import app.ui.SessionFactory;
import app.ui.UserSession;

import org.robolectric.TestLifecycleApplication;

/**
 * The app as the tests run it: each test ends the sessions it signed in, since one JVM runs them all and a load left
 * pending in a restored session (its answer lost with the test's looper) would keep the next start from loading.
 */
public class TestMainApplication extends MainApplication implements TestLifecycleApplication {
    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        for (UserSession session : SessionFactory.getSessions()) {
            session.destroy();
        }
    }
}
