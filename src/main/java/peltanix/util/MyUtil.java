/*
 * Provides static helpers for file-name extensions, timestamps, byte-to-hex text, naming ASCII
 * control codes, and writing numbered or styled lines to AWT text areas, Swing text panes and
 * styled documents. The numbered writers share one static counter, intTxtWindowLineNo, which is
 * bumped before each line is formatted, so numbering runs on across every area and document
 * written to. Each DefaultStyledDocument write is skipped unless the document's WriteEnabled
 * property compares == to the literal "true". The appending overloads funnel into panePrint or
 * panePrintLn, which insert at the document's current length.
 */
package peltanix.util;

import java.awt.TextArea;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JTextPane;
import javax.swing.Timer;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Element;

public class MyUtil {
	
	/**
	 * Shared by every *Num writer and never reset here; because it is incremented before
	 * formatting, the first numbered line reads [00001].
	 */
	public static int intTxtWindowLineNo=0;
	public static String myDefaultStyle = "myDefaultStyle";
	
	/**
	 * Selects which table byteToNonePrintAsc reads: abbreviation, caret notation, C-style escape
	 * or long description.
	 */
	public static final int returnType_ABR = 1;
	public static final int returnType_CS  = 2;
	public static final int returnType_CEC = 3;
	public static final int returnType_DES = 4;
	
	public static String getFileExtension(String MyFileName) {
		String strReturnString="";
		String strLeftSideDot="";

		//- Check for empty
		if (MyFileName == "") {
			return strReturnString;
		}
		
		//- Check for Invalid Name
		if (MyFileName.length() <= 2) {
			// Names of one or two characters return "", so ".c" gives "", but "a.b" passes and
			// gives "b".
			return strReturnString;
		}
		
		//- get right side . without the dot
		int strReturnLength=MyFileName.length()-1;

		//- Collect characters after the dot, in reverse order
		for (int i = strReturnLength; i >= 0; i--) {
			// Scans back from the last character to the nearest dot; a name with no dot is
			// collected whole, so "README" yields "README".
			if ( MyFileName.charAt(i) == '.') {
				break;
			}
			strLeftSideDot=strLeftSideDot + MyFileName.charAt(i);
		}

		//- reverse the string
		for (int i = strLeftSideDot.length()-1; i >= 0; i--) {
			// Reverses the backward collection, so "a.csv" collects "vsc" and returns "csv";
			// "x.tar.gz" returns only "gz".
			strReturnString=strReturnString+ strLeftSideDot.charAt(i);
		}
		
		return strReturnString;
	}			

	public static String getCurrentDateTime() {
		SimpleDateFormat sdf;
		// z is the zone name, Z the numeric offset such as +0100, E the short weekday, then
		// day/month/year and 24-hour time, using the default locale and zone.
		sdf = new SimpleDateFormat("z Z E dd/MM/yyyy HH:mm:ss"); 
		return sdf.format( new Date( ) );
	}

	public static String byteToHexString(byte arr) {
		StringBuffer hexString = new StringBuffer(2);

		byte highNibble;
		byte lowNibble;

		String[] hexDigits = {"0", "1", "2", "3", "4", "5", "6", "7",
				"8", "9", "A", "B", "C", "D", "E", "F"};

		//convert the high nibble from arr into a hex string.
		highNibble = arr;
		// For 0xAB the byte is negative and is sign-extended when shifted: 0xA0 >>>4 casts back to
		// 0xFA. The mask on the next line but one leaves 0x0A, which is the digit "A".
		highNibble = (byte)(highNibble & 0xf0);
		highNibble = (byte)(highNibble >>>4);
		highNibble = (byte)(highNibble & 0x0f);
		hexString.append(hexDigits[highNibble]);

		//convert the low nibble from arr into a hex string.
		lowNibble = arr;
		// For 0xAB the low mask leaves 0x0B, so the result is "AB".
		lowNibble = (byte)(lowNibble & 0x0f);

		hexString.append(hexDigits[lowNibble]);

		return  new String(hexString);
	}
	
	//- Convert Byte Array to Hex String
	public static String byteArrayToHexString(byte arr[]) {
		int b=0;

		// A null or empty array returns null rather than "".
		if ( (arr != null) && (arr.length > 0) ) {
			StringBuffer hexString = new StringBuffer(arr.length * 2);
			byte highNibble;
			byte lowNibble;

			String[] hexDigits = {"0", "1", "2", "3", "4", "5", "6", "7",
					"8", "9", "A", "B", "C", "D", "E", "F"};

			// Each byte becomes two uppercase digits using the same nibble steps as
			// byteToHexString, so {0x0F, (byte)0xA0} gives "0FA0".
			while (b < arr.length) {
				//convert the high nibble from arr[b] into a hex string.
				highNibble = arr[b];
				highNibble = (byte)(highNibble & 0xf0);
				highNibble = (byte)(highNibble >>>4);
				highNibble = (byte)(highNibble & 0x0f);
				hexString.append(hexDigits[highNibble]);

				//convert the low nibble from arr[b] into a hex string.
				lowNibble = arr[b];
				lowNibble = (byte)(lowNibble & 0x0f);

				hexString.append(hexDigits[lowNibble]);
				b = b + 1;
			}

				return new String(hexString);
		} else {
			return null;
		}
	}
	//TODO: use Enum for the type to match the conversion(abr, cec, cs, DES)
	public static String byteToNonePrintAsc(byte iByteAsc, int returnType) {
		String strReturnValue="";
		// Lists the 33 control codes, 0 to 31 followed by 127, in the same order as the name
		// tables.
		int[] iNonePrintAsc = {0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25,26,27,28,29,30,31,127};
		String[] strAbrNonePrintAsc = {"NUL","SOH","STX","ETX","EOT","ENQ", "ACK","BEL","BS","HT","LF", "VT","FF","CR","SO","SI", "DLE","DC1","DC2","DC3","DC4", "NAK","SYN","ETB","CAN","EM","SUB","ESC","FS","GS","RS","US","DEL"  };
		String[] strCSNonePrintAsc = {"^@","^A","^B","^C","^D","^E","^F","^G","^H","^I","^J","^K","^L","^M","^N","^O","^P","^Q","^R","^S","^T","^U","^V","^W","^X","^Y","^Z","^[","^\\","^]","^^","^_","^?"};
		String[] strCECNonePrintAsc = {"\\0","","","","","","","\\a","\\b","\\t","\\n","\\v","\\f","\\r","","","","","","","","","","","","","","\\e","","","","","","","","" };
		String[] strDESNonePrintAsc = {"Null Character","Start of Header","Start of Text","End of Text","End of Transmission", "Enquiry","Acknowledgement","Bell","Backspace","Horizontal;Tab","Line feed", "Vertical Tab","Form feed","Carriage return","Shift out","Shit in", "Data link escape","Device Control 1 (XON)","Device Control 2","Device Control 3 (XOFF)","Device Control 4", "Negative Acknowledgement","Synchronous Idle","End of Transmission Block","Cancel","End og Medium","Substitute","Escape","File separator","Group separator","Record separator","Unit separator","Delete"};
		// Evaluates to 32, the table index where 127 is stored.
		int iByteNoneAscLength=strAbrNonePrintAsc.length-1;

		//- Check the abr,cs,cec ranges (0-31, lenth-1) or iByteAsc=127
		if ((iByteAsc <=  (iByteNoneAscLength-1)) && (iByteAsc >= 0) ) {
			switch (returnType) {
				case returnType_ABR: strReturnValue=strAbrNonePrintAsc[iByteAsc]; break;
				case returnType_CS : strReturnValue=strCSNonePrintAsc[iByteAsc]; break;
				case returnType_CEC: strReturnValue=strCECNonePrintAsc[iByteAsc]; break;
				case returnType_DES: strReturnValue=strDESNonePrintAsc[iByteAsc]; break;
				// An unknown returnType prints a message and returns "" instead of null.
				default: System.out.println("Error in byteToNonePrintAsc");
			}
		} else if (iByteAsc == 127) {
			switch (returnType) {
				case returnType_ABR: strReturnValue=strAbrNonePrintAsc[iByteNoneAscLength]; break;
				case returnType_CS : strReturnValue=strCSNonePrintAsc[iByteNoneAscLength]; break;
				case returnType_CEC: strReturnValue=strCECNonePrintAsc[iByteNoneAscLength]; break;
				case returnType_DES: strReturnValue=strDESNonePrintAsc[iByteNoneAscLength]; break;
				default: System.out.println("Error in byteToNonePrintAsc");
			}
		} else {
			strReturnValue=null;
		}
		return strReturnValue;
	}



	// General Output Functions
	public static void println(TextArea txtArea1, String strMyStringIn ){
		txtArea1.append(strMyStringIn +"\n");
	}

	public static void printlnNum(TextArea txtArea1, String strMyStringIn ){
		DecimalFormat myFormatter = new DecimalFormat("00000");
		intTxtWindowLineNo++;
		// println appends a second "\n", so the seventh numbered call writes "[00007]text\n\n",
		// followed by a blank line.
		println(txtArea1,"["+myFormatter.format(intTxtWindowLineNo)+ "]" + strMyStringIn + "\n");
	}

	public static void print(TextArea txtArea1, String strMyStringIn ){
		txtArea1.append(strMyStringIn);
	}

	public static void printNum(TextArea txtArea1, String strMyStringIn ){
		DecimalFormat myFormatter = new DecimalFormat("00000");
		intTxtWindowLineNo++;
		// Despite its name, this method also ends the entry with a newline, because it calls
		// println.
		println(txtArea1,"["+myFormatter.format(intTxtWindowLineNo)+ "]" + strMyStringIn);
	}
	
	
	public static void panePrintNum(DefaultStyledDocument dsd, AttributeSet as, String strMyStringIn ){
		if (dsd.getProperty("WriteEnabled") == "true") {
			intTxtWindowLineNo++;
			DecimalFormat myFormatter = new DecimalFormat("00000");
			panePrint(dsd,as,"["+myFormatter.format(intTxtWindowLineNo)+ "] " + strMyStringIn);
		}
	}

	public static void panePrintLnNum(DefaultStyledDocument dsd, AttributeSet as, String strMyStringIn ){
		if (dsd.getProperty("WriteEnabled") == "true") {
			intTxtWindowLineNo++;
			DecimalFormat myFormatter = new DecimalFormat("00000");
			panePrintLn(dsd,as,"["+myFormatter.format(intTxtWindowLineNo)+ "] " + strMyStringIn);
		}
	}
	
	public static void panePrintLnNum(DefaultStyledDocument dsd, String strMyStringIn ){
		if (dsd.getProperty("WriteEnabled") == "true") {
			intTxtWindowLineNo++;
			DecimalFormat myFormatter = new DecimalFormat("00000");
			panePrintLn(dsd,"["+myFormatter.format(intTxtWindowLineNo)+ "] " + strMyStringIn);
		}
	}


	public static void panePrint(DefaultStyledDocument dsd, AttributeSet aset, String str) {
		if (dsd.getProperty("WriteEnabled") == "true") {
			try {
				// Inserting at getLength appends to the end; a BadLocationException is only
				// printed, and the text is dropped.
				dsd.insertString(dsd.getLength(), str, aset);
			} catch (javax.swing.text.BadLocationException e) {
				e.printStackTrace();
			}
		}
	}
	
	public static void panePrint(DefaultStyledDocument dsd, String str) {
		if (dsd.getProperty("WriteEnabled") == "true") {
			// Looks up the style by the name myDefaultStyle on every call, then delegates.
			panePrint(dsd, dsd.getStyle(myDefaultStyle), str);
		}
	}
	
	public static void panePrintLn(DefaultStyledDocument dsd, AttributeSet as, String str) {
		if (dsd.getProperty("WriteEnabled") == "true") {
			try {
				dsd.insertString(dsd.getLength(), str + "\n", as);
			} catch (javax.swing.text.BadLocationException e) {
				e.printStackTrace();
			}
		}
	}
	
	public static void panePrint(JTextPane txtPane, AttributeSet aset, String str) {
		try {
			// Inserts at the caret rather than at the end. setParagraphAttributes with
			// replace=true then replaces the attributes of the paragraph at the caret or
			// selection.
			txtPane.getDocument().insertString(txtPane.getCaretPosition(), str, aset);
			txtPane.setParagraphAttributes(aset, true);
		} catch (BadLocationException e) {
			e.printStackTrace();
		}
	}
	
	public static void panePrint(JTextPane txtPane, String str) {
		panePrint( txtPane, txtPane.getStyle(myDefaultStyle), str);
	}
	
	public static void panePrintLn(JTextPane txtPane, AttributeSet aset, String str) {
		try {
			txtPane.getDocument().insertString(txtPane.getCaretPosition(), str + "\n", aset);
			txtPane.setParagraphAttributes(aset, true);
		} catch (BadLocationException e) {
			e.printStackTrace();
		}
	}
	
	public static void panePrintLn(DefaultStyledDocument dsd, String str) {
		if (dsd.getProperty("WriteEnabled") == "true") {
			panePrint(dsd, str + "\n");
		}
	}
	
	public static void panePrintLnReplace(DefaultStyledDocument dsd, AttributeSet as, int nLine, String str) {
		Element root = dsd.getDefaultRootElement();
		if (dsd.getProperty("WriteEnabled") == "true") {
			try {
				// Line nLine is found through the root element's children. For "a\nb\nc\n" with
				// nLine=1, inserting "X\n" at offset 2 pushes "b\n" to element 2.
				dsd.insertString(root.getElement(nLine).getStartOffset(), str + "\n", as);
			} catch (javax.swing.text.BadLocationException e) {
				e.printStackTrace();
			}

			try {
				// Removes the pushed-down old line, including its newline, so "a\nX\nb\nc\n"
				// becomes "a\nX\nc\n".
				dsd.remove(root.getElement(nLine+1).getStartOffset(), root.getElement(nLine+1).getEndOffset() - root.getElement(nLine+1).getStartOffset());
			} catch (javax.swing.text.BadLocationException e) {
				e.printStackTrace();
			}
		}
	}
	
	public static void panePrintLnReplace(DefaultStyledDocument dsd, int nLine, String str) {
		if (dsd.getProperty("WriteEnabled") == "true") {
			// Appends the newline so that the old line shifts to element nLine+1 before
			// panePrintReplace removes it.
			panePrintReplace(dsd, nLine, str+ "\n");
		}
	}
	
	public static void panePrintReplace(DefaultStyledDocument dsd, int nLine, String str) {
		if (dsd.getProperty("WriteEnabled") == "true") {
			Element root = dsd.getDefaultRootElement();

			try {
				// Only when str ends in a newline does the old line become element nLine+1.
				// Without one, the text joins line nLine, and the following line is the one
				// removed.
				dsd.insertString(root.getElement(nLine).getStartOffset(), str, dsd.getStyle(myDefaultStyle));
			} catch (javax.swing.text.BadLocationException e) {
				e.printStackTrace();
			}

			try {
				dsd.remove(root.getElement(nLine+1).getStartOffset(), root.getElement(nLine+1).getEndOffset() - root.getElement(nLine+1).getStartOffset());
			} catch (javax.swing.text.BadLocationException e) {
				e.printStackTrace();
			}
		}
	}
	
	public static void panePrintOneLine(DefaultStyledDocument dsd, String str) {
		if (dsd.getProperty("WriteEnabled") == "true") {

			try {
				// Clears the whole document; if the removal fails, the insert below still runs at
				// offset 0.
				dsd.remove(0, dsd.getLength());
			} catch (javax.swing.text.BadLocationException e) {
				e.printStackTrace();
			}

			try {
				dsd.insertString(0, str, dsd.getStyle(myDefaultStyle));
			} catch (javax.swing.text.BadLocationException e) {
				e.printStackTrace();
			}
		}
	}

	public static void panePrintOneLineAutoClear(DefaultStyledDocument dsd, Timer Tmr, String str) {
		// Starts the timer before writing; its listeners run later on the event thread.
		Tmr.start();
		panePrintOneLine( dsd, str );
	}
	
	public static void panePrintReplace(JTextPane myTxtPane, int iIndex, String myStr) {
		// setText replaces the entire content whatever iIndex is; an index outside 0 to the length
		// makes setCaretPosition throw IllegalArgumentException before any text changes.
		myTxtPane.setCaretPosition(iIndex);
		myTxtPane.setText(myStr);
	}
	
	/**
	 * Follows the same steps as the styled panePrintLnNum, but writes through panePrintLn1.
	 */
	public static void panePrintLnNum1(DefaultStyledDocument dsd, AttributeSet as, String strMyStringIn ){
		if (dsd.getProperty("WriteEnabled") == "true") {
			intTxtWindowLineNo++;
			DecimalFormat myFormatter = new DecimalFormat("00000");
			panePrintLn1(dsd,as,"["+myFormatter.format(intTxtWindowLineNo)+ "] " + strMyStringIn);
		}
	}

	/**
	 * Appends str plus a newline at the end, the same as the styled panePrintLn.
	 */
	public static void panePrintLn1(DefaultStyledDocument dsd, AttributeSet as, String str) {
		if (dsd.getProperty("WriteEnabled") == "true") {
			try {
				dsd.insertString(dsd.getLength(), str + "\n", as);
			} catch (javax.swing.text.BadLocationException e) {
				e.printStackTrace();
			}
		}
	}
}
