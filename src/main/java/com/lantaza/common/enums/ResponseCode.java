/*
 * Response codes with Chinese message templates; placeholders like {0} are filled by position
 * through getFormat.
 */
package com.lantaza.common.enums;

import cn.hutool.core.util.StrUtil;

import com.lantaza.project.common.exception.BusinessExceptionAssert;

public enum ResponseCode implements BusinessExceptionAssert {
    SUCCESS(1,"成功！"),

    TEST_URL_FAIL(3, "评测地址已经失效！"),

    TEST_TOKEN_FAIL(4, "访问令牌已经失效，请重新申请！"),

    TEST_MEMBERINFO_EMPTY(5, "评测用户没有填写人口学变量信息！"),

    /**
     * Templates containing {0}, like this one, expect one argument: getFormat("userId") gives
     * 请求参数[userId]缺失!.
     */
    MISSING_PARAMETERS(6, "请求参数[{0}]缺失!"),

    TEST_MEMBER_EMPTY(7, "邀请评测用户为空！"),
    TEST_SEND_ERROR(8, "模板发送参数【链接地址】没有按要求填写！"),
    TEL_IS_NOLL(88,"用户手机号为空，不能发送短信邀请！"),

    USER_EXTEND_EMPTY(9, "[{0}]用户未分配使用次数，请联系管理员分配！"),

    USER_PACKAGE_EMPTY(10, "[{0}]用户没有测试包数据！"),

    USR_TIME_ISOVER(11, "[{0}]用户使用次数不足，请联系分销商增加！"),

    /**
     * A bare wrapper: getFormat(text) yields [text]!, so any message can be carried under code
     * 111.
     */
    ERROR_MESSAGE_CHECK(111,"[{0}]!"),

    ERROR_RECOVER(12,"没有可回收的用户!"),

    ;

    /**
     * 返回枚举值
     */
    private int code;

    private String message;



    private ResponseCode(int code,String msg){
        this.code = code;
        this.message = msg;
    }


    /**
     * 返回字符串形式的code
     */
    public String getCodeStr() {
        // Decimal string form of the code; for example, SUCCESS gives "1".
        return String.valueOf(code);
    }

    /**
     * 用参数格式化消息
     */
    public String getFormat(Object... str) {
        // Hutool's indexed format fills {0}, {1}... by position.
        return StrUtil.indexedFormat(this.getMessage(),str);
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }

}
