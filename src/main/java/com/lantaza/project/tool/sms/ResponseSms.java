/*
 * Holds one reply of the international send. ShortMessageImpl.sendInternationalSms fills it from
 * the gateway's key=value pairs, matching each key to a property here regardless of case. On
 * failure it instead writes a text starting with 502 into mtstat. The nested Mterrcode enum pairs
 * each three-digit mterrcode with a Chinese description.
 */
package com.lantaza.project.tool.sms;

public class ResponseSms {
    private String command;

    private String cpid;

    private String cppwd;

    private String mtmsgid;

    private String mtstat;

    private String mterrcode;

    public String getCommand() {
        return command;
    }

    public String getCpid() {
        return cpid;
    }

    public String getCppwd() {
        return cppwd;
    }

    public String getMtmsgid() {
        return mtmsgid;
    }

    public String getMtstat() {
        return mtstat;
    }

    public String getMterrcode() {
        return mterrcode;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public void setCpid(String cpid) {
        this.cpid = cpid;
    }

    public void setCppwd(String cppwd) {
        this.cppwd = cppwd;
    }

    public void setMtmsgid(String mtmsgid) {
        this.mtmsgid = mtmsgid;
    }

    public void setMtstat(String mtstat) {
        this.mtstat = mtstat;
    }

    public void setMterrcode(String mterrcode) {
        this.mterrcode = mterrcode;
    }

    public enum Mterrcode {
        RET_000("000", "成功"),
        RET_401("401", "无下行权限（余额不足）"),
        RET_402("402", "内容含非法关键字"),
        RET_403("403", "内容未含白名单关键字"),
        RET_404("404", "其他错误导致信息未能下发（可咨询客服）"),
        RET_501("501", "未知错误（可咨询客服）"),
        /**
         * ShortMessageImpl uses only this constant's code and appends its own label and the
         * exception text after it.
         */
        RET_502("502", "程序异常：");

        private String code;
        private String message;

        Mterrcode(String code, String message) {
            this.code = code;
            this.message = message;
        }

        /**
         * Scans every constant in declaration order and returns the message of the first one whose
         * code equals the argument, so "402" gives RET_402's text. An unknown code yields null,
         * and a null code throws NullPointerException because equals is called on it.
         */
        public static String getEnumMessageBycode ( String code) {
            for (Mterrcode e : Mterrcode.class.getEnumConstants())
                if(code.equals(e.getCode()))
                    return e.getMessage();

            return null;
        }

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }
}
