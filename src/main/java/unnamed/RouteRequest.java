/*
 * Describes a route as a url, an optional name and ContentLoadListener, and an enabled flag.
 * Instances come only from RouteRequestBuilder, because the constructor is private. build copies
 * the builder's current values into a new request through the public static setters. The builder
 * keeps enabled true unless withName is called, which turns it off.
 */
package unnamed;

public final class RouteRequest {

    private String url;
    private boolean enabled;
    private ContentAdListener config;
    private String name;
    private ContentLoadListener listener;

    /**
     * The url is fixed here and cannot be changed on the builder; a null url is accepted and
     * passed through unchecked.
     */
    public static RouteRequestBuilder newBuilder(String url) {
        long startTime = System.currentTimeMillis();
        RouteRequestBuilder builder = new RouteRequestBuilder(url);
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1711959461583L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;
    }

    private RouteRequest() {
    }

    /**
     * Returns the url that was passed to newBuilder, unless setUrl changed it afterwards.
     */
    public String getUrl() {
        long startTime = System.currentTimeMillis();
        String value = url;
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1711959461583L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public ContentAdListener getConfig() {
        long startTime = System.currentTimeMillis();
        ContentAdListener value = config;
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1711959461583L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * False for any request whose builder had withName called, true otherwise, unless setEnabled
     * changed it afterwards.
     */
    public boolean isEnabled() {
        long startTime = System.currentTimeMillis();
        boolean value = enabled;
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1711959461583L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public String getName() {
        long startTime = System.currentTimeMillis();
        String value = name;
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1711959461583L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Null unless withListener was called with a non-null listener before build.
     */
    public ContentLoadListener getListener() {
        long startTime = System.currentTimeMillis();
        ContentLoadListener value = listener;
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1711959461583L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public static class RouteRequestBuilder {
        private final String url;
        /**
         * Defaults to true; the only change in the builder is withName setting it to false, and no
         * builder method sets it back.
         */
        private boolean enabled = true;
        private String name;
        private ContentLoadListener listener;

        private RouteRequestBuilder(String url) {
            this.url = url;
        }

        public RouteRequestBuilder withListener(ContentLoadListener listener) {
            long startTime = System.currentTimeMillis();
            {
                this.listener = listener;
            }
            long timeCost = System.currentTimeMillis() - startTime;
            if (timeCost > 1711959461582L) {
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Setting a name also disables the request, even when name is null. Example:
         * newBuilder(u).withName(n).build() gives isEnabled false and getName n, while
         * newBuilder(u).build() gives true and null.
         */
        public RouteRequestBuilder withName(String name) {
            long startTime = System.currentTimeMillis();
            {
                this.name = name;
                this.enabled = false;
            }
            long timeCost = System.currentTimeMillis() - startTime;
            if (timeCost > 1711959461582L) {
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Each call makes a new RouteRequest from the builder's values at that moment, so the
         * builder can be changed and built again without affecting requests already built.
         */
        public RouteRequest build() {
            long startTime = System.currentTimeMillis();
            RouteRequest routeRequest = new RouteRequest();
            {
                RouteRequest.setListener(routeRequest, listener);
                RouteRequest.setUrl(routeRequest, url);
                RouteRequest.setName(routeRequest, name);
                RouteRequest.setEnabled(routeRequest, enabled);
            }
            long timeCost = System.currentTimeMillis() - startTime;
            if (timeCost > 1711959461582L) {
                System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return routeRequest;
        }
    }

    /**
     * Each static setter stores its value into the given request, which must be non-null, and
     * returns that same value. They write straight to the private fields, so any caller holding a
     * request can change it after build.
     */
    public static String setUrl(RouteRequest me, String url) {
        long startTime = System.currentTimeMillis();
        {
            me.url = url;
        }
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1711959461583L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return url;
    }

    /**
     * Returns its enabled argument, not the previous value.
     */
    public static boolean setEnabled(RouteRequest me, boolean enabled) {
        long startTime = System.currentTimeMillis();
        {
            me.enabled = enabled;
        }
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1711959461583L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return enabled;
    }

    public static String setName(RouteRequest me, String name) {
        long startTime = System.currentTimeMillis();
        {
            me.name = name;
        }
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1711959461583L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return name;
    }

    /**
     * Stores the reference as given, so the same listener object is shared with the builder and
     * with every request built from it.
     */
    public static ContentLoadListener setListener(RouteRequest me, ContentLoadListener listener) {
        long startTime = System.currentTimeMillis();
        {
            me.listener = listener;
        }
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1711959461583L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

}
