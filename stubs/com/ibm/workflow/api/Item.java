// Stand-in for the workflow client API, which can't be had here: a work item on one activity.
package com.ibm.workflow.api;

public class Item
{
	final String oid;
	private final ActivityInstance activity;

	public Item(String oid, ActivityInstance activity)
	{
		this.oid = oid;
		this.activity = activity;
	}

	public InstanceMonitor obtainProcessMonitor(boolean deep)
	{
		return activity.obtainProcessMonitor(deep);
	}
}
