/*
 * Tests the menu endpoints, where write calls carry one "params" value holding JSON encrypted by
 * encrypt, and reads take plain ids. The endpoints used by other services take the bare value as a
 * text/plain body. Replies use string codes: 200 for success, 201 for a duplicate name and 202 for
 * refused requests. withoutTable makes sys_menu unavailable to check how reads fail.
 */
package com.garteRex.system.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONObject;
import com.garteRex.common.core.domain.R;
import com.garteRex.system.SystemTestBase;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.jupiter.api.Test;

/**
 * 菜单管理(参数 AES 加密)与供其他服务查询的菜单接口
 */
class SysMenuControllerTest extends SystemTestBase {

    /** 前端的加密方式: AES-128-CBC, 密文 Base64 */
    private static String encrypt(String json) throws Exception {
        // CBC with PKCS5 padding; key and IV are fixed 16-byte UTF-8 strings, giving AES-128.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("garteRexVsc2024!".getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec("vscSystemIv12345".getBytes(StandardCharsets.UTF_8)));
        // The ciphertext is Base64-encoded so it can travel as text in a form field.
        return Base64.getEncoder().encodeToString(cipher.doFinal(json.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * The bare value is the whole request body, as the other services send it.
     */
    private String rawBody(String url, String body) throws Exception {
        return call(post(url).contentType("text/plain").content(body));
    }

    @Test
    void menuIsCreatedUpdatedShownInTreeAndDeleted() throws Exception {
        String name = "巡查" + unique();
        JSONObject menu = JSONObject.of("parentId", "1", "name", name, "url", "/page/" + name, "types", "1");
        // parentId 1 and types 1 place the new menu under menu 1.
        assertEquals("200", postJson("/sys/menu/insertMenu", "params", encrypt(menu.toJSONString())).getString("code"));
        // The id is read back by the unique menu name.
        String id = jdbc.queryForObject("SELECT menu_id FROM sys_menu WHERE menu_name = ?", String.class, name);

        // The update reuses the same JSON, now with id and perms, and is encrypted again.
        menu.put("id", id);
        menu.put("perms", "sys:patrol:list");
        assertEquals("200", postJson("/sys/menu/updateMenu", "params", encrypt(menu.toJSONString())).getString("code"));
        assertEquals("sys:patrol:list", postJson("/sys/menu/getMenuDetail", "params", id).getString("perms"));
        assertTrue(call(get("/sys/menu/getMenuList"), "name", name).contains("sys:patrol:list"));

        // For role 1, check lists the menu ids already granted, and the new menu must appear among
        // the children of the first root.
        JSONObject tree = JSON.parseObject(call(post("/sys/menu/getMenuTree"), "params", "1"));
        assertTrue(tree.getJSONArray("check").contains("1"));
        assertTrue(tree.getJSONArray("tree").getJSONObject(0).getJSONArray("children").toString().contains(name));

        assertEquals("200", postJson("/sys/menu/deleteMenu", "params", id).getString("code"));
        // The delete removes the row itself, so nothing with that id remains.
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(1) FROM sys_menu WHERE menu_id = ?", Integer.class, id));
    }

    @Test
    void otherServicesReadTheUsersMenus() throws Exception {
        // Each endpoint reads the raw body "1" as its key: permission strings, a nested menu list
        // whose children sit under "childer", and an IP list.
        assertTrue(JSON.parseObject(rawBody("/sys/menu/getMenuPer", "1")).getJSONArray("data").contains("sys:user:add"));
        JSONObject top = JSON.parseObject(rawBody("/sys/menu/getAllMenuList", "1")).getJSONArray("data").getJSONObject(0);
        assertEquals("系统管理", top.getString("menuName"));
        assertEquals("用户管理", top.getJSONArray("childer").getJSONObject(0).getString("menuName"));
        // A page URL resolves to the name of its menu.
        assertEquals("用户管理", JSON.parseObject(rawBody("/sys/menu/getMenuName", "/page/sys/user.html")).getString("data"));
        assertTrue(JSON.parseObject(rawBody("/sys/menu/getXfIpList", "1")).getJSONArray("data").contains("127.0.0.1"));
    }

    @Test
    void readsFailVisiblyWhenTheDatabaseFails() throws Throwable {
        withoutTable("sys_menu", () -> {
            // The inner endpoints report a failed read as an R.FAIL code.
            assertEquals(R.FAIL, JSON.parseObject(rawBody("/sys/menu/getMenuPer", "1")).getIntValue("code"));
            assertEquals(R.FAIL, JSON.parseObject(rawBody("/sys/menu/getAllMenuList", "1")).getIntValue("code"));
            // The tree and detail endpoints let the database error propagate out of call instead.
            assertThrows(Exception.class, () -> call(post("/sys/menu/getMenuTree"), "params", "1"));
            assertThrows(Exception.class, () -> call(post("/sys/menu/getMenuDetail"), "params", "2"));
        });
    }

    @Test
    void duplicateNameParentAndBadCipherAreRefused() throws Exception {
        String duplicate = JSONObject.of("parentId", "1", "name", "用户管理", "types", "1").toJSONString();
        // A name that already exists under the same parent is refused with 201.
        assertEquals("201", postJson("/sys/menu/insertMenu", "params", encrypt(duplicate)).getString("code"));
        assertEquals("202", postJson("/sys/menu/deleteMenu", "params", "1").getString("code"));
        // A params value that is not a ciphertext from encrypt is refused with 202.
        assertEquals("202", postJson("/sys/menu/insertMenu", "params", "bm90IGVuY3J5cHRlZA==").getString("code"));
    }
}
