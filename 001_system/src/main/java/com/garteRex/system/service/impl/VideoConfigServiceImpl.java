/*
 * Video-monitoring configuration service. The list query logs a failure and returns an empty list.
 * Insert and update answer 200 when no exception occurs and 201 otherwise. The status change loads
 * the stored row to learn its type. Closing ("2") goes ahead only when the type count query
 * returns at least 1. Opening ("1") first closes the other configs, then enables this one, and
 * copies the stored connection settings into Redis: video:web* keys for type "1", plain video:*
 * keys for type "2".
 */
package com.garteRex.system.service.impl;

import com.garteRex.common.redis.service.RedisService;
import com.garteRex.system.domain.vo.ReturnCodeEntity;
import com.garteRex.system.domain.vo.VideoConfigVo;
import com.garteRex.system.mapper.VideoConfigDao;
import com.garteRex.system.service.VideoConfigService;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class VideoConfigServiceImpl implements VideoConfigService {
	
	private static final Logger log = LoggerFactory.getLogger(VideoConfigServiceImpl.class);
	
	@Autowired
	private VideoConfigDao dao;
	
	@Resource
	private RedisService redisUtil;
	
	/**
	 * 获取视频监控配置列表
	 */
	@Override
	public List<VideoConfigVo> getVideoConfigList(VideoConfigVo videoConfigVo) {
		try {
			return dao.getVideoConfigList(videoConfigVo);
		} catch (Exception e) {
			log.error(e.toString(),e);
			// An empty list is returned on failure, so callers cannot tell a failure from no
			// matching rows.
			return new ArrayList<VideoConfigVo>();
		}
	}
	
	/**
	 * 新增视频配置
	 */
	@Override
	public ReturnCodeEntity insertVideoConfig(VideoConfigVo videoConfigVo) {
		ReturnCodeEntity returnCodeEntity = new ReturnCodeEntity();
		try {
			// The affected-row count is ignored; any call that does not throw answers 200.
			dao.insertVideoConfig(videoConfigVo);
			returnCodeEntity.setMsg("新增成功");
			returnCodeEntity.setCode("200");
		} catch (Exception e) {
			returnCodeEntity.setMsg("新增失败");
			returnCodeEntity.setCode("201");
			log.error(e.toString(),e);
		}
		return returnCodeEntity;
	}
	
	/**
	 * 修改视频配置信息
	 */
	@Override
	public ReturnCodeEntity updateVideoConfig(VideoConfigVo videoConfigVo) {
		ReturnCodeEntity returnCodeEntity = new ReturnCodeEntity();
		try {
			dao.updateVideoConfig(videoConfigVo);
			returnCodeEntity.setMsg("修改成功");
			returnCodeEntity.setCode("200");
		} catch (Exception e) {
			returnCodeEntity.setMsg("修改失败");
			returnCodeEntity.setCode("201");
			log.error(e.toString(),e);
		}
		return returnCodeEntity;
	}

	/**
	 * 查看配置信息
	 */
	@Override
	public VideoConfigVo getVideoConfigById(VideoConfigVo videoConfigVo) {
		// No try block, so dao exceptions propagate to the caller.
		return dao.getVideoConfigById(videoConfigVo);
	}

	/**
	 * 开启或关闭配置;开启时关闭同类型的其他配置并把参数写入缓存
	 */
	@Override
	public ReturnCodeEntity updateVideoConfigStatus(VideoConfigVo videoConfigVo) {
		ReturnCodeEntity returnCodeEntity = new ReturnCodeEntity();
		try {
			VideoConfigVo data = dao.getVideoConfigById(videoConfigVo);
			String videoType = data.getVideoType();
			// The type comes from the stored row, not the request, so the count query and the
			// closing of other configs use the stored type. If no row is found, data is null and
			// this throws, which ends in 201.
			videoConfigVo.setVideoType(videoType);
			if("2".equals(videoConfigVo.getStatus())){
				int num = dao.getVideoTypeNum(videoConfigVo);
				// When the count is below 1, nothing is written and the answer is 201.
				if(num < 1) {
					returnCodeEntity.setMsg("配置必须有一个存在开启");
					returnCodeEntity.setCode("201");
				}else{
					Integer nums = dao.updateVideoConfigStatus(videoConfigVo);
					// nums is unboxed here, so a null return would throw and end in 201.
					if(nums > 0){
						returnCodeEntity.setMsg("关闭成功");
						returnCodeEntity.setCode("200");
					}
				}
			}
			if("1".equals(videoConfigVo.getStatus())){
				// Other configs are closed before this one is enabled, so the last step leaves
				// this config as the enabled one.
				dao.closerOtherConfig(videoConfigVo);
				Integer num = dao.updateVideoConfigStatus(videoConfigVo);
				if(num > 0){
					// The cached values come from the stored row, not the request. A type other
					// than "1" or "2" writes no keys but still answers 200.
					if("1".equals(videoType)){
						redisUtil.set("video:webIp", data.getVideoIp());
						redisUtil.set("video:webPort", data.getVideoPort());
						redisUtil.set("video:webUser", data.getVideoUser());
						redisUtil.set("video:webPwd", data.getVideoPassword());
						redisUtil.set("video:webEpid", data.getEpid());
						redisUtil.set("video:webBfix", data.getBfix());
						redisUtil.set("video:webUrl", data.getQ2httpUrl());
						redisUtil.set("video:webUrlN", data.getQ2httpUrlN());
						redisUtil.set("video:webWsUrl", data.getWebsocketUrl());
						redisUtil.set("video:webWsUrlN", data.getWebsocketUrlN());
					}else if("2".equals(videoType)){
						redisUtil.set("video:ip", data.getVideoIp());
						redisUtil.set("video:port", data.getVideoPort());
						redisUtil.set("video:user", data.getVideoUser());
						redisUtil.set("video:pwd", data.getVideoPassword());
						redisUtil.set("video:url", data.getVideoUrl());
						redisUtil.set("video:bfix", data.getBfix());
						redisUtil.set("video:epid", data.getEpid());
					}
					returnCodeEntity.setMsg("开启成功");
					returnCodeEntity.setCode("200");
				}
			}
		} catch (Exception e) {
			// On a status other than "1" or "2", or an update of zero rows, the result carries no
			// code or message; an exception answers 201 as the other writes here do.
			returnCodeEntity.setMsg("修改失败");
			returnCodeEntity.setCode("201");
			log.error(e.toString(),e);
		}
		return returnCodeEntity;
	}

	
}
