// Stand-in for the workflow client API, which can't be had here: the activities and connectors of a process or a block.
package com.ibm.workflow.api;

public class InstanceMonitor
{
	private final ActivityInstance[] activities;
	private final ControlConnectorInstance[] connectors;

	public InstanceMonitor(ActivityInstance[] activities, ControlConnectorInstance[] connectors)
	{
		this.activities = activities;
		this.connectors = connectors;
	}

	public ActivityInstance[] activityInstances()
	{
		return activities;
	}

	public ControlConnectorInstance[] controlConnectorInstances()
	{
		return connectors;
	}

	public InstanceMonitor obtainBlockMonitor(ActivityInstance block)
	{
		return block.block;
	}

	void attach(InstanceMonitor processMonitor, String parentName)
	{
		for (int i = 0; i < activities.length; i++)
			activities[i].attach(processMonitor, parentName);
	}

	/** The activity with this id, at any depth, or null. */
	ActivityInstance find(String oid)
	{
		for (int i = 0; i < activities.length; i++)
		{
			if (activities[i].persistentOid().equals(oid))
				return activities[i];
			ActivityInstance inner = activities[i].block == null ? null : activities[i].block.find(oid);
			if (inner != null)
				return inner;
		}
		return null;
	}
}
