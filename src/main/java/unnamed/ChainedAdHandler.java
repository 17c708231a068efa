/*
 * Forms a chain of AdHandler links in which each link either accepts a request through canHandle
 * or passes it to the handler stored in next. handle walks the chain recursively until one link
 * accepts, giving true, or the end is reached, giving false. The chain must be linked with
 * setNextHandler before the first handle call, or only this link is tried.
 */
package unnamed;

import android.content.Context;

public abstract class ChainedAdHandler implements AdHandler {
    /**
     * Public and mutable, so the chain can be relinked at any time; null marks the end of the
     * chain.
     */
    public AdHandler next;

    @Override
    public void setNextHandler(AdHandler next) {
        long startTime = System.currentTimeMillis();
        this.next = next;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456124L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public AdHandler getNextHandler() {
        long startTime = System.currentTimeMillis();
        AdHandler result = this.next;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1711959456124L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public boolean handle(Context context, String tag) {
        long startTime = System.currentTimeMillis();
        // Checked before forwarding, so this link wins over any later link that would also accept
        // the same tag.
        if (canHandle(context, tag)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1711959456124L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        AdHandler next = this.next;
        if (next != null) {
            // Returns the rest of the chain's answer; for a chain A, B, C where only C accepts, A
            // and B both return C's true.
            boolean handle = next.handle(context, tag);
            long elapsed2 = System.currentTimeMillis() - startTime;
            if (elapsed2 > 1711959456124L) {
                System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return handle;
        }
        long elapsed3 = System.currentTimeMillis() - startTime;
        if (elapsed3 > 1711959456124L) {
            System.out.println(elapsed3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Subclasses decide acceptance; returning true stops the request at this link.
     */
    public abstract boolean canHandle(Context context, String adId);
}
