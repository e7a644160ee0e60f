/*
 * Polls video platforms for device online state and writes it back through ScheduleBallDao. For
 * the ball cameras, device puIds are loaded from the DAO and sent to VideoUtil.getBallStatus with
 * the map and URL from SysVideoConfigUtil; each answer carrying an online flag updates its device
 * with the current time. For the other platform, state is refreshed in batches of 40 device codes,
 * only when the Redis video config reads "ty", and each device's up/down records for the current
 * day are stored through replaceUpdown. Every method catches and logs its own exceptions, so
 * failures never propagate to the caller.
 */
package com.garteRex.system.service.impl;

import com.garteRex.common.core.utils.aes.DateTimeHelper;
import com.garteRex.common.core.utils.aes.ListHelper;
import com.garteRex.common.core.utils.aes.StringHelper;
import com.garteRex.common.redis.service.RedisService;
import com.garteRex.system.domain.vo.SDevUpDownVo;
import com.garteRex.system.domain.vo.SUpDownVo;
import com.garteRex.system.domain.vo.SystemDeviceVo;
import com.garteRex.system.domain.vo.SystemReturnEntity;
import com.garteRex.system.domain.vo.TYDeviceResultValue;
import com.garteRex.system.mapper.ScheduleBallDao;
import com.garteRex.system.utils.SysVideoConfigUtil;
import com.garteRex.system.utils.VideoUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ScheduleBallServiceImpl {
	private static final Logger log = LoggerFactory.getLogger(ScheduleBallServiceImpl.class);
	@Autowired
	private ScheduleBallDao dao;

	@Resource
	SysVideoConfigUtil configUtil;
	@Resource
	private RedisService redisService;


	/**
	 * 获取球机在线离线的状态
	 */
	public void QxDeviceState() {
		try {
			 // The two type values select which devices the DAO returns; all matching devices go
			 // to the platform in a single request.
			 List<String> list = new ArrayList<>();
			 list.add("2");
			 list.add("to-2");
			//获取所有有效的设备code
			List<SystemDeviceVo>  deviceVoList =dao.getSgDevice(list);
			Map<String, Object> map = configUtil.getMaps();
			String url = configUtil.getUrl();
			getQxDeviceState(deviceVoList,map,url);
		}catch (Exception e){
			log.error(e.toString(),e);
		}
	}
	public void	QxUpdateDeviceState(){
		try {
			List<String> list = new ArrayList<>();
			list.add("2");
			list.add("to-2");
			//获取所有有效的设备code
			List<SystemDeviceVo>  deviceVoList =dao.getAllDeviceList(list);
			// Sends devices in batches of 50. After each add, j equals i+1, so with 120 devices
			// requests go out after the 50th and 100th devices, and the final call sends the last
			// 20.
			if(ListHelper.isNotEmpty(deviceVoList)){
				Map<String, Object> map = configUtil.getMaps();
				String url = configUtil.getUrl();
				List<SystemDeviceVo> puids =new ArrayList<>();
				//50左右一次更新
				int j =1;
				for (int i = 0; i < deviceVoList.size(); i++) {
					puids.add(deviceVoList.get(i));
					if(j%50== 0){
						getQxDeviceState(puids,map,url);
						puids.clear();
					}
                    j++;
				}
				// When the count is an exact multiple of 50, this call receives an empty list,
				// which getQxDeviceState skips.
				getQxDeviceState(puids,map,url);
			}
		}catch (Exception e){
			log.error(e.toString(),e);
		}
	}

	/**
	 * Because this method catches its own exceptions, a failed batch is logged and the next batch
	 * in QxUpdateDeviceState still runs.
	 */
	public void getQxDeviceState(List<SystemDeviceVo> deviceVoList,Map<String, Object> map,String URL){
		try {
			List<String> params = new ArrayList<>();
			for (SystemDeviceVo dev : deviceVoList ) {
				params.add(dev.getPuId());
			}
			if(ListHelper.isNotEmpty(params)){
				List<SystemReturnEntity> result = VideoUtil.getBallStatus(params, null, map, URL);
				for (SystemReturnEntity data : result) {
					// Entries without an online flag are skipped, leaving the stored state
					// unchanged.
					if(StringHelper.isNotEmpty(data.getOnlineFlag())){
						dao.updateDeviceState(data,DateTimeHelper.getNowTime());
					}
				}
			}
		} catch (Exception e) {
			log.error(e.toString(), e);
		}
	}

	/**
	 * 同步天翼设备当天的上下线记录
	 */
	public void getTyUpdateDeviceTime(){
		try {
			//获取设备的deviceCode
			List<SystemDeviceVo> deviceVoList = dao.getTyDeviceList();
			// Makes one platform request per device, covering the window from today to the next
			// day. An exception aborts all remaining devices, since the try surrounds the whole
			// loop.
			for(SystemDeviceVo deviceVo : deviceVoList){
				String puid = deviceVo.getPuId();
				List<String> list = new ArrayList<>();
				list.add(deviceVo.getTCode());
				List<SDevUpDownVo> upDownVoList = VideoUtil.getDevUpDown(list,DateTimeHelper.getNowDay(),DateTimeHelper.getNextDay());
				if(ListHelper.isNotEmpty(upDownVoList)){
					for(SDevUpDownVo vo : upDownVoList){
						if(vo != null){
							List<SUpDownVo> updownList = vo.getRows();
							if(ListHelper.isNotEmpty(updownList)){
								for(SUpDownVo upDownVo : updownList){
									// Online and offline times are converted by getTimesUPDown,
									// and the next-day value is passed as the fourth argument.
									dao.replaceUpdown(puid,DateTimeHelper.getTimesUPDown(upDownVo.getOnlineTime()),DateTimeHelper.getTimesUPDown(upDownVo.getOfflineTime()),DateTimeHelper.getNextDay());
								}
							}
						}
					}
				}
			}
		}catch (Exception e){
			log.error(e.toString(),e);
		}
	}

	/**
	 * 天翼设备状态
	 */
	public void	TyDeviceState(){
		try {
			String config=redisService.get("video", "config");
			// Nothing runs unless the cached video config equals "ty".
			if("ty".equals(config)){
				List<SystemDeviceVo>  deviceVoList =dao.getTYClassMettintState();
				getTyDeviceState(deviceVoList);
			}
		}catch (Exception e){
			log.error(e.toString(),e);
		}
	}
	
	public void getTyDeviceState(List<SystemDeviceVo> deviceVoList){
		try {
			List<String> list=new ArrayList<>();
			if(ListHelper.isNotEmpty(deviceVoList)){
				for(SystemDeviceVo vo : deviceVoList){
					String tCode = vo.getTCode();
					// Devices without a tCode are left out of the batch, but the size check still
					// runs after each device.
					if(StringHelper.isNotEmpty(tCode)){
						list.add(tCode);
					}
					int size= list.size();
					// A batch goes out whenever exactly 40 codes have collected; the non-empty
					// check prevents a call when the list is empty.
					if(ListHelper.isNotEmpty(list)&&size%40==0){
						getTyDeviceList(list);
						list.clear();
					}
				}
				//不足40条的剩余部分再跑一次
				getTyDeviceList(list);
			}
		}catch (Exception e){
			log.error(e.toString(),e);
		}
	}

	public void getTyDeviceList(List<String> list){
		try {
			List<TYDeviceResultValue> resultValues =VideoUtil.getDeviceList(list);
			for (TYDeviceResultValue res : resultValues) {
				// Only results carrying a status are written back.
				if(StringHelper.isNotEmpty(res.getStatus())){
					dao.refreshTyDevice(res);
				}
			}
		}catch (Exception e){
			log.error(e.toString(),e);
		}
	}
}
