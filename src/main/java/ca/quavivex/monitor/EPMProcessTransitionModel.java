package ca.quavivex.monitor;

import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.ibm.workflow.api.ControlConnectorInstance;

import java.util.HashMap;

/**
 * Generates the XML of the connectors between activities.
 */
public final class EPMProcessTransitionModel 
{
	/**
	 * getXMLTransition
	 * This method takes a control connector and generates a transition into the XML output
	 * @param transInst
	 * @param xmlTags
	 * @return the XML transition, or the part built so far on error
	 */
	public static String getXMLTransition( ControlConnectorInstance transInst, HashMap xmlTags)
	{
		String returnString = new String("");
		// A new trace is started on each call, so errors are reported under this method's name.
		WSTrace trace = WSTraceMgr.startMethod("GalTrace.Workflow", "EPMProcessTransitionModel::getXMLTransition");
		// Each += builds its whole line before appending, so an error leaves only complete lines.
		// A null connector end or a null tag map fails before anything is appended and gives "".
		try {
			// from/to carry the same ids as the nodes' tag.node.id
			String from = transInst.source().persistentOid();
			String to = transInst.target().persistentOid();
			
			// A tag key missing from xmlTags prints as "null" inside the brackets, because Java
			// string concatenation turns null into "null".
			returnString += "<"+ (String)xmlTags.get("tag.transition") +">\n";
			returnString += "<"+ (String)xmlTags.get("tag.transition.from") +">"+ from +"</"+ (String)xmlTags.get("tag.transition.from") +">\n";
			returnString += "<"+ (String)xmlTags.get("tag.transition.to") +">"+ to +"</"+ (String)xmlTags.get("tag.transition.to") +">\n";
			returnString += "</"+ (String)xmlTags.get("tag.transition") +">\n";
			
		} catch (Exception e)
		{
			trace.printError("Exception: "+e.getMessage());
			return returnString;
		} catch (Throwable err)	{
		} finally {
		}
		
		return returnString;
	}
}
