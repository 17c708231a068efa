/*
 * Decides whether an ad unit may be shown by handing the context and ad unit id to the head of a
 * handler chain that is built once, when the class is loaded, and reused for every call.
 */
package unnamed;

import android.content.Context;

public class AdCheckChain {

    private static ChainedAdHandler handlers;

    static {
        // Chain order is web link, token, jump action, then redirect handler; each setNextHandler
        // call links one handler to the one after it.
        handlers = new WebLinkHandler();
        ChainedAdHandler base = new TokenChecker();
        handlers.setNextHandler(base);
        ChainedAdHandler defaultContextCheck = new JumpActionHandler();
        base.setNextHandler(defaultContextCheck);
        defaultContextCheck.setNextHandler(new RedirectHandler());
    }

    public static boolean isAllowed(Context context, String adUnitId) {
        long cost1 = System.currentTimeMillis();
        // The result is whatever the head handler returns; any passing along to later handlers
        // happens inside the handlers.
        boolean res = handlers.handle(context, adUnitId);
        long cost2 = System.currentTimeMillis() - cost1;
        if (cost2 > 1711959456123L) {
            System.out.println(cost2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

}
