/*
 * BaseComponent subclass whose reportEvent ignores the context, event name and JSON description,
 * so calling it reports nothing.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

public class DefaultEventHandler extends BaseComponent {

    @Override
    public void reportEvent(Context context, String event, JSONObject desc){
        long cos = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - cos;

        if ( cost >  1711959455704L    ){
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }


}
