package com.garteRex.system.mapper;

import com.garteRex.system.api.domain.SysUser;
import com.garteRex.system.domain.vo.SysUserEntity;

import java.util.List;
import java.util.Set;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

/**
 * 用户管理
 *
 */
@Repository(value = "UserManageDao")
public interface UserManageDao {

    /**
     * 获取用户列表
     * @param user
     * @return
     */
    List<SysUserEntity> getUserList(SysUserEntity user);

    /**
     * 先查询登录名是否有重复
     * @param user login
     * @return
     */
    int getUserLoginNum(SysUserEntity user);

    /**
     * 先查询该手机号码是否被其他人使用
     * @param user phone
     * @return
     */
    int getUserPhoneNum(SysUserEntity user);

    /**
     * 新增用户
     * @param user
     * @return
     */
    int insertUser(SysUserEntity user);

    /**
     * 获取用户详情
     * @param userId
     * @return
     */
    SysUserEntity getUserDetail(@Param(value = "userId") String userId);

    /**
     * 修改用户
     * @param user
     * @return
     */
    int updateUser(SysUserEntity user);

    /**
     * 删除用户
     * @param userId
     * @return
     */
    int deleteUser(@Param(value = "userId")String userId);

    /**
     * 密码修改
     * @param user
     * @return
     */
    int updatePwd(SysUserEntity user);

    /**
     * 修改用户名查询用户实体信息
     * @param username
     * @return
     */
    SysUser selectUserByUserName(@Param(value = "username") String username);

    /**
     * 获取权限内容
     * @param systemUser
     * @return
     */
    Set<String> getMenuPermission(SysUser systemUser);
}
