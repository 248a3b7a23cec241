/*
 * Declares data-access operations for table records: listing stored or database tables by an
 * example object or by names, fetching one by id or name, and inserting, updating or deleting them
 * by id.
 */
package com.lantaza.project.tool.gen.mapper;

import com.lantaza.project.tool.gen.domain.GenTable;

import java.util.List;

public interface GenTableMapper {

    List<GenTable> selectGenTableList(GenTable genTable);

    List<GenTable> selectDbTableList(GenTable genTable);

    List<GenTable> selectDbTableListByNames(String[] tableNames);

    GenTable selectGenTableById(Long id);

    GenTable selectGenTableByName(String tableName);

    int insertGenTable(GenTable genTable);

    int updateGenTable(GenTable genTable);

    int deleteGenTableByIds(Long[] ids);
}
