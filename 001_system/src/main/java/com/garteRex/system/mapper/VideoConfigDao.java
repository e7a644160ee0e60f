package com.garteRex.system.mapper;

import com.garteRex.system.domain.vo.VideoConfigVo;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * 视频模式
 *
 */
@Repository(value = "VideoConfigDao")
public interface VideoConfigDao {

    /**
     * 查询视频配置列表
     * @param videoInfo
     * @return
     */
    List<VideoConfigVo> getVideoConfigList(VideoConfigVo videoInfo);

    /**
     * 修改视频配置
     * @param videoInfo
     * @return
     */
    void updateVideoConfig(VideoConfigVo videoInfo);

    /**
     * 新增视频配置
     * @param videoInfo
     * @return
     */
    void insertVideoConfig(VideoConfigVo videoInfo);

    /**
     * 根据id获取配置信息
     * @param videoInfo
     * @return
     */
    VideoConfigVo getVideoConfigById(VideoConfigVo videoInfo);

    /**
     * 新增先判断是否有相同视频类型
     * @param videoInfo
     * @return
     */
    Integer getVideoTypeNum(VideoConfigVo videoInfo);

    /**
     * 修改视频状态
     * @param videoInfo
     * @return
     */
    Integer updateVideoConfigStatus(VideoConfigVo videoInfo);

    /**
     * 关闭其他配置，已经有配置才需要轮询
     * @param videoInfo
     */
    Integer closerOtherConfig(VideoConfigVo videoInfo);
}
