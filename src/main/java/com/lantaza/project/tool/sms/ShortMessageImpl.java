/*
 * Implements ShortMessage on top of two gateways. Domestic sends and report queries go to
 * ZjunShortMessageImpl, while international sends are posted through InternationalMessage.SendPost
 * and their key=value reply is parsed into ResponseSms. Both send paths first join the numbers
 * with getMobilesStr and never throw: failures come back as a Returnsms with status Faild, or as a
 * ResponseSms whose mtstat starts with 502. main runs the join and the reply parsing on fixed
 * sample text.
 */
package com.lantaza.project.tool.sms;

import cn.hutool.core.bean.BeanUtil;

import com.alibaba.fastjson.JSON;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ShortMessageImpl  implements ShortMessage{

    private static final Logger log = LoggerFactory.getLogger(ShortMessageImpl.class);

    /**
     * Injected by Spring; an instance built with new, as in main, leaves this null.
     */
    @Autowired
    ZjunShortMessageImpl zjunShortMessage;

    /**
     *  国内发送
     * @param mobiles
     * @return
     */
    @Override
    public Returnsms sendSms(List<String> mobiles, String sign, String message) {
        Returnsms returnsms = new Returnsms();
        try {
            // An empty list makes getMobilesStr throw, which lands in the catch below like any
            // gateway error.
            String telnoStrs = getMobilesStr(mobiles);
            return zjunShortMessage.sendmsg(telnoStrs, sign, message);
        }catch (Exception e){
            // Passing the exception as the last argument makes SLF4J log its stack trace.
            log.error("【发送{}短信失败：】",mobiles,e);
            returnsms.setReturnstatus(Returnsms.RET_FAILD);
            returnsms.setMessage(e.getMessage());
        }
        return returnsms;
    }

    /**
     * 获取短信发送结果
     * @return
     */
    @Override
    public List<Statusbox> getReport() {
        return zjunShortMessage.getReport();
    }

    @Override
    public ResponseSms sendInternationalSms(List<String> mobiles, String message) {
        ResponseSms responseSms = new ResponseSms();
        try {
            String telnoStrs = getMobilesStr(mobiles);
            // The endpoint can be overridden with the sms.international.url system property.
            String retStr = InternationalMessage.SendPost(
                    System.getProperty("sms.international.url", "http://api2.santo.cc/submit"),
                    "MT_REQUEST",
                    "YOUR_CPID",
                    "YOUR_CPPWD",
                    telnoStrs,message,null);

            Map mapValue = new HashMap();
            // The reply is read as key=value pairs joined by '&'; a value may be empty. A pair with
            // no '=' throws here and ends as a 502 status.
            Stream.of(retStr.split("&")).forEach(p->{
                String[] split = p.split("=", 2);
                mapValue.put(split[0],split[1]);
            });

            // Keys such as mtstat or mterrcode land on the matching property regardless of case,
            // and the true flag makes Hutool ignore conversion errors.
            responseSms = BeanUtil.mapToBeanIgnoreCase(mapValue,ResponseSms.class,true);
        }catch (Exception e){
            e.printStackTrace();
            // responseSms is still the empty instance here, because the assignment above runs only
            // on success. So only mtstat is set, for example "502 程序异常：" followed by the exception
            // message.
            responseSms.setMtstat(ResponseSms.Mterrcode.RET_502.getCode()+" 程序异常："+e.getMessage());
        }
        return responseSms;
    }

    /**
     * Appends each number with a trailing comma and then cuts the last character, so [a, b] gives
     * "a,b". An empty list makes substring(0, -1) throw.
     */
    private String getMobilesStr(List<String> mobiles) {
        // 准备发送的号码
        StringBuilder mobileStr = new StringBuilder();
        mobiles.stream().forEach(it-> {
            mobileStr.append(it + ",");
        });
        return mobileStr.substring(0,mobileStr.length() - 1);
    }

    public static void main(String[] args) {
        ShortMessageImpl messageimpl = new ShortMessageImpl();


        String mobileStr = messageimpl.getMobilesStr(Arrays.asList("13000000000","13000000000","13000000000","13000000000"));
        System.out.println(mobileStr);
        String retStr = "command=MT_RESPONSE&cpid=YOUR_CPID&cppwd=000&mtmsgid=059acdf58165ba&mtstat=ACCEPTD&mterrcode=000";

        Map mapValue = new HashMap();
        Stream.of(retStr.split("&")).forEach(p->{
            String[] split = p.split("=");
            mapValue.put(split[0],split[1]);
        });

        ResponseSms responseSms = BeanUtil.mapToBeanIgnoreCase(mapValue,ResponseSms.class,true);
        System.out.println(JSON.toJSON(responseSms));
    }
}
