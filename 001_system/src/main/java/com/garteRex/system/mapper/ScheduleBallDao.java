package com.garteRex.system.mapper;

import com.garteRex.system.domain.vo.SystemDeviceVo;
import com.garteRex.system.domain.vo.SystemReturnEntity;
import com.garteRex.system.domain.vo.TYDeviceResultValue;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository(value = "ScheduleBallDao")
public interface ScheduleBallDao {

    /**
     * 获取体育枪机列表
     * @param deviceType
     * @return
     */
    List<SystemDeviceVo> getSgDevice(List<String> deviceType);

    /**
     * 获取所有设备列表
     * @param types
     * @return
     */
    List<SystemDeviceVo> getAllDeviceList(List<String> types);

    /**
     * 更新设备状态
     * @param data
     * @return
     */
    Integer updateDeviceState(@Param("param") SystemReturnEntity data,@Param("time")String time);

    /**
     * 保存枪机基本信息
     * @param data
     */
    void refreshTyDevice(TYDeviceResultValue data);

    /**
     * 获取体育枪机云台活动状态设备列表
     * @return
     */
    List<SystemDeviceVo> getTYClassMettintState();

    /**
     * 更新英语课程表上下机等操作
     * @param puid
     * @param onlineTime
     * @param offlineTime day 1 上机 2 下机
     */
    void replaceUpdown(@Param("puid") String puid, @Param("onlineTime") String onlineTime, @Param("offlineTime") String offlineTime,@Param("day")String day);

    /**
     * Takes no filter, so every condition for this list lives in the mapped statement with the
     * same id.
     */
    List<SystemDeviceVo> getTyDeviceList();
}
