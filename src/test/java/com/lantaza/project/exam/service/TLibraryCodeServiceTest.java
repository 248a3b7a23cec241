/*
 * Covers TLibraryCode insert, query, update, delete, import and the cache through
 * ITLibraryCodeService against the running database. Every row the tests create has a library code
 * starting with T3LIB. After each test, cleanUp removes those rows with a LIKE delete and reloads
 * CacheServiceFactory, so neither rows nor cached codes carry over between tests.
 */
package com.lantaza.project.exam.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lantaza.common.exception.BusinessException;
import com.lantaza.project.exam.domain.TLibraryCode;
import com.lantaza.project.tool.CacheServiceFactory;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

@SpringBootTest
class TLibraryCodeServiceTest
{
    @Autowired
    private ITLibraryCodeService service;

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @AfterEach
    void cleanUp()
    {
        jdbcTemplate.update("delete from t_library_code where library_code like 'T3LIB%'");
        CacheServiceFactory.getInstance().reLoad();
    }

    /**
     * Test rows use report type MAQ, the type the cache lookup getMAQReportLibrary is checked
     * against below.
     */
    private static TLibraryCode code(String libraryCode, String english)
    {
        TLibraryCode code = new TLibraryCode();
        code.setReportType("MAQ");
        code.setLibraryCode(libraryCode);
        code.setEnglistContent(english);
        return code;
    }

    /**
     * Looks a code up through the list query with a probe holding only the library code, and
     * returns the first match or null when none is found.
     */
    private TLibraryCode byCode(String libraryCode)
    {
        TLibraryCode probe = new TLibraryCode();
        probe.setLibraryCode(libraryCode);
        List<TLibraryCode> list = service.selectTLibraryCodeList(probe);
        return list.isEmpty() ? null : list.get(0);
    }

    @Test
    void insertListUpdateDelete()
    {
        TLibraryCode first = code("T3LIB1", "one");
        service.insertTLibraryCode(first);
        service.insertTLibraryCode(code("T3LIB2", "two"));
        service.insertTLibraryCode(code("T3LIB3", "three"));
        TLibraryCode stored = byCode("T3LIB1");
        assertEquals("one", stored.getEnglistContent());
        assertNotNull(stored.getCreateTime());
        // insertTLibraryCode writes the generated id back into the object passed in, so it matches
        // the stored row's id and the create time is filled.
        assertEquals(stored.getId(), first.getId());

        // The change carries only the id and the English text; the library code survives the
        // update, so null fields are not written, and the update time gets set.
        TLibraryCode change = new TLibraryCode();
        change.setId(stored.getId());
        change.setEnglistContent("uno");
        service.updateTLibraryCode(change);
        TLibraryCode updated = service.selectTLibraryCodeById(stored.getId());
        assertEquals("uno", updated.getEnglistContent());
        assertEquals("T3LIB1", updated.getLibraryCode());
        assertNotNull(updated.getUpdateTime());

        assertEquals(1, service.deleteTLibraryCodeById(stored.getId()));
        // deleteTLibraryCodeByIds takes ids joined by commas and returns the number of rows
        // removed, here 2.
        assertEquals(2, service.deleteTLibraryCodeByIds(byCode("T3LIB2").getId() + "," + byCode("T3LIB3").getId()));
        assertNull(byCode("T3LIB2"));
        assertNull(byCode("T3LIB3"));
    }

    @Test
    void importInsertsNewAndUpdatesExistingWithUpdateSupport()
    {
        service.insertTLibraryCode(code("T3LIB1", "old"));
        // With update support on, an existing code is updated and a new one inserted, and the
        // message reports each code's result.
        String message = service.importLibraryCodes(Arrays.asList(code("T3LIB1", "new"), code("T3LIB2", "added")), true);
        assertTrue(message.contains("T3LIB1 更新成功") && message.contains("T3LIB2 导入成功"), message);
        assertEquals("new", byCode("T3LIB1").getEnglistContent());
        assertNotNull(byCode("T3LIB2").getCreateTime());
    }

    @Test
    void importRefusesExistingWithoutUpdateSupportAndEmptyLists()
    {
        service.insertTLibraryCode(code("T3LIB1", "old"));
        // Without update support, an existing code makes the import throw after counting one
        // failure. T3LIB1 keeps its old text, yet T3LIB2 is still inserted, so rows that succeed
        // stay stored even though the call throws.
        BusinessException refused = assertThrows(BusinessException.class,
                () -> service.importLibraryCodes(Arrays.asList(code("T3LIB1", "new"), code("T3LIB2", "added")), false));
        assertTrue(refused.getMessage().contains("共 1 条") && refused.getMessage().contains("T3LIB1 已存在"), refused.getMessage());
        assertEquals("old", byCode("T3LIB1").getEnglistContent());
        assertNotNull(byCode("T3LIB2"));
        // Both an empty list and a null list are refused with BusinessException.
        assertThrows(BusinessException.class, () -> service.importLibraryCodes(Collections.emptyList(), true));
        assertThrows(BusinessException.class, () -> service.importLibraryCodes(null, true));
    }

    @Test
    void cacheFindsStoredCodesAndReloads()
    {
        service.insertTLibraryCode(code("T3LIB1", "cached"));
        CacheServiceFactory cache = CacheServiceFactory.getInstance();
        // The cache keeps a snapshot taken at reload: an update made through the service is not
        // seen until reLoad runs again, and unknown codes give null.
        cache.reLoad();
        assertEquals("cached", cache.getMAQReportLibrary("T3LIB1").getEnglistContent());
        assertNull(cache.getMAQReportLibrary("T3LIB-unknown"));

        TLibraryCode change = byCode("T3LIB1");
        change.setEnglistContent("changed");
        service.updateTLibraryCode(change);
        assertEquals("cached", cache.getMAQReportLibrary("T3LIB1").getEnglistContent());
        cache.reLoad();
        assertEquals("changed", cache.getMAQReportLibrary("T3LIB1").getEnglistContent());
    }
}
