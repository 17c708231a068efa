package unnamed;

import android.widget.TextView;

/**
 * 带倒计时的插屏样式 (AdViewFactory.buildPrimaryAdView 造出的样式)
 */
public interface BidRequest extends AdResult {

    /** 倒计时文字 */
    default TextView getCountdownView() {
        return null;
    }

    /** 倒计时走到 seconds 秒 */
    void onImageStyleChanged(int seconds);
}
