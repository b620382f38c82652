package app.ui;

import com.dalnera.common.ui.widget.touchinterceptorlayout.TouchInterceptorFrameLayout;

/** An inbox screen: the lifecycle its loads follow and the layout that holds its list. */
public interface ModuleSourceProvider extends InboxConfig {
    HostLifecycle getModuleSource();

    TouchInterceptorFrameLayout getContainerLayout();
}
