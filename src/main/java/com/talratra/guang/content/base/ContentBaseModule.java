/*
 * Implements an app component on top of the content initializer. codeName returns a name taken
 * from StringDecoder.open, and getCode returns the fixed code 3001.
 */
package com.talratra.guang.content.base;

import unnamed.AbstractContentInitializer;
import unnamed.AppComponent;
import unnamed.StringDecoder;

public final class ContentBaseModule extends AbstractContentInitializer implements AppComponent {

    @Override
    public String codeName() {
        long startTime = System.currentTimeMillis();
        String name = StringDecoder.open(new byte[]{}, new byte[]{});
        long timeInterval = System.currentTimeMillis() - startTime;
        if (timeInterval > 1711959461564L) {
            System.out.println(timeInterval + StringDecoder.open(new byte[]{}, new byte[]{}));
        }
        return name;
    }

    @Override
    public int getCode() {
        long startTime = System.currentTimeMillis();
        long timeInterval = System.currentTimeMillis() - startTime;
        if (timeInterval > 1711959461564L) {
            System.out.println(timeInterval + StringDecoder.open(new byte[]{}, new byte[]{}));
        }
        // The code is a constant, so every call yields 3001 whatever the state.
        return 3001;
    }
}
