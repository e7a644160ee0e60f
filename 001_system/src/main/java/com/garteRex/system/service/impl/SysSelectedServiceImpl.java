/*
 * Pass-through service for drop-down options. Each method hands its one string argument to the
 * matching SysSelectedDao query and returns the SelectedEntity list unchanged. No method
 * validates, caches or catches anything, so dao exceptions reach the caller.
 */
package com.garteRex.system.service.impl;

import com.garteRex.system.domain.vo.SelectedEntity;
import com.garteRex.system.mapper.SysSelectedDao;
import com.garteRex.system.service.SysSelectedService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SysSelectedServiceImpl implements SysSelectedService {
	
	@Autowired
	private SysSelectedDao dao;

	/**
	 * 获取部门下拉框
	 */
	@Override
	public List<SelectedEntity> getOrgSelected(String code) {
		// The code value goes to the query as given; any filtering by it happens in the dao.
		return dao.getOrgSelected(code);
	}

	@Override
	public List<SelectedEntity> getRoleSelected(String param) {
		return dao.getRoleSelected(param);
	}

	@Override
	public List<SelectedEntity> getMenuSelected(String param) {
		return dao.getMenuSelected(param);
	}

	@Override
	public List<SelectedEntity> getDeviceTypeSelected(String param) {
		return dao.getDeviceTypeSelected(param);
	}

	@Override
	public List<SelectedEntity> getDictSelected(String param) {
		return dao.getDictSelected(param);
	}

	@Override
	public List<SelectedEntity> getProSelected(String param) {
		return dao.getProSelected(param);
	}

	
}
