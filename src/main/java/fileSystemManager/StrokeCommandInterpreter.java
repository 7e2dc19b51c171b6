package fileSystemManager;

public class StrokeCommandInterpreter {
	
	/**
	 * Each row pairs a stroke code with its command name. Codes are compared as exact strings.
	 */
	public static String [][] strokeCommand= new String [][]{
		{"741590000","MOVE" },
		{"321478900","COPY" },
		{"000000000","HELP" },
		{"741236987","DELETE" },
		{"741236900","UNDO" },
		{"147896300","UNSELECT ALL" },
		{"321470000","SETUP SELECT FILTER" },
		{"147412300","REPORT SELECTED" },
		{"951230000","MODIFY PROPERTY" },
		{"357000000","CUT" },
		{"147890000","PASTE" },
		{"789630000","OPEN" },
		{"159000000","ZOOM IN" },
		{"753570000","REFRESH" },
		{"951590000","ZOOM OUT" },
		
		
	};

	private static	Object [][] events=new Object [][]{
			{1452,"Italy"},
			{1472,"b.jpg"},
			{1483,"Hr"},
			{1495,"Pte"},
			{1503,"m.jpg"},
			{1519,"F"}, 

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
		
		 String command="";
		
    // The loop does not stop at a match, so the last matching row wins; each code stands in one
    // row only.
    for(int i=0;i<strokeCommand.length;i++){
	if ( strokeCommand[i][0].compareTo(str)== 0){
			command=strokeCommand[i][1];
		}
			
    
         }
    
     return command;
	} // end getCommand
} // end StrokeCommandInterpreter.
