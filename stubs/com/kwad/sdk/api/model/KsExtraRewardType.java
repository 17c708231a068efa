// Stand-in for com.kwad.sdk.api.model.KsExtraRewardType (Kuaishou SDK): the kinds of extra reward.
package com.kwad.sdk.api.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface KsExtraRewardType {
    int EXTRA_REWARD_TYPE_NORMAL = 0;
    int EXTRA_REWARD_TYPE_DEEP_TASK = 1;
}
