/*
 * Tests role management and menu grants, checking replies against sys_role and sys_role_menu. A
 * menu grant replaces the role's whole grant set and must leave the old set in place when it
 * fails. Replies use string codes: 200 for success, 201 for a duplicate, 202 for a removed role
 * and 203 for a failed grant.
 */
package com.garteRex.system.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.garteRex.system.SystemTestBase;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * 角色管理与菜单授权
 */
class SysRoleControllerTest extends SystemTestBase {

    /**
     * Sorted so the comparison with an expected list does not depend on the order the rows were
     * inserted.
     */
    private List<String> roleMenus(String roleId) {
        return jdbc.queryForList("SELECT menu_id FROM sys_role_menu WHERE role_id = ? ORDER BY menu_id", String.class, roleId);
    }

    @Test
    void roleIsCreatedAuthorizedUpdatedAndDeleted() throws Exception {
        String name = "督查" + unique();
        // The name is sent with a leading space, and the exact-name lookup below only finds the
        // row if the server trimmed it; queryForObject throws on zero rows.
        assertEquals("200", postJson("/sys/role/insertRole", "roleName", " " + name, "roleCode", name).getString("code"));
        assertTrue(postJson("/sys/role/getRoleList", "page", "1", "limit", "100", "roleName", name).toString().contains(name));
        String roleId = jdbc.queryForObject("SELECT role_id FROM sys_role WHERE role_name = ?", String.class, name);

        // menuIds is a comma-separated list, and each grant replaces the previous set: after
        // granting "4" only 4 remains.
        assertEquals("200", postJson("/sys/role/auzMenu", "roleId", roleId, "menuIds", "2,3").getString("code"));
        assertEquals(Arrays.asList("2", "3"), roleMenus(roleId));
        assertEquals("200", postJson("/sys/role/auzMenu", "roleId", roleId, "menuIds", "4").getString("code"));
        assertEquals(Arrays.asList("4"), roleMenus(roleId));

        assertEquals("200", postJson("/sys/role/updateRole", "roleId", roleId, "roleName", name + "改", "roleCode", name).getString("code"));
        assertEquals(name + "改", postJson("/sys/role/getRoleDetail", "params", roleId).getString("roleName"));

        assertEquals("200", postJson("/sys/role/deleteRole", "params", roleId).getString("code"));
        // Once the role is deleted, a new grant is refused with 202 and its earlier grant rows
        // stay untouched.
        assertEquals("202", postJson("/sys/role/auzMenu", "roleId", roleId, "menuIds", "2").getString("code"));
        assertEquals(Arrays.asList("4"), roleMenus(roleId));
    }

    @Test
    void oldMenusStayWhenTheNewOnesFail() throws Throwable {
        String code = unique();
        // Created through SQL so that only auzMenu goes through the endpoint.
        jdbc.update("INSERT INTO sys_role (role_name, role_code) VALUES (?, ?)", "授权" + code, code);
        String roleId = jdbc.queryForObject("SELECT role_id FROM sys_role WHERE role_code = ?", String.class, code);
        postJson("/sys/role/auzMenu", "roleId", roleId, "menuIds", "2,3");
        // With sys_menu unavailable the new grant fails with 203, and the previous grants 2 and 3
        // must survive intact.
        withoutTable("sys_menu", () ->
                assertEquals("203", postJson("/sys/role/auzMenu", "roleId", roleId, "menuIds", "4").getString("code")));
        assertEquals(Arrays.asList("2", "3"), roleMenus(roleId));
    }

    @Test
    void duplicateNameOrCodeIsRefused() throws Exception {
        // The whole reply body is compared, so the code and the exact message are both fixed.
        assertEquals("{\"code\":\"201\",\"msg\":\"角色名称已存在\"}",
                call(post("/sys/role/insertRole"), "roleName", "超级管理员", "roleCode", unique()));
        // Only the code collides here, so the name check must pass and the code check must refuse.
        assertEquals("{\"code\":\"201\",\"msg\":\"角色编码已存在\"}",
                call(post("/sys/role/insertRole"), "roleName", unique(), "roleCode", "admin"));
    }
}
