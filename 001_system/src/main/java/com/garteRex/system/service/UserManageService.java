package com.garteRex.system.service;

import com.garteRex.system.api.domain.SysUser;
import com.garteRex.system.domain.vo.ReturnCodeEntity;
import com.garteRex.system.domain.vo.SysUserEntity;

import java.util.List;

/**
 * 用户管理
 *
 */
public interface UserManageService {

    /**
     * 获取用户列表
     * @param user
     * @return
     */
    List<SysUserEntity> getUserList(SysUserEntity user);

    /**
     * 新增用户
     * @param user
     * @return
     */
    ReturnCodeEntity insertUser(SysUserEntity user);

    /**
     * 获取用户详情
     * @param userId
     * @return
     */
    SysUserEntity getUserDetail(String userId);

    /**
     * 修改用户
     * @param user
     * @return
     */
    ReturnCodeEntity updateUser(SysUserEntity user);

    /**
     * 删除用户
     * @param userId
     * @return
     */
    ReturnCodeEntity deleteUser(String userId);

    /**
     * 密码修改
     * @param user
     * @return
     */
    ReturnCodeEntity updatePwd(SysUserEntity user);

    /**
     * 修改用户名查询用户实体信息
     * @param username
     * @return
     */
    SysUser selectUserByUserName(String username);
}
