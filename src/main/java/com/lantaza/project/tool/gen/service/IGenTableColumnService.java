/*
 * Declares service operations over table-column records; unlike the mapper's Long array, deletion
 * here takes all ids in one String.
 */
package com.lantaza.project.tool.gen.service;

import com.lantaza.project.tool.gen.domain.GenTableColumn;

import java.util.List;

public interface IGenTableColumnService {

    List<GenTableColumn> selectGenTableColumnListByTableId(GenTableColumn genTableColumn);

    int insertGenTableColumn(GenTableColumn genTableColumn);

    int updateGenTableColumn(GenTableColumn genTableColumn);

    int deleteGenTableColumnByIds(String ids);
}
