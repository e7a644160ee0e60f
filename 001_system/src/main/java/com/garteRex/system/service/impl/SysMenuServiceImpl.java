/*
 * Serves menu data through SysMenuDao: a checkbox tree of every menu together with the checked ids
 * for a key, two-level menus per user, name and permission lookups, and insert, update and delete.
 * The write methods catch exceptions and answer with a ReturnCodeEntity: "200" on success, "201"
 * for a duplicate name, "202" for a refused delete or a change that affected no rows, and "203"
 * after an exception. getMenuList, getAllMenuList, getMenuName and getXfIpList log failures and
 * rethrow them; the other reads return the DAO result directly.
 */
package com.garteRex.system.service.impl;

import com.google.common.collect.Maps;
import com.garteRex.common.core.utils.aes.ListHelper;
import com.garteRex.system.api.domain.SysUser;
import com.garteRex.system.api.domain.decision.SysMenu;
import com.garteRex.system.domain.vo.CheckArr;
import com.garteRex.system.domain.vo.DtreeEntity;
import com.garteRex.system.domain.vo.ReturnCodeEntity;
import com.garteRex.system.domain.vo.SysMenuEntity;
import com.garteRex.system.mapper.SysMenuDao;
import com.garteRex.system.service.SysMenuService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SysMenuServiceImpl implements SysMenuService{

	private static final Logger log = LoggerFactory.getLogger(SysMenuServiceImpl.class);
	
	@Autowired
	private SysMenuDao dao;
	
	@Override
	public Map<String, Object> getMenuTree(String keyId) {
		// The tree is built from the nodes whose parentId is "0". checkList is returned as the DAO
		// gives it and is not applied to the nodes, each of which gets checkArr ("0","0").
		Map<String, Object> map = Maps.newHashMap();
		List<DtreeEntity> allList = dao.getAllMenuList();
		List<String> checkList = dao.getCheckMenu(keyId);

		List<DtreeEntity> list =new ArrayList<>();

		/*
		 * 先查出全部节点，然后根据ParentId组装树
		 */
		treeMenuList(allList, "0", list);
		
		//保存tree返回前台菜单节点数据
		map.put("tree", list);
		map.put("check", checkList);
		return map;
	}

	@Override
	public List<SysMenuEntity> getMenuList(SysMenuEntity sysMenu) {
		List<SysMenuEntity> list = new ArrayList<>();
		try {
			// Failures are logged and passed on, not returned as an empty list.
			list = dao.getMenuList(sysMenu);
		} catch (Exception e) {
			log.error(e.toString(),e);
			throw e;
		}
		return list;
	}

	@Override
	public ReturnCodeEntity insertMenu(SysMenuEntity sysMenu) {
		ReturnCodeEntity returnCodeEntity = new ReturnCodeEntity();
		try {
			// The duplicate-name check runs only when types is "1"; other types are inserted
			// without it.
			if("1".equals(sysMenu.getTypes())){
				//查找名称是否存在
				int num = dao.getMenuNameNum(sysMenu);
				if(num>0){
					returnCodeEntity.setMsg("菜单名称已存在");
					returnCodeEntity.setCode("201");
					return returnCodeEntity;
				}
			}
			//保存数据到数据库
			int num = dao.insertMenu(sysMenu);
			//判断是否保存成功
			if(num<1){
				returnCodeEntity.setMsg("新增失败,请联系管理员");
				returnCodeEntity.setCode("202");
				return returnCodeEntity;
			}
			returnCodeEntity.setMsg("添加成功");
			returnCodeEntity.setCode("200");
			return returnCodeEntity;
		} catch (Exception e) {
			returnCodeEntity.setMsg("网络异常,请稍后重试");
			returnCodeEntity.setCode("203");
			return returnCodeEntity;
		}
	}

	@Override
	public ReturnCodeEntity deleteMenu(String keyId) {
		ReturnCodeEntity returnCodeEntity = new ReturnCodeEntity();
		try {
			// Deletion is refused while getChilderNum reports any child of keyId; a delete
			// affecting no rows also returns "202".
			int num = dao.getChilderNum(keyId);
			if(num>0){
				returnCodeEntity.setMsg("该节点下存在子节点,无法删除");
				returnCodeEntity.setCode("202");
				return returnCodeEntity;
			}
			int num2 = dao.deleteMenu(keyId);
			if(num2<1){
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

	@Override
	public SysMenuEntity getMenuDetail(String keyId) {
		return dao.getMenuDetail(keyId);
	}

	@Override
	public ReturnCodeEntity updateMenu(SysMenuEntity sysMenu) {
		ReturnCodeEntity returnCodeEntity = new ReturnCodeEntity();
		try {
			// Same rule as insertMenu: only types "1" is checked for a duplicate name, using the
			// whole entity as the query.
			if("1".equals(sysMenu.getTypes())){
				//查找名称是否存在
				int num = dao.getMenuNameNum(sysMenu);
				if(num>0){
					returnCodeEntity.setMsg("菜单名称已存在");
					returnCodeEntity.setCode("201");
					return returnCodeEntity;
				}
			}
			//保存数据到数据库
			int num = dao.updateMenu(sysMenu);
			//判断是否保存成功
			if(num<1){
				returnCodeEntity.setMsg("修改失败,请联系管理员");
				returnCodeEntity.setCode("202");
				return returnCodeEntity;
			}
			returnCodeEntity.setMsg("修改成功");
			returnCodeEntity.setCode("200");
			return returnCodeEntity;
		} catch (Exception e) {
			System.err.println(e.toString());
			returnCodeEntity.setMsg("网络异常,请稍后重试");
			returnCodeEntity.setCode("203");
			return returnCodeEntity;
		}
	}
	
	/**
	 * dtree树
	 */
	private void treeMenuList(List<DtreeEntity> menuList, String pid, List<DtreeEntity> childMenu) {
		// Depth-first: each node whose parentId equals pid collects its children by recursing with
		// its own id, and a node without children is marked last and keeps no children list.
		// Example: A with parent "0" and B with parent A gives A with children [B], and B marked
		// last. Every call rescans the whole list, and siblings keep their list order.
		for (DtreeEntity mu : menuList) {
			if (pid.equals(mu.getParentId())) {
				List<DtreeEntity> childList =new ArrayList<>();
				List<CheckArr> cl = new ArrayList<>();
				CheckArr checkArr = new CheckArr("0", "0");
				cl.add(checkArr);
				mu.setCheckArr(cl);
				treeMenuList(menuList, mu.getId(), childList);
				if(childList.size()>0){
					mu.setChildren(childList);
				}else{
					mu.setLast(true);
				}
				childMenu.add(mu);
			}
		}
	}

	@Override
	public Set<String> getMenuPermission(SysUser sysUser) {
		return dao.getMenuPermission(sysUser);
	}

	@Override
	public List<String> getMenuPer(String userId, String types) {
		return dao.getMenuPer(userId, types);
	}

	/**
	 * 获取用户的顶级菜单及其下一级子菜单
	 */
	@Override
	public List<SysMenu> getAllMenuList(String userId) {
		List<SysMenu> menuList = new ArrayList<>();
		try {
			// Only two levels are built, with one query per top menu. A failed query is passed on,
			// not answered as top menus missing some children.
			menuList = dao.getMenu(userId, "0");
			getChilder(menuList, userId);
		} catch (Exception e) {
			log.error(e.toString(),e);
			throw e;
		}
		return menuList;
	}

	@Override
	public String getMenuName(String url) {
		String menu= "";
		try {
			List<String> list = dao.getMenuName(url);
			if(ListHelper.isNotEmpty(list)){
				// With several matches, only the first row's name is used. Returns an empty string
				// when nothing matches; a failed query is passed on.
				menu = list.get(0);
			}
		} catch (Exception e) {
			log.error(e.toString(),e);
			throw e;
		}
		return menu;
	}

	@Override
	public List<String> getXfIpList() {
		List<String> list = new ArrayList<>();
		try {
			list = dao.getXfIpList();
		} catch (Exception e) {
			log.error(e.toString(),e);
			throw e;
		}
		return list;
	}

	/**
	 * Fills one level only: every menu gets a non-null childer list, last is true only when that
	 * list is empty, and grandchildren are not loaded.
	 */
	private void getChilder(List<SysMenu> menuList, String userId) {
		for (SysMenu menu : menuList) {
			List<SysMenu> list = dao.getMenu(userId, menu.getMenuId());
			if(list!=null && list.size()>0){
				menu.setChilder(list);
				menu.setLast(false);
			}else{
				menu.setChilder(new ArrayList<>());
				menu.setLast(true);
			}
		}
	}
	
}
