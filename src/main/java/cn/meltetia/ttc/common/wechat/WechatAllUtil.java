package cn.meltetia.ttc.common.wechat;

import cn.meltetia.ttc.model.common.Constant;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.EnvironmentAware;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;

/**
 * Calls to the WeChat official-account API. The base address is the setting wechat.api.base
 * (default the real one); a node's appid and secret are wechat.node.NODE.appid / .secret.
 */
@Component
public class WechatAllUtil implements EnvironmentAware {

    private static final Logger log = LoggerFactory.getLogger(WechatAllUtil.class);

    private static final String DEFAULT_API_BASE = "https://api.weixin.qq.com";

    private static Environment environment;
    private static String apiBase = DEFAULT_API_BASE;

    @Override
    public void setEnvironment(Environment env) {
        environment = env;
        apiBase = StringUtils.removeEnd(env.getProperty("wechat.api.base", DEFAULT_API_BASE), "/");
    }

    /** The base address of the WeChat API (setting wechat.api.base). */
    public static String getApiBase() {
        return apiBase;
    }

    /**
     * Fetches a fresh access token for the node's official account and caches it in
     * Constant.accessToken until Constant.tokenDate. Throws when the node has no account settings
     * or WeChat answers with an error.
     */
    public static String getAccessToken(String node) throws Exception {
        String appid = environment == null ? null : environment.getProperty("wechat.node." + node + ".appid");
        String secret = environment == null ? null : environment.getProperty("wechat.node." + node + ".secret");
        if (StringUtils.isBlank(appid) || StringUtils.isBlank(secret)) {
            throw new IllegalStateException("no WeChat appid/secret configured for node " + node);
        }
        String url = apiBase + "/cgi-bin/token?grant_type=client_credential&appid="
                + URLEncoder.encode(appid, "UTF-8") + "&secret=" + URLEncoder.encode(secret, "UTF-8");
        JSONObject result = httpRequest(url, "GET", null);
        if (result == null || StringUtils.isBlank(result.getString("access_token"))) {
            throw new IllegalStateException("WeChat token request failed for node " + node + ": " + result);
        }
        String token = result.getString("access_token");
        long expiresIn = result.getLongValue("expires_in");
        Constant.accessToken = token;
        Constant.tokenDate = new Date(System.currentTimeMillis() + expiresIn * 1000L);
        return token;
    }

    /**
     * Sends an HTTP(S) request with an optional UTF-8 body and returns the JSON answer, or null
     * when the call fails or the answer is not JSON (the failure is logged, without the query
     * string, which carries the secret or the token).
     */
    public static JSONObject httpRequest(String requestUrl, String method, String body) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(requestUrl).openConnection();
            conn.setRequestMethod(method);
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(30000);
            conn.setDoInput(true);
            if (body != null) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = conn.getResponseCode();
            InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
            String text = "";
            if (in != null) {
                try (InputStream input = in; ByteArrayOutputStream buffer = new ByteArrayOutputStream()) {
                    byte[] bytes = new byte[4096];
                    int len;
                    while ((len = input.read(bytes)) != -1) {
                        buffer.write(bytes, 0, len);
                    }
                    text = new String(buffer.toByteArray(), StandardCharsets.UTF_8);
                }
            }
            log.info("WeChat {} {} -> HTTP {}", method, StringUtils.substringBefore(requestUrl, "?"), status);
            return JSON.parseObject(text);
        } catch (Exception e) {
            log.error("WeChat request failed: {} {}", method, StringUtils.substringBefore(requestUrl, "?"), e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
