package com.garteRex.system.mapper;

import com.garteRex.system.domain.vo.SelectedEntity;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

/**
 * 下拉渲染
 *
 */
@Repository(value = "SysSelectedDao")
public interface SysSelectedDao {

    /**
     * 获取组织机构下拉框数据
     * @param code
     * @return
     */
    List<SelectedEntity> getOrgSelected(@Param(value = "code")String code);

    /**
     * 获取角色下拉框数据
     * @param roleId
     * @return
     */
    List<SelectedEntity> getRoleSelected(String roleId);

    /**
     * 获取菜单下拉
     * @param types
     * @return
     */
    List<SelectedEntity> getMenuSelected(@Param(value = "types") String types);

    /**
     * 获取设备类型下拉数据
     * @param typeCode
     * @return
     */
    List<SelectedEntity> getDeviceTypeSelected(@Param(value = "typeCode") String typeCode);

    /**
     * 获取字典下拉数据
     * @param code
     * @return
     */
    List<SelectedEntity> getDictSelected(@Param(value = "code")String code);

    /**
     * 下拉栏位关联id获取下拉数据
     * @param proId
     * @return
     */
    List<SelectedEntity> getProSelected(String proId);
}
