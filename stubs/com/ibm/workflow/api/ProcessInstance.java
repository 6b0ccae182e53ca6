// Stand-in for the workflow client API, which can't be had here: a running process and its monitor.
package com.ibm.workflow.api;

public class ProcessInstance
{
	final String oid;
	private final InstanceMonitor monitor;

	public ProcessInstance(String oid, String name, InstanceMonitor monitor)
	{
		this.oid = oid;
		this.monitor = monitor;
		monitor.attach(monitor, name);
	}

	public InstanceMonitor obtainProcessMonitor(boolean deep)
	{
		return monitor;
	}
}
