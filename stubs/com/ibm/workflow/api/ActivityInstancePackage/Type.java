// Stand-in for the workflow client API, which can't be had here: the kind of an activity (2 process, 3 block).
package com.ibm.workflow.api.ActivityInstancePackage;

public final class Type
{
	private final int value;

	private Type(int value)
	{
		this.value = value;
	}

	public static Type from_int(int value)
	{
		return new Type(value);
	}

	public int value()
	{
		return value;
	}

	public boolean equals(Object other)
	{
		return other instanceof Type && ((Type) other).value == value;
	}

	public int hashCode()
	{
		return value;
	}
}
