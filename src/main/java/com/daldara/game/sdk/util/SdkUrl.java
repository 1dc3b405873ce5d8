/*
 * Holds the endpoint paths and builds full request URLs and signed parameter strings.
 * getNewUserUrl and getNewPayUrl put a path after the user or pay domain from SdkUrlMain, choosing
 * the test or live domain by the static DEBUG flag. genParamsStr joins the parameters in the map's
 * own iteration order and appends a signature from getSign. getSign signs the same entries sorted
 * by key, with the signing key added, so both sides must rebuild that sorted form to match.
 */
package com.daldara.game.sdk.util;

import com.daldara.game.common.util.Md5;

import java.util.Map;
import java.util.TreeMap;

/**
 * 和域名相关配置
 */
public class SdkUrl {
    // 是否为debug模式
    public static boolean DEBUG = false;
    // 版本号
    private static final String API_VERSION = "/v2";
    // 登录页面
    public static final String USER_LOGIN = API_VERSION + "/login";

    /**
     * Paths without API_VERSION sit at the domain root: USER_LOGIN is "/v2/login" while this is
     * "/init".
     */
    public static final String USER_INIT = "/init";

    public static final String USER_BIND_PHONE_GET_CODE = "/user/bind_phone/get_code";

    public static final String USER_BIND_PHONE_AUTH_CODE = "/user/bind_phone/auth";

    public static final String PAY_INIT = API_VERSION + "/game/init";

    // 静默登录
    public static final String USER_REGIST_AUTO = API_VERSION + "/register/auto";

    // 手机号获取验证码
    public static final String USER_LOGIN_GET_PHONE = API_VERSION + "/register/get_phone";

    // 手机号登录
    public static final String USER_LOGIN_AUTH_PHONE = API_VERSION + "/register/auth_phone";

    // 三方账号登录（游戏账号，手机账号通用）
    public static final String USER_PLATFORM_LOGIN = API_VERSION + "/platform/login";

    // 游戏角色上传
    public static final String USER_GAME_ROLE = API_VERSION + "/game/role";

    // 喇叭列表
    public static final String USER_TRUMPET_LIST = API_VERSION + "/user/trumpet_list";

    // 发送喇叭
    public static final String USER_TRUMPET_ADD = API_VERSION + "/user/trumpet_add";

    // 提交进喇叭
    public static final String USER_TRUMPET_ENTER = API_VERSION + "/user/trumpet_enter";

    // 修改喇叭阵容
    public static final String USER_TRUMPET_UPDATE = API_VERSION + "/user/trumpet_update";
    public static final String USER_BIND_IDENTIFY = "/user/bind_identify";

    public static final String SDK_UPDATE_CHECK = "/sdk/update";

    public static final String USER_ADULT_SEND_AGE = "/user/send/age_type";
    public static final String USER_ADULT_CHECK_AGE = "/user/check/age_type";

    /**
     * The domain is chosen on every call, so changing DEBUG at runtime affects later URLs; for
     * example, getNewUserUrl(USER_LOGIN) gives the user domain followed by "/v2/login".
     */
    public static String getNewUserUrl(String url) {
        return DEBUG ? SdkUrlMain.NEW_USER_DOMAIN_TEST + url : SdkUrlMain.NEW_USER_DOMAIN + url;
    }

    public static String getNewPayUrl(String url) {
        return DEBUG ? SdkUrlMain.NEW_PAY_DOMAIN_TEST + url : SdkUrlMain.NEW_PAY_DOMAIN + url;
    }

    /**
     * The query order follows the map's iteration order, which for a HashMap is unspecified, while
     * the signature always uses sorted order. For {b=2, a=1} with key k, the query may read
     * "b=2&a=1&sign=…" while the signed text is "a=1&b=2&key=k". Values are appended as given.
     */
    public static String genParamsStr(Map<String, String> params, String key) {
        StringBuilder builder = new StringBuilder();
        // The flag keeps the "&" off the first pair; with an empty map the result starts with
        // "&sign=".
        boolean first = true;
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (first) {
                first = false;
                builder.append(param.getKey());
                builder.append("=");
                builder.append(param.getValue());
            } else {
                builder.append("&");
                builder.append(param.getKey());
                builder.append("=");
                builder.append(param.getValue());
            }
        }
        builder.append("&sign=");
        String sign = getSign(params, key);
        builder.append(sign);

        return builder.toString();
    }

    public static String getSign(Map<String, String> params, String key) {
        //将map按照key字典序排序
        TreeMap<String, String> treeMap = new TreeMap<>();
        // TreeMap orders keys by String natural order, which is case-sensitive, so "Zeta" sorts
        // before "appId".
        treeMap.putAll(params);
        // 加上签名密钥
        treeMap.put("key", key);
        //拼接字符串
        StringBuilder builder = new StringBuilder();
        boolean first = true;
        for (Map.Entry<String, String> entry : treeMap.entrySet()) {
            if (first) {
                first = false;
                builder.append(entry.getKey());
                builder.append("=");
                // A null value is appended as the text "null".
                builder.append(entry.getValue());
            } else {
                builder.append("&");
                builder.append(entry.getKey());
                builder.append("=");
                builder.append(entry.getValue());
            }
        }
        //返回MD5签名
        return Md5.MD5(builder.toString());
    }
}
