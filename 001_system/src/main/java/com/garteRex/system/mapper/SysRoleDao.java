package com.garteRex.system.mapper;

import com.garteRex.system.domain.vo.SysRoleEntity;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

/**
 * 角色
 *
 */
@Repository(value = "SysRoleDao")
public interface SysRoleDao {

    /**
     * 获取角色列表
     * @param roleEntity
     * @return
     */
    List<SysRoleEntity> getRoleList(SysRoleEntity roleEntity);

    /**
     * 新增角色列表先判断角色名称是否有重复
     * @param roleEntity
     * @return
     */
    int getRoleNameNum(SysRoleEntity roleEntity);

    /**
     *  新增角色列表先判断角色编号是否有重复
     * @param roleEntity
     * @return
     */
    int getRoleCodeNum(SysRoleEntity roleEntity);

    /**
     * 新增角色表
     * @param roleEntity
     * @return
     */
    int insertRole(SysRoleEntity roleEntity);

    /**
     * 修改角色
     * @param roleEntity
     * @return
     */
    int updateRole(SysRoleEntity roleEntity);

    /**
     * 获取角色详情
     * @param roleId
     * @return
     */
    SysRoleEntity getRoleDetail(String roleId);

    /**
     * 删除角色
     * @param roleId
     * @return
     */
    int deleteRole(String roleId);

    /**
     * 删除角色权限
     * @param roleId
     */
    void deleteRoleMenu(@Param(value = "roleId")String roleId);

    /**
     * 添加角色权限
     * @param roleId menuList
     */
    void addRoleMenu(@Param(value = "roleId")String roleId,@Param(value = "list")List<String> menuList);
}
