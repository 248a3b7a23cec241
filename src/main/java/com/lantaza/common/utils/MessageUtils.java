/*
 * Resolves display text from i18n message keys and dictionary entries, fetching Spring's
 * MessageSource bean on every call. message resolves a key in the current thread's locale from
 * LocaleContextHolder. messageByDefineLangType instead picks the locale from a language-type code,
 * and prefers a translation stored on the dictionary entry itself over the message source.
 */
package com.lantaza.common.utils;

import com.lantaza.common.enums.LangTypeEnum;
import com.lantaza.common.utils.spring.SpringUtils;
import com.lantaza.project.system.dict.domain.DictData;

import java.util.Locale;
import java.util.Objects;

import org.springframework.context.MessageSource;
import org.springframework.context.i18n.LocaleContextHolder;

/**
 * 获取i18n资源文件
 *
 */
public class MessageUtils {
    /**
     * 根据消息键和参数 获取消息 委托给spring messageSource
     *
     * @param code 消息键
     * @param args 参数
     * @return 获取国际化翻译值
     */
    public static String message(String code, Object... args) {
        MessageSource messageSource = SpringUtils.getBean(MessageSource.class);
        return messageSource.getMessage(code, args, LocaleContextHolder.getLocale());
    }

    /**
     * Fallback order: the entry's own text for the requested language, then its international code
     * resolved in that language's locale, then the plain dictionary label. An unknown langType
     * skips the first step and keeps Locale.CHINA. Example: English with blank English text and a
     * non-blank code resolves the code under en_US_US.
     */
    public static String messageByDefineLangType(DictData dictDatum, String langType, Object... args) {
        MessageSource messageSource = SpringUtils.getBean(MessageSource.class);

        Locale locale = Locale.CHINA;
        // check dictDatum langType from dictDatum translation
        if (Objects.equals(langType, LangTypeEnum.Chinese.getCode())) {
            if (StringUtils.isNotBlank(dictDatum.getChinese())) {
                return dictDatum.getChinese();
            }

            locale = new Locale("zh", "CN", "CN");
        }else if (Objects.equals(langType, LangTypeEnum.English.getCode())) {
            if (StringUtils.isNotBlank(dictDatum.getEnglish())) {
                return dictDatum.getEnglish();
            }
            locale = new Locale("en", "US", "US");
        }else if (Objects.equals(langType, LangTypeEnum.Thai.getCode())) {
            if (StringUtils.isNotBlank(dictDatum.getThai())) {
                return dictDatum.getThai();
            }
            locale = new Locale("th", "TH", "TH");
        }

        // check the Internation code from messageSource
        String code = dictDatum.getInternationalCode();
        if (StringUtils.isNotBlank(code)) {
            // getMessage without a default message throws NoSuchMessageException when the key is
            // not found for this locale or its fallbacks.
            return messageSource.getMessage(code, args, locale);
        }else{
            // if not, return the dictDatum label
            return dictDatum.getDictLabel();
        }

    }
}
