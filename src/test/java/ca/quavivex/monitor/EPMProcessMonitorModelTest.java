/*
 * Tests for EPMProcessMonitorModel.getXMLGraph, run on the sample process and on small processes
 * built in each test. They check the document's order (main graph first, then one graph per
 * block), node names, types and statuses, transitions, tooltip contents and escaping, and an empty
 * result for an unknown kind. The helper graph builds a new model for every call. The helper
 * tooltip cuts one node's tooltip text out of the XML.
 */
package ca.quavivex.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.workflow.api.ActivityInstance;
import com.ibm.workflow.api.ControlConnectorInstance;
import com.ibm.workflow.api.ExecutionService;
import com.ibm.workflow.api.InstanceMonitor;
import com.ibm.workflow.api.ProcessInstance;

import example.EPMProcessMonitorExample;

import java.util.GregorianCalendar;
import java.util.HashMap;

import org.junit.Test;

public class EPMProcessMonitorModelTest
{
	private static String graph(ExecutionService service, String id, String kind)
	{
		// Because each call gets a fresh model, no state carries over between requests, even when
		// one request runs inside another.
		return new EPMProcessMonitorModel().getXMLGraph(service, id, kind);
	}

	private static String tooltip(String xml, String id)
	{
		String start = "<id>" + id + "</id>\n<tooltip>";
		// from points just past the opening tooltip tag of the node with this id, so that node
		// must be in xml.
		int from = xml.indexOf(start) + start.length();
		// The search for the closing tag starts at from, so a later node's tooltip is never taken.
		return xml.substring(from, xml.indexOf("</tooltip>", from));
	}

	@Test
	public void processInstanceGivesMainGraphFirst()
	{
		String xml = graph(EPMProcessMonitorExample.sample(), "PI-1", "GWFProcessInstance");
		assertTrue(xml.startsWith("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<graphs>\n<graph>\n<nodes>\n<node>\n<id>A1</id>"));
		String main = xml.substring(0, xml.indexOf("</graph>"));
		// manual-start process activity: type 4, name cut to 7 characters and "..."
		assertTrue(main.contains("<id>A2</id>\n"));
		// CreditCheckProcess has 18 characters: the first 7 are kept and "..." is added. Kind 2
		// with manual start shows as type 4, and state 2 shows as status 2.
		assertTrue(main.contains("<name>CreditC...</name>\n<type>4</type>\n<status>2</status>\n"));
		// process activity without manual start keeps type 2
		assertTrue(main.contains("<name>Billing</name>\n<type>2</type>\n<status>1</status>\n"));
		assertTrue(main.contains("</nodes>\n<transitions>\n<transition>\n<from>A1</from>\n<to>A2</to>\n</transition>\n"));
		// Transitions use the persistent ids, so the block B1 links to A3 in the main graph.
		assertTrue(main.contains("<transition>\n<from>B1</from>\n<to>A3</to>\n</transition>\n</transitions>\n"));
	}

	@Test
	public void blocksGiveOneGraphEachAfterTheMainOne()
	{
		// Splitting gives the XML header, the main graph, the B1 block and the nested B2 block, so
		// 4 pieces.
		String[] graphs = graph(EPMProcessMonitorExample.sample(), "PI-1", "GWFProcessInstance").split("<graph>\n");
		assertEquals(4, graphs.length);
		assertTrue(graphs[1].startsWith("<nodes>\n"));
		// Each block graph opens with its block's id, and nested block B2 still gets its own graph
		// after B1's.
		assertTrue(graphs[2].startsWith("<parentID>B1</parentID>\n<node>\n<id>B1-1</id>"));
		assertTrue(graphs[2].contains("<from>B1-1</from>\n<to>B2</to>"));
		assertTrue(graphs[3].startsWith("<parentID>B2</parentID>\n<node>\n<id>B2-1</id>"));
		assertTrue(graphs[3].endsWith("</graph>\n</graphs>\n"));
	}

	@Test
	public void activityAndWorkItemGiveTheProcessDocument()
	{
		ExecutionService service = EPMProcessMonitorExample.sample();
		String expected = graph(service, "PI-1", "GWFProcessInstance");
		// B1-1 sits inside a block, yet obtainProcessMonitor gives the whole process, so the
		// document is the same.
		assertEquals(expected, graph(service, "B1-1", "GWFActivityInstance"));
		assertEquals(expected, graph(service, "WI-1", "GWFWorkItem"));
	}

	@Test
	public void requestsOnSeparateModelsKeepTheirOwnGraphs()
	{
		final ExecutionService sample = EPMProcessMonitorExample.sample();
		// The one-slot array lets the anonymous class store the nested request's result.
		final String[] during = new String[1];
		// reading this activity runs a second request, as another user's request would at the same time
		ActivityInstance act = new ActivityInstance("C1", "Check", 1, 2, 0, 0)
		{
			public String name()
			{
				// Only the first name() call starts a nested request, so the nesting stays one
				// level deep.
				if (during[0] == null)
					during[0] = graph(sample, "PI-1", "GWFProcessInstance");
				return super.name();
			}
		};
		ExecutionService service = new ExecutionService();
		service.add(new ProcessInstance("P", "Proc", new InstanceMonitor(
			new ActivityInstance[] { act }, new ControlConnectorInstance[0])));

		String xml = graph(service, "P", "GWFProcessInstance");
		// Header plus one graph shows that the nested request's graphs did not leak into this one.
		assertEquals(2, xml.split("<graph>\n").length);
		assertEquals(graph(sample, "PI-1", "GWFProcessInstance"), during[0]);
	}

	@Test
	public void tooltipShowsConfiguredItems()
	{
		ActivityInstance done = new ActivityInstance("T3", "Q&A <1>", 1, 3, 0, 0);
		done.starter = " alice ";
		done.staff = new String[] { "bob" };
		ActivityInstance suspended = new ActivityInstance("T11", "Held", 1, 11, 10, 0);
		suspended.starter = "dave";
		ActivityInstance running = new ActivityInstance("T5", "Run", 1, 5, 20, 0);
		running.staff = new String[] { "bob", "carol" };
		running.startTime = new GregorianCalendar(2026, 0, 5, 9, 30);
		running.endTime = new GregorianCalendar(2026, 0, 6, 9, 30);
		running.exitCondition = "_RC < 3 & x > 1";
		ActivityInstance bare = new ActivityInstance("T1", "Bare", 1, 1, 30, 0);
		ExecutionService service = new ExecutionService();
		service.add(new ProcessInstance("P", "Proc", new InstanceMonitor(
			new ActivityInstance[] { done, suspended, running, bare }, new ControlConnectorInstance[0])));

		String xml = graph(service, "P", "GWFProcessInstance");
		// Under state 3 the tooltip shows the trimmed starter but not the staff. The full name is
		// escaped.
		assertEquals("Proc.Q&amp;A &lt;1&gt;|alice", tooltip(xml, "T3"));
		assertTrue(xml.contains("<name>Q&amp;A &lt;1&gt;</name>"));
		assertEquals("Proc.Held|dave", tooltip(xml, "T11"));
		// Under state 5 the items are the comma-joined staff, start and end Date text, and the
		// escaped exit condition, separated by "/".
		assertEquals("Proc.Run|bob,carol/" + running.startTime.getTime() + "/" + running.endTime.getTime()
			+ "/_RC &lt; 3 &amp; x &gt; 1", tooltip(xml, "T5"));
		// Under state 1 nothing follows the name, so there is no "|".
		assertEquals("Proc.Bare", tooltip(xml, "T1"));
	}

	@Test
	public void unknownKindGivesEmptyDocument()
	{
		assertEquals("", graph(EPMProcessMonitorExample.sample(), "PI-1", "GWFUnknown"));
	}

	@Test
	public void missingTooltipKeyGivesItemsGatheredBefore()
	{
		ActivityInstance act = new ActivityInstance("T", "Task", 1, 3, 0, 0);
		act.starter = "alice";
		act.exitCondition = "_RC = 0";
		// With only these two keys set, the result holds just the starter, without the process
		// name prefix.
		HashMap config = new HashMap();
		config.put("node.tooltip.owner", "1");
		config.put("node.tooltip.exitCondition", "1");
		assertEquals("alice", EPMProcessMonitorConfig.getNodeTooltip(act, config));
	}
}
