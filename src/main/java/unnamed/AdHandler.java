package unnamed;

import android.content.Context;

/**
 * 广告跳转行为的一个处理者：处理不了就交给链上的下一个（{@link ChainedAdHandler}，{@link AdCheckChain} 把它们串起来）。
 */
public interface AdHandler {

    void setNextHandler(AdHandler next);

    AdHandler getNextHandler();

    /** 由本处理者或链上之后的处理者处理了 tag 描述的行为时为 true。 */
    boolean handle(Context context, String tag);
}
