package fileSystemManager;

public class StrokeCommandInterpreter {
	
	/**
	 * Each row pairs a stroke code with its command name. Codes are compared as exact strings.
	 */
	public static String [][] strokeCommand= new String [][]{
		{new String("741590000"),new String("MOVE") },
		{new String("321478900"),new String("COPY") },
		{new String("000000000"),new String("HELP") },
		{new String("741236987"),new String("DELETE") },
		{new String("741236900"),new String("UNDO") },
		{new String("147896300"),new String("UNSELECT ALL") },
		{new String("321470000"),new String("SETUP SELECT FILTER") },
		{new String("147412300"),new String("REPORT SELECTED") },
		{new String("951230000"),new String("MODIFY PROPERTY") },
		{new String("357000000"),new String("CUT") },
		{new String("147890000"),new String("PASTE") },
		{new String("789630000"),new String("OPEN") },
		{new String("159000000"),new String("ZOOM IN") },
		{new String("753570000"),new String("REFRESH") },
		{new String("951590000"),new String("ZOOM OUT") },
		
		
	};

	private static	Object [][] events=new Object [][]{
			{new Integer(1452),new String("Italy")},
			{new Integer(1472),new String("b.jpg")},
			{new Integer(1483),new String("Hr")},
			{new Integer(1495),new String("Pte")},
			{new Integer(1503),new String("m.jpg")},
			{new Integer(1519),new String("F")}, 

	};

	
	@Override
	public String toString() {
		return "StrokeCommandInterpreter [getClass()=" + getClass() + ", hashCode()=" + hashCode() + ", toString()="
				+ super.toString() + "]";
	}

	/**
	 * Each int is appended as its decimal text, so {7,4,1,5,9,0,0,0,0} gives "741590000", which
	 * maps to "MOVE", while a value such as 10 adds two characters. An input with no match,
	 * including an empty array, returns "".
	 */
	public static String getCommand(int [] strokeString){
		// this returns the command that matches the stroke sequence
		
		String str="";
		for(int i=0;i<strokeString.length; i++){
			str+=Integer.toString(strokeString[i]);
		}
		
		 String testret="";
		
    // The loop does not stop at a match, so the last matching row wins; each code stands in one
    // row only.
    for(int i=0;i<strokeCommand.length;i++){
	if ( strokeCommand[i][0].compareTo(str)== 0){
			testret=strokeCommand[i][1];
		}else  
  		if ( strokeCommand[i][0].compareTo(str)== 0){
  				testret=strokeCommand[i][1];
    		}else  
      		if ( strokeCommand[i][0].compareTo(str)== 0){
      				testret=strokeCommand[i][1];
     		}else  
     		if ( strokeCommand[i][0].compareTo(str)== 0){
     				testret=strokeCommand[i][1];
    			}else  
    			if ( strokeCommand[i][0].compareTo(str)== 0){
    				testret=strokeCommand[i][1];
    			}else  
    			if ( strokeCommand[i][0].compareTo(str)== 0){
      				testret=strokeCommand[i][1];
    			}else  
    			if ( strokeCommand[i][0].compareTo(str)== 0){
      				testret=strokeCommand[i][1];
    			}else
    			if ( strokeCommand[i][0].compareTo(str)== 0){
      				testret=strokeCommand[i][1];
    			}else
    			if ( strokeCommand[i][0].compareTo(str)== 0){
      				testret=strokeCommand[i][1];
    			}else
    			if ( strokeCommand[i][0].compareTo(str)== 0){
      				testret=strokeCommand[i][1];
    			}else
    			if ( strokeCommand[i][0].compareTo(str)== 0){
      				testret=strokeCommand[i][1];
    			}else
    			if ( strokeCommand[i][0].compareTo(str)== 0){
      				testret=strokeCommand[i][1];
    			}else
    			if ( strokeCommand[i][0].compareTo(str)== 0){
      				testret=strokeCommand[i][1];
    			}else
    			if ( strokeCommand[i][0].compareTo(str)== 0){
      				testret=strokeCommand[i][1];
    			}
			
    
         }
    
     return testret;
	} // end getCommand
} // end StrokeCommandInterpreter.
