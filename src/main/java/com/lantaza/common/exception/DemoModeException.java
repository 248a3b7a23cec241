/*
 * An unchecked exception with only the implicit no-argument constructor, so it carries no message.
 */
package com.lantaza.common.exception;

/**
 * 演示模式异常
 *
 */
public class DemoModeException extends RuntimeException
{
	private static final long serialVersionUID = 1L;

}
