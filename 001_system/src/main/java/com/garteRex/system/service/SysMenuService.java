package com.garteRex.system.service;

import com.garteRex.system.api.domain.SysUser;
import com.garteRex.system.api.domain.decision.SysMenu;
import com.garteRex.system.domain.vo.ReturnCodeEntity;
import com.garteRex.system.domain.vo.SysMenuEntity;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 菜单权限划分
 *
 */
public interface SysMenuService {


    /**
     * 获取所有菜单列表
     * @return
     */
    Map<String,Object> getMenuTree(String roleId);

    /**
     * Takes a SysMenuEntity as its query object, the same type insertMenu and updateMenu use. Note
     * that getMenuName returns one String, while SysMenuDao.getMenuName returns a List, so the
     * implementation decides which name to return.
     */
    List<SysMenuEntity> getMenuList(SysMenuEntity menu);

    /**
     /新增菜单信息
     * @param menu
     * @return
     */
    ReturnCodeEntity insertMenu(SysMenuEntity menu);

    /**
     * 删除菜单信息
     * @param keyId
     * @return
     */
    ReturnCodeEntity deleteMenu(String keyId);

    /**
     * 获取菜单详情
     * @param keyId
     * @return
     */
    SysMenuEntity getMenuDetail(String keyId);
    /**
     * 修改菜单信息
     * @param menu
     * @return
     */
    ReturnCodeEntity updateMenu(SysMenuEntity menu);

    /**
     * 获取权限内容
     * @param systemUser
     * @return
     */
    Set<String> getMenuPermission(SysUser systemUser);

    /**
     * 获取所有菜单的内容
     *
     * @param userId 用户ID
     * @return 所有菜单信息
     */
    List<String> getMenuPer(String userId, String types);

    /**
     * 获取所有有权限菜单
     * @param userId
     * @return
     */
    List<SysMenu> getAllMenuList(String userId);

    /**
     *根据路由查询模块名称
     * @param url
     * @return
     */
    String getMenuName(String url);

    /**
     * 获取消防IP
     * @return
     */
    List<String> getXfIpList();
}
