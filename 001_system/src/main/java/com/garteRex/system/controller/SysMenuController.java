/*
 * Exposes menu-management endpoints under /sys/menu/ that delegate to SysMenuService. Insert and
 * update receive an AES-encrypted JSON string in params, decrypt it with Aes.aesDecrypt and map it
 * to SysMenuEntity before calling the service; the other endpoints pass raw strings through. Error
 * handling differs by endpoint. Insert, update and delete turn exceptions into a ReturnCodeEntity
 * with code "202". The R-returning lookups turn them into R.fail. getMenuTree and getMenuDetail
 * log the exception and rethrow it.
 */
package com.garteRex.system.controller;

import com.alibaba.fastjson2.JSON;
import com.google.common.collect.Maps;
import com.garteRex.common.core.domain.R;
import com.garteRex.common.core.utils.aes.Aes;
import com.garteRex.common.log.annotation.SysLog;
import com.garteRex.system.api.domain.decision.SysMenu;
import com.garteRex.system.domain.vo.ReturnCodeEntity;
import com.garteRex.system.domain.vo.SysMenuEntity;
import com.garteRex.system.service.SysMenuService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/sys/menu/")
public class SysMenuController {
    private static final Logger log = LoggerFactory.getLogger(SysMenuController.class);
    @Autowired
    private SysMenuService service;

    /**
     * 获取树, 和子节点
     */
    @PostMapping("getMenuTree")
    public String getMenuTree(String params) {
        // The empty map is replaced by the service result. If the service throws, the exception is
        // logged and rethrown, so nothing is serialized. On success, the map is turned into a JSON
        // string with fastjson2 instead of being left to Spring's converter.
        Map<String, Object> map = Maps.newHashMap();
        try {
            //这里使用参数来接受
            map = service.getMenuTree(params);
        } catch (Exception e) {
            log.error(e.toString(), e);
            throw e;
        }
        return JSON.toJSONString(map);
    }

    /**
     * 左侧树形添加搜索条件
     *
     * @param sysMenu
     * @return
     */
    @SysLog(title = "菜单管理", model = "系统管理->菜单管理", operaType = "查询", details = "查询菜单列表", logType = 0)
    @GetMapping("getMenuList")
    public List<SysMenuEntity> getMenuList(SysMenuEntity sysMenu) {
        // The service's list is returned unchanged, and Spring serializes it.
        List<SysMenuEntity> list = service.getMenuList(sysMenu);
        return list;
    }

    /**
     * 新增菜单
     * 新增接口使用POST请求
     * 前端参数加密后传入,后端使用String接受前端参数
     */
    @PostMapping("insertMenu")
    @SysLog(title = "菜单管理", model = "系统管理->菜单管理", operaType = "新增", details = "新增菜单", logType = 0)
    public ReturnCodeEntity insertMenu(String params) {
        // The entity is created first so the catch block has an object to fill; on success it is
        // replaced by the service's result. A failure in decryption, JSON parsing or the service
        // all yield the same code "202" and message, so the caller cannot tell which step failed.
        ReturnCodeEntity entity = new ReturnCodeEntity();
        try {
            //1.解密字段
            String json = Aes.aesDecrypt(params);
            //2.转JSON
            SysMenuEntity sysMenu = JSON.parseObject(json, SysMenuEntity.class);
            //3.处理
            entity = service.insertMenu(sysMenu);
        } catch (Exception e) {
            entity.setCode("202");
            entity.setMsg("解析异常,请联系管理员");
            log.error(e.toString(), e);
        }
        return entity;
    }

    /**
     * 修改菜单
     * 修改使用post请求
     *
     * @param params
     * @return
     */
    @PostMapping("updateMenu")
    @SysLog(title = "菜单管理", model = "系统管理->菜单管理", operaType = "修改", details = "修改菜单", logType = 0)
    public ReturnCodeEntity updateMenu(String params) {
        ReturnCodeEntity entity = new ReturnCodeEntity();
        try {
            // Same decrypt-then-parse steps as insertMenu; the service sees only the parsed
            // entity.
            String json = Aes.aesDecrypt(params);
            SysMenuEntity sysMenu = JSON.parseObject(json, SysMenuEntity.class);
            entity = service.updateMenu(sysMenu);
        } catch (Exception e) {
            entity.setCode("202");
            entity.setMsg("解析异常,请联系管理员");
            log.error(e.toString(), e);
        }
        return entity;
    }

    /**
     * 删除菜单
     *
     * @param params
     * @return
     */
    @PostMapping("deleteMenu")
    @SysLog(title = "菜单管理", model = "系统管理->菜单管理", operaType = "删除", details = "删除菜单", logType = 0)
    public ReturnCodeEntity deleteMenu(String params) {
        ReturnCodeEntity entity = new ReturnCodeEntity();
        try {
            // Unlike insert and update, params is passed to deleteMenu as received, without
            // decryption.
            entity = service.deleteMenu(params);
        } catch (Exception e) {
            entity.setCode("202");
            entity.setMsg("解析异常,请联系管理员");
            log.error(e.toString(), e);
        }
        return entity;
    }

    /**
     * 展开详情
     */
    @PostMapping("getMenuDetail")
    public SysMenuEntity getMenuDetail(String params) {
        SysMenuEntity entity = new SysMenuEntity();
        try {
            // Exceptions are logged and rethrown, so the placeholder entity is never returned;
            // only the service's result reaches the caller.
            entity = service.getMenuDetail(params);
        } catch (Exception e) {
            log.error(e.toString(), e);
            throw e;
        }
        return entity;
    }

    /**
     * 获取IP列表
     */
    @PostMapping("getXfIpList")
    public R<List<String>> getXfIpList(@RequestBody String userId) {
        List<String> list = new ArrayList<>();
        try {
            // The userId body is read but not passed to getXfIpList. Failures return R.fail
            // without being logged.
            list = service.getXfIpList();
        } catch (Exception e) {
            return R.fail("获取IP列表失败");
        }
        return R.ok(list);
    }

    /**
     * 获取菜单权限
     */
    @PostMapping("getMenuPer")
    public R<List<String>> getMenuPer(@RequestBody String userId) {
        List<String> list = new ArrayList<>();
        try {
            // The raw body string is used as the user id, together with the fixed second argument
            // "2". Unlike the IP lookup, failures here are logged before R.fail is returned.
            list = service.getMenuPer(userId, "2");
        } catch (Exception e) {
            log.error(e.toString(), e);
            return R.fail("获取菜单权限失败");
        }
        return R.ok(list);
    }


    /**
     * 获取菜单名称
     */
    @PostMapping("getMenuName")
    public R<String> getMenuName(@RequestBody String url) {
        String name = "";
        try {
            // The raw request body is used as the url. The empty default is replaced by the
            // service's result, and failures return R.fail without logging.
            name = service.getMenuName(url);
        } catch (Exception e) {
            return R.fail("获取菜单名称失败");
        }
        return R.ok(name);
    }

    /**
     * 获取所有菜单列表
     */
    @PostMapping("getAllMenuList")
    public R<List<SysMenu>> getAllMenuList(@RequestBody String userId) {
        List<SysMenu> list = new ArrayList<>();
        try {
            // The raw body string is passed as the user id. Exceptions become R.fail without being
            // logged.
            list = service.getAllMenuList(userId);
        } catch (Exception e) {
            return R.fail("获取菜单列表失败");
        }
        return R.ok(list);
    }


}
