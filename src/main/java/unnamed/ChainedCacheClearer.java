package unnamed;

import java.util.Enumeration;

public class ChainedCacheClearer implements CacheClearer {

    /**
     * Hands the message to the registered handlers; the first one that accepts it
     * causes an event to be posted.
     */
    @Override
    public boolean clear(CloudMessage msg) {
        Enumeration<CacheHandler> e = CacheManager.getInstance().handlers.elements();
        if (e != null) {
            while (e.hasMoreElements()) {
                CacheHandler h = e.nextElement();
                if (h == null) {
                    continue;
                } else
                    if (h.handle(msg)) {
                        CacheEventBus.post(new CacheEvent(0L, false, msg.commandId, null));
                        return true;
                    }
            }
        }
        return false;
    }
}
