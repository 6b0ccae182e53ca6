// Stand-in for the workflow client API, which can't be had here: a logged-on session, holding the
// process instances and work items put into it in place of a workflow server.
package com.ibm.workflow.api;

import java.util.HashMap;
import java.util.Iterator;

public class ExecutionService
{
	private final HashMap processes = new HashMap();
	private final HashMap workItems = new HashMap();

	public void add(ProcessInstance process)
	{
		processes.put(process.oid, process);
	}

	public void add(Item workItem)
	{
		workItems.put(workItem.oid, workItem);
	}

	public ProcessInstance persistentProcessInstance(String oid)
	{
		return (ProcessInstance) found(processes.get(oid), oid);
	}

	public ActivityInstance persistentActivityInstance(String oid)
	{
		ActivityInstance activity = null;
		Iterator i = processes.values().iterator();
		while (activity == null && i.hasNext())
			activity = ((ProcessInstance) i.next()).obtainProcessMonitor(true).find(oid);
		return (ActivityInstance) found(activity, oid);
	}

	public Item persistentWorkItem(String oid)
	{
		return (Item) found(workItems.get(oid), oid);
	}

	private static Object found(Object object, String oid)
	{
		if (object == null)
			throw new IllegalArgumentException("no object with id " + oid);
		return object;
	}
}
