package unnamed;

/**
 * Options a business module gives the main screen; null keeps the main screen's own.
 */
public class MainPageConfig {
}
