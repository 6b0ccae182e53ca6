package ca.quavivex.monitor;

import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.ibm.workflow.api.ActivityInstance;
import com.ibm.workflow.api.ActivityInstancePackage.Type;
import com.ibm.workflow.api.ControlConnectorInstance;
import com.ibm.workflow.api.ExecutionService;
import com.ibm.workflow.api.InstanceMonitor;
import com.ibm.workflow.api.Item;
import com.ibm.workflow.api.ProcessInstance;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Model component for java applet processes.
 * 
 * Creates an XML data stream from defined process data.
 */
public class EPMProcessMonitorModel 
{	
	
	// define ArrayList of blocks - these are treated special
	public ArrayList allBlocks = new ArrayList();
	
	// Hold XML fragments
	public ArrayList XMLArray = new ArrayList();
	
	public HashMap xmlTags = new HashMap();
	public HashMap custo = new HashMap();


	public void init()
	{
		EPMProcessMonitorConfig config = new EPMProcessMonitorConfig();
		this.xmlTags= config.getXMLTags(); 
		this.custo = config.getCusto();
		
		allBlocks = new ArrayList();
		XMLArray = new ArrayList();
	}
	
	
	/**
	 * getXMLGraph
	 * Creates XML stream from process for the applet
	 * @param service
	 * @param pid persistent ID
	 * @param cls type of monitor is expected to handle
	 * @return the XML document, or the part built so far on error
	 */
	public String getXMLGraph( ExecutionService service, String pid, String cls)
	{
		String graphLayout = new String("");
		WSTrace trace = WSTraceMgr.startMethod("GalTrace.Workflow", "EPMProcessMonitorModel::getXMLGraph");
		try {				
			// always init to reset the tags, configuration and collected fragments
			init();			
			InstanceMonitor monitor = null;
			
			if( cls.equals("GWFProcessInstance") )
			{
				ProcessInstance actInst = service.persistentProcessInstance(pid);
				monitor = actInst.obtainProcessMonitor(true);
			}else if( cls.equals("GWFActivityInstance") )
			{
				com.ibm.workflow.api.ActivityInstance actInst = service.persistentActivityInstance(pid);
				// Resolve the full name before obtaining the monitor
				actInst.fullName();
				monitor = actInst.obtainProcessMonitor(true);
			}else if( cls.equals("GWFWorkItem") )
			{
				monitor = ((Item)service.persistentWorkItem(pid)).obtainProcessMonitor(true);
			}
			
			// monitor stays null when cls matches none of the three names, so this line throws
			// and an empty document is returned.
			ActivityInstance[] actInsts = monitor.activityInstances();
			EPMProcessActivityModel activityModel = new EPMProcessActivityModel(actInsts);
			
			// Generate XML
			String tmpStringBuffer = new String("");

			//XML Header
			tmpStringBuffer += "<"+ (String)xmlTags.get("tag.graph") +">\n";
			
			// Nodes	    
			tmpStringBuffer += "<"+ (String)xmlTags.get("tag.nodes") +">\n";
			for (int i = 0 ;i < actInsts.length; i++)
			{				
				com.ibm.workflow.api.ActivityInstance actInst4xml = actInsts[i];
				
				// Support for sub-workflows
				if( actInst4xml.kind().equals( Type.from_int(3) ) )
				{
					allBlocks.add(actInst4xml);
				}
				
				tmpStringBuffer += activityModel.getXMLNode(actInst4xml, xmlTags, custo);
			}
			tmpStringBuffer += "</"+ (String)xmlTags.get("tag.nodes") +">\n";	
			
			//Arcs
			ControlConnectorInstance[] transInsts = monitor.controlConnectorInstances();
			tmpStringBuffer += "<"+ (String)xmlTags.get("tag.transitions") +">\n";
			for (int i = 0 ;i < transInsts.length; i++)
			{					
				com.ibm.workflow.api.ControlConnectorInstance transInst4xml = transInsts[i];
				tmpStringBuffer += EPMProcessTransitionModel.getXMLTransition( transInst4xml, xmlTags);
			}
			tmpStringBuffer += "</"+ (String)xmlTags.get("tag.transitions") +">\n";
			
			// XML Footer
			tmpStringBuffer += "</"+ (String)xmlTags.get("tag.graph") +">\n";
			
			// The main graph is added before the blocks are processed, so it always comes first in
			// the document.
			XMLArray.add(tmpStringBuffer);
			
			// Add a graph for every discovered block
			processBlocks();
			
			// Finalise document - enclose all fragments
			graphLayout +=  "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n";
			graphLayout +=  "<"+ (String)xmlTags.get("tag.graphs") +">\n";
			
			for( int j=0; j<XMLArray.size(); j++)
			{
				graphLayout += (String) XMLArray.get(j);
			}
			graphLayout +=  "</"+ (String)xmlTags.get("tag.graphs") +">\n";
			
		} catch (Exception e)
		{
			trace.printError("Exception: "+e.getMessage());
			// graphLayout is still empty when the failure happens before the document is
			// assembled, so callers get "" rather than a partial document.
			return graphLayout;
		} catch (Throwable err)	{
		} finally{
		}
		return graphLayout;
	}
	
	/**
	 * processBlocks
	 * This method handles the discovered sub workflows
	 * 
	 * ! Can handle recursions, no constraint on depth
	 */
	private void processBlocks()
	{		
		WSTrace trace = WSTraceMgr.startMethod("GalTrace.Workflow", "EPMProcessMonitorModel::processBlocks");
		// handle the sub workflows
		try {
			// The queue is used breadth-first: nested blocks found below are appended, and the
			// head is removed only after its graph is stored. The loop ends only when no nested
			// blocks remain, with no limit on depth.
			while( allBlocks != null && allBlocks.size() > 0 )
			{
				// get blocks from ArrayList, process and them remove
				com.ibm.workflow.api.ActivityInstance actInst = (com.ibm.workflow.api.ActivityInstance) allBlocks.get(0);
				InstanceMonitor monitor = null;
				
				// Obtain AI monitor through it's parent process instance
				monitor = actInst.obtainProcessMonitor(true).obtainBlockMonitor(actInst);
				
				ActivityInstance[] actInsts = monitor.activityInstances();
				EPMProcessActivityModel activityModel = new EPMProcessActivityModel(actInsts);
				
				// Generate XML
				String tmpStringBuffer = new String("");

				tmpStringBuffer += "<"+ (String)xmlTags.get("tag.graph") +">\n";
				tmpStringBuffer += "<"+ (String)xmlTags.get("tag.graph.ParentID") +">"+ actInst.persistentOid() +"</"+ (String)xmlTags.get("tag.graph.ParentID") +">\n";
				
				// check for nested sub-workflows
				for (int i1 = 0 ;i1 < actInsts.length; i1++)
				{
					com.ibm.workflow.api.ActivityInstance actInst4xml = actInsts[i1];

					if( actInst4xml.kind().equals( Type.from_int(3) ) )
					{
						allBlocks.add(actInst4xml);
					}
					tmpStringBuffer += activityModel.getXMLNode(actInst4xml, xmlTags, custo);
				}
				//Arcs
				ControlConnectorInstance[] transInsts = monitor.controlConnectorInstances();
				tmpStringBuffer += "<"+ (String)xmlTags.get("tag.transitions") +">\n";
				for (int i1 = 0 ;i1 < transInsts.length; i1++)
				{					
					com.ibm.workflow.api.ControlConnectorInstance transInst4xml = transInsts[i1];
					tmpStringBuffer += EPMProcessTransitionModel.getXMLTransition( transInst4xml, xmlTags);
				}
				tmpStringBuffer += "</"+ (String)xmlTags.get("tag.transitions") +">\n";
				tmpStringBuffer += "</"+ (String)xmlTags.get("tag.graph") +">\n";
				
				XMLArray.add(tmpStringBuffer);
				
				// remove the processed block from the top to move to the next
				allBlocks.remove(0);
			}
		} catch (Exception e_i)
		{
			trace.printError("Exception: "+e_i.getMessage());
			// skip the failed block and go on with the others
			allBlocks.remove(0);
			processBlocks();
		} finally{
		}
	}
		
	public static void main(String[] args) {}
}
