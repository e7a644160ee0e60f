/*
 * Spring service that runs a per-user daily exam through the injected DAO, its only shared state.
 * It sets up the exam-user binding and the day's question set with a total score, stores answers
 * by inserting or updating, serves topics and answer status, scores a submitted paper, and pages
 * or deletes exam records. Most methods catch exceptions, log them and return an error result
 * instead of throwing. The two transactional methods mark the transaction rollback-only when they
 * catch, so partial writes are undone.
 */
package com.garteRex.system.service.impl;

import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.google.common.collect.Maps;
import com.garteRex.common.core.utils.aes.DateTimeHelper;
import com.garteRex.common.core.utils.aes.ListHelper;
import com.garteRex.common.core.utils.aes.StringHelper;
import com.garteRex.common.core.web.domain.AjaxResult;
import com.garteRex.common.security.utils.SecurityUtils;
import com.garteRex.system.api.domain.SysUser;
import com.garteRex.system.api.model.LoginUser;
import com.garteRex.system.domain.vo.DayExamAnswerVo;
import com.garteRex.system.domain.vo.DayExamUserVo;
import com.garteRex.system.domain.vo.TopicVo;
import com.garteRex.system.mapper.SysExamDao;
import com.garteRex.system.service.SysExamService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

@Service
public class SysExamServiceImpl implements SysExamService {

    private static final Logger log = LoggerFactory.getLogger(SysExamServiceImpl.class);

    @Autowired
    private SysExamDao dao;

    @Override
    public AjaxResult initUserExam(DayExamUserVo userVo) {
        // The same map goes into the success result with code "200", or into the error result with
        // code "202" and the exception text.
        Map<String, String> map = Maps.newHashMap();
        try {
            map.put("code", "200");
            map.put("msg", "操作成功");

            DayExamUserVo user = dao.getUserConfig(userVo);
            // A missing config row or a non-positive num returns success with a "no exam needed"
            // message rather than an error.
            if (user == null || user.getNum() <= 0){
                return AjaxResult.success("无需考试" , map);
            }
            // num is the number of topics later requested from getTopicList.
            int num = user.getNum();

            List<DayExamUserVo> userList = dao.getDayExamUser(userVo);

            // With no exam-user rows yet, one row is inserted for the configured binding.
            if (ListHelper.isEmpty(userList)){
                addDayExamUser(user);
            }
            else {
                //如果是多个,就判断是否需要插入用户
                if (userList.size() !=1){
                    // isCz stays true only when no existing row has the configured bind user name.
                    // Objects.equals treats two nulls as a match, so a null configured name also
                    // blocks the insert.
                    boolean isCz = true;
                    for (DayExamUserVo vo : userList) {
                        String bidUserName = user.getBindUserName();
                        String userName = vo.getBindUserName();
                        if (Objects.equals(userName, bidUserName)){
                            isCz = false;
                            break;
                        }
                    }
                    if (isCz){
                       addDayExamUser(user);
                    }

                }
                else {
                    // With one row: if the configured bind name is non-empty and the row's name is
                    // empty, the row is filled in and updated in place. If the row already has a
                    // different name, a new row is added. If the configured name is empty, nothing
                    // changes.
                    DayExamUserVo isUserCz = userList.get(0);
                    if (isUserCz != null){
                        String bidUserId = user.getBidUserId();
                        String bidUserName = user.getBindUserName();
                        if (StringHelper.isNotEmpty(bidUserName)){
                            String userName = isUserCz.getBindUserName();
                            if (StringHelper.isEmpty(userName)){
                                isUserCz.setBidUserId(bidUserId);
                                isUserCz.setBindUserName(bidUserName);
                                isUserCz.setBandTime(user.getBandTime());
                                dao.updateDayExamUser(isUserCz);
                            }
                            else if (!userName.equals(bidUserName)){
                                addDayExamUser(user);
                            }
                        }
                    }

                }
            }

            //开始生成每日考试题目,生成考试题目前,看看数据库字典表是否配置每题分数,如果没配置,默认每题一分
            Integer isCzExam = dao.getDayExam(userVo);
            // isCzExam is used as the count of existing questions. When it is null or zero, num
            // topics are fetched and inserted at the dictionary score each, and the total is score
            // × list.size(). For example, dictionary "2" and 5 topics give "10". Fewer topics than
            // num gives a smaller total.
            if (isCzExam == null || isCzExam == 0){
                String defaultNum = dao.getDictNum();
                if (StringHelper.isEmpty(defaultNum))
                    defaultNum = "1";
                // A non-numeric dictionary value throws NumberFormatException here, which the
                // catch below reports as code 202.
                BigDecimal decimal = new BigDecimal(defaultNum);
                List<TopicVo> list = dao.getTopicList(num);
                BigDecimal count = new BigDecimal(list.size());
                dao.addDayExam(list , defaultNum , user.getUserId());
                BigDecimal nums = decimal.multiply(count);
                dao.updateUserCount(nums.toString() , user.getUserId());
            }
            else {
                // The total is recomputed from the existing count. For example, dictionary "1.5"
                // and 4 questions store "6.0".
                String defaultNum = dao.getDictNum();
                if (StringHelper.isEmpty(defaultNum))
                    defaultNum = "1";
                BigDecimal decimal = new BigDecimal(defaultNum);
                BigDecimal count = new BigDecimal(isCzExam);
                BigDecimal nums = decimal.multiply(count);
                dao.updateUserCount(nums.toString() , user.getUserId());
            }
            return AjaxResult.success("操作成功" , map);
        }catch (Exception e){
            // Exceptions rethrown by addDayExamUser also end up here.
            map.put("code" , "202");
            map.put("err" , e.toString());
            log.error(e.toString(), e);
        }
        // Reached only after an exception.
        return AjaxResult.error("操作失败" , map);
    }

    @Override
    public AjaxResult addExamAns(DayExamAnswerVo userVo) {
        try {
            // Without an exam user id, it is resolved in two steps: the bind id from the request,
            // then the exam user id for the user and that bind id.
            if (StringHelper.isEmpty(userVo.getExamUserId())){
                String bindId = dao.getBindId(userVo);
                String examUserId = dao.getExamUserId(userVo.getUserId() ,bindId);
                userVo.setExamUserId(examUserId);
            }
            // This is an upsert keyed on the id returned by getExamAns: insert when it is empty,
            // otherwise update that id. Success requires at least one affected row.
            String id = dao.getExamAns(userVo);
            if (StringHelper.isEmpty(id)){
                int num = dao.addExamAns(userVo);
                if (num > 0)
                    return AjaxResult.success("操作成功");
            }
            else {
                userVo.setId(id);
                int num = dao.updateExamAns(userVo);
                if (num > 0)
                    return AjaxResult.success("操作成功");
            }
            // Reached when the insert or update affected zero rows.
            return AjaxResult.error("添加失败");
        }catch (Exception e){
            log.error(e.toString(), e);
            return AjaxResult.error("添加失败" , e.toString());
        }
    }

    /**
     * The exception is logged and rethrown, so initUserExam's catch still returns its 202 failure;
     * the error is logged twice.
     */
    private void addDayExamUser(DayExamUserVo user) {
        try {
            dao.addDayExamUser(user);
        }
        catch (Exception e) {
            log.error(e.toString(), e);
            throw e;
        }
    }

    @Override
    public AjaxResult getTopics(DayExamAnswerVo vo) {
        try {
            // The vo carries today's date into the lookups that follow.
            vo.setCurrentDay(DateTimeHelper.getNowDate());
            DayExamUserVo user = dao.getExamUserByAccount(vo);
            Optional<DayExamUserVo> userOptional = Optional.ofNullable(user);
            if (userOptional.isPresent()){
                // Long.parseLong throws on a null or non-numeric bind user id; the catch turns
                // that into a generic error.
                vo.setBandUserId(Long.parseLong(user.getBidUserId()));
                // When a row id comes back, the account's exam-user record takes that id and is
                // written over that row before the topics are read.
                Long examUserId = dao.getDayExamUserByNoBandUser(vo);
                if (Objects.nonNull(examUserId)){
                    user.setId(String.valueOf(examUserId));
                    dao.updateDayExamUser(user);
                }
            }
            // A null result becomes an empty list, so success always carries a list.
            List<TopicVo> list = Optional.ofNullable(dao.getTopicsByAccount(vo)).orElse(new ArrayList<>());
            return AjaxResult.success(list);
        }catch (Exception e){
            log.error(e.toString(), e);
            return AjaxResult.error();
        }
    }

    @Override
    public AjaxResult getAnswerStatusByUser(DayExamAnswerVo vo) {
        try {
            Map<String, Object> map = new HashMap<>();
            vo.setCurrentDay(DateTimeHelper.getNowDate());
            DayExamUserVo user = dao.getExamUserByAccount(vo);
            Optional<DayExamUserVo> userOptional = Optional.ofNullable(user);
            // The same binding update runs in getTopics; keep the two in step.
            if (userOptional.isPresent()){
                vo.setBandUserId(Long.parseLong(user.getBidUserId()));
                Long examUserId = dao.getDayExamUserByNoBandUser(vo);
                if (Objects.nonNull(examUserId)){
                    user.setId(String.valueOf(examUserId));
                    dao.updateDayExamUser(user);
                }
            }

            Integer answerStatus = dao.getAnswerStatusByUser(vo);
            // studyTaskStatus may be null, and the map still stores it.
            Integer studyTaskStatus = getStudyTaskStatus(vo);
            map.put("answerStatus", answerStatus);
            map.put("studyTaskStatus", studyTaskStatus);
            return AjaxResult.success(map);
        }catch (Exception e){
            log.error(e.toString(), e);
            return AjaxResult.error();
        }
    }

    /**
     * 获取学习任务状态
     *
     */
    public Integer getStudyTaskStatus(DayExamAnswerVo vo){
        // Element 0 of the DAO list is compared with 0 to return null; element 1 decides the
        // result. For example, [3,1] gives 1, [3,0] gives 0, and [0,x] gives null. An empty list
        // or a null element throws, and the catch below returns null.
        try {
            vo.setCurrentDay(DateTimeHelper.getNowDate());
            // Without a login user, isSup is "" and userId is 0L, which falls through to the final
            // else and returns null.
            String isSup = Optional.ofNullable(SecurityUtils.getLoginUser()).map(LoginUser::getSysUser).map(SysUser::getIsSup).orElse("");
            Long userId = Optional.ofNullable(SecurityUtils.getLoginUser()).map(LoginUser::getSysUser).map(SysUser::getUserId).orElse(0L);
            if (Objects.equals("2", isSup)){
                // For isSup "2" the lookup key is the id from getBandUserId; for "3" it is the
                // login user's own id.
                Long schedulingId = dao.getBandUserId(userId);
                if (schedulingId ==null){
                    return null;
                }
                List<Integer> list = dao.getStudyTaskStatus(schedulingId, isSup);
                boolean flag = Objects.equals(list.get(0), 0);
                if (flag){
                    //如果任务表任务数量为0，则直接返回null
                    return null;
                }
                return  list.get(1) > 0 ? 1 : 0;
            }else if (Objects.equals("3", isSup)){
                List<Integer> list = dao.getStudyTaskStatus(userId, isSup);
                boolean flag = Objects.equals(list.get(0), 0);
                if (flag){
                    //如果任务表任务数量为0，则直接返回null
                    return null;
                }
                return  list.get(1) > 0 ? 1 : 0;
            }else {
                return null;
            }
        }catch (Exception e){
            log.error(e.toString(), e);
            return null;
        }

    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public AjaxResult submitPaper(DayExamAnswerVo vo) {
        try {
            // A null score becomes zero so the paper is still submitted with a value.
            BigDecimal score = Optional.ofNullable(dao.getScoreByExamUserId(vo)).orElse(BigDecimal.ZERO);
            vo.setScore(score);
            dao.submitPaper(vo);
        }catch (Exception e){
            log.error(e.toString(), e);
            // The exception is caught before it reaches the transactional proxy, so without
            // rollback-only the transaction would commit.
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            return AjaxResult.error();
        }
        return AjaxResult.success();
    }

    @Override
    public Map<String, Object> getDayExamRecord(DayExamUserVo vo) {
        // On failure the map holds numeric codes, unlike the string codes in initUserExam.
        Map<String, Object> map = new HashMap<>(16);
        List<DayExamUserVo> list = null;
        try {
            // PageHelper pages only the next query, so startPage must come directly before
            // getDayExamRecord.
            PageHelper.startPage(vo.getPage(), vo.getLimit());
            list = Optional.ofNullable(dao.getDayExamRecord(vo)).orElseGet(ArrayList::new);
        }catch (Exception e){
            log.error(e.toString(), e);
            map.put("code", 201);
            map.put("msg", "获取数据失败");
            return map;
        }
        // PageInfo takes its total from the paged result PageHelper returns; the empty fallback
        // list gives a total of 0.
        PageInfo<DayExamUserVo> pageInfo = new PageInfo<>(list);
        map.put("code", 200);
        map.put("msg", "获取数据成功");
        map.put("count", pageInfo.getTotal());
        map.put("curr", vo.getPage());
        map.put("limit", vo.getLimit());
        map.put("data", pageInfo.getList());
        return map;
    }

    @Override
    public AjaxResult getDayExamRecordDetail(DayExamUserVo vo) {
        try {
            // A null result becomes an empty list.
            List<TopicVo> list = Optional.ofNullable(dao.getDayExamRecordDetail(vo)).orElse(new ArrayList<>());
            return AjaxResult.success(list);
        }catch (Exception e){
            log.error(e.toString(), e);
        }
        // Reached only after an exception.
        return AjaxResult.error();
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public AjaxResult delExamRecord(DayExamUserVo vo) {
        try {
            // delExamRecord is called with 1, 2 and 3 in one transaction; a failure at any step
            // rolls back the earlier deletes.
            for (int i = 1; i <= 3; i++) {
                dao.delExamRecord(vo, i);
            }
        }catch (Exception e){
            log.error(e.toString(), e);
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            return AjaxResult.error();
        }
        return AjaxResult.success();
    }
}
