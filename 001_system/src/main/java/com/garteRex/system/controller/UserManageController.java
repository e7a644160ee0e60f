/*
 * Handles user administration: a paginated list, detail lookup, insert, update, delete and
 * password change, all delegating to UserManageService. The write handlers share the same 202
 * fallback when the service throws. info, marked @InnerAuth, builds the LoginUser for a user name.
 * It loads the user, derives an isSup level from the role name, then attaches the role id and the
 * menu permissions from SysMenuService. getUserById wraps the getUserDetail result in R.
 */
package com.garteRex.system.controller;

import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.garteRex.common.core.domain.R;
import com.garteRex.common.core.utils.StringUtils;
import com.garteRex.common.log.annotation.SysLog;
import com.garteRex.common.security.annotation.InnerAuth;
import com.garteRex.system.api.domain.SysUser;
import com.garteRex.system.api.model.LoginUser;
import com.garteRex.system.domain.vo.ReturnCodeEntity;
import com.garteRex.system.domain.vo.SysUserEntity;
import com.garteRex.system.service.SysMenuService;
import com.garteRex.system.service.UserManageService;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/sys/userManage/")
public class UserManageController {
	private static final Logger log = LoggerFactory.getLogger(UserManageController.class);
	@Autowired
	private UserManageService service;
	@Autowired
	private SysMenuService sysMenuService;

	@PostMapping("getUserList")
	@SysLog(title = "用户管理", model = "系统管理->用户管理", operaType = "查询", details = "查询用户信息列表",logType=0)
	public Map<String, Object> getUserList(SysUserEntity sysUser) {
		// startPage applies to the next query on this thread, so it must stay directly before
		// getUserList; count below is the filtered total, not the page length.
		PageHelper.startPage(sysUser.getPage(), sysUser.getLimit());
		List<SysUserEntity> userList = service.getUserList(sysUser);
		PageInfo<SysUserEntity> pageInfo = new PageInfo<SysUserEntity>(userList);
		Map<String, Object> map = new HashMap<String, Object>(16);
		map.put("code", 200);
		map.put("msg", "数据获取成功");
		map.put("count", pageInfo.getTotal());
		map.put("data", pageInfo.getList());
		map.put("curr", sysUser.getPage());
		map.put("limit", sysUser.getLimit());
		return map;
	}

	@PostMapping("getUserDetail")
	public SysUserEntity getUserDetail(String params) {
		SysUserEntity user = null;
		try {
			// Exceptions are logged and rethrown unchanged rather than turned into a return code.
			user = service.getUserDetail(params);
			return user;
		} catch (Exception e) {
			log.error(e.toString(), e);
			throw e;
		}
	}

	@PostMapping("insertUser")
	@SysLog(title = "用户管理", model = "系统管理->用户管理", operaType = "新增", details = "新增用户信息",logType=0)
	public ReturnCodeEntity insertUser(SysUserEntity sysUser) {
		ReturnCodeEntity entity = new ReturnCodeEntity();
		try {
			// The pre-built entity is returned only when the service throws, and the exception is
			// neither logged nor passed on.
			entity = service.insertUser(sysUser);
		} catch (Exception e) {
			entity.setCode("202");
			entity.setMsg("解析异常,请联系管理员");
		}
		return entity;
	}

	@PostMapping("updateUser")
	@SysLog(title = "用户管理", model = "系统管理->用户管理", operaType = "修改", details = "修改用户信息",logType=0)
	public ReturnCodeEntity updateUser(SysUserEntity sysUser) {
		ReturnCodeEntity entity = new ReturnCodeEntity();
		try {
			entity = service.updateUser(sysUser);
		} catch (Exception e) {
			entity.setCode("202");
			entity.setMsg("解析异常,请联系管理员");
		}
		return entity;
	}

	@PostMapping("deleteUser")
	@SysLog(title = "用户管理", model = "系统管理->用户管理", operaType = "删除", details = "删除用户信息",logType=0)
	public ReturnCodeEntity deleteUser(String params) {
		ReturnCodeEntity entity = new ReturnCodeEntity();
		try {
			entity = service.deleteUser(params);
		} catch (Exception e) {
			entity.setCode("202");
			entity.setMsg("解析异常,请联系管理员");
		}
		return entity;
	}

	@PostMapping("updatePwd")
	@SysLog(title = "用户管理", model = "系统管理->用户管理", operaType = "修改", details = "删除用户密码",logType=0)
	public ReturnCodeEntity updatePwd(SysUserEntity sysUser) {
		ReturnCodeEntity entity = new ReturnCodeEntity();
		try {
			entity = service.updatePwd(sysUser);
		} catch (Exception e) {
			entity.setCode("202");
			entity.setMsg("解析异常,请联系管理员");
		}
		return entity;
	}

	/**
	 * 通过用户名查询用户信息
	 *
	 * @param username 用户名
	 * @return 结果
	 */
	@InnerAuth
	@GetMapping("info/{username}")
	public R<LoginUser> info(@PathVariable("username") String username) {
		SysUser sysUser = service.selectUserByUserName(username);
		// A missing user gets the same fixed "wrong user name or password" failure, so callers
		// cannot tell it apart from a bad password.
		if (StringUtils.isNull(sysUser)) {
			return R.fail("用户名或密码错误");
		}

		// 管理员为1,督查或专责为2,其余为3

		if (sysUser.getRoleName().contains("管理员"))
			sysUser.setIsSup("1");
		else if (sysUser.getRoleName().contains("督查")
				|| sysUser.getRoleName().contains("专责"))
			sysUser.setIsSup("2");
		else
			sysUser.setIsSup("3");

		// The roles set holds only this user's single roleId, as a string.
		Set<String> roles = new HashSet<>();
		roles.add(sysUser.getRoleId().toString());
		// isSup is already set at this point, so the user passed to the menu service carries the
		// derived level.
		Set<String> permissions = sysMenuService.getMenuPermission(sysUser);
		LoginUser sysUserVo = new LoginUser();
		sysUserVo.setSysUser(sysUser);
		sysUserVo.setRoles(roles);
		sysUserVo.setPermissions(permissions);
		return R.ok(sysUserVo);
	}

	/**
	 * 通过id查询用户信息
	 * 
	 * @param userId 用户identity
	 * @return
	 */
	@PostMapping("getUserById/{userId}")
	public R<SysUserEntity> getUserById(@PathVariable("userId") String userId) {
		// There is no try block here, so service exceptions propagate to the caller.
		return R.ok(service.getUserDetail(userId));
	}
}
