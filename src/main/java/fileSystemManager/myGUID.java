package fileSystemManager;

import java.util.UUID;

import peltanix.util.MyUtil;

public class myGUID
{
	/**
	 * Returns a new random UUID on every call.
	 */
	public static UUID testRandomUID()
	{ 
		//Creates a random UUID
		UUID uid = UUID.randomUUID();
		
		return uid;
	}//end testRandomUID()
	
	/**
	 * Parses a fixed string, so every call returns an equal UUID.
	 */
	public static UUID testStringUID()
	{ 
			//Creates a UUID from a string
			UUID uid = UUID.fromString("3051a8d7-aea7-1801-e0bf-bc539dd60cf3");
			
			return uid;
	}//end testStringUID()
	
	public static void testUID()
	{ 
		
		//Creates a UUID from a string
		UUID v1 = UUID.fromString("3051a8d7-aea7-1801-e0bf-bc539dd60cf3");
		UUID v2 = UUID.fromString("3051a8d7-aea7-2801-e0bf-bc539dd60cf3");
		UUID v3 = UUID.fromString("3051a8d7-aea7-3801-e0bf-bc539dd60cf3");
		UUID v4 = UUID.fromString("3051a8d7-aea7-4801-e0bf-bc539dd60cf3");
		
		
		MyUtil.panePrintLn(Globals.traceStyledDoc, "V1: " + v1.toString());
		MyUtil.panePrintLn(Globals.traceStyledDoc, "V2: " + v2.toString());
		MyUtil.panePrintLn(Globals.traceStyledDoc, "V3: " + v3.toString());
		MyUtil.panePrintLn(Globals.traceStyledDoc, "V4: " + v4.toString());
	}

}//end myGUID
