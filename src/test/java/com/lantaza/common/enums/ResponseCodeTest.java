/*
 * Checks that MISSING_PARAMETERS places its argument in the indexed placeholder and reports its
 * code as the string "6".
 */
package com.lantaza.common.enums;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ResponseCodeTest {

    @Test
    void formatFillsIndexedPlaceholder() {
        assertEquals("请求参数[name]缺失!", ResponseCode.MISSING_PARAMETERS.getFormat("name"));
        assertEquals("6", ResponseCode.MISSING_PARAMETERS.getCodeStr());
    }
}
