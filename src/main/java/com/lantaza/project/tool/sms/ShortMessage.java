package com.lantaza.project.tool.sms;

import java.util.List;

/**
 * Domestic sends return Returnsms and international sends return ResponseSms.
 */
public interface ShortMessage {
    /**
     * 国内发送接口
     * @param mobiles
     * @param sign
     * @param message
     * @return
     */
    Returnsms sendSms(List<String> mobiles,String sign,String message);

    /**
     * 获取发送结果接口
     * @return
     */
    List<Statusbox> getReport();

    /**
     * 国际发送接口
     * @param mobiles
     * @param message
     * @return
     */
    ResponseSms sendInternationalSms(List<String> mobiles, String message);
}
