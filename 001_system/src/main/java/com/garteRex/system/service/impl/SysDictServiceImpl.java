/*
 * Service layer for the dictionary tree and the JjCode table. It delegates storage to SysDictDao
 * and reports outcomes as ReturnCodeEntity: code "200" for success, "201" for a rule violation and
 * "202" for failure or an exception. Adding and editing a dictionary entry default a blank parent
 * to "0", reject duplicate names and codes, and then write; deletion refuses entries that still
 * have children. Editing an entry whose parent has code "video_config" also stores the entry's
 * code in Redis under "video:config". Exceptions in the write methods are turned into a "202"
 * result rather than thrown.
 */
package com.garteRex.system.service.impl;

import com.garteRex.common.core.utils.StringUtils;
import com.garteRex.common.redis.service.RedisService;
import com.garteRex.system.domain.vo.JjCodeVo;
import com.garteRex.system.domain.vo.ReturnCodeEntity;
import com.garteRex.system.domain.vo.SysDictVo;
import com.garteRex.system.domain.vo.SysMenuEntity;
import com.garteRex.system.mapper.SysDictDao;
import com.garteRex.system.service.SysDictService;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SysDictServiceImpl  implements SysDictService {
	private static final Logger log = LoggerFactory.getLogger(SysDictServiceImpl.class);
	
	@Autowired
	private SysDictDao dao;
	/**
	 * Redis client used only by updateDict to publish the selected video config.
	 */
	@Resource
	private RedisService redisUtil;
	
	/***
	 * 获取字典列表 
	 * */
	@Override
	public List<SysMenuEntity> getDictList(SysDictVo sysDictVo) {
		return dao.getDictList(sysDictVo);
	}
	
	/***
	 * 获取父级字典列表
	 *  
	 * */
	@Override
	public List<SysDictVo> getPDict(String param) {
		return dao.getPDict(param);
	}

	/***
	 * 添加字典
	 *  
	 * */
	@Override
	public ReturnCodeEntity addDict(SysDictVo typeVo) {
		ReturnCodeEntity entity = new ReturnCodeEntity();
		try {
			// A blank parent id makes the entry a root with pId "0", and the duplicate checks
			// below see that value.
			if(StringUtils.isEmpty(typeVo.getpId())) {
				typeVo.setpId("0");
			}
			// The name check runs before the code check, so an entry that clashes on both reports
			// the name.
			int num = dao.getNumByName(typeVo);
			if(num > 0) {
				entity.setCode("201");
				entity.setMsg("字典名称已存在");
				return entity;
			}
			int num2 = dao.getNumByCode(typeVo);
			if(num2 > 0) {
				entity.setCode("201");
				entity.setMsg("字典编码已存在");
				return entity;
			}
			int num3 = dao.addDict(typeVo);
			// A zero row count from the insert reports "202" rather than success.
			if(num3 > 0) {
				entity.setMsg("添加成功");
				entity.setCode("200");
			}else {
				entity.setMsg("添加失败,请联系管理员");
				entity.setCode("202");
			}
		} catch (Exception e) {
			entity.setCode("202");
			entity.setMsg("网络异常,请联系管理员");
		}
		return entity;
	}
	
	/***
	 * 修改字典
	 *  
	 * */
	@Override
	public ReturnCodeEntity updateDict(SysDictVo typeVo) {
		ReturnCodeEntity entity = new ReturnCodeEntity();
		try {
			if(StringUtils.isEmpty(typeVo.getpId())) {
				typeVo.setpId("0");
			}
			int num = dao.getNumByName(typeVo);
			if(num > 0) {
				entity.setCode("201");
				entity.setMsg("字典名称已存在");
				return entity;
			}
			int num2 = dao.getNumByCode(typeVo);
			if(num2 > 0) {
				entity.setCode("201");
				entity.setMsg("字典编码已存在");
				return entity;
			}
			int num3 = dao.updateDict(typeVo);
			try {
				// Looks up the parent by pId; when it is the "video_config" node, the edited
				// child's code becomes the active value in Redis. A failure here is logged and
				// rethrown to the outer handler, which returns "202" although dao.updateDict has
				// already run.
				SysDictVo sys =dao.getDictDetail(typeVo.getpId());
				if(sys!=null&&"video_config".equals(sys.getCode())){
					redisUtil.set("video:config",typeVo.getCode());
				}
			}catch (Exception e){
				log.error(e.toString(),e);
				throw e;
			}

			if(num3 > 0) {
				entity.setMsg("修改成功");
				entity.setCode("200");
			}else {
				entity.setMsg("修改失败,请联系管理员");
				entity.setCode("202");
			}
		} catch (Exception e) {
			entity.setCode("202");
			entity.setMsg("网络异常,请联系管理员");
		}
		return entity;
	}
	
	/***
	 * 获取字典信息
	 *  
	 * */
	@Override
	public SysDictVo getDictDetail(String keyId) {
		return dao.getDictDetail(keyId);
	}
	
	/***
	 * 删除字典信息
	 *  
	 * */
	@Override
	public ReturnCodeEntity deleteDict(String keyId) {
		ReturnCodeEntity entity = new ReturnCodeEntity();
		try {
			// Any child referencing this id blocks deletion with "201".
			int num = dao.getNumByPId(keyId);
			if(num > 0) {
				entity.setCode("201");
				entity.setMsg("请先删除子节点");
				return entity;
			}
			int num2 = dao.deleteDict(keyId);
			if(num2 > 0) {
				entity.setMsg("删除成功");
				entity.setCode("200");
			}else {
				entity.setMsg("删除失败,请联系管理员");
				entity.setCode("202");
			}
		} catch (Exception e) {
			entity.setCode("202");
			entity.setMsg("网络异常,请联系管理员");
		}
		return entity;
	}

	@Override
	public List<JjCodeVo> getJjCodeList(JjCodeVo jjCodeVo) {
		try {
			return dao.getJjCodeList(jjCodeVo);
		} catch (Exception e) {
			log.error(e.toString(),e);
		}
		// A query failure is logged and an empty list is returned instead of the exception.
		return new ArrayList<>();
	}

	@Override
	public ReturnCodeEntity updateCode(JjCodeVo codeVo) {
		ReturnCodeEntity entity = new ReturnCodeEntity();
		try {
			// The DAO result is not inspected, so success is reported whenever no exception is
			// thrown.
			dao.updateCode(codeVo);
			entity.setMsg("修改成功");
			entity.setCode("200");
		}catch (Exception e) {
			entity.setCode("202");
			entity.setMsg("网络异常,请联系管理员");
			log.error(e.toString(),e);
		}
		return entity;
	}
	
	@Override
	public ReturnCodeEntity addCode(JjCodeVo codeVo) {
		ReturnCodeEntity entity = new ReturnCodeEntity();
		try {
			// As in updateCode, success depends only on the absence of an exception.
			dao.addCode(codeVo);
			entity.setMsg("新增成功");
			entity.setCode("200");
		}catch (Exception e) {
			entity.setCode("202");
			entity.setMsg("网络异常,请联系管理员");
			log.error(e.toString(),e);
		}
		return entity;
	}
	
	@Override
	public ReturnCodeEntity deleteCode(String params) {
		ReturnCodeEntity entity = new ReturnCodeEntity();
		try {
			// Ids arrive joined by "@", so "3@7@9" deletes 3, 7 and 9 one at a time. An exception
			// stops the loop and returns "202", and the ids not yet reached are not deleted.
			String[] ids = params.split("@");
			for(int i = 0;i<ids.length;i++) {
				dao.deleteCode(ids[i]);
			}
			entity.setMsg("删除成功");
			entity.setCode("200");
		}catch (Exception e) {
			entity.setCode("202");
			entity.setMsg("网络异常,请联系管理员");
		}
		return entity;
	}

	@Override
	public JjCodeVo getCodeDetails(String params) {
		return dao.getCodeDetails(params);
	}
	
}
