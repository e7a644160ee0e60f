/*
 * Declares a Feign client for user and menu lookups on securitycontrol-system, where every call
 * carries a from-source header and failures go to the object RemoteUserFallbackFactory builds.
 * Usernames and user ids travel as path segments, while the two menu calls post a raw string body.
 */
package com.garteRex.system.api;

import com.garteRex.common.core.domain.R;
import com.garteRex.system.api.domain.decision.SysMenu;
import com.garteRex.system.api.domain.decision.SysUserVo;
import com.garteRex.system.api.factory.RemoteUserFallbackFactory;
import com.garteRex.system.api.model.LoginUser;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;

/**
 * 用户服务
 *
 */
@FeignClient(contextId = "remoteUserService", value = "securitycontrol-system", fallbackFactory = RemoteUserFallbackFactory.class)
public interface RemoteUserService
{
    /**
     * 通过用户名查询用户信息
     *
     * @param username 用户名
     * @param source 请求来源
     * @return 结果
     */
    @GetMapping("/sys/userManage/info/{username}")
    public R<LoginUser> getUserInfo(@PathVariable("username") String username, @RequestHeader("from-source") String source);

    /**
     * Posts request as the raw body and expects a list of strings back; the method is spelled
     * getMenulPer, so callers must use that exact name.
     */
    @PostMapping("/sys/menu/getMenuPer")
    public R<List<String>> getMenulPer(@RequestBody String request, @RequestHeader("from-source") String source);

    /**
     * Same body and header shape as getMenulPer, but the reply is parsed into a list of SysMenu
     * objects.
     */
    @PostMapping("/sys/menu/getAllMenuList")
    public R<List<SysMenu>> getAllMenuList(@RequestBody String request, @RequestHeader("from-source") String source);

    /**
     * 通过用户id 查询用户信息
     *
     * @param userId   用户ID
     * @param source 请求来源
     * @return 结果
     */
    @PostMapping("/sys/userManage/getUserById/{userId}")
    public R<SysUserVo> getUserById(@PathVariable("userId") String userId, @RequestHeader("from-source") String source);
}
