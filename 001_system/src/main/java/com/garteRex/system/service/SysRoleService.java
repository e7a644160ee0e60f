package com.garteRex.system.service;

import com.garteRex.system.domain.vo.ReturnCodeEntity;
import com.garteRex.system.domain.vo.SysRoleEntity;

import java.util.List;

/**
 * 角色
 *
 */
public interface SysRoleService {


    /**
     * 获取角色列表
     * @param roleEntity
     * @return
     */
    List<SysRoleEntity> getRoleList(SysRoleEntity roleEntity);

    /**
     * 新增角色表
     * @param roleEntity
     * @return
     */
    ReturnCodeEntity insertRole(SysRoleEntity roleEntity);

    /**
     * 删除角色
     * @param roleId
     * @return
     */
    ReturnCodeEntity deleteRole(String roleId);

    /**
     * 获取角色详情
     * @param roleId
     * @return
     */
    SysRoleEntity getRoleDetail(String roleId);

    /**
     * 修改角色
     * @param roleEntity
     * @return
     */
    ReturnCodeEntity updateRole(SysRoleEntity roleEntity);

    /**
     * 角色菜单授权
     * @param roleId menuIds(,分隔开)
     * @return
     */
    ReturnCodeEntity auzMenu(String roleId, String menuIds);
}
