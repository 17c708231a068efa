package unnamed;

/**
 * The listener kept with a pending web route (see {@link RouteHolder}).
 */
public interface RouteListener2 {
}
