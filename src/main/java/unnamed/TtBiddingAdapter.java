/*
 * Bidding adapter on top of AbstractCsjBiddingAd that hands the parent everything it gets through
 * the constructor. It takes its bid token from the TTAdSdk ad manager, using the slot built by the
 * parent, and treats loading as finished at once, without requesting anything.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

public class TtBiddingAdapter extends AbstractCsjBiddingAd {

	public TtBiddingAdapter(Context context, BaseAdLoader2 adLoader, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 adListener, PageState pageState, String pageId) {
		super(context, adLoader, positionConfigItem, adListener, pageState, pageId);
	}

	@Override
	public String getBidToken() {
		long startTime = System.currentTimeMillis();
		// buildAdSlot is inherited, so the token reflects whatever slot the parent configures for
		// this position; the true and 2 arguments are passed to getBiddingToken unchanged.
		String token = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 2);
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1711959456565L) System.out.println(elapsed + StringDecoder.decode( new byte[]{}, new byte[]{} ));
		return token;
	}

	@Override
	public void showAd(Activity activity) {
		long startTime = System.currentTimeMillis();
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1711959456565L) System.out.println(elapsed + StringDecoder.decode(new byte[]{},
				new byte[]{}));
	}

	@Override
	public void doLoad() {
		long startTime = System.currentTimeMillis();
		LogUtil.info(logTag, StringDecoder.decode(new byte[]{},
				new byte[]{}));
		// No request is made here: the method logs and reports success to the parent right away,
		// so a load success follows every doLoad call.
		onLoadSuccess();
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1711959456565L) System.out.println(elapsed + StringDecoder.decode(new byte[]{},
				new byte[]{}));
	}
}
