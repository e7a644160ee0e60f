/*
 * Role service over SysRoleDao. The list and detail queries log a failure and rethrow it. Insert,
 * update, delete and menu assignment turn each outcome into a ReturnCodeEntity: 200 on success,
 * 201 for a duplicate name or code, 202 for zero rows or a deleted role, and 203 for any
 * exception. Menu assignment runs in one transaction, so clearing a role's menus and writing the
 * new set take effect together or not at all.
 */
package com.garteRex.system.service.impl;

import com.garteRex.common.core.utils.aes.DateTimeHelper;
import com.garteRex.system.domain.vo.ReturnCodeEntity;
import com.garteRex.system.domain.vo.SysRoleEntity;
import com.garteRex.system.mapper.SysRoleDao;
import com.garteRex.system.service.SysRoleService;

import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

@Service
public class SysRoleServiceImpl implements SysRoleService {
	
	private static final Logger log = LoggerFactory.getLogger(SysRoleServiceImpl.class);
	
	@Autowired
	private SysRoleDao dao;

	/**
	 * 获取角色列表
	 */
	@Override
	public List<SysRoleEntity> getRoleList(SysRoleEntity sysRole) {
		try {
			List<SysRoleEntity> list = dao.getRoleList(sysRole);
			return list;
		} catch (Exception e) {
			// A query exception is logged and passed on, so callers can tell a failure from no
			// matching roles.
			log.error(e.toString(),e);
			throw e;
		}
		
	}

	/**
	 * 新增角色
	 */
	@Override
	public ReturnCodeEntity insertRole(SysRoleEntity sysRole) {
		ReturnCodeEntity returnCodeEntity = new ReturnCodeEntity();
		try {
			// A null name or code throws NullPointerException here, which the catch answers with
			// 203. The trimmed values are the ones checked for duplicates and then stored.
			sysRole.setRoleName(sysRole.getRoleName().trim());
			sysRole.setRoleCode(sysRole.getRoleCode().trim());
			// The name is checked before the code, so input that clashes on both reports only the
			// name.
			int num = dao.getRoleNameNum(sysRole);
			if(num > 0) {
				returnCodeEntity.setMsg("角色名称已存在");
				returnCodeEntity.setCode("201");
				return returnCodeEntity;
			}
			int num2 = dao.getRoleCodeNum(sysRole);
			if(num2 > 0) {
				returnCodeEntity.setMsg("角色编码已存在");
				returnCodeEntity.setCode("201");
				return returnCodeEntity;
			}
			sysRole.setCreateTime(DateTimeHelper.getNowTime());
			int num3 = dao.insertRole(sysRole);
			// A zero-row insert gives 202 rather than an exception.
			if(num3 < 1) {
				returnCodeEntity.setMsg("添加失败,请联系管理员");
				returnCodeEntity.setCode("202");
				return returnCodeEntity;
			}
			returnCodeEntity.setMsg("添加成功");
			returnCodeEntity.setCode("200");
			return returnCodeEntity;
		} catch (Exception e) {
			// Exceptions are not logged on this path; the only trace is code 203.
			returnCodeEntity.setMsg("网络异常,请稍后重试");
			returnCodeEntity.setCode("203");
			return returnCodeEntity;
		}
	}

	/**
	 * 删除角色
	 */
	@Override
	public ReturnCodeEntity deleteRole(String keyId) {
		ReturnCodeEntity returnCodeEntity = new ReturnCodeEntity();
		try {
			int num = dao.deleteRole(keyId);
			// Zero rows, for example when no role has this keyId, gives 202.
			if(num < 1) {
				returnCodeEntity.setMsg("删除失败,请联系管理员");
				returnCodeEntity.setCode("202");
				return returnCodeEntity;
			}
			returnCodeEntity.setMsg("删除成功");
			returnCodeEntity.setCode("200");
			return returnCodeEntity;
		} catch (Exception e) {
			returnCodeEntity.setMsg("网络异常,请稍后重试");
			returnCodeEntity.setCode("203");
			return returnCodeEntity;
		}
	}

	/**
	 * 角色详情
	 */
	@Override
	public SysRoleEntity getRoleDetail(String keyId) {
		try {
			SysRoleEntity entity = dao.getRoleDetail(keyId);
			return entity;
		} catch (Exception e) {
			log.error(e.toString(),e);
			throw e;
		}
	}

	/**
	 * 修改角色信息
	 */
	@Override
	public ReturnCodeEntity updateRole(SysRoleEntity sysRole) {
		ReturnCodeEntity returnCodeEntity = new ReturnCodeEntity();
		try {
			sysRole.setRoleName(sysRole.getRoleName().trim());
			sysRole.setRoleCode(sysRole.getRoleCode().trim());
			// The checks run in the same order as in insertRole, on the entity after trimming.
			int num = dao.getRoleNameNum(sysRole);
			if(num > 0) {
				returnCodeEntity.setMsg("角色名称已存在");
				returnCodeEntity.setCode("201");
				return returnCodeEntity;
			}
			int num2 = dao.getRoleCodeNum(sysRole);
			if(num2 > 0) {
				returnCodeEntity.setMsg("角色编码已存在");
				returnCodeEntity.setCode("201");
				return returnCodeEntity;
			}
			// The create time is overwritten with the current time before the update.
			sysRole.setCreateTime(DateTimeHelper.getNowTime());
			int num3 = dao.updateRole(sysRole);
			if(num3 < 1) {
				returnCodeEntity.setMsg("修改失败,请联系管理员");
				returnCodeEntity.setCode("202");
				return returnCodeEntity;
			}
			returnCodeEntity.setMsg("修改成功");
			returnCodeEntity.setCode("200");
			return returnCodeEntity;
		} catch (Exception e) {
			returnCodeEntity.setMsg("网络异常,请稍后重试");
			returnCodeEntity.setCode("203");
			return returnCodeEntity;
		}
	}

	/**
	 * 为角色分配菜单,先清空原有菜单再重新写入
	 */
	@Override
	@Transactional(rollbackFor = Exception.class)
	public ReturnCodeEntity auzMenu(String roleId, String menuIds) {
		ReturnCodeEntity returnCodeEntity = new ReturnCodeEntity();
		try {
			// For example, "3,7" gives ["3","7"], and an empty string gives a list holding one
			// empty string. A null menuIds throws here and ends in 203 with a rollback.
			List<String> menus = Arrays.asList(menuIds.split(","));
			SysRoleEntity entity = dao.getRoleDetail(roleId);
			// Status "1" marks a deleted role. If no role is found, entity is null and getStatus
			// throws, which ends in 203.
			if("1".equals(entity.getStatus())) {
				returnCodeEntity.setMsg("分配失败,该角色已被删除");
				returnCodeEntity.setCode("202");
				return returnCodeEntity;
			}
			// The old rows are removed before the insert, so afterwards the role holds exactly the
			// listed menus.
			dao.deleteRoleMenu(roleId);
			dao.addRoleMenu(roleId,menus);
			returnCodeEntity.setMsg("分配成功");
			returnCodeEntity.setCode("200");
		} catch (Exception e) {
			// The catch swallows the exception, so Spring would otherwise commit. Marking
			// rollback-only undoes the delete above when the insert fails.
			TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
			returnCodeEntity.setMsg("网络异常,请稍后重试");
			returnCodeEntity.setCode("203");
		}
		return returnCodeEntity;
	}

}
