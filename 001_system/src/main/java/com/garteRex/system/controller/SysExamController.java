/*
 * Exposes the daily exam endpoints as HTTP POST handlers under /pot/sys/exam/. Each handler passes
 * its bound value object straight to SysExamService and returns the service's result unchanged.
 * All state and rules live in the service, so the controller holds none of its own.
 */
package com.garteRex.system.controller;

import com.garteRex.common.core.web.domain.AjaxResult;
import com.garteRex.system.domain.vo.DayExamAnswerVo;
import com.garteRex.system.domain.vo.DayExamUserVo;
import com.garteRex.system.service.SysExamService;

import io.swagger.annotations.ApiOperation;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 每日答题 控制器
 *
 */
@RestController
@RequestMapping("/pot/sys/exam/")
public class SysExamController {
    private static final Logger log = LoggerFactory.getLogger(SysExamController.class);

    /**
     * Spring injects the service into this field; every handler here depends on it.
     */
    @Autowired
    private SysExamService service;

    /**
     * 填充用户答题记录
     */
    @PostMapping("initUserExam")
    public AjaxResult initUserExam(DayExamUserVo userVo) {
        // The VO is bound from request parameters, because there is no @RequestBody, so a JSON
        // body would leave its fields unset.
        return service.initUserExam(userVo);
    }

    /**
     * 添加用户的答案信息
     */
    @PostMapping("addExamAns")
    public AjaxResult addExamAns(DayExamAnswerVo userVo) {
        return service.addExamAns(userVo);
    }


    /**
     * 查询是否答题
     */
    @ApiOperation(value = "查询登录账号是否答题")
    @PostMapping("getAnswerStatusByUser")
    public AjaxResult getAnswerStatusByUser(DayExamAnswerVo vo){
        return service.getAnswerStatusByUser(vo);
    }


    /**
     * 根据绑定的账号获取考试题目
     */
    @ApiOperation(value = "根据绑定的账号获取考试题目")
    @PostMapping("getTopics")
    public AjaxResult getTopics(DayExamAnswerVo vo){
        return service.getTopics(vo);
    }

    @ApiOperation(value = "交卷")
    @PostMapping("submitPaper")
    public AjaxResult submitPaper(DayExamAnswerVo vo) {
        // The service handles the whole submission, and the controller adds no validation.
        return service.submitPaper(vo);
    }

    @ApiOperation(value = "获取每日考试记录列表")
    @PostMapping("getDayExamRecord")
    public Map<String, Object> getDayExamRecord(DayExamUserVo vo) {
        // This returns a raw Map rather than AjaxResult, so the response shape is whatever the
        // service builds.
        return service.getDayExamRecord(vo);
    }

    @ApiOperation(value = "获取每日考试记录详情")
    @PostMapping("getDayExamRecordDetail")
    public AjaxResult getDayExamRecordDetail(DayExamUserVo vo) {
        return service.getDayExamRecordDetail(vo);
    }

    @ApiOperation(value = "删除考试记录")
    @PostMapping("delExamRecord")
    public AjaxResult delExamRecord(DayExamUserVo vo) {
        // The deletion target comes from whatever fields the request binds into the VO.
        return service.delExamRecord(vo);
    }

}
