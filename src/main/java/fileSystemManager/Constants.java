package fileSystemManager;

/**
 * Fields in an interface are implicitly public static final; implementing classes can use them
 * unqualified.
 */
public interface Constants {
	public static final String ABOUTMESSAGE = "Client Information System\nVersion 1.0-2010\n(C) Jane Doe\n\nhttp://author.example/home.htm\nEmail.: author@author.example";
	/**
	 * Standard names for various files
	 */
	public static final String CONFIGPROP= "Properties/config.properties";
	public static final String FSMPROP = "Properties/fsm.properties";

	
	public static final int timerDelay5s = 5000;			// milli-seconds
	public static final int timerDelay1s = 1000;			// milli-seconds
	public static final String JAVAGENERICFONT = "Dialog"; // JAVA wrapper for most common font on host os
	/**
	 * Logical font name, mapped by Java to a fixed-width host font.
	 */
	public static final String JAVAMONOSPACED = "Monospaced"; 
	public static final int MENULINEHEIGHT = 25;
	public static final int GENERICBUTTONWIDTH = 70;
	public static final int GENERICBUTTONHEIGHT = 25;

}
