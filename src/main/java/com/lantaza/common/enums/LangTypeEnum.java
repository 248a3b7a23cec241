/*
 * Maps a language code string to a supported language and its display name written in that
 * language.
 */
package com.lantaza.common.enums;

import java.util.Objects;

/**
 * @description: 语言类型 枚举类型
 */
public enum LangTypeEnum {
    Chinese("Chinese", "中文"),
    English("English", "English"),
    Thai("Thai", "ไทย"),
    ;

    private final String code;
    private final String message;


    LangTypeEnum(String code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * Exact, case-sensitive match on code, so "chinese", an unknown code or null throws
     * RuntimeException rather than returning null.
     */
    public static LangTypeEnum codeOf(String code){
        for (LangTypeEnum langType : values()){
            if (Objects.equals(langType.getCode(), code)){
                return langType;
            }
        }
        throw new RuntimeException("The language is not supported!");
    }


    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
