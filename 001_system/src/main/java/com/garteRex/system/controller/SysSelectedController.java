/*
 * Supplies option lists for selection controls from SysSelectedService, each keyed by one params
 * string. The first five handlers skip the service and return null when params fails
 * StringHelper.isNotEmpty. When the service throws, they log the exception and rethrow it.
 * getProSelected has no params guard and wraps its list in AjaxResult, turning failures into an
 * error result instead of an exception.
 */
package com.garteRex.system.controller;

import com.garteRex.common.core.utils.aes.StringHelper;
import com.garteRex.common.core.web.domain.AjaxResult;
import com.garteRex.system.domain.vo.SelectedEntity;
import com.garteRex.system.service.SysSelectedService;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/sys/selected/")
public class SysSelectedController {
	private static final Logger log = LoggerFactory.getLogger(SysSelectedController.class);
	@Autowired
    private SysSelectedService service;

	@PostMapping("getOrgSelected")
	public List<SelectedEntity> getOrgSelected(String params) {
		try {
			// Because of the double negation, the service is queried only when
			// StringHelper.isNotEmpty accepts params; the same guard repeats in the next four
			// handlers.
			if(!StringHelper.isNotEmpty(params)) {
				return null;
			}
			List<SelectedEntity> list = service.getOrgSelected(params);
			return list;
		} catch (Exception e) {
			log.error(e.toString(), e);
			// The exception is logged here and then rethrown, so it still reaches the error
			// handling above the controller.
			throw e;
		}
	}
	
	@PostMapping("getRoleSelected")
	public List<SelectedEntity> getRoleSelected(String params) {
		try {
			if(!StringHelper.isNotEmpty(params)) {
				return null;
			}
			List<SelectedEntity> list = service.getRoleSelected(params);
			return list;
		} catch (Exception e) {
			log.error(e.toString(), e);
			throw e;
		}
	}
	
	@PostMapping("getMenuSelected")
	public List<SelectedEntity> getMenuSelected(String params) {
		try {
			if(!StringHelper.isNotEmpty(params)) {
				return null;
			}
			List<SelectedEntity> list = service.getMenuSelected(params);
			return list;
		} catch (Exception e) {
			log.error(e.toString(), e);
			throw e;
		}
	}
	
	@PostMapping("getDeviceTypeSelected")
	public List<SelectedEntity> getDeviceTypeSelected(String params) {
		try {
			if(!StringHelper.isNotEmpty(params)) {
				return null;
			}
			List<SelectedEntity> list = service.getDeviceTypeSelected(params);
			return list;
		} catch (Exception e) {
			log.error(e.toString(), e);
			throw e;
		}
	}
	
	@PostMapping("getDictSelected")
	public List<SelectedEntity> getDictSelected(String params) {
		try {
			if(!StringHelper.isNotEmpty(params)) {
				return null;
			}
			List<SelectedEntity> list = service.getDictSelected(params);
			return list;
		} catch (Exception e) {
			log.error(e.toString(), e);
			throw e;
		}
	}
	
	@PostMapping("getProSelected")
	public AjaxResult getProSelected(String params) {
		AjaxResult ajaxResult=null;
		List<SelectedEntity> list=null;
		try {
			// params goes to the service even when empty, because this handler has no isNotEmpty
			// guard.
			list = service.getProSelected(params);
			ajaxResult= AjaxResult.success("success", list);
		} catch (Exception e) {
			e.printStackTrace();
			// On failure the stack trace goes to standard error rather than the class logger, and
			// the result carries "error" with null data.
			ajaxResult= AjaxResult.error("error", null);
		}
		
		return ajaxResult;
	}
}
