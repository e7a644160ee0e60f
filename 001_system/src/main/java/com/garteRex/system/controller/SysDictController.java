/*
 * Exposes `/sys/dict/` endpoints for the dictionary tree, dictionary CRUD and infrastructure-code
 * CRUD with paging, each passing straight to `SysDictService`. Write endpoints return a
 * `ReturnCodeEntity`; when the service throws, they log the error and return code "202" with a
 * generic message. Detail and parent lookups return null on failure. The paged code list depends
 * on PageHelper being started right before the service query.
 */
package com.garteRex.system.controller;

import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.garteRex.common.core.utils.aes.StringHelper;
import com.garteRex.common.log.annotation.SysLog;
import com.garteRex.system.domain.vo.JjCodeVo;
import com.garteRex.system.domain.vo.ReturnCodeEntity;
import com.garteRex.system.domain.vo.SysDictVo;
import com.garteRex.system.domain.vo.SysMenuEntity;
import com.garteRex.system.service.SysDictService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 字典管理 前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/sys/dict/")
public class SysDictController {
    private static final Logger log = LoggerFactory.getLogger(SysDictController.class);

    @Autowired
    private SysDictService service;

    /**
     * 获取字典树形列表
     * @return
     */
    @GetMapping("getDictList")
    @SysLog(title = "字典管理", model = "系统管理->字典管理",operaType = "备份", details = "查看列表",logType = 0)
    public List<SysMenuEntity> getDictList(SysDictVo sysDictVo) {
        List<SysMenuEntity> list = service.getDictList(sysDictVo);
        return list;
    }
    /**
     * 获取父级列表
     * @return
     */
    @PostMapping("getPDict")
    public List<SysDictVo> getPDict(String params) {

        try{
            //判断参数
            if (!StringHelper.isNotEmpty(params)) {
                return null;
            }
            List<SysDictVo> list = service.getPDict(params);
            return list;
        }catch (Exception e) {
            // The exception is only logged; the caller receives null, the same as for empty input,
            // so the two cases look identical from outside.
            log.error(e.toString(),e);
        }
        return null;
    }

    /**
     * 字典 新增
     * @return
     */
	@PostMapping("addDict")
	@SysLog(title = "字典管理", model = "系统管理->字典管理",operaType = "新增", details = "新增数据字典",logType = 0)
	public ReturnCodeEntity addDict(SysDictVo typeVo) {
        // The entity is created up front so the catch block has an object to fill. If the service
        // call succeeds, this instance is discarded and the service's own result is returned.
        ReturnCodeEntity entity = new ReturnCodeEntity();

        try {
            entity = service.addDict(typeVo);
        }catch (Exception e){
            log.error(e.toString(),e);
            // Failure travels in the body's code field as "202". The exception is caught here, so
            // the HTTP response itself still reports success.
            entity.setCode("202");
            entity.setMsg("解析异常,请联系管理员");
        }
	    return entity;
	}

    /**
     * 字典 修改
     * @return
     */
    @PostMapping("updateDict")
    @SysLog(title = "字典管理", model = "系统管理->字典管理",operaType = "修改", details = "修改数据字典",logType = 0)
    public ReturnCodeEntity updateDict(SysDictVo typeVo) {
        ReturnCodeEntity entity = new ReturnCodeEntity();

        try {
            entity = service.updateDict(typeVo);
        }catch (Exception e){
            log.error(e.toString(),e);
            entity.setCode("202");
            entity.setMsg("解析异常,请联系管理员");
        }
        return entity;
    }
    /**
     * 获取字典详情
     * @return
     */
    @PostMapping("getDictDetail")
    public SysDictVo getDictDetail(String params) {
        // Unlike `getPDict`, `params` is passed to the service unchecked; any exception, including
        // one from bad input, yields null.
        SysDictVo dictVo = null;
        try{
            dictVo = service.getDictDetail(params);
            return dictVo;
        }catch (Exception e){
            log.error(e.toString(),e);
        }
       return dictVo;
    }

    /**
     * 字典删除
     * @return
     */
    @PostMapping("deleteDict")
    @SysLog(title = "字典管理", model = "系统管理->字典管理",operaType = "删除", details = "删除数据字典",logType = 0)
    public ReturnCodeEntity deleteDict(String params){
        ReturnCodeEntity entity = new ReturnCodeEntity();

        try {
            entity = service.deleteDict(params);
        }catch (Exception e){
            log.error(e.toString(),e);
            entity.setCode("202");
            entity.setMsg("解析异常,请联系管理员");
        }
        return entity;
    }

    /**
     * 基建编码查看列表
     * @return
     */
    @PostMapping("getJjCodeList")
    @SysLog(title = "基建编码", model = "系统管理->基建编码",operaType = "查询", details = "查询基建编码",logType = 0)
    public Map<String, Object> getJjCodeList(JjCodeVo codeVo) {
        //起始页
        PageHelper.startPage(codeVo.getPage(), codeVo.getLimit());
        // `PageHelper.startPage` pages only the next query issued on this thread, so nothing may
        // run a query between it and this call. For example, page 2 with limit 10 returns rows 11
        // to 20. There is no catch here, so a service exception goes to Spring's error handling
        // instead of becoming a 202 entity.
        List<JjCodeVo> list = service.getJjCodeList(codeVo);
        //分页
        PageInfo<JjCodeVo> pageInfo = new PageInfo<>(list);
        Map<String, Object> map = new HashMap<>(16);
        map.put("code", 200);
        map.put("msg", "数据获取成功");
        // `count` is the total row count across all pages, taken from `PageInfo`, while `data`
        // holds only the current page; `curr` and `limit` echo the request values.
        map.put("count", pageInfo.getTotal());
        map.put("data", pageInfo.getList());
        //当前
        map.put("curr", codeVo.getPage());
        // 页面大小
        map.put("limit", codeVo.getLimit());
        return map;
    }
    /**
     * 新增 基建编码
     * @return
     */
    @PostMapping("addCode")
    public ReturnCodeEntity addCode(JjCodeVo codeVo) {
        ReturnCodeEntity entity = new ReturnCodeEntity();
        try {
            // Follows the same pattern as `addDict`: the service's entity is returned on success,
            // and the prefilled entity is returned with code "202" on any exception.
            entity = service.addCode(codeVo);
        }catch (Exception e){
            log.error(e.toString(),e);
            entity.setCode("202");
            entity.setMsg("解析异常,请联系管理员");
        }
        return entity;
    }
    /**
     * 修改 基建编码
     * @return
     */
    @PostMapping("updateCode")
    @SysLog(title = "基建编码", model = "系统管理->基建编码",operaType = "修改", details = "修改基建编码",logType = 0)
    public ReturnCodeEntity updateCode(JjCodeVo codeVo) {
        ReturnCodeEntity entity = new ReturnCodeEntity();
        try {
            entity = service.updateCode(codeVo);
        }catch (Exception e){
            log.error(e.toString(),e);
            entity.setCode("202");
            entity.setMsg("解析异常,请联系管理员");
        }
        return entity;
    }

    /**
     * 删除 基建编码
     * @return
     */
    @PostMapping("deleteCode")
    @SysLog(title = "基建编码", model = "系统管理->基建编码",operaType = "删除", details = "删除基建编码",logType = 0)
    public ReturnCodeEntity deleteCode(String params) {
        ReturnCodeEntity entity = new ReturnCodeEntity();
        try {
            // The raw `params` string goes to the service as-is; how it identifies the rows to
            // delete is decided there.
            entity = service.deleteCode(params);
        }catch (Exception e){
            log.error(e.toString(),e);
            entity.setCode("202");
            entity.setMsg("解析异常,请联系管理员");
        }
        return entity;
    }
    /**
     * 获取 基建编码 详情
     * @return
     */
    @PostMapping("getCodeDetails")
    public JjCodeVo getCodeDetails(String params) {
        JjCodeVo dictVo = null;
        try{
            // Returns null both when the service finds nothing and when it throws, since the
            // exception is only logged.
            dictVo = service.getCodeDetails(params);
            return dictVo;
        }catch (Exception e){
            log.error(e.toString(),e);
        }
        return dictVo;
    }
}
