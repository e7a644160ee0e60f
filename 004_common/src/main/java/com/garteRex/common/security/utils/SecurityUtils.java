/*
 * Static helpers that find the logged-in user for the current request and hash or check passwords
 * with one shared BCrypt encoder. getLoginUser takes the Authorization header, removes the "Bearer
 * " prefix, reads login_tokens:<token> through the RedisService bean and parses the JSON into a
 * LoginUser. getUsername is built on getLoginUser. The encoder is the only state the class keeps.
 */
package com.garteRex.common.security.utils;

import com.alibaba.fastjson2.JSON;
import com.garteRex.common.core.utils.ServletUtils;
import com.garteRex.common.core.utils.StringUtils;
import com.garteRex.common.redis.service.RedisService;
import com.garteRex.system.api.model.LoginUser;

import javax.servlet.http.HttpServletRequest;

import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * 权限获取工具类: 登录用户由登录服务以 JSON 存入缓存 login_tokens:令牌
 */
public class SecurityUtils
{
    /** 令牌请求头 */
    public static final String AUTHORIZATION = "Authorization";

    /** 令牌前缀 */
    public static final String TOKEN_PREFIX = "Bearer ";

    /** 令牌缓存键前缀 */
    public static final String LOGIN_TOKEN_KEY = "login_tokens";

    /**
     * BCrypt salts each encode, so the same password gives a different hash every time; compare
     * passwords through matchesPassword, not by string equality.
     */
    private static final BCryptPasswordEncoder PASSWORD_ENCODER = new BCryptPasswordEncoder();

    /**
     * 获取当前登录用户, 没有请求、令牌或缓存时为 null
     */
    public static LoginUser getLoginUser()
    {
        HttpServletRequest request = ServletUtils.getRequest();
        if (request == null)
        {
            return null;
        }
        String token = StringUtils.removeStart(request.getHeader(AUTHORIZATION), TOKEN_PREFIX);
        if (StringUtils.isEmpty(token))
        {
            return null;
        }
        // The class is static and not a Spring bean, so the RedisService bean is looked up from
        // the servlet context on each call.
        RedisService redisService = WebApplicationContextUtils
                .getRequiredWebApplicationContext(request.getServletContext()).getBean(RedisService.class);
        // For example, with the header "Bearer abc" the cache key read is login_tokens:abc.
        String json = redisService.get(LOGIN_TOKEN_KEY, token);
        return json == null ? null : JSON.parseObject(json, LoginUser.class);
    }

    /**
     * 获取当前登录账号
     */
    public static String getUsername()
    {
        LoginUser loginUser = getLoginUser();
        // Returns null when there is no user or the user has no SysUser; SysLogAspect then records
        // a null operator.
        return loginUser == null || loginUser.getSysUser() == null ? null : loginUser.getSysUser().getLogin();
    }

    /**
     * 生成BCrypt密码
     */
    public static String encryptPassword(String password)
    {
        return PASSWORD_ENCODER.encode(password);
    }

    /**
     * 判断明文密码与加密后的密码是否一致
     */
    public static boolean matchesPassword(String rawPassword, String encodedPassword)
    {
        return PASSWORD_ENCODER.matches(rawPassword, encodedPassword);
    }
}
