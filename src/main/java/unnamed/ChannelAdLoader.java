/*
 * Names an ad loader pool after a channel given at construction and leaves all pool work to
 * AbstractAdLoaderPool. Every override follows one pattern: record the start time, call the
 * superclass or read the field, subtract to get the elapsed milliseconds, and print that figure
 * with a decoded suffix only when it exceeds a fixed constant. The timing never alters what is
 * returned.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class ChannelAdLoader extends AbstractAdLoaderPool {
    /**
     * Set once in the constructor and returned as is by getChannelName; a null name is stored
     * unchanged.
     */
    private final String channelName;

    public ChannelAdLoader(String channelName) {
        this.channelName = channelName;
    }

    @Override
    public String getChannelName() {
        long startTime = System.currentTimeMillis();
        String str = this.channelName;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1711959456086L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    @Override
    public void remove(AdLoader adLoader, boolean z) {
        long startTime = System.currentTimeMillis();
        // Removal itself, including whatever the boolean argument controls, is done entirely by
        // the superclass.
        super.remove(adLoader, z);
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1711959456086L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setLimit(int i) {
        long startTime = System.currentTimeMillis();
        super.setLimit(i);
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1711959456086L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int size() {
        long startTime = System.currentTimeMillis();
        int i = super.size();
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1711959456086L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    @Override
    public boolean addLoader(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        // The superclass result passes through untouched, so callers see the pool's own success
        // flag.
        boolean z = super.addLoader(adLoader);
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1711959456086L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }
}
