/*
 * Combines AdModule and FunctionInnerBuy into one type and adds one decoded string constant.
 */
package unnamed;

import com.talratra.guang.base.services.function.FunctionInnerBuy;

public interface AdFeatureSet extends AdModule, FunctionInnerBuy {

    String featureText01 = StringDecoder.decode(new byte[]{}, new byte[]{});
}
