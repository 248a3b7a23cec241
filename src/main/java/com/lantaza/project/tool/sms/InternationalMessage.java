package com.lantaza.project.tool.sms;

import cn.hutool.http.HttpUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 国际短信网关：以表单方式提交，返回网关的 key=value 应答文本
 */
public class InternationalMessage {

    /**
     * 提交短信
     * @param url 网关地址
     * @param command 命令，如 MT_REQUEST
     * @param cpid 账号
     * @param cppwd 密码
     * @param da 接收号码，多个以逗号分隔
     * @param sm 短信内容
     * @param sa 发送方号码，为 null 时不提交
     * @return 应答文本，如 command=MT_RESPONSE&...&mterrcode=000
     */
    public static String SendPost(String url, String command, String cpid, String cppwd, String da, String sm, String sa) {
        Map<String, Object> form = new HashMap<>();
        form.put("command", command);
        form.put("cpid", cpid);
        form.put("cppwd", cppwd);
        form.put("da", da);
        form.put("sm", sm);
        form.put("sa", sa);
        return HttpUtil.post(url, form);
    }
}
