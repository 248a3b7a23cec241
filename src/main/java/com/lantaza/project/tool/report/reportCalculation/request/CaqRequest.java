/*
 * Mutable request bean holding holder info, a raw answer map, a model string, and access code and
 * full name fields that also exist inside HolderInfo. Each field has a plain getter and setter,
 * and none of them is checked.
 */
package com.lantaza.project.tool.report.reportCalculation.request;

import java.util.Map;

public class CaqRequest {

  private HolderInfo info;
  /**
   * Raw Map, so key and value types are unchecked; the clients fill the similar MaqRequest map
   * with question codes mapped to string scores.
   */
  private Map data;
  private String model;
  private String accessCode;
  private String fullName;

  public HolderInfo getInfo() {
    return info;
  }

  public Map getData() {
    return data;
  }

  public String getModel() {
    return model;
  }

  public String getAccessCode() {
    return accessCode;
  }

  public String getFullName() {
    return fullName;
  }

  public void setInfo(HolderInfo info) {
    this.info = info;
  }

  public void setData(Map data) {
    this.data = data;
  }

  public void setModel(String model) {
    this.model = model;
  }

  public void setAccessCode(String accessCode) {
    this.accessCode = accessCode;
  }

  public void setFullName(String fullName) {
    this.fullName = fullName;
  }
}
