/*
 * The single callback through which SDK results return a numeric code and a message.
 */
package com.daldara.game.sdk;

public interface SDKCallBackListener {
    void callBack(int code, String msg);
}
