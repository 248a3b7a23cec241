/*
 * Caches the list of library code records in a static five-entry LRU cache under a single key,
 * loading it through the library code service bean on first use. A lazily created singleton gives
 * access, and getMAQReportLibrary(coreId) reads or loads the list and returns the first record
 * whose code equals coreId, or null. The loader looks up the bean through AppUtil, so the Spring
 * context must already be set.
 */
package com.lantaza.project.tool;

import cn.hutool.cache.Cache;
import cn.hutool.cache.CacheUtil;

import com.lantaza.project.exam.domain.TLibraryCode;
import com.lantaza.project.exam.service.impl.TLibraryCodeServiceImpl;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 缓存服务工厂
 */
public class CacheServiceFactory {

    private static final Logger log = LoggerFactory.getLogger(CacheServiceFactory.class);

    private static final String MAQ_REPORT_LIBRARY = "MAQ_REPORT_LIBRARY";

    private static volatile CacheServiceFactory instance;

    /**
     * Static, so the cached list is shared by every caller regardless of the instance.
     */
    private static Cache<String, List<TLibraryCode>> lruCache = CacheUtil.newLRUCache(5);

    private CacheServiceFactory() {
    }

    public static CacheServiceFactory getInstance() {
        // Double-checked locking: the volatile field makes a fully constructed instance visible to
        // threads that skip the synchronized block.
        if (Objects.isNull(instance)) {
            synchronized (CacheServiceFactory.class) {
                if (Objects.isNull(instance)) {
                    instance = new CacheServiceFactory();
                }
            }
        }
        return instance;
    }

    /**
     * Empties the cache so the next lookup reloads the list from the service.
     */
    public void reLoad() {
        lruCache.clear();
        lruCache.put(MAQ_REPORT_LIBRARY, null);
    }

    public List<TLibraryCode> getMAQReportLibrary() {

        List<TLibraryCode> maqReportLibraries = lruCache.get(MAQ_REPORT_LIBRARY);
        // This check is not synchronized, so concurrent misses may each load from the service.
        if (Objects.isNull(maqReportLibraries)) {
            maqReportLibraries = loadMAQReportLibrary();
        }
        return maqReportLibraries;
    }

    /**
     * 获取缓存内的模板信息
     */
    public TLibraryCode getMAQReportLibrary(String coreId) {
        List<TLibraryCode> maqReportLibrary = getMAQReportLibrary();
        TLibraryCode library = null;
        try {
            // When several records share the code, the first in list order is returned; a null
            // list makes the stream call throw, which the catch logs and turns into a null result.
            List<TLibraryCode> collect = maqReportLibrary.stream().filter(item -> Objects.equals(item.getLibraryCode(), coreId)).collect(Collectors.toList());
            if (collect.isEmpty()) {
                log.error("未加载到Report_Library 参数coreId={} ", coreId);
                return library;
            }
            library = collect.get(0);
        } catch (Exception ex) {
            log.error("加载MAQ_Report_Library模板参数coreId={} 失败:{}", coreId, ex);
        }
        return library;
    }

    /**
     * 加载MAQ_Report_Library
     */
    private List<TLibraryCode> loadMAQReportLibrary() {

        //从题库代码服务查询
        TLibraryCodeServiceImpl itLibraryCodeService = AppUtil.getObject("iTLibraryCodeService", TLibraryCodeServiceImpl.class);
        TLibraryCode libraryCode = new TLibraryCode();
        List<TLibraryCode> libraryCodes = itLibraryCodeService.selectTLibraryCodeList(libraryCode);
        if (Objects.isNull(libraryCodes) && libraryCodes.size() == 0) {
            return null;
        }
        //放入缓存
        lruCache.put(MAQ_REPORT_LIBRARY, libraryCodes);
        return libraryCodes;
    }

}
