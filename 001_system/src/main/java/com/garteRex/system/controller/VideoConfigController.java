/*
 * Manages video configuration records: paginated listing, insert, update, lookup by id and a
 * status change. Each handler passes the bound VideoConfigVo to VideoConfigService. Write handlers
 * return the service's ReturnCodeEntity, or a 202 entity on failure. Lookup by id answers a
 * failure with an empty VideoConfigVo instead of throwing. Only listing, insert and update carry
 * @Log, each with the BusinessType and OperationType matching its action.
 */
package com.garteRex.system.controller;

import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.garteRex.common.log.annotation.Log;
import com.garteRex.common.log.enums.BusinessType;
import com.garteRex.common.log.enums.OperationType;
import com.garteRex.system.domain.vo.ReturnCodeEntity;
import com.garteRex.system.domain.vo.VideoConfigVo;
import com.garteRex.system.service.VideoConfigService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/videoConfig/")
public class VideoConfigController {
	private static final Logger log = LoggerFactory.getLogger(VideoConfigController.class);
	@Autowired
    private VideoConfigService service;

	@PostMapping("getVideoConfigPageList")
    @Log(title = "系统管理", menu = "视频配置", businessType = BusinessType.QUERY, details = "配置列表",  grade = OperationType.QUERY_SYS, type = "系统日志")
	public Map<String,Object> getVideoConfigList(VideoConfigVo videoConfigVo) {
    	// The page window set here is used by the next query; for example, page 3 with limit 20
    	// returns rows 41 to 60 while count keeps the full total.
    	PageHelper.startPage(videoConfigVo.getPage(), videoConfigVo.getLimit());
        List<VideoConfigVo> list = service.getVideoConfigList(videoConfigVo);
        PageInfo<VideoConfigVo> pageInfo = new PageInfo<VideoConfigVo>(list);
        Map<String,Object> map = new HashMap<String,Object>(16);
        map.put("code", 200);
    	map.put("msg", "数据获取成功");
    	map.put("count", pageInfo.getTotal());
    	map.put("data", pageInfo.getList());
    	map.put("curr", videoConfigVo.getPage());
        map.put("limit", videoConfigVo.getLimit());
        return map;
	}
	
	@PostMapping("insertVideoConfig")
    @Log(title = "系统管理", menu = "视频配置", businessType = BusinessType.INSERT, details = "新增配置",  grade = OperationType.ADD_SYS, type = "系统日志")
	public ReturnCodeEntity insertVideoConfig(VideoConfigVo videoConfigVo) {
		ReturnCodeEntity entity = new ReturnCodeEntity();
		try {
			// A service exception is not logged here; only the generic 202 entity comes back.
			entity = service.insertVideoConfig(videoConfigVo);
		} catch (Exception e) {
			entity.setCode("202");
			entity.setMsg("解析异常,请联系管理员");
		}
		return entity;
	}
	
	@PostMapping("updateVideoConfig")
    @Log(title = "系统管理", menu = "视频配置", businessType = BusinessType.UPDATE, details = "修改配置",  grade = OperationType.UPDATE_SYS, type = "系统日志")
	public ReturnCodeEntity updateVideoConfig(VideoConfigVo videoConfigVo) {
		ReturnCodeEntity entity = new ReturnCodeEntity();
		try {
			entity = service.updateVideoConfig(videoConfigVo);
		} catch (Exception e) {
			entity.setCode("202");
			entity.setMsg("解析异常,请联系管理员");
		}
		return entity;
	}
	
	@PostMapping("getVideoConfigById")
	public VideoConfigVo getVideoConfigById(VideoConfigVo videoConfigVo) {
		try {
			return service.getVideoConfigById(videoConfigVo);
		} catch (Exception e) {
			log.error(e.toString(),e);
			// A failed lookup is logged and answered with a new, empty VideoConfigVo rather than
			// an error.
			return new VideoConfigVo();
		}
	}
	
	@PostMapping("updateVideoConfigStatus")
	public ReturnCodeEntity updateVideoConfigStatus(VideoConfigVo videoConfigVo) {
		try {
			// Unlike insert and update, this handler has no @Log, and it logs the exception before
			// building the 202 entity.
			return service.updateVideoConfigStatus(videoConfigVo);
		} catch (Exception e) {
			log.error(e.toString(),e);
			ReturnCodeEntity entity = new ReturnCodeEntity();
			entity.setCode("202");
			entity.setMsg("解析异常,请联系管理员");
			return entity;
		}
	}
}
