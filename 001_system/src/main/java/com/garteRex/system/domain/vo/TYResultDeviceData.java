/*
 * Wraps a device-list reply holding a result code, a success marker, a hint and a list of
 * TYDeviceResultValue records, with accessors mirroring @Data.
 */
package com.garteRex.system.domain.vo;

import lombok.Data;

import java.util.List;

/**
 * 对应接口返回的数据 JSON格式
 *
 */
@Data
public class TYResultDeviceData{
 public String resultCode;
 /**
  * Kept as a String, so checking success means comparing text rather than a boolean.
  */
 public String successful;
 public String resultHint;
 /**
  * Starts as null, not an empty list, until setResultValue runs, so callers must null-check before
  * iterating.
  */
 public List<TYDeviceResultValue> resultValue = null;

 public String getResultCode() {
  return resultCode;
 }

 public void setResultCode(String resultCode) {
  this.resultCode = resultCode;
 }

 public String getResultHint() {
  return resultHint;
 }

 public void setResultHint(String resultHint) {
  this.resultHint = resultHint;
 }

 public List<TYDeviceResultValue> getResultValue() {
  return resultValue;
 }

 public void setResultValue(List<TYDeviceResultValue> resultValue) {
  this.resultValue = resultValue;
 }

 public String getSuccessful() {
  return successful;
 }

 public void setSuccessful(String successful) {
  this.successful = successful;
 }
}
