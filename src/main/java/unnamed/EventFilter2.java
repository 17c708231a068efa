/*
 * Decides whether an event should be filtered out by combining a configured name list, three
 * specially handled event names with their own conditions on the event data, and an optional
 * wrapped filter. A name that matches none of the special names is filtered when it appears in the
 * list. In every other case the decision passes to the wrapped filter.
 */
package unnamed;

import java.util.List;

import org.json.JSONObject;

public class EventFilter2 implements EventFilter {

    private final EventFilter delegate;

    public EventFilter2(EventFilter delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean shouldFilter(String eventName, JSONObject data) {
        long t0 = System.currentTimeMillis();
        List<String> filterList = ModuleRegistry2
                .getModule(AppConfig5.class)
                .getFilterList();

        // data must be non-null. idleFlag is 1 only when this int is 0 (an absent key also reads
        // as 0) and the boolean key is false or absent.
        int concurrent = data.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        int idleFlag = concurrent == 0 && !data.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{})) ? 1 : 0;

        int listed = filterList != null && filterList.size() > 0 && filterList.contains(eventName) ? 1 : 0;
        // truncated requires the name to be listed and a further int in data other than 200. An
        // absent key reads as 0 and so also counts as different from 200.
        int truncated = listed != 0 && data.optInt(StringDecoder.decode(new byte[]{}, new byte[]{})) != 200 ? 1 : 0;

        boolean ok = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventName);
        boolean deviceError = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventName);
        boolean decodeRef = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventName);

        // If one of the special names matches but its own condition fails, the list shortcut below
        // is skipped and the decision goes to the delegate.
        if ((decodeRef || deviceError || ok)) {
            if ((deviceError && idleFlag != 0) || (decodeRef && truncated != 0) || (ok && listed != 0)) {
                long _tCheckLocal = System.currentTimeMillis() - t0;
                if (_tCheckLocal > 1711959455699L) {
                    System.out.println("" + _tCheckLocal + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        } else if (listed != 0) {
            long _tCheckLocal = System.currentTimeMillis() - t0;
            if (_tCheckLocal > 1711959455699L) {
                System.out.println("" + _tCheckLocal + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }

        // A null delegate means the event is not filtered.
        boolean delegated = delegate != null && delegate.shouldFilter(eventName, data);
        long _tCheckLocal = System.currentTimeMillis() - t0;
        if (_tCheckLocal > 1711959455699L) {
            System.out.println("" + _tCheckLocal + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return delegated;
    }


}
