/*
 * Builds debug model items in two steps: a subclass creates the item in newItem, and buildItem
 * then attaches the setting to it, timing both steps.
 */
package unnamed;

import com.talratra.guang.debugtools.model.IDebugModelItemSetting;
import com.talratra.guang.debugtools.model.subitem.DebugModelItem;

public abstract class ModelItemFactory<T extends IDebugModelItemSetting> {

    public DebugModelItem buildItem(T setting) {
        long start = System.currentTimeMillis();

        DebugModelItem<T> item = newItem(setting);
        item.setIDebugModelItemSetting(setting);

        long cost = System.currentTimeMillis() - start;
        // The elapsed milliseconds are printed with a suffix only when they exceed this fixed
        // threshold.
        if (cost > 1711959457094L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return item;
    }

    public abstract DebugModelItem<T> newItem(T setting);
}
