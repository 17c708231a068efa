/*
 * Abstract ad holder typed by its ad entity. The constructor passes the entity and a possibly null
 * listener to AdData2, and onBind does no binding of its own; it only times itself.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class BaseTypedAdHolder<T> extends AdData2<T> {

    public BaseTypedAdHolder(T basicNativeAdEntity, @Nullable AdListener2 listener) {
        super(basicNativeAdEntity, listener);
    }

    @Override
    public void onBind(@NonNull ViewGroup nativeAdContainer, @NonNull View view) {
        long cos = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - cos;

        if ( cost >  1711959456016L    ){
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
