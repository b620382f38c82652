package com.dalnera.common.ui.widget.touchinterceptorlayout;

public class TouchInterceptorFrameLayout {
}
