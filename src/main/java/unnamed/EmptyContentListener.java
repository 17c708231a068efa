/*
 * Implements ContentAdListener with callbacks that do nothing. It can stand in wherever a listener
 * is required but no reaction to content ad errors, shows, clicks, closes, rewards or load results
 * is wanted. The only value it produces is an empty name. Each method is wrapped in the same
 * timing block, which prints the elapsed milliseconds only above a fixed threshold.
 */
package unnamed;

import com.talratra.guang.content.base.ContentAdType;

public class EmptyContentListener implements ContentAdListener {
    /**
     * Errors are swallowed: neither the type nor msg is read, so either may be null.
     */
    @Override
    public void onAdError(ContentAdType contentAdType, String msg) {
        long _start = System.currentTimeMillis();
        // The try body is empty, so the timing in the finally block is the method's only work.
        try {

        } finally {
            long ___cost = System.currentTimeMillis() - _start;
            if (___cost > 1711959461583L) {
                System.out.println(___cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void onAdShow() {
        long _start = System.currentTimeMillis();
        try {

        } finally {
            long ___cost = System.currentTimeMillis() - _start;
            if (___cost > 1711959461583L) {
                System.out.println(___cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void onAdClick(ContentAdType contentAdType) {
        long _start = System.currentTimeMillis();
        try {

        } finally {
            long ___cost = System.currentTimeMillis() - _start;
            if (___cost > 1711959461583L) {
                System.out.println(___cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void onAdClose(ContentAdType contentAdType) {
        long _start = System.currentTimeMillis();
        try {

        } finally {
            long ___cost = System.currentTimeMillis() - _start;
            if (___cost > 1711959461583L) {
                System.out.println(___cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Reward notifications are dropped as well, so no reward handling runs through this listener.
     */
    @Override
    public void onAdReward(ContentAdType contentAdType) {
        long _start = System.currentTimeMillis();
        try {

        } finally {
            long ___cost = System.currentTimeMillis() - _start;
            if (___cost > 1711959461583L) {
                System.out.println(___cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Returns the empty string, not null, so callers can use the result without a null check.
     */
    @Override
    public String getName() {
        long _start = System.currentTimeMillis();
        try {
            return "";
        } finally {
            long ___cost = System.currentTimeMillis() - _start;
            if (___cost > 1711959461583L) {
                System.out.println(___cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void onLoaded() {
        long _start = System.currentTimeMillis();
        try {

        } finally {
            long ___cost = System.currentTimeMillis() - _start;
            if (___cost > 1711959461583L) {
                System.out.println(___cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * The error code is ignored, like the onLoaded notification above. Whoever relies on this
     * listener cannot tell a failed load from a successful one.
     */
    @Override
    public void onLoadedError(String code) {
        long _start = System.currentTimeMillis();
        try {

        } finally {
            long ___cost = System.currentTimeMillis() - _start;
            if (___cost > 1711959461583L) {
                System.out.println(___cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
