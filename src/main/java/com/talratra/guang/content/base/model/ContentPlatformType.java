/*
 * Holds two string constants, CONTENT and SCENE, each taken from StringDecoder.open at
 * initialization.
 */
package com.talratra.guang.content.base.model;

import unnamed.StringDecoder;

public @interface ContentPlatformType {
    String CONTENT = StringDecoder.open(new byte[]{}, new byte[]{});
    String SCENE = StringDecoder.open(new byte[]{}, new byte[]{});
}
