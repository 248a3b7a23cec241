/*
 * Declares data-access operations for table-column records: reading a database table's columns by
 * name, listing stored columns by table id, and inserting, updating or deleting them by an id
 * array.
 */
package com.lantaza.project.tool.gen.mapper;

import com.lantaza.project.tool.gen.domain.GenTableColumn;

import java.util.List;

public interface GenTableColumnMapper {

    List<GenTableColumn> selectDbTableColumnsByName(String tableName);

    List<GenTableColumn> selectGenTableColumnListByTableId(GenTableColumn genTableColumn);

    int insertGenTableColumn(GenTableColumn genTableColumn);

    int updateGenTableColumn(GenTableColumn genTableColumn);

    int deleteGenTableColumnByIds(Long[] ids);
}
