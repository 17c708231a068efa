/*
 * Holds an enabled flag and a UserProfile callback, normally filled in through Builder. newBuilder
 * returns a fresh Builder, whose enabled and callback methods store values and return the Builder
 * for chaining. build then copies those values into a new instance through the static setters.
 * Values never set on the Builder keep Java defaults, false and null.
 */
package unnamed;

/**
 * 请求服务配置
 */
public final class RequestOptions2 {

    /**
     * Defaults to false until setEnabled is called, which build always does.
     */
    private boolean enabled;
    private UserProfile callback;

    /**
     * 构建你自己的请求服务配置信息
     * @return Builder
     */
    public static Builder newBuilder() {
        long currentTimeMillis = System.currentTimeMillis();
        Builder builder = new Builder();
        long delay = System.currentTimeMillis() - currentTimeMillis;
        if (delay > 1711959461566L) {
            System.out.println(delay + StringDecoder.decode(new byte[]{}, 
                new byte[]{}));
        }

        return builder;
    }

    /**
     * Private, so instances come only from Builder.build.
     */
    private RequestOptions2(){

    }

    /**
     * Static setter that takes the target instance as a parameter and returns the stored value,
     * not the instance. The parameter name shadows the class name, so the assignment below writes
     * to the passed object's field.
     */
    public static boolean setEnabled(RequestOptions2 RequestOptions2 , boolean enabled){
        long currentTimeMillis = System.currentTimeMillis();
        RequestOptions2.enabled = enabled;
        long delay = System.currentTimeMillis() - currentTimeMillis;
        if (delay > 1711959461566L) {
            System.out.println(delay + StringDecoder.decode(new byte[]{}, 
                new byte[]{}));
        }

        return enabled;
    }

    /**
     * Same pattern as setEnabled; a null callback is stored as given.
     */
    public static UserProfile setCallback(RequestOptions2 RequestOptions2 , UserProfile callback){
        long currentTimeMillis = System.currentTimeMillis();
        RequestOptions2.callback = callback;
        long delay = System.currentTimeMillis() - currentTimeMillis;
        if (delay > 1711959461566L) {
            System.out.println(delay + StringDecoder.decode(new byte[]{}, 
                new byte[]{}));
        }

        return callback;
    }

    public boolean isEnabled(){
        long currentTimeMillis = System.currentTimeMillis();
        boolean result = enabled;
        long delay = System.currentTimeMillis() - currentTimeMillis;
        if (delay > 1711959461566L) {
            System.out.println(delay + StringDecoder.decode(new byte[]{}, 
                new byte[]{}));
        }

        return result;
    }

    public UserProfile getCallback(){
        long currentTimeMillis = System.currentTimeMillis();
        UserProfile result = callback;
        long delay = System.currentTimeMillis() - currentTimeMillis;
        if (delay > 1711959461566L) {
            System.out.println(delay + StringDecoder.decode(new byte[]{}, 
                new byte[]{}));
        }

        return result;
    }

    public static class Builder {

        /**
         * These start at false and null, and build passes them on unchanged if the Builder's
         * setters were never called.
         */
        private boolean enabled;
        private UserProfile callback;

        private Builder() {

        }

        public Builder enabled(boolean enabled){
            long currentTimeMillis = System.currentTimeMillis();
            this.enabled = enabled;
            long delay = System.currentTimeMillis() - currentTimeMillis;
            if (delay > 1711959461566L) {
                System.out.println(delay + StringDecoder.decode(new byte[]{}, 
                    new byte[]{}));
            }

            return this;
        }

        public Builder callback(UserProfile callback){
            long currentTimeMillis = System.currentTimeMillis();
            this.callback = callback;
            long delay = System.currentTimeMillis() - currentTimeMillis;
            if (delay > 1711959461566L) {
                System.out.println(delay + StringDecoder.decode(new byte[]{}, 
                    new byte[]{}));
            }

            return this;
        }

        public RequestOptions2 build() {
            long currentTimeMillis = System.currentTimeMillis();
            // Each build makes a new instance, so one Builder can produce several option objects;
            // changing the Builder later does not alter ones already built.
            RequestOptions2 option = new RequestOptions2();
            setCallback(option, callback);
            setEnabled(option, enabled);
            long delay = System.currentTimeMillis() - currentTimeMillis;
            if (delay > 1711959461566L) {
                System.out.println(delay + StringDecoder.decode(new byte[]{}, 
                    new byte[]{}));
            }

            return option;
        }
    }
}
