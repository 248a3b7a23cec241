package com.lantaza.common.constant;

/**
 * @Description: 菜单按钮权限
 */
public class PermissionConstants{
    /**
     * 增加权限字符串
     */
    public static final String ADD_PERMISSION = "add";

    /**
     * 编辑权限字符串
     */
    public static final String EDIT_PERMISSION = "edit";

    /**
     * 删除权限字符串
     */
    public static final String REMOVE_PERMISSION = "remove";

    /**
     * 导出权限字符串
     */
    public static final String EXPORT_PERMISSION = "export";

    /**
     * 查看详情字符串
     */
    public static final String VIEW_PERMISSION = "view";

    /**
     * 列表权限字符串
     */
    public static final String LIST_PERMISSION = "list";

}
