// Stand-in for the workflow client API, which can't be had here: where an activity is drawn.
package com.ibm.workflow.api;

public class SymbolLayout
{
	public int xPosition;
	public int yPosition;

	public SymbolLayout(int xPosition, int yPosition)
	{
		this.xPosition = xPosition;
		this.yPosition = yPosition;
	}
}
