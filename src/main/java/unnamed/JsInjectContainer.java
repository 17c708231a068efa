package unnamed;

/**
 * The view that hosts a web view; a JS bridge reaches the page's host through it (the host may
 * also be a {@link VideoTouchAreaListener}).
 */
public interface JsInjectContainer {
}
