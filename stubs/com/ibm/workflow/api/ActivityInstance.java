// Stand-in for the workflow client API, which can't be had here: one activity of a process instance.
// The public fields are set by whoever puts the process together; a block (kind 3) holds its activities in block.
package com.ibm.workflow.api;

import com.ibm.workflow.api.ActivityInstancePackage.State;
import com.ibm.workflow.api.ActivityInstancePackage.Type;

import java.util.Calendar;

public class ActivityInstance
{
	private final String oid;
	private final String name;
	private final int kind;
	private final int state;
	private final SymbolLayout layout;
	private String fullName;
	private InstanceMonitor processMonitor;

	public boolean manualStart;
	public String starter;
	public String[] staff;
	public Calendar startTime;
	public Calendar endTime;
	public String exitCondition;
	public InstanceMonitor block;

	public ActivityInstance(String oid, String name, int kind, int state, int x, int y)
	{
		this.oid = oid;
		this.name = name;
		this.kind = kind;
		this.state = state;
		this.layout = new SymbolLayout(x, y);
		this.fullName = name;
	}

	/** Called when the process is put together: the activity learns its process and its path in it. */
	void attach(InstanceMonitor processMonitor, String parentName)
	{
		this.processMonitor = processMonitor;
		this.fullName = parentName + "." + name;
		if (block != null)
			block.attach(processMonitor, fullName);
	}

	public String persistentOid() { return oid; }
	public String fullName() { return fullName; }
	public String name() { return name; }
	public Type kind() { return Type.from_int(kind); }
	public State state() { return new State(state); }
	public boolean manualStartMode() { return manualStart; }
	public SymbolLayout symbolLayout() { return layout; }
	public String starter() { return starter; }
	public String[] staff() { return staff; }
	public Calendar startTime() { return startTime; }
	public Calendar endTime() { return endTime; }
	public String exitCondition() { return exitCondition; }

	/** The monitor of the process that holds this activity, also from inside a block. */
	public InstanceMonitor obtainProcessMonitor(boolean deep)
	{
		return processMonitor;
	}
}
