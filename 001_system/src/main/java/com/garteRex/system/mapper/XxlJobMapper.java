package com.garteRex.system.mapper;

import com.garteRex.system.domain.vo.XxlJobInfoVo;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * Reads the scheduler's job table, registered as a repository bean under this name.
 */
@Repository(value = "XxlJobMapper")
public interface XxlJobMapper {

    /**
     * 调度任务列表
     * @param jobInfoVo
     * @return
     */
    List<XxlJobInfoVo> getJobInfoList(XxlJobInfoVo jobInfoVo);
}
