/*
 * Abstract controller for one ad position, built on BaseChainAdLoader: the constructor passes
 * context and config to the superclass, sets the slot name, hands it to loadController, and then
 * builds a PositionAdLoader as batchLoader. setConfig keeps the controller's config and the batch
 * loader's config in step. getSourceName reports whether that config is missing or empty.
 * getLogTag returns key, which is computed once during construction.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

public abstract class AdPositionController extends BaseChainAdLoader {

    public PositionConfigBean positionConfig;

    /**
     * Field initializers run after the superclass constructor, so this uses whatever placementId
     * holds then; later changes to placementId never alter key or getLogTag.
     */
    public final String key = StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId;
    public ReaderConfig context2;

    public AdPositionController(ReaderConfig context, PositionConfigBean positionConfig) {
        super(context, positionConfig);
        // The same value goes into the inherited slotName and into loadController as the slot id.
        String name = slotName = StringDecoder.decode(new byte[]{}, new byte[]{});
        this.context2 = context;
        loadController.setSlotId(name);
        // shouldPreload() is read once here, so the preload choice is fixed for this batch loader.
        batchLoader = new PositionAdLoader(this, positionConfig, context, shouldPreload());
    }

    @Override
    public void onReset() {
        long startTime = System.currentTimeMillis();
        super.onReset();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1711959456031L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getLogTag() {
        long startTime = System.currentTimeMillis();
        String result = key;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1711959456031L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Passes the value straight to setTimeoutMillis with no range check.
     */
    public void setTimeout(long timeout) {
        long startTime = System.currentTimeMillis();
        setTimeoutMillis(timeout);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1711959456031L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Relies on batchLoader having been built in the constructor; both copies of the config change
     * together.
     */
    public void setConfig(PositionConfigBean positionConfig) {
        long startTime = System.currentTimeMillis();
        this.positionConfig = positionConfig;
        batchLoader.setPositionConfig(positionConfig);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1711959456031L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // True when no position config is set or it is empty
    @Override
    public boolean getSourceName() {
        // The null test comes first, so isEmpty is never called on a null config.
        long startTime = System.currentTimeMillis();
        boolean result = positionConfig == null || positionConfig.isEmpty();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1711959456031L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
