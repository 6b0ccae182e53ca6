package ca.quavivex.monitor;

/**
 * Position of one activity, as laid out for the applet.
 */
public final class EPMProcessActivityLayout 
{
	private String oid;
	/**
	 * Coordinates stay 0 until set, so a layout that is never set places the activity at the
	 * origin.
	 */
	private int x = 0;
	private int y = 0;
	
	public void setOID( String oid)
	{
		this.oid = oid;
	}
	
	public void setX( int x)
	{
		this.x = x;
	}
	
	public int getX()
	{
		return x;
	}
	
	public void setY( int y)
	{
		this.y = y;
	}
	
	public int getY()
	{
		return y;
	}
}
