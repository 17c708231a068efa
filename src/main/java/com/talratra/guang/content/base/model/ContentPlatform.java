/*
 * Annotation type that holds string constants naming the content platforms; each value comes from
 * StringDecoder.open when the type is initialized.
 */
package com.talratra.guang.content.base.model;

import unnamed.StringDecoder;

public @interface ContentPlatform {
    String KUAISHOU = StringDecoder.open(new byte[]{}, new byte[]{});
    String BAIDU = StringDecoder.open(new byte[]{}, new byte[]{});
    String CSJ = StringDecoder.open(new byte[]{}, new byte[]{});
    String XIAOMAN = StringDecoder.open(new byte[]{}, new byte[]{});
    String JUXIANGWAN = StringDecoder.open(new byte[]{}, new byte[]{});
}
