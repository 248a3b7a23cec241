package com.lantaza.project.system.user.domain;

/**
 * Domain type named by a compile-only mapper or service interface; no line uses a member.
 */
public class UserPost
{
}
