// Stand-in for the workflow client API, which can't be had here: the state of an activity.
package com.ibm.workflow.api.ActivityInstancePackage;

public final class State
{
	private final int value;

	public State(int value)
	{
		this.value = value;
	}

	public int value()
	{
		return value;
	}
}
