package unnamed;

/**
 * Where the main tab leads: one route while the app is activated, another while it is not.
 */
public class TabRouteInfo {

    private String activeUrl;
    private String inactiveUrl;

    public String getActiveUrl() {
        return activeUrl;
    }

    public void setActiveUrl(String activeUrl) {
        this.activeUrl = activeUrl;
    }

    public String getInactiveUrl() {
        return inactiveUrl;
    }

    public void setInactiveUrl(String inactiveUrl) {
        this.inactiveUrl = inactiveUrl;
    }
}
