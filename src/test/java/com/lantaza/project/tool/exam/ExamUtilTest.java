/*
 * Checks ExamUtil's multilingual text, which is a JSON object mapping a language name to its text.
 * getStringMapJson adds or replaces one language, or with "ALL" merges every entry of a JSON
 * content; getLangString reads one language and falls back to another entry when it is missing,
 * while getStringByLang gives an empty string. Existing text that is not JSON passes through reads
 * and deletes unchanged, but is replaced when a language is added.
 */
package com.lantaza.project.tool.exam;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

class ExamUtilTest {

    @Test
    void multilingualJsonRoundTripAndPlainText() {
        // A null existing value starts a new object holding just this language.
        String json = ExamUtil.getStringMapJson("English", "Hello", (String) null);
        json = ExamUtil.getStringMapJson("Chinese", "你好", json);
        Map<String, String> expected = new HashMap<>();
        expected.put("English", "Hello");
        expected.put("Chinese", "你好");
        assertEquals(expected, JSON.parseObject(json, HashMap.class));
        assertEquals("你好", ExamUtil.getLangString("Chinese", json));
        // Thai is missing, so getLangString falls back to an existing entry, whereas
        // getStringByLang just below gives "".
        assertEquals("Hello", ExamUtil.getLangString("Thai", json));
        assertEquals("", ExamUtil.getStringByLang("Thai", json));
        assertEquals("{\"Chinese\":\"你好\"}", ExamUtil.deleteLangString("English", json));

        // "ALL" takes every language of a JSON content; plain text is stored under the language
        json = ExamUtil.getStringMapJson("ALL", "{\"English\":\"Hi\",\"Thai\":\"Sawasdee\"}", json);
        assertEquals("Sawasdee", ExamUtil.getLangString("Thai", json));
        assertEquals("Hi", ExamUtil.getLangString("English", json));
        json = ExamUtil.getStringMapJson("English", "plain text", json);
        assertEquals("plain text", ExamUtil.getLangString("English", json));

        assertEquals("plain text", ExamUtil.getLangString("English", "plain text"));
        assertEquals("plain text", ExamUtil.deleteLangString("English", "plain text"));
        // Existing text that is not JSON is discarded, leaving only the new language.
        assertEquals("{\"English\":\"x\"}", ExamUtil.getStringMapJson("English", "x", "not json"));
    }
}
