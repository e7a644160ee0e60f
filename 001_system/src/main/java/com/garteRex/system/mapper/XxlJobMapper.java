package com.garteRex.system.mapper;

import org.springframework.stereotype.Repository;

/**
 * Declares no statements; it only registers a repository bean under this name.
 */
@Repository(value = "XxlJobMapper")
public interface XxlJobMapper {


}
