/*
 * Returns the scheduler's job list for a filter object, typed as a wildcard list.
 */
package com.garteRex.system.service;

import com.garteRex.system.domain.vo.XxlJobInfoVo;

import java.util.List;

public interface XxlJobService {

    List<?> getJobInfoList(XxlJobInfoVo jobInfoVo);
}
