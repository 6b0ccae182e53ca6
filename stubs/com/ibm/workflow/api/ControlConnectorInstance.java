// Stand-in for the workflow client API, which can't be had here: a connector between two activities.
package com.ibm.workflow.api;

public class ControlConnectorInstance
{
	private final ActivityInstance source;
	private final ActivityInstance target;

	public ControlConnectorInstance(ActivityInstance source, ActivityInstance target)
	{
		this.source = source;
		this.target = target;
	}

	public ActivityInstance source()
	{
		return source;
	}

	public ActivityInstance target()
	{
		return target;
	}
}
