/*
 * Builds a Swing window with a text report of the machine's network setup: whether a security
 * manager is installed, the public address and place returned by a web service, the local
 * canonical host name, and then each network interface's display name, name, hardware address and
 * IPv4/IPv6 addresses. The constructor calls myInit to build the frame, panes, menu bar and a
 * repeating one-second Swing timer, then ComputeData to fill the report. ComputeData clears and
 * rewrites genStyledDoc on every call and gets its public-address part from getRemoteIPaddress.
 * Each timer tick shows timerCounter in the one-line status pane and counts it down, and
 * recomputes at zero before reloading the count from indialogRefreshRate; windowClosed stops the
 * timer.
 */
package fileSystemManager;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;
import java.awt.event.WindowListener;
import java.awt.event.WindowStateListener;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.Enumeration;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.LineBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;

import peltanix.util.MyColorSpace;
import peltanix.util.MyUtil;

/**
 * Window listing the local network interfaces, the public address and its location, optionally
 * refreshed by a one-second countdown timer. Closing the window stops the timer; the other window
 * listener methods have empty bodies.
 */
public class NetworkInterfaceStatus implements
		WindowListener,WindowFocusListener,WindowStateListener{

	JMenuBar myJMenuBar;

	JMenu myMenuAbout; 
	JMenu myMenuHelp;
	JMenuItem myMenuHelpItem1;
	JMenuItem myMenuHelpItem2;
	JMenuItem myMenuAboutItem1;
	JMenuItem myMenuAboutItem2;

	/**
	 * Static, so every window shares one container, and each new window's myInit replaces it.
	 */
	public static MyMenuContainer fsmNisMenuContainer;
	public Container myParentContainer;
	public Container myContextContainer;
	public DocumentListener myDocumentListener;
	public String clientFCDN;
	public String myJAppletCodeBase;
	private JMenu myJMenuRefresh;
	private JMenuItem tempMenuItem;
	private JFrame NetworkInterfaceStatusFrame;
	private Point parentLocation;
	private Color backCol;
	private JScrollPane nisScrollPane;
	private JScrollPane nisStatusScrollPane;
	private StyleContext genStyleContext;
	private StyleContext nisStatusStyleContext;
	private JTextPane genJTextPane;
	private JTextPane nisStatusJTextPane;
	private DefaultStyledDocument genStyledDoc;
	private DefaultStyledDocument nisStatusStyledDoc;
	/**
	 * Repeating timer that drives the countdown; it is idle until start() is called and is stopped
	 * by windowClosed.
	 */
	private javax.swing.Timer timer1Sec;
	/**
	 * Holds the refresh interval in seconds; myInit sets it to 300 before any refresh can use it.
	 */
	MyInputDialog indialogRefreshRate;
	
	/**
	 * @return the networkInterfaceStatusFrame
	 */
	public JFrame getNetworkInterfaceStatusFrame() {
		return NetworkInterfaceStatusFrame;
	}
	
	/**
	 * Seconds left before the next automatic refresh; the timer listener counts it down and
	 * reloads it from indialogRefreshRate after each refresh.
	 */
	int timerCounter;

	/**
	 * @return the timerCounter
	 */
	public int getTimerCounter() {
		return timerCounter;
	}

	/**
	 * @param timerCounter the timerCounter to set
	 */
	public void setTimerCounter(int timerCounter) {
		// A new value takes effect on the next timer tick, which prints it and then refreshes if
		// it is zero or below.
		this.timerCounter = timerCounter;
	}
	
	/**
	 * @return the timer1Sec
	 */
	public javax.swing.Timer getTimer1Sec() {
		// Exposes the timer so a caller can start or stop the automatic refresh.
		return timer1Sec;
	}	

	/**
	 * @return the indialogRefreshRate
	 */
	public MyInputDialog getIndialogRefreshRate() {
		return indialogRefreshRate;
	}

	/**
	 * parentLocationIn may be null; the frame is then placed at (200, 200).
	 */
	public NetworkInterfaceStatus(Point parentLocationIn) {
		super();
		parentLocation = parentLocationIn;
		
		// myInit must run first, because ComputeData writes into genStyledDoc and reads
		// indialogRefreshRate, which are both created there.
		myInit();
		ComputeData();

	}

	public void myInit() {
		fsmNisMenuContainer = new MyMenuContainer();
		
		// INFO NET
		genStyleContext = new StyleContext();
		genStyledDoc = new DefaultStyledDocument(genStyleContext);
		genJTextPane = new JTextPane();
		// Returning false keeps the pane at its preferred width, so long lines are not wrapped and
		// the scroll pane scrolls sideways instead.
		genJTextPane = new JTextPane() {
			public boolean getScrollableTracksViewportWidth() {
				return false;
			}
		};

		nisStatusStyleContext = new StyleContext();
		nisStatusStyledDoc = new DefaultStyledDocument(nisStatusStyleContext);
		nisStatusJTextPane = new JTextPane();
		// Same non-wrapping override for the one-line status pane.
		nisStatusJTextPane = new JTextPane() {
			public boolean getScrollableTracksViewportWidth() {
				return false;
			}
		};
		
	    // Each tick prints the seconds left, then refreshes at zero or counts down. With the
	    // default 300 and a zero initial delay, the first tick shows 300 right away, and the tick
	    // about 300 seconds later shows 0, calls ComputeData and reloads 300.
	    ActionListener timerTaskPerformer = new ActionListener() {
	      public void actionPerformed(ActionEvent evt) {
	    	  MyUtil.panePrintOneLine(nisStatusStyledDoc, "Time to next refresh: " + timerCounter + "sec");
	 		  if (timerCounter <= 0){
	 			  ComputeData();
		    	  timerCounter = indialogRefreshRate.getIntInputdialogReturn();
		    	  
	 		  }else{
	 			 timerCounter--;
	 		  }
	      }
	    };
	    
	    indialogRefreshRate = new MyInputDialog();
	    // Default refresh interval of 300 seconds, also used as the starting value when the
	    // refresh-rate dialog opens.
	    indialogRefreshRate.setInputdialogReturn(300);

	    timer1Sec = new javax.swing.Timer(Constants.timerDelay1s, null);
	    timer1Sec.setDelay(Constants.timerDelay1s);
	    // A zero initial delay makes start() fire the first tick at once instead of after one
	    // period.
	    timer1Sec.setInitialDelay(0);
	    timer1Sec.addActionListener(timerTaskPerformer);
	    timer1Sec.setRepeats(true);
	    // Left stopped so no refresh runs until the timer is started.
	    timer1Sec.stop(); 
		
		// Create main application
		NetworkInterfaceStatusFrame = new JFrame();

		NetworkInterfaceStatusFrame.setTitle("Network Interface Detailed overview ...");
		NetworkInterfaceStatusFrame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		NetworkInterfaceStatusFrame.setBackground(MyColorSpace.myBlue);
		NetworkInterfaceStatusFrame.getContentPane().setBackground(MyColorSpace.myLightGray);
		NetworkInterfaceStatusFrame.setSize(new Dimension(400, 400));
		// With a parent at (100, 50) the window opens at (400, 80), offset 300 right and 30 down.
		if (parentLocation == null){
			NetworkInterfaceStatusFrame.setLocation(new Point(200,200));
		}else{
			NetworkInterfaceStatusFrame.setLocation(new Point((int) Math.round(parentLocation.getX() + 300),(int) Math.round(parentLocation.getY() + 30)));

		}
		NetworkInterfaceStatusFrame.setMinimumSize(new Dimension(50, 50));
		NetworkInterfaceStatusFrame.setAlwaysOnTop(false);
		NetworkInterfaceStatusFrame.setVisible(true);
		// With a null layout no layout manager places children, so every child gets explicit
		// bounds here and again in myWindowResizeManager.
		NetworkInterfaceStatusFrame.setLayout(null);
		NetworkInterfaceStatusFrame.getContentPane().setLayout(null);
		NetworkInterfaceStatusFrame.setResizable(true);				
				
		// Each resize of the frame recomputes all child bounds through myWindowResizeManager.
		NetworkInterfaceStatusFrame.addComponentListener (new ComponentAdapter() { // Listener ONLY for the FRAME (NOT for its content)
		        public void componentResized(ComponentEvent e) {
		        	myWindowResizeManager();
		        }
		    });		
		NetworkInterfaceStatusFrame.addWindowListener(this);	// windowClosed stops the refresh timer
		/* SCROLL PANE - LEFT                  */
		nisScrollPane = StyledDocUtil.CreateJPaneStyledDocument(genStyleContext, genStyledDoc, genJTextPane,
				new Rectangle(0, 0, 0, 0),MyColorSpace.myWhite);
		// Created with empty bounds, which are replaced below and on each resize; the report pane
		// always shows a vertical bar and scrolls sideways only when needed.
		nisScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS) ;
		nisScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		
		
		// Status pane that sits on the menu row and shows only the countdown line, so it has no
		// scroll bars.
		nisStatusScrollPane = StyledDocUtil.CreateJPaneStyledDocument(nisStatusStyleContext, nisStatusStyledDoc, nisStatusJTextPane,	
				new Rectangle(0, 0, 0, 0),MyColorSpace.myLightGray);
		nisStatusScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER) ;
		nisStatusScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		
		// Get application attributes
		myJAppletCodeBase = Globals.fsmProp.getProperty("application_name");

		// Cleared here and filled with the canonical host name by each ComputeData call.
		clientFCDN = "";		
		
		// Acts only when the left button is released, and chooses the action by the name of the
		// component under the mouse.
		class MyMouseListenerMenu implements MouseListener {

			public void mouseClicked(MouseEvent arg0) {}

			public void mouseEntered(MouseEvent arg0) {}

			public void mouseExited(MouseEvent arg0) {}

			public void mousePressed(MouseEvent arg0) {}

			public void mouseReleased(MouseEvent arg0) {
				
				switch (arg0.getButton()) 
		        {
		            case MouseEvent.BUTTON1: //left button
						if (arg0.getComponent().getName() == "Menu:Refresh.RefreshRate"){
							// The refresh-rate dialog opens pre-filled with the current interval
							// and is owned by this frame.
							indialogRefreshRate.ShowMyInputDialog("Set Refresh rate(sec) (Time resolution = 1sec)", indialogRefreshRate.getIntInputdialogReturn(), NetworkInterfaceStatusFrame);
						}
						else if ( arg0.getComponent().getName() == "Menu:Refresh.RefreshContinously"){

							// The checkbox state decides the mode: when ticked, the counter is
							// reloaded and the timer started, with its first tick at once; when
							// cleared, the timer stops and the counter is set to 0.
							JCheckBoxMenuItem jc = (JCheckBoxMenuItem) arg0.getComponent();
							if (jc.getState() == true){
					    		timerCounter = indialogRefreshRate.getIntInputdialogReturn();
								timer1Sec.start();
							}else{
								timer1Sec.stop();
								timerCounter = 0;
							}
						}
						else if ( arg0.getComponent().getName() == "Menu:Refresh.RefreshNow"){
			    			// Immediate refresh; the countdown is not reset.
			    			ComputeData();
						}
		            	break;
		            case MouseEvent.BUTTON2: //center
							break;
		            case MouseEvent.BUTTON3: //right button
							break;
		            case MouseEvent.NOBUTTON:
							break;
		            default:
		        			// Any other button value is logged to the shared trace document.
		        			MyUtil.panePrintLn(Globals.traceStyledDoc, "ERROR: MouseEvent, button not recognised");
		    					;		        		
		        }
			}
		}
		MyMouseListenerMenu myMouseListenerMenu = new MyMouseListenerMenu(); //CREATE ONCE (as object)

		class MyMenuListener implements MenuListener {

			@Override
			public void menuCanceled(MenuEvent e) {}

			@Override
			public void menuDeselected(MenuEvent e) {}

			@Override
			public void menuSelected(MenuEvent e) {
			}
		};
		MyMenuListener myMenuListener = new MyMenuListener(); //CREATE ONCE (as object)

		// adding a menubar
		myJMenuBar = new JMenuBar();
		myJMenuBar.setOpaque(true);
		myJMenuBar.setBackground(MyColorSpace.myLightGray);
		myJMenuBar.setBorder(new LineBorder(MyColorSpace.myLightGray));
		myJMenuBar.setFont(new Font("Dialog", Font.PLAIN, 12));
		myJMenuBar.setMargin(new Insets(3, 3, 3, 3));
		myJMenuBar.addMouseListener(myMouseListenerMenu);
		myJMenuBar.setBounds(0, 0, NetworkInterfaceStatusFrame.getContentPane().getWidth(), Constants.MENULINEHEIGHT);
		MyNifMenuSystem mMenuSys = new MyNifMenuSystem();
		// The bar added to the frame and laid out below is the one returned here.
		myJMenuBar = mMenuSys.getMyInitJMenuBar();
		
		NetworkInterfaceStatusFrame.add(myJMenuBar);

		// The menu bar takes a fixed 50-pixel-wide strip at the top left, one menu line high.
		myJMenuBar.setBounds(0, 0, 50, Constants.MENULINEHEIGHT);
		myJMenuBar.setVisible(true);
	
		// The report pane fills the full width below the menu row, down to the bottom of the
		// content pane.
		nisScrollPane.setBounds(new Rectangle(0, myJMenuBar.getHeight(), NetworkInterfaceStatusFrame.getContentPane().getWidth(), 
				  NetworkInterfaceStatusFrame.getContentPane().getHeight() - myJMenuBar.getHeight()));
		genJTextPane.setBounds(nisScrollPane.getViewportBorderBounds());
		NetworkInterfaceStatusFrame.add(nisScrollPane);
		
		// The status pane fills the rest of the menu row; with a 400-pixel-wide content pane it
		// starts at x = 50 and is 350 wide.
		nisStatusScrollPane.setBounds(new Rectangle(myJMenuBar.getX() + myJMenuBar.getWidth(), myJMenuBar.getY(), 
				  NetworkInterfaceStatusFrame.getContentPane().getWidth() - myJMenuBar.getWidth(), 
				  myJMenuBar.getHeight()));
		nisStatusJTextPane.setBounds(nisStatusScrollPane.getViewportBorderBounds());
		NetworkInterfaceStatusFrame.add(nisStatusScrollPane);		

		// Lays out the children added after the frame was already made visible.
		NetworkInterfaceStatusFrame.validate();
		
		// keep the scroll at the bottom edge
		class MyDocumentListener implements DocumentListener {
			@Override
			public void changedUpdate(DocumentEvent e) {
				genJTextPane.setCaretPosition(genStyledDoc.getLength());
			}

			@Override
			public void insertUpdate(DocumentEvent e) {
				genJTextPane.setCaretPosition(genStyledDoc.getLength());
			}

			@Override
			public void removeUpdate(DocumentEvent e) {
				genJTextPane.setCaretPosition(genStyledDoc.getLength());
			}
		};
		// Every insert, remove or change moves the caret to the end, so the view follows the text
		// while ComputeData appends it.
		myDocumentListener = new MyDocumentListener();
		genStyledDoc.addDocumentListener(myDocumentListener);		
	
	}//init
	
	/**
	 * Repeats the bounds arithmetic from myInit, so the two must be changed together.
	 */
	protected void myWindowResizeManager (){
		myJMenuBar.setBounds(0, 0, 50, Constants.MENULINEHEIGHT);
		
		nisScrollPane.setBounds(new Rectangle(0, myJMenuBar.getHeight(), NetworkInterfaceStatusFrame.getContentPane().getWidth(), 
				  NetworkInterfaceStatusFrame.getContentPane().getHeight() - myJMenuBar.getHeight()));
		genJTextPane.setBounds(nisScrollPane.getViewportBorderBounds());
		
		nisStatusScrollPane.setBounds(new Rectangle(myJMenuBar.getX() + myJMenuBar.getWidth(), myJMenuBar.getY(), 
				  								    NetworkInterfaceStatusFrame.getContentPane().getWidth() - myJMenuBar.getWidth(), 
				  								    myJMenuBar.getHeight()));
		nisStatusJTextPane.setBounds(nisStatusScrollPane.getViewportBorderBounds());

	}		

	
	/**
	 * Rebuilds the whole report on the calling thread. When the timer calls it, the event thread
	 * waits for the web request, which is bounded by the timeouts in getRemoteIPaddress.
	 */
	public void ComputeData(){
		
		/* remove old doc */
		try {
			// Clears the previous report so each refresh starts from an empty document; a failure
			// is only printed.
			genStyledDoc.remove(0, genStyledDoc.getLength());
		} catch (BadLocationException e1) {
			e1.printStackTrace();
		}
		
		
		
		// getSecurityManager returns null when no security manager is installed, and that decides
		// which line is printed.
		SecurityManager security = System.getSecurityManager();
		MutableAttributeSet tempASet = null;

		// Each coloured run works on a copy of the named style, so setting colours or bold never
		// changes "myDefaultStyle" itself.
		tempASet = (MutableAttributeSet) genStyledDoc.getStyle("myDefaultStyle")
				.copyAttributes();
		StyleConstants.setForeground(tempASet, MyColorSpace.myBlue);
		
		if (security == null) 
			MyUtil.panePrintLn(genStyledDoc, tempASet,"Security Manager NOT present");
		else
			MyUtil.panePrintLn(genStyledDoc, tempASet,"Security Manager present on system");

		/* PUBLIC IP ADDRESS AND GEO LOCATION */
		String[] remoteIPadress = getRemoteIPaddress(null);

		// An empty address means the service gave none or failed, so "Not available" is printed
		// and the place is skipped.
		if ( !remoteIPadress [0].isEmpty()){
			
			tempASet = (MutableAttributeSet) genStyledDoc.getStyle("myDefaultStyle")
					.copyAttributes();
			StyleConstants.setForeground(tempASet, MyColorSpace.myRed);
			MyUtil.panePrint(genStyledDoc, tempASet,	"Client Public IP address: ");
			
			StyleConstants.setForeground(tempASet, MyColorSpace.myBlack);
			MyUtil.panePrintLn(genStyledDoc, tempASet, remoteIPadress[0]);				
			tempASet = (MutableAttributeSet) genStyledDoc.getStyle("myDefaultStyle")
					.copyAttributes();
			
			StyleConstants.setForeground(tempASet, MyColorSpace.myRed);
			MyUtil.panePrint(genStyledDoc, tempASet,	"Client IP Geo Location: ");				
			
			StyleConstants.setForeground(tempASet, MyColorSpace.myBlack);
			// Prints the city, then the country; the country code in entry 1 is not shown.
			MyUtil.panePrintLn(genStyledDoc, tempASet, remoteIPadress[3] + ", " + remoteIPadress[2]);
		}else{
			tempASet = (MutableAttributeSet) genStyledDoc.getStyle("myDefaultStyle")
					.copyAttributes();
			StyleConstants.setForeground(tempASet, MyColorSpace.myRed);
			MyUtil.panePrint(genStyledDoc, tempASet,	"Client Public IP address: ");
			
			StyleConstants.setForeground(tempASet, MyColorSpace.myBlack);
			MyUtil.panePrintLn(genStyledDoc, tempASet, "Not available");				
			
		}
		
		
		/* FCDN:CANONICAL DOMAIN NAME */
		try {
			tempASet = (MutableAttributeSet) genStyledDoc.getStyle("myDefaultStyle")
					.copyAttributes();
			StyleConstants.setForeground(tempASet, MyColorSpace.myRed);
			MyUtil.panePrint(genStyledDoc, tempASet,"Client FCDN: ");
			// The local host's canonical name is shown and also stored in clientFCDN; if the host
			// cannot be resolved, the exception message is printed instead.
			clientFCDN = InetAddress.getLocalHost().getCanonicalHostName();
			MyUtil.panePrintLn(genStyledDoc, clientFCDN);
		} catch (UnknownHostException e3) {
			MyUtil.panePrintLn(genStyledDoc,e3.getMessage());
		}
		
		MyUtil.panePrintLn(genStyledDoc, "-------------");
		
		/* Network interface details */

		Enumeration<NetworkInterface> eNetworkInterfaceGroup = null;
		try {
			// On a SocketException only an error line is printed.
			eNetworkInterfaceGroup = NetworkInterface.getNetworkInterfaces();
		} catch (SocketException e) {
			MyUtil.panePrintLn(genStyledDoc,e.getStackTrace().toString());			
		}

		int intidx = 0;
		while (eNetworkInterfaceGroup.hasMoreElements()) {
			intidx +=1;
			NetworkInterface networkInterface = eNetworkInterfaceGroup
					.nextElement();
			
			tempASet = (MutableAttributeSet) genStyledDoc.getStyle("myDefaultStyle")
					.copyAttributes();
			StyleConstants.setForeground(tempASet, MyColorSpace.myRed);
			MyUtil.panePrint(genStyledDoc, tempASet, "NAME: ");
			
			tempASet = (MutableAttributeSet) genStyledDoc
					.getStyle("myDefaultStyle").copyAttributes();
			StyleConstants.setFontFamily(tempASet, "Verdana");
			StyleConstants.setForeground(tempASet, MyColorSpace.myBlue);
			MyUtil.panePrintLn(genStyledDoc, tempASet, networkInterface
					.getDisplayName());
			
			
			tempASet = (MutableAttributeSet) genStyledDoc.getStyle("myDefaultStyle")
					.copyAttributes();
			StyleConstants.setForeground(tempASet, MyColorSpace.myRed);
			MyUtil.panePrint(genStyledDoc, tempASet, "ID..: ");
			
			MyUtil.panePrintLn(genStyledDoc, networkInterface.getName());
			
			try {
				tempASet = (MutableAttributeSet) genStyledDoc.getStyle("myDefaultStyle")
						.copyAttributes();
				StyleConstants.setForeground(tempASet, MyColorSpace.myRed);
				MyUtil.panePrint(genStyledDoc, tempASet, "MAC.: ");
				// Each hardware-address byte is printed as hex followed by a dash, and the last
				// one without a dash: six bytes give five "xx-" groups and a final "xx". A null
				// address prints N/A, and any exception prints the not-available line.
				byte[] macAddress = networkInterface.getHardwareAddress();

				if (macAddress != null){
					for ( int i = 0 ; i < macAddress.length - 1; i++)
						MyUtil.panePrint(genStyledDoc,
							MyUtil.byteToHexString(macAddress[i]) + "-");
					MyUtil.panePrintLn(genStyledDoc, MyUtil.byteToHexString(macAddress[macAddress.length -1 ]));
				}else{
					MyUtil.panePrintLn(genStyledDoc,"N/A");
				}
			} catch (Exception e) {
				MyUtil.panePrintLn(genStyledDoc, "MAC not availble");
			}
			
			
			
			Enumeration<InetAddress> eInetAddress = null;
			try {
				eInetAddress = networkInterface.getInetAddresses();
			} catch (java.lang.SecurityException secException) {
				tempASet = (MutableAttributeSet) genStyledDoc.getStyle("myDefaultStyle")
						.copyAttributes();
				StyleConstants.setForeground(tempASet, MyColorSpace.myRed);
				MyUtil.panePrintLn(genStyledDoc, tempASet,	secException.toString());
				MyUtil.panePrintLn(genStyledDoc, tempASet,	"getInteAddress not allowed");				
			}

			// An interface with no addresses gets the "No IP address" line, printed with the
			// attributes from the last label.
			if (eInetAddress.hasMoreElements()) { // DETECTED PRESENCE OF AN  IP ADDRESS for currently scanned ethernet
				while (eInetAddress.hasMoreElements()){// an interface may have IPv4 and IPv6 addresses
					InetAddress ia = eInetAddress.nextElement();
					// The address type is chosen by exact class simple name, and the two checks
					// handle IPv4 and IPv6 addresses separately.
					if (ia.getClass().getSimpleName().compareTo("Inet4Address") == 0){
						Inet4Address ia4 = (Inet4Address)ia;
						tempASet = (MutableAttributeSet) genStyledDoc.getStyle("myDefaultStyle")
								.copyAttributes();
						StyleConstants.setForeground(tempASet, MyColorSpace.myRed);
						MyUtil.panePrint(genStyledDoc, tempASet, "IPv4: ");

						tempASet = (MutableAttributeSet) genStyledDoc.getStyle("myDefaultStyle")
								.copyAttributes();
						StyleConstants.setBold(tempASet, true);

						MyUtil.panePrintLn(genStyledDoc, tempASet, ia4.toString().substring(1));
					}						
					if (ia.getClass().getSimpleName().compareTo("Inet6Address") == 0){
						Inet6Address ia6 = (Inet6Address)ia;
						tempASet = (MutableAttributeSet) genStyledDoc.getStyle("myDefaultStyle")
								.copyAttributes();
						StyleConstants.setForeground(tempASet, MyColorSpace.myRed);
						MyUtil.panePrint(genStyledDoc, tempASet, "IPv6: ");

						tempASet = (MutableAttributeSet) genStyledDoc.getStyle("myDefaultStyle")
								.copyAttributes();
						StyleConstants.setBold(tempASet, true);
						if (ia6.getHostAddress().contains("%")){// strip the zone index after '%'
							// For "fe80:0:0:0:1:2:3:4%eth0" only the part before '%' is printed.
							MyUtil.panePrintLn(genStyledDoc, tempASet, ia6.getHostAddress().substring(0, ia6.getHostAddress().indexOf("%")));
						}else{
							MyUtil.panePrintLn(genStyledDoc, tempASet, ia6.getHostAddress());// nothing appended
						}
						tempASet = (MutableAttributeSet) genStyledDoc.getStyle("myDefaultStyle")
								.copyAttributes();
						StyleConstants.setForeground(tempASet, MyColorSpace.myRed);
						MyUtil.panePrint(genStyledDoc, tempASet, "IPv4Comptible: ");							
						if (ia6.isIPv4CompatibleAddress())
							MyUtil.panePrintLn(genStyledDoc, "True");
						else MyUtil.panePrintLn(genStyledDoc, "False");

						tempASet = (MutableAttributeSet) genStyledDoc.getStyle("myDefaultStyle")
								.copyAttributes();
						StyleConstants.setForeground(tempASet, MyColorSpace.myRed);
						MyUtil.panePrint(genStyledDoc, tempASet, "IPv6ScopeName: ");
						// Only a nonzero scope ID leads to printing the name of the scoped
						// interface.
						if (ia6.getScopeId() != 0 ) {// 0 is the default without a scope ID
							MyUtil.panePrintLn(genStyledDoc, ia6.getScopedInterface().getName());
						}
						else{
							MyUtil.panePrintLn(genStyledDoc, "No IPv6 Scope Association");
						}	
					}
				}
	
			} else {
				MyUtil.panePrintLn(genStyledDoc, tempASet, "No IP address");
			}

			MyUtil.panePrintLn(genStyledDoc, "----------------------");
			// The caret is reset to the top after each interface; since later inserts move it back
			// to the end, the view rests at the top only after the last interface.
			genJTextPane.setCaretPosition(0);
		}		
	}


	public void windowActivated(WindowEvent arg0) {}

	public void windowClosed(WindowEvent arg0) {
		timer1Sec.stop();	// no refresh once the window is gone
	}

	public void windowClosing(WindowEvent arg0) {}

	public void windowDeactivated(WindowEvent arg0) {}

	public void windowDeiconified(WindowEvent arg0) {}

	public void windowIconified(WindowEvent arg0) {}

	public void windowOpened(WindowEvent arg0) {}

	public void windowGainedFocus(WindowEvent arg0) {}

	public void windowLostFocus(WindowEvent arg0) {}

	public void windowStateChanged(WindowEvent arg0) {}
	
	/**
	 * Posts a form to the service (the configured URL when inUrl is null), reads the reply line by
	 * line and picks values by their labels. All four entries start as empty strings, so on
	 * failure the caller sees empty strings, or the values parsed before the failure.
	 */
	private String[] getRemoteIPaddress (URL inUrl){
		
	  String[] returnString = new String [4]; // remoteIPaddress, country code, country, city
	  for ( int i = 0; i < returnString.length ; i++)
		  returnString[i] = "";
	  
	  try {
	  	URL url;

		  if (inUrl == null){
			  url = new URL (Globals.fsmProp.getProperty("myPublicIpPHPutility_URL"));
		  }else{
			  url = inUrl ;
		  }

		  URLConnection urlConn = url.openConnection();
		  // This runs on the event thread, so a slow or silent service may hold the window 5 s at most
		  urlConn.setConnectTimeout(5000);
		  urlConn.setReadTimeout(5000);
		  urlConn.setDoInput(true);
		  // With HTTP, enabling output makes this request a POST that carries the form body
		  // written below.
		  urlConn.setDoOutput(true);
		  urlConn.setUseCaches(false);
		  urlConn.setRequestProperty("Content-Type","application/x-www-form-urlencoded");
		  
		  DataOutputStream printout = new DataOutputStream(urlConn.getOutputStream()); // request body

		  // The form body carries two URL-encoded fields, key and InfoType, joined by '&'.
		  String content = "key=" + URLEncoder.encode("YOUR_API_KEY","UTF-8")
			         + "&InfoType=" + URLEncoder.encode("REMOTE_ADDR","UTF-8");
		  
		  printout.writeBytes(content);
		  printout.flush();
		  printout.close();
			
		  String strTemp;
		  BufferedReader d = new BufferedReader(new InputStreamReader(urlConn.getInputStream()));
			
		  // Read to the end of the reply: its lines may still be on their way.
		  while ((strTemp = d.readLine()) != null){
			  // Each reply line is also echoed to standard output.
			  System.out.println("DEBUG msg4: " + strTemp);

			  if (strTemp.lastIndexOf("REMOTE_ADDR= ") >= 0){
				  returnString[0] =  strTemp.substring(13); //REMOTE_ADDR	
			  }else if (strTemp.lastIndexOf("Country Code= ") >= 0){
				  returnString[1] =  strTemp.substring(14); //COUNTRY CODE

			  }else if (strTemp.lastIndexOf("Country= ") >= 0){
				  returnString[2] = strTemp.substring(9);
				  // The empty check avoids calling substring(0, 1) on an empty value; otherwise
				  // "lyon" becomes "Lyon".
				  if ( !returnString[2].isEmpty())
					  returnString[2] = returnString[2].substring(0, 1).toUpperCase() + returnString[2].substring(1);//uppercasing the first letter
			  }else if (strTemp.lastIndexOf("City Code= ") >= 0){
				  returnString[3]= strTemp.substring(11);
				  if ( !returnString[3].isEmpty())				  
					  returnString[3] = returnString[3].substring(0, 1).toUpperCase() + returnString[3].substring(1);//uppercasing the first letter
				}
		  }
		  d.close();
	  	// Any IOException, including a connect or read timeout, skips to the catch block, and the
	  	// values parsed up to that point are still returned.
	  	return returnString;
		  	
	  }catch (IOException e){e.printStackTrace();}

	  	return returnString;
		  
	 }



}
