/*
 * Talks to two video platforms over HTTP with JSON bodies. For the ball platform the caller
 * supplies address and login map; a login happens only when no token is passed, then the puids go
 * to /ballStatus. The token platform takes its address and key pair from Spring properties copied
 * into static fields, and each device call first fetches a fresh access token through getTyToken
 * before posting to /deviceList or /devUpDown. Object replies are parsed by post, while the ball
 * status reply is parsed as an array directly.
 */
package com.garteRex.system.utils;

import cn.hutool.http.HttpRequest;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.garteRex.common.core.utils.aes.StringHelper;
import com.garteRex.system.domain.vo.SDevUpDownVo;
import com.garteRex.system.domain.vo.STDevUpDownData;
import com.garteRex.system.domain.vo.SystemReturnEntity;
import com.garteRex.system.domain.vo.TYDeviceResultValue;
import com.garteRex.system.domain.vo.TYResultDeviceData;
import com.garteRex.system.domain.vo.TYTokens;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * 视频平台接口: 全星球机平台(地址与登录参数来自视频配置), 天翼平台(地址与密钥来自配置文件 ty.*)
 */
@Component
public class VideoUtil {

    /**
     * Static so the static methods can read it; it stays null until Spring has created this
     * component and run setTyUrl.
     */
    private static String tyUrl;

    private static String tyAppKey;

    private static String tyAppSecret;

    @Value("${ty.url}")
    public void setTyUrl(String url) {
        VideoUtil.tyUrl = url;
    }

    @Value("${ty.appKey}")
    public void setTyAppKey(String appKey) {
        VideoUtil.tyAppKey = appKey;
    }

    @Value("${ty.appSecret}")
    public void setTyAppSecret(String appSecret) {
        VideoUtil.tyAppSecret = appSecret;
    }

    /**
     * 全星球机在线状态
     *
     * @param puids 设备标识
     * @param token 平台令牌, 为空时先用 map 中的 user、pwd、epid 登录
     * @param map   登录参数
     * @param url   平台地址
     * @return 平台答复的设备状态, 登录被拒时为空
     */
    public static List<SystemReturnEntity> getBallStatus(List<String> puids, String token, Map<String, Object> map, String url) {
        // Stays empty and is returned as is when login yields no token.
        List<SystemReturnEntity> list = new ArrayList<>();
        if (StringHelper.isEmpty(token)) {
            // The login map is sent as the body unchanged, so its keys become the JSON field
            // names.
            token = post(url + "/login", new JSONObject(map)).getString("token");
            if (StringHelper.isEmpty(token)) {
                return list;
            }
        }
        JSONObject body = JSONObject.of("token", token, "puids", puids);
        // This reply is a top-level array, so it skips post; each element's PUID, AllowFlag and
        // OnlineFlag become one entity, kept in reply order.
        JSONArray array = JSON.parseArray(HttpRequest.post(url + "/ballStatus").body(body.toJSONString()).execute().body());
        for (int i = 0; i < array.size(); i++) {
            JSONObject obj = array.getJSONObject(i);
            SystemReturnEntity entity = new SystemReturnEntity();
            entity.setPUID(obj.getString("PUID"));
            entity.setAllowFlag(obj.getString("AllowFlag"));
            entity.setOnlineFlag(obj.getString("OnlineFlag"));
            list.add(entity);
        }
        return list;
    }

    /**
     * 天翼设备列表(含在线状态)
     *
     * @param devCodes 设备编码
     */
    public static List<TYDeviceResultValue> getDeviceList(List<String> devCodes) {
        // A new token is fetched on every call; if that fails, IllegalStateException is thrown
        // before the device request is sent.
        JSONObject body = JSONObject.of("accessToken", getTyToken(), "devCodes", devCodes);
        TYResultDeviceData data = post(tyUrl + "/deviceList", body).to(TYResultDeviceData.class);
        // A missing resultValue becomes an empty list, so callers need no null check.
        return data.getResultValue() == null ? new ArrayList<>() : data.getResultValue();
    }

    /**
     * 天翼设备上下线记录
     *
     * @param devCodes 设备编码
     * @param startDay 开始日期
     * @param endDay   结束日期
     */
    public static List<SDevUpDownVo> getDevUpDown(List<String> devCodes, String startDay, String endDay) {
        JSONObject body = JSONObject.of("accessToken", getTyToken(), "devCodes", devCodes, "startDay", startDay, "endDay", endDay);
        STDevUpDownData data = post(tyUrl + "/devUpDown", body).to(STDevUpDownData.class);
        return data.getResultValue() == null ? new ArrayList<>() : data.getResultValue();
    }

    private static String getTyToken() {
        TYTokens tokens = post(tyUrl + "/token", JSONObject.of("appKey", tyAppKey, "appSecret", tyAppSecret)).to(TYTokens.class);
        // Only the exact string true counts as success; anything else, null included, throws with
        // the platform's resultHint in the message.
        if (!"true".equals(tokens.getSuccessful())) {
            throw new IllegalStateException("天翼平台令牌获取失败:" + tokens.getResultHint());
        }
        return tokens.getResultValue().getAccessToken();
    }

    private static JSONObject post(String url, JSONObject body) {
        // Sends the body as JSON text and parses the whole reply body as a JSON object.
        return JSON.parseObject(HttpRequest.post(url).body(body.toJSONString()).execute().body());
    }
}
