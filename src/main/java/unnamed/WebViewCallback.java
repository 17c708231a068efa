package unnamed;

/**
 * The listener a {@link WebViewHolder} keeps for its web view.
 */
public interface WebViewCallback {
}
