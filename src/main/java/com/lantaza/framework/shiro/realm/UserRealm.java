package com.lantaza.framework.shiro.realm;

/**
 * 自定义Realm; ImageUtil names it as its logger only
 */
public class UserRealm
{
}
