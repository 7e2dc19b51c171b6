/*
 * Builds a small fixed-size window where a user types an email address and a message, then posts
 * both as a URL-encoded form to a web address read from the application properties. Construction
 * runs myInit, which places an address field, an editable styled text pane in a scroll pane, a
 * SEND button and a status label, all by absolute bounds. Releasing the left mouse button on the
 * enabled SEND button disables it and runs msgSyntaxCheck, and only when that passes calls myPOST.
 * When the check or the send finishes, a status text is set and a one-shot timer clears it and
 * re-enables the button. msgSyntaxCheck reports problems through a separate styled document shown
 * in a warning dialog, and myPOST counts a send as successful only when a reply line contains a
 * fixed confirmation phrase.
 */
package fileSystemManager;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.net.UnknownHostException;

import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;

import peltanix.util.MyColorSpace;
import peltanix.util.MyUtil;

public class WebMsgSend {

	public Container myParentContainer;
	public Container myContextContainer;
	public DocumentListener myDocumentListener;
	/**
	 * Canonical name of the local machine, set in myInit; if the lookup fails it stays null and
	 * the header line reads "null".
	 */
	public String clientFCDN;
	private String myJAppletCodeBase;

	private JPanel myJPanel;
	private JTextField msgAddress;

	private JLabel msgSendStatusLabel;
	private JButton msgSendMessage;

	/**
	 * Delay for the one-shot timer that clears the status and re-enables the SEND button.
	 */
	private static final int myTimerDelay5ks = Constants.timerDelay5s;
	private Timer myTimer;
	private JLabel msgAddressLabel;
	
	JFrame webMsgSendFrame;

	/**
	 * Position of the calling window; the frame opens 300 pixels right of and 30 below it, or at
	 * 200,200 when this is null.
	 */
	Point parentLocation;
	Color backCol;
	
	JScrollPane webMsgSendScrollPane;
	JScrollPane myPopUpScrollPane;
	/**
	 * The gen* trio holds the message body the user edits; the myPopUp* trio holds the error text
	 * for the warning dialog, which is rebuilt on every check.
	 */
	StyleContext genStyleContext, myPopUpStyleContext;
	JTextPane genJTextPane, myPopUpJTextPane;
	DefaultStyledDocument genStyledDoc, myPopUpStyledDoc;

	public Point getParentLocation() {
		return parentLocation;
	}

	public void setParentLocation(Point parentLocationIn) {
		this.parentLocation = parentLocationIn;
	}	

	// This is the constructor of this form
	public WebMsgSend(Point parentLocationIn, Color backColIn) {	
		// Both fields must be set before myInit, which reads them to place and colour the window.
		parentLocation = parentLocationIn;
		backCol = backColIn;
		myInit();
	}	

	public void myInit() {
		
		genStyleContext = new StyleContext();
		genStyledDoc = new DefaultStyledDocument(genStyleContext);
		genJTextPane = new JTextPane();
		// Replaces the pane created just above; long lines then scroll sideways instead of
		// wrapping.
		genJTextPane = new JTextPane(){
			// do not track the viewport width, so long lines are not wrapped
			public boolean getScrollableTracksViewportWidth(){
				return false;
			}
		};
		
		webMsgSendFrame = new JFrame();
		webMsgSendFrame.setTitle("Drop me a note ...");
		webMsgSendFrame.setDefaultCloseOperation(javax.swing.JFrame.DISPOSE_ON_CLOSE);
		webMsgSendFrame.setBackground(MyColorSpace.myBlue);
		webMsgSendFrame.getContentPane().setBackground(MyColorSpace.myMSwindowsBackgroundGray);
		
		webMsgSendFrame.setSize(new Dimension(400, 400));

		if (parentLocation==null){
			webMsgSendFrame.setLocation(new Point(200,200));
		} else {
			// For a parent at (100,50) the frame opens at (400,80).
			webMsgSendFrame.setLocation(new Point((int)Math.round(parentLocation.getX() + 300),(int)Math.round(parentLocation.getY()+30)));
		}
		webMsgSendFrame.setMinimumSize(new Dimension(400, 215));
		webMsgSendFrame.setAlwaysOnTop(false);	  
		// The frame is shown before children are sized, because the bounds below are computed from
		// the content pane's width and height.
		webMsgSendFrame.setVisible(true);
		// With null layouts every child is placed only by its setBounds call, so each size change
		// must be made by hand.
		webMsgSendFrame.setLayout(null);
		webMsgSendFrame.getContentPane().setLayout(null);
		webMsgSendFrame.setResizable(false);

		//Create a JPanePanel to which you add the JTextPane and the JPanel
		webMsgSendScrollPane = StyledDocUtil.CreateJPaneStyledDocument(genStyleContext, genStyledDoc, genJTextPane, new Rectangle(0, 0, 0, 0), MyColorSpace.myWhite);		
		webMsgSendFrame.getContentPane().add(webMsgSendScrollPane);
		// These bounds are temporary and are recomputed once the address field's position is
		// known.
		webMsgSendScrollPane.setBounds(0, 0, webMsgSendFrame.getContentPane().getWidth(), webMsgSendFrame.getContentPane().getHeight());
		webMsgSendScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		webMsgSendScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		genJTextPane.setBounds(webMsgSendScrollPane.getViewportBorderBounds());
		
		// Captured by the button listener and sent as the "WebPage" header line.
		String webSource = Globals.fsmProp.getProperty("application_name");		

		myContextContainer = webMsgSendFrame.getContentPane();		

		// Get the name of the localhost
		try {
			clientFCDN = InetAddress.getLocalHost().getCanonicalHostName();

		} catch (UnknownHostException e) {
			e.printStackTrace();
		}

		myJPanel = new JPanel();
		// The panel fills the whole content pane and carries every control from here on.
		myJPanel.setBounds(0,0,myContextContainer.getWidth(), myContextContainer.getHeight());
		myJPanel.setVisible(true);
		myJPanel.setEnabled(true);
		if (backCol == null){
			myJPanel.setBackground(MyColorSpace.myPaleBlue);
		} else {		
			myJPanel.setBackground(backCol);
		}

		msgAddress = new JTextField();
		msgAddress.setVisible(true);
		msgAddress.setEnabled(true);
		msgAddress.setBackground(MyColorSpace.myWhite);
		msgAddress.setFont(new Font("Verdana", Font.PLAIN, 12));

		TitledBorder brdTitle = BorderFactory.createTitledBorder(BorderFactory.createLineBorder(MyColorSpace.myBlue, 2), "Enter your email address: ", TitledBorder.LEFT, TitledBorder.TOP, new Font("Dialog", Font.PLAIN, 11),MyColorSpace.myPaleBlue );
		msgAddress.setBorder(brdTitle);		

		msgAddress.setText("<Your Email address>");

		myJPanel.add(msgAddress);		
		msgAddress.setBounds(2,5,myJPanel.getWidth() - 5,50);

		// The address field sits at y=5 with height 50, so the scroll pane starts at y=60; its
		// height is the content height minus 60 minus 35, and 30 of those 35 pixels hold the
		// 5-pixel gap and the 25-pixel button row.
		webMsgSendScrollPane.setBounds(msgAddress.getX(), msgAddress.getY()+msgAddress.getHeight()+5, webMsgSendFrame.getContentPane().getWidth() - 5, webMsgSendFrame.getContentPane().getHeight()-(msgAddress.getY()+msgAddress.getHeight()+5)-35);

		genJTextPane.setEditable(true);	

		myJPanel.setLayout(null);

		myJPanel.add(msgAddress);
		myJPanel.add(webMsgSendScrollPane);

		myContextContainer.add(myJPanel);

		msgSendMessage = new JButton();
		
		// Acts only on a left-button release; the other MouseListener callbacks do nothing.
		class MyMouseListenerMenu implements MouseListener{
			
			private JButton msgBut;

			MyMouseListenerMenu(JButton msgSendMessage) {
				msgBut = msgSendMessage;
			}

			public void mouseClicked(MouseEvent e) {
			}

			public void mouseEntered(MouseEvent e) {				
			}

			public void mouseExited(MouseEvent e) {				
			}

			public void mousePressed(MouseEvent e) {
			}

			public void mouseReleased(MouseEvent e) {

				switch (e.getButton()) {
				case MouseEvent.BUTTON1: //left click
				{					
					// The name matches the one set on the button below, and the enabled test keeps
					// a second send from starting while the timer of the last attempt is still
					// running.
					if (e.getComponent().getName() == "msgSendMessage" && msgBut.isEnabled()){
						//send message
						try {
							// Disabled before checking and posting; only the timer turns it back
							// on.
							msgBut.setEnabled(false);
							// Reading from offset 0 to getLength takes the whole message body.
							if (msgSyntaxCheck(msgAddress.getText(), genStyledDoc.getText(0, genStyledDoc.getLength()))) {
								if (myPOST(clientFCDN, webSource, msgAddress.getText(), genStyledDoc.getText(0, genStyledDoc.getLength()))){
									msgSendStatusLabel.setText("Message Sent");
									msgSendStatusLabel.repaint();
								} else {
									msgSendStatusLabel.setText("No message has been sent");
									msgSendStatusLabel.repaint();			    	 	
								}
							} else {
								msgSendStatusLabel.setText("No message has been sent");
								msgSendStatusLabel.repaint();			    	 				    	 		
							}
							// Started after every outcome, so the status text always clears and
							// the button always comes back after the delay.
							myTimer.start();
						} catch (BadLocationException e1) {
							e1.printStackTrace();
						}					
					} 
				}  

				break;					
				case MouseEvent.BUTTON3: //Right Click
					break;
				case MouseEvent.NOBUTTON:
					break;    
				case MouseEvent.BUTTON2:
					break; 
				default:
					// Any other button code is written to the global trace document.
					MyUtil.panePrintLn(Globals.traceStyledDoc, "ERROR: MouseEvent, button not recognised");  
					break;
				}		

			}
			
		}
		
		MyMouseListenerMenu myMsgMouseListenerMenu = new MyMouseListenerMenu(msgSendMessage);
		
		msgSendMessage.setVisible(true);
		msgSendMessage.setEnabled(true);
		msgSendMessage.setBackground(MyColorSpace.myDarkGray);		
		msgSendMessage.setFont(new Font("Verdana", Font.BOLD, 12));
		// Placed 5 pixels below the scroll pane, 85 by 25 pixels.
		msgSendMessage.setBounds(webMsgSendScrollPane.getX(), webMsgSendScrollPane.getY() + webMsgSendScrollPane.getHeight() + 5, 85, 25);
		
		msgSendMessage.setText("SEND");
		// The listener identifies this button by this name.
		msgSendMessage.setName("msgSendMessage");		
		msgSendMessage.setToolTipText("Click this button to Drop me a note. Please ensure that the email address is correct.");
		msgSendMessage.addMouseListener(myMsgMouseListenerMenu);
		
		myJPanel.add(msgSendMessage);

		msgSendStatusLabel = new JLabel();
		msgSendStatusLabel.setVisible(true);
		msgSendStatusLabel.setEnabled(true);
		msgSendStatusLabel.setBackground(MyColorSpace.myWhite);
		msgSendStatusLabel.setForeground(MyColorSpace.myBlack);		
		// Sits 3 pixels right of the button, on the same row and with the same height.
		msgSendStatusLabel.setBounds(msgSendMessage.getX() + msgSendMessage.getWidth() + 3, msgSendMessage.getY(),myJPanel.getWidth() - msgSendMessage.getWidth(),msgSendMessage.getHeight());
		msgSendStatusLabel.setFont(new Font("Verdana", Font.BOLD, 12));
		msgSendStatusLabel.setText("");
		myJPanel.add(msgSendStatusLabel);

		// Clears the status label and re-enables the send button after the delay
		class MyTimer1ActionListener implements ActionListener {
			public void actionPerformed(ActionEvent ae){
				msgSendStatusLabel.setText("");
				msgSendMessage.setEnabled(true);
				msgSendStatusLabel.repaint();
			}
		}	  

		MyTimer1ActionListener myTimer1ActionListener = new MyTimer1ActionListener();

		myTimer = new Timer(myTimerDelay5ks,myTimer1ActionListener);
		// One-shot: each send attempt restarts it once.
		myTimer.setRepeats(false);
		
		//Set up the dialogue for pop up window
		myPopUpStyleContext = new StyleContext();
		// Built once here; msgSyntaxCheck clears and refills it before each dialog.
		myPopUpStyledDoc = new DefaultStyledDocument(myPopUpStyleContext);
		myPopUpJTextPane = new JTextPane();
		
		//Create a JPanePanel to which you add the JTextPane and the JPanel
		myPopUpScrollPane = StyledDocUtil.CreateJPaneStyledDocument(myPopUpStyleContext, myPopUpStyledDoc, myPopUpJTextPane, new Rectangle(0, 0, 0, 0), MyColorSpace.myWhite);

		myContextContainer.validate();	

		// Fills the body with the placeholder prompt.
		InitMsgTextPane();


	} // end of myInit()

	
	//This method tests to ensure that the email address is according to syntax and the message text is not empty. No message sent if something is wrong.
	public Boolean msgSyntaxCheck(String inMsgAddress, String inMsgText){
		Boolean SyntaxCheck = true;	

		try {

			// Clears errors from the previous check so the dialog shows only this run's findings.
			myPopUpStyledDoc.remove(0,myPopUpStyledDoc.getLength());		
		} catch (BadLocationException e2) {
			e2.printStackTrace();
		}		
		// A copy, so the bold and colour changes below leave the shared default style untouched.
		MutableAttributeSet tempASet = (MutableAttributeSet)myPopUpStyledDoc.getStyle(MyUtil.myDefaultStyle).copyAttributes();
		StyleConstants.setAlignment(tempASet, StyleConstants.ALIGN_LEFT);
		StyleConstants.setLineSpacing(tempASet , 0f);
		StyleConstants.setFontFamily(tempASet, "Verdana");
		StyleConstants.setFontSize(tempASet, 12);		

		// Do some syntax checking
		try {

			// The constructor parses the address and validate applies the stricter checks; either
			// throws AddressException, which lands in the catch.
			InternetAddress emailAddr = new InternetAddress(inMsgAddress); //check the syntax before you use it further
			emailAddr.validate(); //throws AddressException            

		} catch (AddressException e) {

			SyntaxCheck = false;
			StyleConstants.setBold(tempASet, true);
			MyUtil.panePrintLn(myPopUpStyledDoc, tempASet,"Syntax error detected in entered email address. Please retype.");    			
			StyleConstants.setBold(tempASet, false);
			MyUtil.panePrintLn(myPopUpStyledDoc, tempASet, "Below more details related to the problem.");
			// The exception text is printed in red, and the colour is set back to black for the
			// separator line.
			StyleConstants.setForeground(tempASet, MyColorSpace.myRed);
			MyUtil.panePrintLn(myPopUpStyledDoc, tempASet, e.toString()); // newline
			StyleConstants.setForeground(tempASet, MyColorSpace.myBlack);
			MyUtil.panePrintLn(myPopUpStyledDoc, tempASet, "------------------------");

		}     

		//  Check if "msgText" is empty
		if (inMsgText.isEmpty()){
			SyntaxCheck = false;

			StyleConstants.setBold(tempASet, true);
			MyUtil.panePrintLn(myPopUpStyledDoc, tempASet, "Message text is missing." ); // newline
			StyleConstants.setBold(tempASet, false);
			MyUtil.panePrintLn(myPopUpStyledDoc, tempASet, "Please add your message before Sending." ); // newline
		}

		if (!SyntaxCheck){
			// Modal dialog anchored on the address field; the listener resumes after it is
			// dismissed.
			JOptionPane.showMessageDialog(msgAddress, myPopUpScrollPane, "Entry Errors", JOptionPane.WARNING_MESSAGE);
		}
		return (SyntaxCheck);

	}//end of msgSyntaxCheck


	public void init() {

		try {
			// Runs myInit on the event dispatch thread and blocks until it finishes; any failure
			// is printed rather than thrown.
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {

					myInit();
				}});
		} catch (Exception e) {
			System.out.println(
					"Error location: SwingUtilities.invokeAndWait(new Runnable()");
			e.printStackTrace();
		}

	}

	/**
	 * Empties the message body, moves the caret to the start and writes the placeholder prompt in
	 * 12-point Verdana.
	 */
	private void InitMsgTextPane(){

		String strContactMsg1 = "<Enter your message here>";

		MutableAttributeSet tempASet = (MutableAttributeSet)genStyledDoc.getStyle(MyUtil.myDefaultStyle).copyAttributes();
		StyleConstants.setAlignment(tempASet, StyleConstants.ALIGN_LEFT);
		StyleConstants.setLineSpacing(tempASet , 0f);
		StyleConstants.setFontFamily(tempASet, "Verdana");
		StyleConstants.setFontSize(tempASet, 12);

		try {
			genStyledDoc.remove(0, genStyledDoc.getLength());
		} catch (BadLocationException e4) {
			e4.printStackTrace();
		}
		genJTextPane.setCaretPosition(0);
		MyUtil.panePrintLn(genStyledDoc, tempASet , strContactMsg1);

	}

	private Boolean myPOST(String clientFCDN, String webParam, String postEM, String postText)  {

		URLConnection urlConn;

		String strTemp;
		Boolean sendSuccess=false;

		try {

			// A missing or malformed URL raises an IOException subclass, handled by the catch
			// below.
			URL url = new URL(Globals.fsmProp.getProperty("webMsgSend_URL"));
			urlConn = url.openConnection();
			urlConn.setDoInput(true);
			urlConn.setDoOutput(true);
			urlConn.setUseCaches(false);
			// Matches the URLEncoder form encoding of the body.
			urlConn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

			//  Send POST output.
			DataOutputStream printout;

			printout = new DataOutputStream(urlConn.getOutputStream());

			//First append the generated text to the standard text comment

			String content1 = "msgHeaderText="  + URLEncoder.encode("Timstamp of Message: "+ MyUtil.getCurrentDateTime() + "\r\n","UTF-8") +
					URLEncoder.encode("Message sent from: "+ postEM + "\r\n","UTF-8") +
					URLEncoder.encode("Message sent from Client (PC): "+clientFCDN + "\r\n","UTF-8")+
				URLEncoder.encode("Message generated from WebPage: "+webParam+ "\r\n","UTF-8") +
					"&msgText=" + URLEncoder.encode("Message starting on  the next line: " + "\r\n","UTF-8")  + URLEncoder.encode(postText,"UTF-8") +"&emailAddress="+URLEncoder.encode(postEM,"UTF-8");    

			// The URL-encoded content is all ASCII, so writeBytes, which writes the low byte of
			// each char, loses nothing.
			printout.writeBytes(content1);

			printout.flush();
			printout.close();

			// Get response data.
			urlConn.getInputStream();
			BufferedReader reader;
			reader = new BufferedReader(new InputStreamReader(urlConn.getInputStream()));

			// Read to the end of the reply: its lines may still be on their way.
			while ((strTemp = reader.readLine()) != null) {
				// The phrase may appear anywhere in any line; one matching line sets success.
				int iAtIndex = strTemp.lastIndexOf("Mail Sent Status = True");
				if (iAtIndex >= 0) { // server confirmed the mail was sent
					sendSuccess=true;
				}
			}

			reader.close();
		} catch (IOException e) {

			// Any network failure is written to the trace and status documents, and the method
			// returns false.
			MyUtil.panePrintLn(Globals.traceStyledDoc, "ERROR: Cannot send message. You must be connected to PUBLIC internet");
			MyUtil.panePrintLn(Globals.statusStyledDoc, "ERROR: Cannot send message. You must be connected to PUBLIC internet");
			MyUtil.panePrintLn(Globals.traceStyledDoc, e.toString());
		}

		// Stays false unless the server's reply held the confirmation phrase.
		return (sendSuccess); 
	}  


	/**
	 * Does nothing; the window needs no start, stop, destroy or paint work.
	 */
	public void start() {
	}

	public void stop() {
	}

	public void destroy() {
	}


	public void paint(Graphics g) {
	}								

}
