package ca.quavivex.monitor;

import ca.quavivex.util.EPMStringUtil;

import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.ibm.workflow.api.ActivityInstance;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Properties;

/**
 * Configuration class.
 * @dep Properties file
 */
public class EPMProcessMonitorConfig 
{
	public EPMProcessMonitorConfig()
	{
	}
	
	/**
	 * getXMLTags
	 * Create HashMap of XML tags
	 * 
	 * Allowed a single point of config for XML characters
	 * @return the tag names by key
	 */
	public HashMap getXMLTags()
	{
		HashMap xml_tags = new HashMap();
		WSTrace trace = WSTraceMgr.startMethod("GalTrace.Workflow", "EPMProcessMonitorConfig::getXMLTags");
		try {
			Properties properties = new Properties();
		    //Wedge the specified properties file into the Java property system
		    InputStream in = this.getClass().getResourceAsStream("/EPMMonitorTags.properties");
		    properties.load( in );
		    in.close();
			Enumeration keys = properties.propertyNames();
			while(keys.hasMoreElements())
			{
				String key = (String) keys.nextElement();
				xml_tags.put(key, properties.getProperty(key));
			}
		}catch (Exception e)
		{
			trace.printError("Exception: "+e.getMessage());
			return xml_tags;
		} catch (Throwable err)	{
		}finally{
		}
		
		return xml_tags;
	}

	/**
	 * Factory for building node tooltips. This method will act like a template method as the input could expand to
	 * represent necessary data.
	 * 
	 * @param actInst
	 * @param config
	 * @return the tooltip items joined by "/"
	 */
	public static String getNodeTooltip( ActivityInstance actInst, HashMap config)
	{
		String str_fragment = new String("");
		ArrayList tooltip_items = new ArrayList();
		WSTrace trace = WSTraceMgr.startMethod("GalTrace.Workflow", "EPMProcessMonitorConfig::getNodeTooltip");
		try {			
			// Each flag must be present in the configuration; a missing key throws
			// NullPointerException, and the items gathered up to then are still joined in finally.
			if( ((String) config.get("node.tooltip.owner")).equals("1") )
			{
				// In states 3 and 11 the starter is shown; otherwise the staff list is shown.
				if( actInst.state().value() == 3 || actInst.state().value() == 11 )
					tooltip_items.add( actInst.starter() );
				else
					tooltip_items.add( EPMStringUtil.parseStringArray( actInst.staff() ) );					
			}
			if( ((String) config.get("node.tooltip.startTime")).equals("1") )
			{
				if( actInst.startTime() != null )
					tooltip_items.add( actInst.startTime().getTime().toString() );
			}
			if( ((String) config.get("node.tooltip.endTime")).equals("1") )
			{
				if( actInst.endTime() != null )
					tooltip_items.add( actInst.endTime().getTime().toString() );
			}
			if( ((String) config.get("node.tooltip.exitCondition")).equals("1") )
			{
				tooltip_items.add( actInst.exitCondition() );
			}
			
		}catch (Exception e)
		{
			trace.printError("Exception: "+e.getMessage());
			return str_fragment;
		} catch (Throwable err)	{
		}finally {
			// The finally block always decides the return value, so it overrides the empty string
			// returned from the catch block. Null and empty items are skipped, and each kept item
			// is trimmed.
			for ( int i = 0; i < tooltip_items.size(); i++)
			{
				String s = (String) tooltip_items.get(i);
				if( s != null && s.length() > 0)
					str_fragment = str_fragment + s.trim() + "/";
			}
			if( str_fragment != null && str_fragment.length() > 0 )
				return str_fragment.substring(0, str_fragment.length()-1);
			else
				return new String("");
		}
	}
	
	/**
	 * getCusto
	 * Update from Properties file 
	 * @return the configuration values by key
	 */
	public HashMap getCusto()
	{
		HashMap config = new HashMap();
		WSTrace trace = WSTraceMgr.startMethod("GalTrace.Workflow", "EPMProcessMonitorConfig::getCusto");
		try {
			Properties properties = new Properties();
		    //Wedge the specified properties file into the Java property system
		    InputStream in = this.getClass().getResourceAsStream("/EPMMonitorConfig.properties");
		    properties.load( in );
		    in.close();
			Enumeration keys = properties.propertyNames();
			while(keys.hasMoreElements())
			{
				String key = (String) keys.nextElement();
				config.put(key, properties.getProperty(key));
			}
		}catch (Exception e)
		{
			trace.printError("Exception: "+e.getMessage());
			return config;
		} catch (Throwable err)	{
		}finally{
		}
		
		return config;
	}
}
