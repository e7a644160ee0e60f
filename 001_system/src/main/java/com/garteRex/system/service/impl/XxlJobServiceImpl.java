/*
 * Read-only service that returns scheduled-job records by passing the query object straight to
 * XxlJobMapper.
 */
package com.garteRex.system.service.impl;

import com.garteRex.system.domain.vo.XxlJobInfoVo;
import com.garteRex.system.mapper.XxlJobMapper;
import com.garteRex.system.service.XxlJobService;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @program: 任务调度信息配置实现
 */
@Service
public class XxlJobServiceImpl implements XxlJobService {

    private static final Logger log = LoggerFactory.getLogger(XxlJobServiceImpl.class);

    @Autowired
    private XxlJobMapper mapper;

    @Override
    public List<?> getJobInfoList(XxlJobInfoVo vo) {
        // No try/catch, so mapper exceptions reach the caller unchanged.
        return mapper.getJobInfoList(vo);
    }
}
