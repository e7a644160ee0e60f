/*
 * User service over UserManageDao. Insert, update, delete and password change return a
 * ReturnCodeEntity: 200 on success, 201 for a duplicate login or phone number, a wrong password or
 * a blocked account, 202 for zero rows, and 203 for any exception, which is not logged. Passwords
 * go through SecurityUtils: insert encodes before storing, and the password change matches the old
 * password against the stored hash, then encodes the new one. The list, detail and user-name
 * lookups return dao results directly.
 */
package com.garteRex.system.service.impl;

import com.garteRex.common.security.utils.SecurityUtils;
import com.garteRex.system.api.domain.SysUser;
import com.garteRex.system.domain.vo.ReturnCodeEntity;
import com.garteRex.system.domain.vo.SysUserEntity;
import com.garteRex.system.mapper.UserManageDao;
import com.garteRex.system.service.UserManageService;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UserManageServiceImpl implements UserManageService {
	
	private static final Logger log = LoggerFactory.getLogger(UserManageServiceImpl.class);
	
	@Autowired
	private UserManageDao dao;

	/**
	 * 获取用户列表
	 */
	@Override
	public List<SysUserEntity> getUserList(SysUserEntity sysUser) {
		// A failure is logged and passed on, so it does not look like no matching users.
		try {
			List<SysUserEntity> list = dao.getUserList(sysUser);
			return list;
		} catch (Exception e) {
			log.error(e.toString(),e);
			throw e;
		}
		
	}

	/**
	 * 新增用户
	 */
	@Override
	public ReturnCodeEntity insertUser(SysUserEntity sysUser) {
		ReturnCodeEntity returnCodeEntity = new ReturnCodeEntity();
		try {
			// The encoded value replaces the plain one on the entity, and that encoded value is
			// what insertUser stores.
			sysUser.setPassWord(SecurityUtils.encryptPassword(sysUser.getPassWord()));
			// The login is checked before the phone number, so input that clashes on both reports
			// only the login.
			int num = dao.getUserLoginNum(sysUser);
			if(num > 0) {
				returnCodeEntity.setMsg("登陆账号已存在");
				returnCodeEntity.setCode("201");
				return returnCodeEntity;
			}
			int num2 = dao.getUserPhoneNum(sysUser);
			if(num2 > 0) {
				returnCodeEntity.setMsg("该手机号已注册");
				returnCodeEntity.setCode("201");
				return returnCodeEntity;
			}
			int num3 = dao.insertUser(sysUser);
			if(num3 < 1) {
				returnCodeEntity.setMsg("添加失败,请联系管理员");
				returnCodeEntity.setCode("202");
				return returnCodeEntity;
			}
			returnCodeEntity.setMsg("添加成功");
			returnCodeEntity.setCode("200");
			return returnCodeEntity;
		} catch (Exception e) {
			// Any exception, including one from encoding, ends here as 203 without logging.
			returnCodeEntity.setMsg("网络异常,请稍后重试");
			returnCodeEntity.setCode("203");
			return returnCodeEntity;
		}
	}

	/**
	 * 获取用户信息
	 */
	@Override
	public SysUserEntity getUserDetail(String userId) {
		// No try block, so dao exceptions propagate to the caller.
		return dao.getUserDetail(userId);
	}

	/**
	 * 修改用户信息
	 */
	@Override
	public ReturnCodeEntity updateUser(SysUserEntity sysUser) {
		ReturnCodeEntity returnCodeEntity = new ReturnCodeEntity();
		try {
			// Unlike insertUser, this method encodes no password before the checks and the update.
			int num = dao.getUserLoginNum(sysUser);
			if(num > 0) {
				returnCodeEntity.setMsg("登陆账号已存在");
				returnCodeEntity.setCode("201");
				return returnCodeEntity;
			}
			int num2 = dao.getUserPhoneNum(sysUser);
			if(num2 > 0) {
				returnCodeEntity.setMsg("该手机号已注册");
				returnCodeEntity.setCode("201");
				return returnCodeEntity;
			}
			int num3 = dao.updateUser(sysUser);
			if(num3 < 1) {
				returnCodeEntity.setMsg("更新失败,请联系管理员");
				returnCodeEntity.setCode("202");
				return returnCodeEntity;
			}
			returnCodeEntity.setMsg("更新成功");
			returnCodeEntity.setCode("200");
			return returnCodeEntity;
		} catch (Exception e) {
			returnCodeEntity.setMsg("网络异常,请稍后重试");
			returnCodeEntity.setCode("203");
			return returnCodeEntity;
		}
	}

	/**
	 * 注销用户
	 */
	@Override
	public ReturnCodeEntity deleteUser(String userId) {
		ReturnCodeEntity returnCodeEntity = new ReturnCodeEntity();
		try {
			int num = dao.deleteUser(userId);
			// Zero affected rows, such as for an unknown userId, gives 202.
			if(num < 1) {
				returnCodeEntity.setMsg("注销失败,请联系管理员");
				returnCodeEntity.setCode("202");
				return returnCodeEntity;
			}
			returnCodeEntity.setMsg("注销成功");
			returnCodeEntity.setCode("200");
			return returnCodeEntity;
		} catch (Exception e) {
			returnCodeEntity.setMsg("网络异常,请稍后重试");
			returnCodeEntity.setCode("203");
			return returnCodeEntity;
		}
	}

	/**
	 * 修改密码:校验原密码及账号状态后写入新密码
	 */
	@Override
	public ReturnCodeEntity updatePwd(SysUserEntity sysUser) {
		ReturnCodeEntity returnCodeEntity = new ReturnCodeEntity();
		try {
			// Concatenating with "" makes the id a String; a null id becomes "null". If no user is
			// found, entity is null and the next calls throw, which ends in 203.
			SysUserEntity entity = dao.getUserDetail(sysUser.getUserId()+"");
			String newPwd = sysUser.getNewPwd();
			String oldPwd = sysUser.getPassWord();
			String pwd = entity.getPassWord();
			// The plain old password is matched against the stored hash. This runs before the
			// status checks, so a wrong password on a deregistered account still reports a wrong
			// password.
			if(!SecurityUtils.matchesPassword(oldPwd, pwd)) {
				returnCodeEntity.setMsg("密码错误");
				returnCodeEntity.setCode("201");
				return returnCodeEntity;
			}
			// Status "1" means deregistered and "2" means locked. Both are refused with 201 before
			// any write.
			if("1".equals(entity.getStatus())) {
				returnCodeEntity.setMsg("该账号已注销,无法修改密码");
				returnCodeEntity.setCode("201");
				return returnCodeEntity;
			}
			if("2".equals(entity.getStatus())) {
				returnCodeEntity.setMsg("该账号已锁定,无法修改密码");
				returnCodeEntity.setCode("201");
				return returnCodeEntity;
			}
			// The encoded new password goes into the passWord field of the incoming entity, which
			// is what updatePwd receives.
			sysUser.setPassWord(SecurityUtils.encryptPassword(newPwd));
			int num = dao.updatePwd(sysUser);
			if(num < 1) {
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

	@Override
	public SysUser selectUserByUserName(String username) {
		// No try block, so dao exceptions propagate to the caller.
		return dao.selectUserByUserName(username);
	}

}
