package com.garteRex.system.service;

import com.garteRex.system.domain.vo.ReturnCodeEntity;
import com.garteRex.system.domain.vo.VideoConfigVo;

import java.util.List;

/**
 * 视频模式
 *
 */
public interface VideoConfigService {
    /**
     * 查询视频配置列表
     * @param videoInfo
     * @return
     */
    List<VideoConfigVo> getVideoConfigList(VideoConfigVo videoInfo);

    /**
     * 新增视频模式
     * @param videoInfo
     * @return
     */
    ReturnCodeEntity insertVideoConfig(VideoConfigVo videoInfo);

    /**
     * 修改视频模式
     * @param videoInfo
     * @return
     */
    ReturnCodeEntity updateVideoConfig(VideoConfigVo videoInfo);

    /**
     * 根据id获取配置信息
     * @param videoInfo
     * @return
     */
    VideoConfigVo getVideoConfigById(VideoConfigVo videoInfo);

    /**
     * 修改视频状态
     * @param videoInfo
     * @return
     */
    ReturnCodeEntity updateVideoConfigStatus(VideoConfigVo videoInfo);
}
