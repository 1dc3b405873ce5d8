/*
 * Pay answers depend only on the paid flag: code 1 until setPaid(true), where a real payment
 * server would settle the order. Only the role and pay paths exist, and any other path gets 404.
 */
package com.daldara.game.sdk.stub;

import com.daldara.game.sdk.util.SdkUrl;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 替身（stand-in）：SDK 的用户服务器和支付服务器（SdkUrlMain 的两个域名），一个 127.0.0.1 上的小 HTTP 服务器。
 * 按 SdkUrl.getSign 的规则校验签名，检查接口需要的参数：
 * /v2/game/role 接受或拒绝角色上报；/v2/game/init（支付）作为计费替身回答未支付，只有测试自己调用 setPaid 才回答已支付。
 * 回答 JSON：{"code":0,"msg":"…"}，code 为 0 表示成功。
 * 请求通过 JDK 的 http.proxyHost=127.0.0.1、http.proxyPort=端口 指到这里。
 * 单独运行：java -cp target/classes com.daldara.game.sdk.stub.SdkServerStub 端口 AppKey
 */
public class SdkServerStub {
    private static final Map<String, String[]> REQUIRED = new HashMap<>();

    static {
        REQUIRED.put(SdkUrl.USER_GAME_ROLE, new String[]{"appId", "roleId", "roleName", "roleLevel", "serverId"});
        REQUIRED.put(SdkUrl.PAY_INIT, new String[]{"appId", "money", "productId", "extInfo", "roleId", "serverId"});
    }

    private final HttpServer server;
    private final String appKey;
    private volatile boolean paid = false;
    private final Map<String, Map<String, String>> lastParams = new ConcurrentHashMap<>();

    public SdkServerStub(int port, String appKey) throws IOException {
        this.appKey = appKey;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath();
                Map<String, String> params = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                lastParams.put(path, params);
                String answer = answer(path, params);
                byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(200, bytes.length);
                OutputStream out = exchange.getResponseBody();
                out.write(bytes);
                out.close();
            }
        });
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /**
     * 只给测试自己调用：让支付接口回答已支付
     */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    /**
     * 该接口最后收到的参数，没收到为 null
     */
    public Map<String, String> getLastParams(String path) {
        return lastParams.get(path);
    }

    private String answer(String path, Map<String, String> params) {
        String[] required = REQUIRED.get(path);
        if (required == null)
            return json(404, "接口不存在");
        Map<String, String> signed = new HashMap<>(params);
        String sign = signed.remove("sign");
        if (sign == null || !sign.equals(SdkUrl.getSign(signed, appKey)))
            return json(-1, "签名错误");
        for (String name : required) {
            if (params.get(name) == null || params.get(name).isEmpty())
                return json(-2, "缺少参数 " + name);
        }
        if (path.equals(SdkUrl.USER_GAME_ROLE))
            return json(0, "角色上报成功");
        return paid ? json(0, "支付成功") : json(1, "订单未支付");
    }

    private static String json(int code, String msg) {
        return "{\"code\":" + code + ",\"msg\":\"" + msg + "\"}";
    }

    // SdkUrl.genParamsStr 不做 URL 编码，这里按原样拆分
    private static Map<String, String> parse(String body) {
        Map<String, String> params = new HashMap<>();
        for (String pair : body.split("&")) {
            int index = pair.indexOf('=');
            if (index > 0)
                params.put(pair.substring(0, index), pair.substring(index + 1));
        }
        return params;
    }

    public static void main(String[] args) throws IOException {
        SdkServerStub stub = new SdkServerStub(Integer.parseInt(args[0]), args[1]);
        stub.start();
        System.out.println("SDK 服务器替身已启动：127.0.0.1:" + stub.getPort());
    }
}
