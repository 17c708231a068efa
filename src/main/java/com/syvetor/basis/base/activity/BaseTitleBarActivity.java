package com.syvetor.basis.base.activity;

/**
 * A screen with a title bar; {@code P} is the screen's presenter type.
 */
public abstract class BaseTitleBarActivity<P> extends BaseLoadingActivity {
}
