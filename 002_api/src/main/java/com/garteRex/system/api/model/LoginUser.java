/*
 * Serializable holder of the logged-in user: the SysUser record plus role and permission names as
 * sets, so duplicates collapse. LogAspect reads sysUser for login, role and department name.
 */
package com.garteRex.system.api.model;

import com.garteRex.system.api.domain.SysUser;

import java.io.Serializable;
import java.util.Set;

import lombok.Data;

/**
 * 用户信息: 用户、角色与权限
 */
@Data
public class LoginUser implements Serializable {

    private static final long serialVersionUID = 1L;

    /**用户信息*/
    private SysUser sysUser;

    /**角色列表*/
    private Set<String> roles;

    /**权限列表*/
    private Set<String> permissions;
}
