/*
 * Sends each signed request at most once per key, where the key is built from the match info's
 * owner and test name. fetch checks two records in order: a persisted MMKV flag set only by a
 * successful response, and an in-memory list of keys whose request has started but not yet
 * finished. A key joins that list before the request is sent and leaves it in onSuccess, in
 * onError, or when fetch itself throws. As a result, failed keys can be retried on a later call,
 * while successful ones stay skipped for as long as the stored flag remains. All access goes
 * through the lazily created singleton.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.tencent.mmkv.MMKV;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class RequestDeduper {

    private static final String mmkvId = StringDecoder.decode(   
         new byte[0],   
         new byte[] {}   
    );   

    /**
     * Keys of requests that have been sent but not yet answered. The copy-on-write list lets fetch
     * and the response callbacks change it from different threads.
     */
    private final List<String> inFlightKeys = new CopyOnWriteArrayList<>();

    /**
     * Volatile, so the double-checked creation in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile RequestDeduper instance;

    private RequestDeduper() {}

    public static RequestDeduper getInstance() {
        if (instance == null) {
            synchronized (RequestDeduper.class) {
                if (instance == null) {
                    instance = new RequestDeduper();
                }
            }
        }
        return instance;
    }

    // Sends the request once per key: skipped when already completed (stored in MMKV) or still in flight.
    public void fetch(TestMatchInfo matchInfo) {
        // The key is plain concatenation with no separator; e.g. owner "ab" plus test name "cd"
        // gives "abcd".
        String key = matchInfo.owner + matchInfo.testName;
        try {
            MMKV mmkv = KeyValueStore.getInstance().getMmkv(mmkvId);
            // A stored true means an earlier request for this key succeeded; a missing key decodes
            // as false, so it does not block.
            if (mmkv != null && mmkv.decodeBool(key)) {
                StringDecoder.decode(   
                     new byte[0],   
                     new byte[] {}   
                );
                String message = StringDecoder.decode(   
                     new byte[0],   
                     new byte[] {}   
                ) + matchInfo.toString() + StringDecoder.decode(   
                     new byte[0],   
                     new byte[] {}   
                );
                
                return;
            }

            if (inFlightKeys.contains(key)) {
                StringDecoder.decode(   
                     new byte[0],   
                     new byte[] {}   
                );
                String message = StringDecoder.decode(   
                     new byte[0],   
                     new byte[] {}   
                ) + matchInfo.toString() + StringDecoder.decode(   
                     new byte[0],   
                     new byte[] {}   
                );
                
                return;
            }

            // The key is marked before sending, so a second fetch for the same key while this one
            // waits returns early at the check above.
            inFlightKeys.add(key);
            StringDecoder.decode(   
                 new byte[0],   
                 new byte[] {}   
            );
            String message = StringDecoder.decode(   
                 new byte[0],   
                 new byte[] {}   
            ) + matchInfo.toString() + StringDecoder.decode(   
                 new byte[0],   
                 new byte[] {}   
            );
            

            SignedApiClient.getInstance().sendSignedRequest(
                matchInfo,
                response -> onSuccess(key, matchInfo, response),
                error -> onError(matchInfo, key, error)
            );

        } catch (Exception e) {
            StringDecoder.decode(   
                 new byte[0],   
                 new byte[] {}   
            );
            String message = StringDecoder.decode(   
                 new byte[0],   
                 new byte[] {}   
            ) + matchInfo.toString() + StringDecoder.decode(   
                 new byte[0],   
                 new byte[] {}   
            ) + e.getMessage();
            
            // Sending threw, so the mark is undone to let a later call retry.
            inFlightKeys.remove(key);
        }
    }

    private void onSuccess(String key, TestMatchInfo matchInfo, JSONObject response) {
        MMKV mmkv = KeyValueStore.getInstance().getMmkv(mmkvId);
        if (mmkv != null) {
            // Only a success persists the flag; errors leave it unset, so the key can be sent
            // again.
            mmkv.encode(key, true);
        }
        StringDecoder.decode(   
             new byte[0],   
             new byte[] {}   
        );
        String message = StringDecoder.decode(   
             new byte[0],   
             new byte[] {}   
        ) + matchInfo.toString() + StringDecoder.decode(   
             new byte[0],   
             new byte[] {}   
        );
        
        inFlightKeys.remove(key);
    }

    private void onError(TestMatchInfo matchInfo, String key, VolleyError error) {
        StringDecoder.decode(   
             new byte[0],   
             new byte[] {}   
        );
        String message = StringDecoder.decode(   
             new byte[0],   
             new byte[] {}   
        ) + matchInfo.toString() + StringDecoder.decode(   
             new byte[0],   
             new byte[] {}   
        ) + error.getMessage();
        
        // The key is removed without storing a flag, so the next fetch for it sends again.
        inFlightKeys.remove(key);
    }
}
