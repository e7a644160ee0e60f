/*
 * Holds one user row together with its role and org names; userId and roleId are Long while orgId
 * is a string, and generated equality ignores the inherited paging fields.
 */
package com.garteRex.system.domain.vo;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 用户
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class SysUserEntity extends TablePage {

    private Long userId;

    private String login;

    private String userName;

    private String passWord;

    private String newPwd;

    private String phone;

    private Long roleId;

    private String roleName;

    private String orgId;

    private String orgName;

    /**
     * 0正常 1注销 2锁定
     */
    private String status;
}
