package unnamed;

/**
 * The on/off policy a remote config request carries (RequestConfig.policy).
 */
public class SwitchConfig {
}
