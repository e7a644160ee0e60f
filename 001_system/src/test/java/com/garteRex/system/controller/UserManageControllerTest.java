/*
 * Tests user management, password changes and the internal user lookup, checking replies against
 * sys_user. newUser creates an account with password Old@123 through the endpoint and reads its id
 * back, and hashOf fetches the stored password so it can be verified with
 * SecurityUtils.matchesPassword. Password changes are refused for a wrong old password, a locked
 * account or a cancelled account. The lookup under /info only answers requests carrying the
 * from-source: inner header.
 */
package com.garteRex.system.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.alibaba.fastjson2.JSONObject;
import com.garteRex.common.security.utils.SecurityUtils;
import com.garteRex.system.SystemTestBase;

import org.junit.jupiter.api.Test;

/**
 * 用户管理、修改密码与内部用户查询
 */
class UserManageControllerTest extends SystemTestBase {

    /**
     * The stored value is checked through SecurityUtils.matchesPassword, not by equality with the
     * plain text.
     */
    private String hashOf(String userId) {
        return jdbc.queryForObject("SELECT pass_word FROM sys_user WHERE user_id = ?", String.class, userId);
    }

    /** 新建用户, 返回其 id */
    private String newUser(String login) throws Exception {
        // Role 1 and org 101 are used; the id is then read back by the unique login.
        assertEquals("200", postJson("/sys/userManage/insertUser", "login", login, "userName", "用户" + login,
                "passWord", "Old@123", "roleId", "1", "orgId", "101").getString("code"));
        return jdbc.queryForObject("SELECT user_id FROM sys_user WHERE login = ?", String.class, login);
    }

    @Test
    void userIsCreatedListedUpdatedAndCancelled() throws Exception {
        String login = "u" + unique();
        String userId = newUser(login);
        assertTrue(SecurityUtils.matchesPassword("Old@123", hashOf(userId)));
        assertTrue(postJson("/sys/userManage/getUserList", "page", "1", "limit", "10", "userName", login).toString().contains(login));

        // The update moves the user to org 102, whose name the detail reply must report.
        assertEquals("200", postJson("/sys/userManage/updateUser", "userId", userId, "login", login,
                "userName", "改名", "roleId", "1", "orgId", "102").getString("code"));
        JSONObject detail = postJson("/sys/userManage/getUserDetail", "params", userId);
        assertEquals("改名", detail.getString("userName"));
        assertEquals("第二项目部", detail.getString("orgName"));

        // A wrong old password gives 201 and leaves the hash unchanged; the correct one gives 200
        // and stores a hash of New@123.
        assertEquals("201", postJson("/sys/userManage/updatePwd", "userId", userId, "passWord", "wrong", "newPwd", "New@123").getString("code"));
        assertEquals("200", postJson("/sys/userManage/updatePwd", "userId", userId, "passWord", "Old@123", "newPwd", "New@123").getString("code"));
        assertTrue(SecurityUtils.matchesPassword("New@123", hashOf(userId)));

        // After cancellation the account still exists, and a password change is refused with the
        // cancellation message.
        assertEquals("200", postJson("/sys/userManage/deleteUser", "params", userId).getString("code"));
        assertEquals("该账号已注销,无法修改密码", postJson("/sys/userManage/updatePwd", "userId", userId,
                "passWord", "New@123", "newPwd", "x").getString("msg"));
    }

    @Test
    void duplicateLoginAndLockedAccountAreRefused() throws Exception {
        assertEquals("登陆账号已存在", postJson("/sys/userManage/insertUser", "login", "admin", "passWord", "x").getString("msg"));
        String userId = newUser("l" + unique());
        // Status '2' marks the account as locked, so a password change is refused even with the
        // correct old password.
        jdbc.update("UPDATE sys_user SET status = '2' WHERE user_id = ?", userId);
        assertEquals("该账号已锁定,无法修改密码", postJson("/sys/userManage/updatePwd", "userId", userId,
                "passWord", "Old@123", "newPwd", "x").getString("msg"));
    }

    @Test
    void innerLookupAnswersOnlyInnerCalls() throws Exception {
        // The from-source: inner header makes this lookup answer; without it the same request gets
        // 403.
        JSONObject info = JSONObject.parseObject(call(get("/sys/userManage/info/admin").header("from-source", "inner")));
        JSONObject sysUser = info.getJSONObject("data").getJSONObject("sysUser");
        assertEquals("1", sysUser.getString("isSup"));
        assertTrue(info.getJSONObject("data").getJSONArray("permissions").contains("sys:user:add"));
        mvc.perform(get("/sys/userManage/info/admin")).andExpect(status().isForbidden());

        assertEquals("admin", postJson("/sys/userManage/getUserById/1").getJSONObject("data").getString("login"));
        // An unknown login gives code 500 in the body rather than an HTTP error.
        assertEquals(500, JSONObject.parseObject(call(get("/sys/userManage/info/nobody").header("from-source", "inner"))).getIntValue("code"));
        // With no name filter the list still reports a count.
        assertTrue(call(post("/sys/userManage/getUserList"), "page", "1", "limit", "1").contains("\"count\""));
    }
}
