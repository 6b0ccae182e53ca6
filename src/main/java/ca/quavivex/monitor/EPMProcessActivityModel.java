package ca.quavivex.monitor;

import ca.quavivex.util.EPMStringUtil;

import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.ibm.workflow.api.ActivityInstance;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Gets the positions of all activities in a process instance and map them onto the desired size of the applet
 */
public final class EPMProcessActivityModel 
{	
	// Activities Coordinates data structure	
	private HashMap coords;
	private int maxx = 0;
	private int maxy = 0;
	
	/**
	 * Constructor.
	 * @param actInst All activity instances in the Process Instance
	 */
	public EPMProcessActivityModel( ActivityInstance[] actInst)
	{
		init();		
		coords = convertCoords( actInst);
	}
	
	private void init()
	{
		coords = new HashMap();
		EPMProcessMonitorConfig config = new EPMProcessMonitorConfig();
		HashMap config_props = config.getCusto();
		// read new size
		maxx = Integer.parseInt( (String) config_props.get("layout.maxx") );
		maxy = Integer.parseInt( (String) config_props.get("layout.maxy") );
	}

	/**
	 * getXMLNode
	 * This method takes activity instance and related data and generates a node into the XML output
	 * @param actInst
	 * @param xmlTags
	 * @param config_props
	 * @return the XML node, or "" on error
	 */
	public String getXMLNode( ActivityInstance actInst, HashMap xmlTags, HashMap config_props)
	{
		String returnString = new String("");
		WSTrace trace = WSTraceMgr.startMethod("GalTrace.Workflow", "EPMProcessActivityModel::getXMLNode");
		try {
			EPMProcessActivityLayout coord;			
			// The result may be null when the OID was not laid out; coord is not read further
			// here.
			coord = (EPMProcessActivityLayout) coords.get( actInst.persistentOid() );
			
			// Simplify node type for API
			int nodeType = actInst.kind().value();
			// Mark Workflow ( subflows )
			if( nodeType == 2 )
			{
				if( actInst.manualStartMode() == true)
					nodeType = 4;
				else
					nodeType = 2;  
			}
				
			String fullName = actInst.fullName();
			
			String title = actInst.name();
			
			String tooltip_str = EPMStringUtil.normalize( EPMProcessMonitorConfig.getNodeTooltip(actInst, config_props) );
			String tooltip = EPMStringUtil.normalize( fullName );
			if( 0 < tooltip_str.length() )
				tooltip = tooltip +"|"+tooltip_str;
			
			// min label length for pretty format
			if( 10 < title.length() )
			{
				// Titles over 10 characters are cut to 7 plus "...", so the label is at most 10
				// characters long.
				title = title.substring(0, 7);
				title = title + "...";
			}
			
			returnString += "<"+ (String)xmlTags.get("tag.node") +">\n";			
			returnString += "<"+ (String)xmlTags.get("tag.node.id") +">"+ actInst.persistentOid() +"</"+ (String)xmlTags.get("tag.node.id") +">\n";
			returnString += "<"+ (String)xmlTags.get("tag.node.tooltip") +">"+ tooltip +"</"+ (String)xmlTags.get("tag.node.tooltip") +">\n";
			returnString += "<"+ (String)xmlTags.get("tag.node.epmuuid") +">"+ actInst.persistentOid() +"</"+ (String)xmlTags.get("tag.node.epmuuid") +">\n";
			returnString += "<"+ (String)xmlTags.get("tag.node.name") +">"+ EPMStringUtil.normalize( title ) +"</"+ (String)xmlTags.get("tag.node.name") +">\n";
			returnString += "<"+ (String)xmlTags.get("tag.node.type") +">"+ nodeType +"</"+ (String)xmlTags.get("tag.node.type") +">\n";
			returnString += "<"+ (String)xmlTags.get("tag.node.status") +">"+ actInst.state().value() +"</"+ (String)xmlTags.get("tag.node.status") +">\n";
			returnString += "</"+ (String)xmlTags.get("tag.node") +">\n";
			
		} catch (Exception e)
		{
			trace.printError("Exception: "+e.getMessage());
			// Returns no node rather than a half-built one, which would leave an unclosed tag in
			// the caller's XML.
			return new String("");
		} catch (Throwable err)	{
		} finally {
		}
		
		return returnString;
	}
	
	/**
	 * convertCoords
	 * This method 'normalizes' activity coordinates to a size more appropriate for the applet
	 *
	 */
	private HashMap convertCoords( ActivityInstance[] activities)
	{
		HashMap convertedCoords = new HashMap();
		WSTrace trace = WSTraceMgr.startMethod("GalTrace.Workflow", "EPMProcessActivityModel::convertCoords");
		int adj_x = 0;
		int adj_y = 0;
		int new_x = 0;
		int new_y = 0;
		// Starting at 1 keeps the divisor of the scaling step nonzero when every offset coordinate
		// is 0, such as a single activity.
		int largest_new_x = 1;
		int largest_new_y = 1;
		// prevent against null data structure
		if( activities == null || activities.length == 0 )
		{
			return convertedCoords;
		}			
		try {
			// Find the position of top left activity
			int minx = activities[0].symbolLayout().xPosition;
			int largest_y = activities[0].symbolLayout().yPosition;
			for ( int i = 0; i < activities.length; i++ )
			{
				// all coords are treated relative from left/top
				if( activities[i].symbolLayout().xPosition < minx )
				{
					minx = activities[i].symbolLayout().xPosition;
				}
				if( activities[i].symbolLayout().yPosition > largest_y )
				{
					largest_y = activities[i].symbolLayout().yPosition;
				}
			}
			// Shift to Right by the absolute value of the left-most position
			adj_x = java.lang.Math.abs(minx);
			
			for ( int i = 0; i < activities.length; i++ )
			{
				// Create a new Activity position Data structure
				EPMProcessActivityLayout a_details = new EPMProcessActivityLayout();
				a_details.setOID( activities[i].persistentOid() );
				
				// Offset and reverse co-ordinates
				new_x = activities[i].symbolLayout().xPosition + adj_x;
				// Flips the vertical axis: the activity with the largest y ends at 0, the one with
				// the smallest y ends at the highest value. Example: with y values 10 and 50, the
				// new y values are 40 and 0.
				new_y = largest_y - activities[i].symbolLayout().yPosition;
				
				if( new_x > largest_new_x )
				{
					largest_new_x = new_x;
				}
				if( new_y > largest_new_y )
				{
					largest_new_y = new_y;
				}
				
				a_details.setX(new_x);
				a_details.setY(new_y);
				
				// *can* have multiple activities of the same name
				convertedCoords.put( activities[i].persistentOid(), a_details );
			}
			
			// Step 2 - 'Normalize'
			
			Iterator convertedCoords_i = convertedCoords.keySet().iterator();
			while( convertedCoords_i.hasNext() )
			{
				String hash_key = (String) convertedCoords_i.next();
				EPMProcessActivityLayout layout = (EPMProcessActivityLayout) convertedCoords.get(hash_key);
				// Integer scaling to the configured width, multiplying before dividing. Example:
				// new_x 150, maxx 600, largest_new_x 300 gives 300. The product can overflow for very
				// large coordinates.
				layout.setX(layout.getX() * maxx / largest_new_x );
				layout.setY(layout.getY() * maxy / largest_new_y );
				convertedCoords.put(hash_key, layout);
			}
			
		} catch (Exception e)
		{
			// On failure the map may be partly filled, and some entries may still hold unscaled
			// coordinates.
			trace.printError("Exception: "+e.getMessage());
			return convertedCoords;
		} catch (Throwable err)	{
		} finally{
		}
		
		return convertedCoords;
	}	
}
