/*
 * Holds one data dictionary entry with hand-written accessors rather than Lombok; sort is an
 * Integer, so an unset order stays null rather than 0.
 */
package com.garteRex.system.domain.vo;

/**
 * 数据字典
 */
public class SysDictVo {

    private String id;

    private String pId;

    private String name;

    private String code;

    private Integer sort;

    private String remarks;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The lowercase p after get makes bean introspection derive the property name pId, matching
     * the field spelling, so pId is the name JSON and form binding use for this value.
     */
    public String getpId() {
        return pId;
    }

    public void setpId(String pId) {
        this.pId = pId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
