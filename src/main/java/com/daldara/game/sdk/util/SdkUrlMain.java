package com.daldara.game.sdk.util;

/**
 * 和域名相关配置
 */
public class SdkUrlMain {
    // 用户接口的域名 线上
    public static final String NEW_USER_DOMAIN = "http://user.sdk.example";
    // 用户接口的域名 测试
    public static final String NEW_USER_DOMAIN_TEST = "http://user.sdk.example";
    // 支付接口的域名 线上
    public static final String NEW_PAY_DOMAIN = "http://pay.sdk.example";
    // 支付接口的域名 测试
    public static final String NEW_PAY_DOMAIN_TEST = "http://pay.sdk.example";
}
