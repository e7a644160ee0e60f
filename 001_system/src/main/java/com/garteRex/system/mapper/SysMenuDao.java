package com.garteRex.system.mapper;

import com.garteRex.system.api.domain.SysUser;
import com.garteRex.system.api.domain.decision.SysMenu;
import com.garteRex.system.domain.vo.DtreeEntity;
import com.garteRex.system.domain.vo.SysMenuEntity;

import java.util.List;
import java.util.Set;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

/**
 * 菜单权限划分
 *
 */
@Repository(value = "SysMenuDao")
public interface SysMenuDao {

    /**
     * 获取所有菜单列表
     * @return
     */
    List<DtreeEntity> getAllMenuList();

    /**
     * 查询未拥有的权限
     * @param roleId
     * @return
     */
    List<String> getCheckMenu(String roleId);

    /**
     * 获取菜单信息
     * @param menu
     * @return
     */
    List<SysMenuEntity> getMenuList(SysMenuEntity menu);

    /**
     * /新增菜单信息
     * @param menu 先查询是否有相同菜单名称
     * @return
     */
    int getMenuNameNum(SysMenuEntity menu);

    /**
     * 新增菜单信息
     * @param menu
     * @return
     */
    int insertMenu(SysMenuEntity menu);

    /**
     * 删除菜单信息先判断子菜单
     * @param keyId
     * @return
     */
    int getChilderNum(@Param(value = "keyId") String keyId);

    /**
     * 删除菜单信息
     * @param keyId
     * @return
     */
    int deleteMenu(@Param(value = "keyId") String keyId);

    /**
     * 获取菜单详情
     * @param keyId
     * @return
     */
    SysMenuEntity getMenuDetail(@Param(value = "keyId") String keyId);
    /**
     * 修改菜单信息
     * @param menu
     * @return
     */
    int updateMenu(SysMenuEntity menu);

    /**
     * 获取权限内容
     * @param systemUser
     * @return
     */
    Set<String> getMenuPermission(SysUser systemUser);

    /**
     * 获取所有菜单的内容
     *
     * @param userId 用户ID
     * @return 所有菜单信息
     */
    List<String> getMenuPer(@Param(value = "userId") String userId, @Param(value = "types") String types);

    /**
     *获取权限菜单
     * @param userId
     * @param pid
     * @return
     */
    List<SysMenu> getMenu(@Param(value = "userId") String userId, @Param(value = "pid") String pid);

    /**
     * 根据路径获取模块名称
     * @param url
     * @return
     */
    List<String> getMenuName(@Param(value = "url") String url);

    /**
     * 获取消防IP
     * @return
     */
    List<String> getXfIpList();
}
