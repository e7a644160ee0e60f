/*
 * Serves role management over POST: a paginated role list, insert, update, delete, detail lookup
 * and granting menus to a role. Each handler hands its request-bound parameters to SysRoleService.
 * The write handlers return the service's ReturnCodeEntity, or a fresh one with code "202" if the
 * call throws. The list handler opens a PageHelper page just before the query and returns a
 * table-style map.
 */
package com.garteRex.system.controller;

import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.garteRex.common.log.annotation.SysLog;
import com.garteRex.system.domain.vo.ReturnCodeEntity;
import com.garteRex.system.domain.vo.SysRoleEntity;
import com.garteRex.system.service.SysRoleService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/sys/role/")
public class SysRoleController {
	private static final Logger log = LoggerFactory.getLogger(SysRoleController.class);
	@Autowired
    private SysRoleService service;

	@PostMapping("getRoleList")
    @SysLog(title = "角色管理", model = "系统管理->角色管理", operaType = "查询", details = "查询角色列表",logType=0)
	public Map<String,Object> getRoleList(SysRoleEntity sysRole) {
    	// startPage paginates the next query on this thread, so it must stay directly before
    	// getRoleList; for example, page 2 with limit 10 returns rows 11 to 20.
    	PageHelper.startPage(sysRole.getPage(), sysRole.getLimit());
        List<SysRoleEntity> roleList = service.getRoleList(sysRole);
        PageInfo<SysRoleEntity> pageInfo = new PageInfo<SysRoleEntity>(roleList);
        Map<String,Object> map = new HashMap<String,Object>(16);
        map.put("code", 200);
    	map.put("msg", "数据获取成功");
    	// count is the total number of matching rows, not the size of this page.
    	map.put("count", pageInfo.getTotal());
    	map.put("data", pageInfo.getList());
    	map.put("curr", sysRole.getPage());
        map.put("limit", sysRole.getLimit());
        return map;
	}
	
	@PostMapping("insertRole")
    @SysLog(title = "角色管理", model = "系统管理->角色管理", operaType = "新增", details = "新增角色",logType=0)
	public ReturnCodeEntity insertRole(SysRoleEntity sysRole) {
		ReturnCodeEntity entity = new ReturnCodeEntity();
		try {
			// On success the service's entity replaces the local one; the pre-built entity is
			// returned only when the call throws, and the exception is discarded.
			entity = service.insertRole(sysRole);
		} catch (Exception e) {
			entity.setCode("202");
			entity.setMsg("解析异常,请联系管理员");
		}
		return entity;
	}
	
	@PostMapping("updateRole")
    @SysLog(title = "角色管理", model = "系统管理->角色管理", operaType = "修改", details = "修改角色",logType=0)
	public ReturnCodeEntity updateRole(SysRoleEntity sysRole) {
		ReturnCodeEntity entity = new ReturnCodeEntity();
		try {
			entity = service.updateRole(sysRole);
		} catch (Exception e) {
			entity.setCode("202");
			entity.setMsg("解析异常,请联系管理员");
		}
		return entity;
	}
	
	@PostMapping("deleteRole")
    @SysLog(title = "角色管理", model = "系统管理->角色管理", operaType = "删除", details = "删除角色",logType=0)
	public ReturnCodeEntity deleteRole(String params) {
		ReturnCodeEntity entity = new ReturnCodeEntity();
		try {
			entity = service.deleteRole(params);
		} catch (Exception e) {
			entity.setCode("202");
			entity.setMsg("解析异常,请联系管理员");
		}
		return entity;
	}
	
	@PostMapping("getRoleDetail")
	public SysRoleEntity getRoleDetail(String params) {
		SysRoleEntity role = null;
		try {
			role = service.getRoleDetail(params);
			return role;
		} catch (Exception e) {
			throw e;
		}
	}
	
	@PostMapping("auzMenu")
    @SysLog(title = "角色管理", model = "系统管理->角色管理", operaType = "授权", details = "角色授权菜单",logType=0)
	public ReturnCodeEntity auzMenu(String roleId, String menuIds) {
		ReturnCodeEntity returnCodeEntity = new ReturnCodeEntity();
		try {
			returnCodeEntity = service.auzMenu(roleId, menuIds);
			return returnCodeEntity;
		} catch (Exception e) {
			returnCodeEntity.setCode("202");
			returnCodeEntity.setMsg("解析异常,请联系管理员");
			return returnCodeEntity;
		}
	}
}
