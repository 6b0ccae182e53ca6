// Example host: does the web server's part, which can't be had here. It puts one sample process
// instance into the stand-in ExecutionService and prints the monitor model's XML for it.
package example;

import ca.quavivex.monitor.EPMProcessMonitorModel;

import com.ibm.workflow.api.ActivityInstance;
import com.ibm.workflow.api.ControlConnectorInstance;
import com.ibm.workflow.api.ExecutionService;
import com.ibm.workflow.api.InstanceMonitor;
import com.ibm.workflow.api.Item;
import com.ibm.workflow.api.ProcessInstance;

import java.util.GregorianCalendar;

public class EPMProcessMonitorExample
{
	/** Process PI-1 with a block B1 holding a nested block B2, and work item WI-1 on activity A2. */
	public static ExecutionService sample()
	{
		ActivityInstance a1 = new ActivityInstance("A1", "Receive", 1, 3, -50, 10);
		a1.starter = "alice";
		a1.startTime = new GregorianCalendar(2026, 0, 5, 9, 30);
		a1.endTime = new GregorianCalendar(2026, 0, 5, 10, 0);
		ActivityInstance a2 = new ActivityInstance("A2", "CreditCheckProcess", 2, 2, 100, 10);
		a2.manualStart = true;
		a2.staff = new String[] { "bob", "carol" };
		ActivityInstance a3 = new ActivityInstance("A3", "Billing", 2, 1, 250, 60);

		ActivityInstance sign = new ActivityInstance("B2-1", "Sign", 1, 1, 0, 0);
		ActivityInstance b2 = new ActivityInstance("B2", "Inner", 3, 1, 100, 50);
		b2.block = new InstanceMonitor(new ActivityInstance[] { sign }, new ControlConnectorInstance[0]);
		ActivityInstance check = new ActivityInstance("B1-1", "Check", 1, 5, 0, 50);
		check.exitCondition = "_RC < 3";
		ActivityInstance b1 = new ActivityInstance("B1", "Review", 3, 2, 100, 120);
		b1.block = new InstanceMonitor(new ActivityInstance[] { check, b2 },
			new ControlConnectorInstance[] { new ControlConnectorInstance(check, b2) });

		InstanceMonitor monitor = new InstanceMonitor(new ActivityInstance[] { a1, a2, b1, a3 },
			new ControlConnectorInstance[] { new ControlConnectorInstance(a1, a2),
				new ControlConnectorInstance(a2, b1), new ControlConnectorInstance(b1, a3) });
		ExecutionService service = new ExecutionService();
		service.add(new ProcessInstance("PI-1", "Order", monitor));
		service.add(new Item("WI-1", a2));
		return service;
	}

	public static void main(String[] args)
	{
		String kind = args.length > 0 ? args[0] : "GWFProcessInstance";
		String id = args.length > 1 ? args[1] : "PI-1";
		System.out.print(new EPMProcessMonitorModel().getXMLGraph(sample(), id, kind));
	}
}
