/*
 * A checked exception thrown before any work when a required result listener is null.
 */
package com.daldara.game.sdk;

public class SDKCallbackListenerNullException extends Exception {
    public SDKCallbackListenerNullException() {
        super("SDKCallBackListener 不能为空");
    }
}
