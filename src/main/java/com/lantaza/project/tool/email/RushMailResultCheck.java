/*
 * Mutable holder for a check response: a success flag, a message, raw maps as data, and an open
 * flag.
 */
package com.lantaza.project.tool.email;

import java.util.List;
import java.util.Map;

public class RushMailResultCheck{
	
	private boolean result;
	private String message;
	private List<Map> data;
	private boolean isOpen;
	
	


	public boolean isResult() {
		return result;
	}

	public String getMessage() {
		return message;
	}

	public List<Map> getData() {
		return data;
	}

	public boolean isOpen() {
		return isOpen;
	}

	public void setResult(final boolean result) {
		this.result = result;
	}

	public void setMessage(final String message) {
		this.message = message;
	}

	public void setData(final List<Map> data) {
		this.data = data;
	}

	/**
	 * Writes the isOpen field, although the bean property is exposed as "open".
	 */
	public void setOpen(final boolean isOpen) {
		this.isOpen = isOpen;
	}



	
	
}
