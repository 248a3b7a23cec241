package com.lantaza.project.system.notice.domain;

/**
 * Domain type named by a compile-only mapper or service interface; no line uses a member.
 */
public class Notice
{
}
