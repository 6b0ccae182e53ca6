// Stand-in for the web server's trace library, which can't be had here: errors go to standard error.
package com.dassault_systemes.enovwebsrvr.ews0infra.utils;

public class WSTrace
{
	private final String category;
	private final String method;

	WSTrace(String category, String method)
	{
		this.category = category;
		this.method = method;
	}

	public void printError(String message)
	{
		System.err.println("[" + category + "] " + method + ": " + message);
	}
}
