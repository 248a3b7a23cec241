/*
 * Runs against the application context and its database. It checks that ConfigService reads a
 * sys_config row written with JdbcTemplate, that the lang_type dictionary yields its values,
 * locale mapping and labels per language, and that MessageUtils resolves a key under the locale
 * held by LocaleContextHolder.
 */
package com.lantaza.framework.web.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.lantaza.common.utils.MessageUtils;
import com.lantaza.project.system.dict.domain.DictData;

import java.util.Locale;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.jdbc.core.JdbcTemplate;

@SpringBootTest
class SettingsAndDictionaryTest
{
    @Autowired
    private ConfigService config;

    @Autowired
    private DictService dict;

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Test
    void configReadsStoredValue()
    {
        // The row is written straight to the table after startup and removed in finally, so a
        // failed assertion does not leave it behind for later tests.
        jdbcTemplate.update("insert into sys_config (config_key, config_value) values (?, ?)", "T3Key", "T3Value");
        try
        {
            // getKey returns the value written after startup, so the lookup sees rows added later;
            // an unknown key gives null.
            assertEquals("T3Value", config.getKey("T3Key"));
            assertNull(config.getKey("T3Missing"));
        }
        finally
        {
            jdbcTemplate.update("delete from sys_config where config_key = ?", "T3Key");
        }
    }

    @Test
    void dictionaryTypesLabelsAndLanguages()
    {
        // Values come back in the order Chinese, English, Thai.
        assertEquals("[Chinese, English, Thai]", dict.getType("lang_type").stream().map(DictData::getDictValue).collect(Collectors.toList()).toString());
        assertEquals("English", dict.getLangType("en_US"));
        assertEquals("Chinese", dict.getLangType("zh_CN"));
        // A locale with no mapping gives null rather than a default language.
        assertNull(dict.getLangType("fr_FR"));
        assertEquals("ไทย", dict.getLabel("lang_type", "Thai"));
        // stored translations win, the others come from the message files of that language
        assertEquals("[ภาษาจีน, ภาษาอังกฤษ, ไทย]", labels("Thai"));
        // For Chinese and English no stored translation exists, so every label comes from that
        // language's message file.
        assertEquals("[中文, 英文, 泰文]", labels("Chinese"));
        assertEquals("[Chinese, English, Thai]", labels("English"));
    }

    private String labels(String langType)
    {
        return dict.getTypeByLangType("lang_type", langType).stream().map(DictData::getDictLabel).collect(Collectors.toList()).toString();
    }

    @Test
    void messagesResolveByLocale()
    {
        // The locale is bound to the current thread, so it is saved and restored in finally to
        // keep other tests on the thread unaffected.
        Locale before = LocaleContextHolder.getLocale();
        try
        {
            LocaleContextHolder.setLocale(Locale.US);
            assertEquals("English", MessageUtils.message("dict.lang_type.english"));
            LocaleContextHolder.setLocale(Locale.CHINA);
            assertEquals("英文", MessageUtils.message("dict.lang_type.english"));
        }
        finally
        {
            LocaleContextHolder.setLocale(before);
        }
    }
}
