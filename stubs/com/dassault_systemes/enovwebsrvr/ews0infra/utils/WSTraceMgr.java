// Stand-in for the web server's trace library, which can't be had here.
package com.dassault_systemes.enovwebsrvr.ews0infra.utils;

public class WSTraceMgr
{
	public static WSTrace startMethod(String category, String method)
	{
		return new WSTrace(category, method);
	}
}
