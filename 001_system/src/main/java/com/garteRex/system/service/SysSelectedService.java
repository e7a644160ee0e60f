package com.garteRex.system.service;

import com.garteRex.system.domain.vo.SelectedEntity;

import java.util.List;

/**
 * 下拉渲染
 *
 */
public interface SysSelectedService {

    /**
     * 获取组织机构下拉框数据
     * @param code
     * @return
     */
    List<SelectedEntity> getOrgSelected(String code);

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
    List<SelectedEntity> getMenuSelected(String types);

    /**
     * 获取设备类型下拉数据
     * @param typeCode
     * @return
     */
    List<SelectedEntity> getDeviceTypeSelected(String typeCode);

    /**
     * 获取字典下拉数据
     * @param code
     * @return
     */
    List<SelectedEntity> getDictSelected(String code);

    /**
     * 下拉栏位关联id获取下拉数据
     * @param proId
     * @return
     */
    List<SelectedEntity> getProSelected(String proId);
}
