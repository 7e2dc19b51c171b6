package fileSystemManager;

import java.awt.Component;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.MenuKeyEvent;
import javax.swing.event.MenuKeyListener;
import javax.swing.text.BadLocationException;

import peltanix.util.MyColorSpace;
import peltanix.util.MyUtil;

/**
 * Builds the main menu bar. Every menu and item is added to Globals.fsmMainMenuContainer and
 * fetched back by its dotted name, and that same name is the action command the alXxxMenu
 * listeners dispatch on.
 */
public class MyMainMenuSystem {

	private JMenuBar myInitJMenuBar;
	private MyMenuKeyListener myMenuKeyListener;
	private MyMouseListenerMenu myMouseListenerMenu;
	/**
	 * Null until setfileTablePtr is called; read by the ImageScale action each time it runs.
	 */
	private JTable fileTablePtr;
	// **************************************************************************************************************************************************************


	public JTable getfileTablePtr() {
		return fileTablePtr;
	}

	public void setfileTablePtr(JTable fileTablePtr) {  //to get this reference onto the ImageScale tool
		this.fileTablePtr = fileTablePtr;
	}


	// **************************************************************************************************************************************************************
	class MyMenuKeyListener implements MenuKeyListener
	{   // listener to get key events on the menu items
		public void menuKeyPressed(MenuKeyEvent e) {}
		public void menuKeyReleased(MenuKeyEvent e) {}
		public void menuKeyTyped(MenuKeyEvent e) {}
	}


	// **************************************************************************************************************************************************************
	class MyMouseListenerMenu implements MouseListener
	{
		public void mouseClicked(MouseEvent e) {}
		public void mouseEntered(MouseEvent e) {}
		public void mouseExited(MouseEvent e) {}
		public void mousePressed(MouseEvent e) {}

		public void mouseReleased(MouseEvent e)
		{
			switch (e.getButton())
			{
				case MouseEvent.BUTTON3: {
					break;
				}
			}	
		}
	}
	


	// **************************************************************************************************************************************************************

	public JMenuBar getMyInitJMenuBar()
	{
		return myInitJMenuBar;
	}

	// **************************************************************************************************************************************************************
	public MyMainMenuSystem()
	{
		initParameters();
		createMenuSystem();
		addAccelatorKey();
	}

	private void initParameters()
	{
		myInitJMenuBar = new JMenuBar();
		myMenuKeyListener = new MyMenuKeyListener();
		myMouseListenerMenu = new MyMouseListenerMenu();
	}



	public Component createJMenu(Component mnuItem, String mTxt, String name, Font f, Icon i, KeyListener mKL, MouseListener mseKL)
	{
		// Only an exact javax.swing.JMenu is configured; a subclass is returned as passed. Callers
		// pass null for the key listener, which addKeyListener ignores without error.
		if (mnuItem.getClass().getCanonicalName().compareTo("javax.swing.JMenu")==0)
		{
			JMenu mnuInternalItem=(JMenu)mnuItem;

			mnuInternalItem.setText(mTxt);
			mnuInternalItem.setName(name);

			mnuInternalItem.setArmed(false);
			mnuInternalItem.setLayout(null);
			mnuInternalItem.setVerticalAlignment(SwingConstants.CENTER);
			mnuInternalItem.setMargin(new Insets(0,2,4,0));
			mnuInternalItem.setOpaque(true);
			mnuInternalItem.setBackground(MyColorSpace.myMSwindowsBackgroundGray);
			mnuInternalItem.setToolTipText(name);

			mnuInternalItem.setFont(f);
			mnuInternalItem.addKeyListener(mKL);
		}

		return mnuItem;
	}




	public Component createMenuItem(Component mnuItem, String mTxt, String name, Font f, Icon i,  MenuKeyListener mKL, MouseListener mseKL, ActionListener al)
	{
		// Only these three exact classes are configured, because the canonical name must match. A
		// subclass of any of them is returned as passed, with no text, font, name or listeners.
		// The name set below is both the action command the listeners compare against and the key
		// later code passes to getMenuComponent, so each dotted name must be unique and spelled
		// like the strings tested in those listeners.
		if (mnuItem.getClass().getCanonicalName().compareTo("javax.swing.JMenuItem")==0) {
			JMenuItem mnuInternalItem=(JMenuItem)mnuItem;
			mnuInternalItem.addActionListener(al);
			mnuInternalItem.setText(mTxt);
			mnuInternalItem.setFont(f);
			mnuInternalItem.setIcon(i);
			mnuInternalItem.setHorizontalAlignment(SwingConstants.LEFT);
			mnuInternalItem.setName(name);
			mnuInternalItem.setActionCommand(mnuInternalItem.getName()); // action command is hard wired to be the same as the name
			mnuInternalItem.addMenuKeyListener(mKL);
			mnuInternalItem.addMouseListener(mseKL);
		}
		else if (mnuItem.getClass().getCanonicalName().compareTo("javax.swing.JCheckBoxMenuItem")==0) {
			JCheckBoxMenuItem mnuInternalItem=(JCheckBoxMenuItem)mnuItem;
			mnuInternalItem.addActionListener(al);
			mnuInternalItem.setText(mTxt);  
			mnuInternalItem.setFont(f);
			mnuInternalItem.setIcon(i);
			mnuInternalItem.setHorizontalAlignment(SwingConstants.LEFT);
			mnuInternalItem.setName(name);
			mnuInternalItem.setActionCommand(mnuInternalItem.getName()); // action command is hard wired to be the same as the name
			mnuInternalItem.addMenuKeyListener(mKL);
			mnuInternalItem.addMouseListener(mseKL);
		}
		else if (mnuItem.getClass().getCanonicalName().compareTo("javax.swing.JRadioButtonMenuItem")==0) {
			JRadioButtonMenuItem mnuInternalItem = (JRadioButtonMenuItem)mnuItem;
			mnuInternalItem.addActionListener(al);
			mnuInternalItem.setText(mTxt);
			mnuInternalItem.setFont(f);
			mnuInternalItem.setIcon(i);
			mnuInternalItem.setHorizontalAlignment(SwingConstants.LEFT);
			mnuInternalItem.setName(name);
			mnuInternalItem.setActionCommand(mnuInternalItem.getName()); // action command is hard wired to be the same as the name
			mnuInternalItem.addMenuKeyListener(mKL);
			mnuInternalItem.addMouseListener(mseKL);
		}


		return mnuItem;
	}



	// **************************************************************************************************************************************************************

	ActionListener alFileMenu = new ActionListener()    // this inner class is used when the listener is attached to more than one component
	{
		public void actionPerformed(ActionEvent e)
		{
			String command=e.getActionCommand();
			
			// just testing that the action command get OK
			MyUtil.panePrintLn(Globals.traceStyledDoc, "Action listener: " + command);

			if	(command.equals("confirm"))
			{            // start of validating that the menu item selected was intended BUT NOT COMPLETE
			}
		}   
	}	;
	// **************************************************************************************************************************************************************

	ActionListener alViewMenu = new ActionListener()    // this inner class is used when the listener is attached to more than one component
	{
		public void actionPerformed(ActionEvent e)
		{
			String command=e.getActionCommand();
			
			// just testing that the action command get OK
			MyUtil.panePrintLn(Globals.traceStyledDoc, "Action listener: " + command);


			//**************************************************************************
			if	(command.equals("View.Trace"))
			{    // this is a checkbox menu item and it indicates selected by a check in the box        
				JCheckBoxMenuItem temp = (JCheckBoxMenuItem)e.getSource();     //just getting the status of checkbox

				if (temp.toString().startsWith("javax.swing.JCheckBoxMenuItem"))
				{
					if (temp.isSelected())
					{
						MyUtil.panePrintLn(Globals.traceStyledDoc, "IS Selected");
					}
					else
					{
						MyUtil.panePrintLn(Globals.traceStyledDoc, "NOT Selected");
					}
				}

				SwingUtilities.invokeLater(new Runnable()
				{// run on the GUI thread
					public void run()
					{

					}
				});
			}
			//**************************************************************************

			else if	(command.equals("View.Trace.TraceView"))
			{        
				final JMenuItem jmi = (JMenuItem)e.getSource();     //just getting the status of checkbox

				// actionPerformed already runs on the event thread, and invokeLater only postpones
				// the work until the menu event has finished.
				SwingUtilities.invokeLater(new Runnable()
				{// run on the GUI thread
					public void run()
					{
						// isSelected is read when the Runnable runs, after the click has already
						// toggled the check box, so checked means show. myWindowResizeManager
						// follows setVisible so the layout is worked out with the pane's new
						// state.
						if (jmi.isSelected())
						{
							FileSystemManager.fileSystemMan.getTraceScrollPane().setVisible(true);
							FileSystemManager.fileSystemMan.myWindowResizeManager();
						}
						else
						{
							FileSystemManager.fileSystemMan.getTraceScrollPane().setVisible(false);
							FileSystemManager.fileSystemMan.myWindowResizeManager();
						}

					}
				});
			}
			//**************************************************************************

			else if	(command.equals("View.Trace.TraceClear"))
			{      
				SwingUtilities.invokeLater(new Runnable()
				{// run on the GUI thread
					public void run()
					{
						try
						{
							// Removing from 0 for the current length empties the whole document. A
							// BadLocationException is only printed and leaves the text as it was.
							Globals.traceStyledDoc.remove(0, Globals.traceStyledDoc.getLength());      // clear the trace display
						}
						catch (BadLocationException e)
						{
							e.printStackTrace();}
					}
				});
			}
			//**************************************************************************

			else if	(command.equals("View.Trace.TracePause"))
			{      
				final JMenuItem jmi = (JMenuItem)e.getSource();     //just getting the status of checkbox

				SwingUtilities.invokeLater(new Runnable()
				{// run on the GUI thread
					public void run()
					{
						// Ctrl+T, set in addAccelatorKey, toggles this check box and arrives here
						// just like a click.
						if (jmi.isSelected())
						{
							Globals.traceJTextPane.setEnabled(false);    
							Globals.traceJTextPane.setBackground(MyColorSpace.myPaleRed);
							// The flag is stored as the string "false" or "true", not a Boolean,
							// so whatever reads WriteEnabled has to compare strings.
							Globals.traceStyledDoc.putProperty("WriteEnabled", "false");       // lock the trace content from adding any more output
						}
						else
						{
							Globals.traceJTextPane.setEnabled(true);    
							Globals.traceJTextPane.setBackground(MyColorSpace.myWhite);
							Globals.traceStyledDoc.putProperty("WriteEnabled", "true");       // unlock the trace content so output is added again
						}
					}
				});
			}
			
			//**************************************************************************

			else if	(command.equals("View.Stroke.Strokesensitivity"))
			{
				SwingUtilities.invokeLater(new Runnable()
				{// run on the GUI thread
					public void run()
					{
						// Shows the current band as the default text, then passes whatever the
						// dialog last returned straight to setPcFilterBand. This dialog object is
						// the same one the progress bar test uses, so each entry becomes the
						// other's default.
						FileSystemManager.fileSystemMan.getIndialogProgBarTest().ShowMyInputDialog("Set Stroke Sensitivity", Float.toString(StrokeInterpreter.getPcFilterBand()), FileSystemManager.fileSystemMan.getWindow());    // get user input
						StrokeInterpreter.setPcFilterBand(FileSystemManager.fileSystemMan.getIndialogProgBarTest().getFltInputdialogReturn());
					}
				});
			}		
			
			//**************************************************************************

			else if	(command.equals("View.System.SystemFonts"))
			{         
				SwingUtilities.invokeLater(new Runnable()
				{// run on the GUI thread
					public void run()
					{
						new listSystemFonts(FileSystemManager.fileSystemMan.getWindow().getLocation());
					}
				});
			}				
			//**************************************************************************

			else if	(command.equals("View.System.SystemNetwork"))
			{     
				SwingUtilities.invokeLater(new Runnable()
				{// run on the GUI thread
					public void run()
					{
						// Each selection replaces the static reference with a newly created
						// window; the earlier window is not closed here.
						FileSystemManager.networkInterfaceStatus = new NetworkInterfaceStatus(FileSystemManager.fileSystemMan.getWindow().getLocation());
					}
				});
			}	
			//**************************************************************************

			else if	(command.equals("View.System.SystemUI"))
			{            
				SwingUtilities.invokeLater(new Runnable()
				{// run on the GUI thread
					public void run()
					{
						new listSystemUserInterface(FileSystemManager.fileSystemMan.getWindow().getLocation());
					}
				});
			}			
			//**************************************************************************

			else if	(command.equals("View.System.JAVAglobals.trace"))
			{         
				SwingUtilities.invokeLater(new Runnable()
				{// run on the GUI thread
					public void run()
					{
						ListJavaGlobals.getInfoToTrace(Globals.traceStyledDoc);
					}
				});
			}



			//**************************************************************************

			else if	(command.equals("View.System.JAVAglobals.separate"))
			{         
				SwingUtilities.invokeLater(new Runnable()
				{// run on the GUI thread
					public void run()
					{
						new ListJavaGlobals(FileSystemManager.fileSystemMan.getWindow().getLocation());
					}
				});
			}



			//**************************************************************************

			else if	(command.equals("View.FSMconfig.FSMshortcuts"))
			{
				SwingUtilities.invokeLater(new Runnable()
				{// run on the GUI thread
					public void run()
					{
						new FSMshortcuts(FileSystemManager.fileSystemMan.getWindow().getLocation());
					}
				});
			}			
			//**************************************************************************

			else if	(command.equals("View.Windows_LAF"))
			{
				// The clicked item's name, for example "View.Windows_LAF", is what
				// MenuViewChange_LAF receives. Renaming the item changes both the command match
				// and the look and feel request.
				final Component jmi = (Component)e.getSource();     // the item name selects the look and feel

				SwingUtilities.invokeLater(new Runnable()
				{// run on the GUI thread
					public void run()
					{
						new MenuViewChange_LAF(jmi.getName(), FileSystemManager.fileSystemMan.getWindow());
					}
				});
			}
			//**************************************************************************

			else if	(command.equals("View.Native_LAF"))
			{  
				final Component jmi = (Component)e.getSource();     // the item name selects the look and feel

				SwingUtilities.invokeLater(new Runnable()
				{// run on the GUI thread
					public void run()
					{
						new MenuViewChange_LAF(jmi.getName(), FileSystemManager.fileSystemMan.getWindow());
					}
				});
			}				
			//**************************************************************************

			else if	(command.equals("View.JAVA_LAF"))
			{    
				final Component jmi = (Component)e.getSource();     // the item name selects the look and feel

				SwingUtilities.invokeLater(new Runnable()
				{// run on the GUI thread
					public void run()
					{
						new MenuViewChange_LAF(jmi.getName(), FileSystemManager.fileSystemMan.getWindow());
					}
				});
			}

			//**************************************************************************

			else if	(command.equals("View.Motif_LAF"))
			{    
				final Component jmi = (Component)e.getSource();     // the item name selects the look and feel

				SwingUtilities.invokeLater(new Runnable()
				{// run on the GUI thread
					public void run()
					{
						new MenuViewChange_LAF(jmi.getName(), FileSystemManager.fileSystemMan.getWindow());
					}
				});
			}

		}
	}	;



	// **************************************************************************************************************************************************************

	ActionListener alTestMenu = new ActionListener()    // this inner class is used when the listener is attached to more than one component
	{
		public void actionPerformed(ActionEvent e)
		{
			String command=e.getActionCommand();
			// just testing that the action command get OK
			MyUtil.panePrintLn(Globals.traceStyledDoc, "Action listener: " + command);

			if	(command.equals("Test.ProgBarTest"))
			{        // this code puts the progress bar together
				SwingUtilities.invokeLater(new Runnable()
				{// run on the GUI thread
					public void run()
					{

						// The default shown is the last value the shared dialog returned, which
						// may come from the stroke sensitivity entry, since both menu items use
						// getIndialogProgBarTest. The entered value is read back right after this
						// call returns.
						FileSystemManager.fileSystemMan.getIndialogProgBarTest().ShowMyInputDialog("Set Progbar run time (sec) (default step = 100ms)", Float.toString(FileSystemManager.fileSystemMan.getIndialogProgBarTest().getFltInputdialogReturn()), FileSystemManager.fileSystemMan.getWindow());    // get user input

						Globals.myTimer500ms.stop();
						// The timer is shared and keeps its listeners between runs, so every
						// earlier run's tick task is removed here. Without this, a second run
						// would advance the bar once per earlier run on each tick. The timer is
						// stopped first so no tick fires while the list changes.
						for ( ActionListener al : Globals.myTimer500ms.getActionListeners() ) {Globals.myTimer500ms.removeActionListener( al );} // this is delete ALL actionlisteners

						// The dialog returns seconds, and times 1000 gives milliseconds. Entering
						// 5 gives 5000, which the tick task divides by the timer delay to get the
						// number of ticks the run should last.
						float fintValms = FileSystemManager.fileSystemMan.getIndialogProgBarTest().getFltInputdialogReturn() * 1000.0f;     // need to convert sec into ms

						Globals.m_progBar.reset();       // reset it to start from the beginnings
						Globals.m_progBar.setStringPainted(true);
						ActionListener timerTaskPerformer = new ActionListener()
						{        // this is really we want to do at each timer tick
							// Integer division: a maximum of 1000 gives 10, so a value of 500
							// shows as 50%. The maximum must be at least 100, or this is 0 and the
							// percent division in the tick task throws ArithmeticException.
							int scaleFact =Globals.m_progBar.getMaximum()/100;
							// Progress is kept as a float and only rounded when handed to the bar,
							// so fractional steps such as 33.3 still add up instead of being lost
							// on each tick.
							float progbarprogval = 0.0f;

							public float getProgbarprogval() {return progbarprogval;}
							public void setProgbarprogval(float progbarprogval) {this.progbarprogval = progbarprogval;}

							public void actionPerformed(ActionEvent evt)
							{
								// Delay and maximum are read on every tick rather than once, so
								// changing either during a run changes the step from the next tick
								// on.
								float t_tick = Globals.myTimer500ms.getDelay(); // timer tick in msec
								float total_tick_count = (fintValms / t_tick);   // total tick count
								// Worked example: 5000 ms with a 500 ms delay is 10 ticks, and
								// with a maximum of 1000 each tick adds 100, so the bar reaches
								// 1000 on the tenth tick. An entry of 0 makes total_tick_count 0
								// and this float division Infinity. Math.round then gives
								// Integer.MAX_VALUE, the bar clamps it to its maximum, and the run
								// ends on the first tick.
								float count_inc = Globals.m_progBar.getMaximum()/total_tick_count;    // how much to increase on each tick
								setProgbarprogval(getProgbarprogval() + count_inc);   // trying to get the progress bar to reach max val in x time
								MyUtil.panePrintOneLine(Globals.statusStyledDoc, "Timer status: " + getProgbarprogval());
								Globals.m_progBar.setValue(Math.round(getProgbarprogval()));
								Globals.m_progBar.setString((Integer.toString(Globals.m_progBar.getValue()/scaleFact))+"%");

								// This is the only place a run ends. The tick task stays attached
								// to the timer until the next ProgBarTest removes it.
								if (Globals.m_progBar.getValue() >= Globals.m_progBar.getMaximum())
								{   // finishing off the progress bar function
									Globals.myTimer500ms.stop();
									Toolkit tk = Toolkit.getDefaultToolkit();
									tk.beep();
									Globals.m_progBar.reset();           // finished reset the bar to start at the beginning again
								}
							}
						};

						Globals.myTimer500ms.addActionListener(timerTaskPerformer);  // attach the tick task to the timer
						Globals.myTimer500ms.start();       // start it off
					}
				});

			}

		}
	}	;




	// **************************************************************************************************************************************************************

	ActionListener alToolsMenu = new ActionListener()  // this inner class is used when the listener is attached to more than one component
	{
		public void actionPerformed(ActionEvent e)
		{
			String command=e.getActionCommand();
			// Every source of this listener is cast to JMenuItem before the command is tested, so
			// it must only be attached to menu items. The icon is taken from the clicked item and
			// handed on to ToolsImageScale.
			final JMenuItem fetchActionMenuItem = (JMenuItem)e.getSource();
			final Icon iconActionMenuItem = fetchActionMenuItem.getIcon();



			// just testing that the action command get OK
			MyUtil.panePrintLn(Globals.traceStyledDoc, "Action listener: " + command);


			if	(command.equals("Tools.Preferences"))
			{   
				SwingUtilities.invokeLater(new Runnable()
				{
					public void run()
					{
						new ToolsPreferences(FileSystemManager.fileSystemMan.getWindow().getLocation());
					}
				});
			}
			
				else if	(command.equals("Tools.ImageScale"))
				{   
					SwingUtilities.invokeLater(new Runnable()
					{
						public void run()
						{
							// fileTablePtr is read when this runs, not when the listener was
							// built. setfileTablePtr must have been called before ImageScale is
							// chosen, otherwise null is passed.
							new ToolsImageScale(FileSystemManager.fileSystemMan.getWindow().getLocation(), fileTablePtr, iconActionMenuItem);

						}
					});
			}				
		}
	};


	// **************************************************************************************************************************************************************


	ActionListener alHelpMenu = new ActionListener()    // this inner class is used when the listener is attached to more than one component
	{
		// The Help items are attached to this listener, and their commands only reach the trace
		// log.
		public void actionPerformed(ActionEvent e)
		{
			String command=e.getActionCommand();
			
			// just testing that the action command get OK
			MyUtil.panePrintLn(Globals.traceStyledDoc, "Action listener: " + command);

			if	(command.equals("confirm"))
			{            // start of validating that the menu item selected was intended BUT NOT COMPLETE
			}
		}   
	}	;
	
	
	// **************************************************************************************************************************************************************


	ActionListener alAboutMenu = new ActionListener()    // this inner class is used when the listener is attached to more than one component
	{
		public void actionPerformed(ActionEvent e)
		{
			String command=e.getActionCommand();
			
			// just testing that the action command get OK
			MyUtil.panePrintLn(Globals.traceStyledDoc, "Action listener: " + command);

			if	(command.equals("About.Contact"))
			{   
				SwingUtilities.invokeLater(new Runnable()
				{
					public void run()
					{
						new WebMsgSend(FileSystemManager.fileSystemMan.getWindow().getLocation(), MyColorSpace.myPaleBlue);
					}
				});
			}		
			
			
			else if	(command.equals("About.Updates"))
			{   
				SwingUtilities.invokeLater(new Runnable()
				{
					public void run()
					{
						new AboutThis(FileSystemManager.fileSystemMan.getWindow().getLocation());
					}
				});
			}	
			
			else if	(command.equals("About.FSM"))
			{   
				// Same window as About.Updates, since both commands open AboutThis.
				SwingUtilities.invokeLater(new Runnable()
				{
					public void run()
					{
						new AboutThis(FileSystemManager.fileSystemMan.getWindow().getLocation());
					}
				});
			}				

		}   
	}	;

	





	private void createMenuSystem()   // this method has some info for the menu system in each line of code
	{

		// JMenu itself
		JMenu myJMenu=(JMenu)createJMenu(new JMenu(),"File","File",new Font("Dialog", Font.PLAIN, 11),null  ,null,null);
		// Each following top-level menu is placed at the previous one's x plus width, on the same
		// y. File spans 1 to 31, so View starts at 31, Test at 68, Tools at 105, Help at 142 and
		// About at 179. Each menu therefore has to be added to the container before the next one
		// looks it up.
		myJMenu.setBounds(1,3, 30, 20);  // this is really only for spacing and size of the menubox
		myJMenu.setMnemonic(KeyEvent.VK_F); // all uppercase  -> this must be done before the menu is added to the componsite JMenu container
		Globals.fsmMainMenuContainer.add(myJMenu);   //add the menu to the compsite menu container

		myJMenu=(JMenu)createJMenu(new JMenu(),"View","View",new Font("Dialog", Font.PLAIN, 11),null  ,null,null);
		myJMenu.setBounds(Globals.fsmMainMenuContainer.getMenuComponent("File").getX()+Globals.fsmMainMenuContainer.getMenuComponent("File").getWidth(),Globals.fsmMainMenuContainer.getMenuComponent("File").getY(), 37, 20);  // this is really only for spacing and size of the menubox
		myJMenu.setMnemonic(KeyEvent.VK_V); // all uppercase  -> this must be done before the menu is added to the componsite JMenu container
		Globals.fsmMainMenuContainer.add(myJMenu);   //add the menu to the compsite menu container

		myJMenu=(JMenu)createJMenu(new JMenu(),"Test","Test",new Font("Dialog", Font.PLAIN, 11),null  ,null,null);
		myJMenu.setBounds(Globals.fsmMainMenuContainer.getMenuComponent("View").getX()+Globals.fsmMainMenuContainer.getMenuComponent("View").getWidth(),Globals.fsmMainMenuContainer.getMenuComponent("View").getY(), 37, 20);  // this is really only for spacing and size of the menubox
		myJMenu.setMnemonic(KeyEvent.VK_E); // all uppercase  -> this must be done before the menu is added to the componsite JMenu container
		Globals.fsmMainMenuContainer.add(myJMenu);   //add the menu to the compsite menu container

		myJMenu=(JMenu)createJMenu(new JMenu(),"Tools","Tools",new Font("Dialog", Font.PLAIN, 11),null  ,null,null);
		myJMenu.setBounds(Globals.fsmMainMenuContainer.getMenuComponent("Test").getX()+Globals.fsmMainMenuContainer.getMenuComponent("Test").getWidth(),Globals.fsmMainMenuContainer.getMenuComponent("Test").getY(), 37, 20);  // this is really only for spacing and size of the menubox
		myJMenu.setMnemonic(KeyEvent.VK_T); // all uppercase  -> this must be done before the menu is added to the componsite JMenu container
		Globals.fsmMainMenuContainer.add(myJMenu);   //add the menu to the compsite menu container

		myJMenu=(JMenu)createJMenu(new JMenu(),"Help","Help",new Font("Dialog", Font.PLAIN, 11),null  ,null,null);
		myJMenu.setBounds(Globals.fsmMainMenuContainer.getMenuComponent("Tools").getX()+Globals.fsmMainMenuContainer.getMenuComponent("Tools").getWidth(),Globals.fsmMainMenuContainer.getMenuComponent("Tools").getY(), 37, 20);  // this is really only for spacing and size of the menubox
		myJMenu.setMnemonic(KeyEvent.VK_H); // all uppercase  -> this must be done before the menu is added to the componsite JMenu container
		Globals.fsmMainMenuContainer.add(myJMenu);   //add the menu to the compsite menu container

		myJMenu=(JMenu)createJMenu(new JMenu(),"About","About",new Font("Dialog", Font.PLAIN, 11),null  ,null,null);
		myJMenu.setBounds(Globals.fsmMainMenuContainer.getMenuComponent("Help").getX()+Globals.fsmMainMenuContainer.getMenuComponent("Help").getWidth(),Globals.fsmMainMenuContainer.getMenuComponent("Help").getY(), 37, 20);  // this is really only for spacing and size of the menubox
		myJMenu.setMnemonic(KeyEvent.VK_A); // all uppercase  -> this must be done before the menu is added to the componsite JMenu container
		Globals.fsmMainMenuContainer.add(myJMenu);   //add the menu to the compsite menu container


		// The order of these adds is the left-to-right order on the menu bar.
		myInitJMenuBar.add(Globals.fsmMainMenuContainer.getMenuComponent("File"));
		myInitJMenuBar.add(Globals.fsmMainMenuContainer.getMenuComponent("View"));
		myInitJMenuBar.add(Globals.fsmMainMenuContainer.getMenuComponent("Test"));
		myInitJMenuBar.add(Globals.fsmMainMenuContainer.getMenuComponent("Tools"));
		myInitJMenuBar.add(Globals.fsmMainMenuContainer.getMenuComponent("Help"));
		myInitJMenuBar.add(Globals.fsmMainMenuContainer.getMenuComponent("About"));




		// ****************************************************************************************************************************************************

		// first level sub menus to all of the above
		// JMenu itself
		myJMenu=(JMenu)createJMenu(new JMenu(),"Trace","View.Trace",new Font("Dialog", Font.PLAIN, 11),null  ,null,null);
		Globals.fsmMainMenuContainer.add(myJMenu);   //add the menu to the compsite menu container

		myJMenu=(JMenu)createJMenu(new JMenu(),"Stroke","View.Stroke",new Font("Dialog", Font.PLAIN, 11),null  ,null,null);
		Globals.fsmMainMenuContainer.add(myJMenu);   //add the menu to the compsite menu container

		myJMenu=(JMenu)createJMenu(new JMenu(),"System","View.System",new Font("Dialog", Font.PLAIN, 11),null  ,null,null);  // level 2 menu item
		Globals.fsmMainMenuContainer.add(myJMenu);   //add the menu to the compsite menu container

		myJMenu=(JMenu)createJMenu(new JMenu(),"FSM Config","View.FSMconfig",new Font("Dialog", Font.PLAIN, 11),null  ,null,null);  // level 2 menu item
		Globals.fsmMainMenuContainer.add(myJMenu);   //add the menu to the compsite menu container



		// only on View

		((JMenu)Globals.fsmMainMenuContainer.getMenuComponent("View")).add(Globals.fsmMainMenuContainer.getMenuComponent("View.Trace"));
		((JMenu)Globals.fsmMainMenuContainer.getMenuComponent("View")).add(Globals.fsmMainMenuContainer.getMenuComponent("View.Stroke"));

		((JMenu)Globals.fsmMainMenuContainer.getMenuComponent("View")).addSeparator();
		((JMenu)Globals.fsmMainMenuContainer.getMenuComponent("View")).add(Globals.fsmMainMenuContainer.getMenuComponent("View.System"));
		((JMenu)Globals.fsmMainMenuContainer.getMenuComponent("View")).add(Globals.fsmMainMenuContainer.getMenuComponent("View.FSMconfig"));

		// level 2 menu items under View
		JMenuItem myJMenuItem=(JMenuItem)createMenuItem(new JMenuItem(),"Clear Trace","View.Trace.TraceClear",((JMenu)Globals.fsmMainMenuContainer.getMenuComponent("View")).getFont(),null  ,myMenuKeyListener,myMouseListenerMenu,alViewMenu);
		Globals.fsmMainMenuContainer.add(myJMenuItem);

		myJMenuItem=(JCheckBoxMenuItem)createMenuItem(new JCheckBoxMenuItem(),"Pause Trace","View.Trace.TracePause",((JMenu)Globals.fsmMainMenuContainer.getMenuComponent("View")).getFont(),null  ,myMenuKeyListener,myMouseListenerMenu,alViewMenu);
		Globals.fsmMainMenuContainer.add(myJMenuItem);

		myJMenuItem=(JCheckBoxMenuItem)createMenuItem(new JCheckBoxMenuItem(),"View Trace","View.Trace.TraceView",((JMenu)Globals.fsmMainMenuContainer.getMenuComponent("View")).getFont(),null  ,myMenuKeyListener,myMouseListenerMenu,alViewMenu);
		// setSelected fires no ActionEvent, so alViewMenu does not run here. The check mark only
		// sets the starting state that the first click turns off.
		myJMenuItem.setSelected(true);  // start with the trace view checked
		Globals.fsmMainMenuContainer.add(myJMenuItem);



		myJMenuItem=(JMenuItem)createMenuItem(new JMenuItem(),"Set Strokesensitivity","View.Stroke.Strokesensitivity",((JMenu)Globals.fsmMainMenuContainer.getMenuComponent("View")).getFont(),null  ,myMenuKeyListener,myMouseListenerMenu,alViewMenu);
		Globals.fsmMainMenuContainer.add(myJMenuItem);


		myJMenuItem=(JMenuItem)createMenuItem(new JMenuItem(),"SystemFonts","View.System.SystemFonts",((JMenu)Globals.fsmMainMenuContainer.getMenuComponent("View")).getFont(),null  ,myMenuKeyListener,myMouseListenerMenu,alViewMenu);
		Globals.fsmMainMenuContainer.add(myJMenuItem);

		myJMenuItem=(JMenuItem)createMenuItem(new JMenuItem(),"SystemNetwork","View.System.SystemNetwork",((JMenu)Globals.fsmMainMenuContainer.getMenuComponent("View")).getFont(),null  ,myMenuKeyListener,myMouseListenerMenu,alViewMenu);
		Globals.fsmMainMenuContainer.add(myJMenuItem);

		myJMenuItem=(JMenuItem)createMenuItem(new JMenuItem(),"SystemUI","View.System.SystemUI",((JMenu)Globals.fsmMainMenuContainer.getMenuComponent("View")).getFont(),null  ,myMenuKeyListener,myMouseListenerMenu,alViewMenu);
		Globals.fsmMainMenuContainer.add(myJMenuItem);

		myJMenuItem=(JMenuItem)createMenuItem(new JMenuItem(),"FSM shortcuts","View.FSMconfig.FSMshortcuts",((JMenu)Globals.fsmMainMenuContainer.getMenuComponent("View")).getFont(),null  ,myMenuKeyListener,myMouseListenerMenu,alViewMenu);
		Globals.fsmMainMenuContainer.add(myJMenuItem);

		myJMenuItem=(JMenuItem)createMenuItem(new JMenuItem(),"Windows Look&Feel","View.Windows_LAF",((JMenu)Globals.fsmMainMenuContainer.getMenuComponent("View")).getFont(),new ImageIcon(LaunchFileSystemManager.class.getResource("Icons/VistaflagS1.png")),myMenuKeyListener,myMouseListenerMenu,alViewMenu);
		Globals.fsmMainMenuContainer.add(myJMenuItem);

		myJMenuItem=(JMenuItem)createMenuItem(new JMenuItem(),"JAVA Look&Feel","View.JAVA_LAF",((JMenu)Globals.fsmMainMenuContainer.getMenuComponent("View")).getFont(),new ImageIcon(LaunchFileSystemManager.class.getResource("Icons/Java2_2.jpg")),myMenuKeyListener,myMouseListenerMenu,alViewMenu);
		Globals.fsmMainMenuContainer.add(myJMenuItem);

		myJMenuItem=(JMenuItem)createMenuItem(new JMenuItem(),"Native Look&Feel","View.Native_LAF",((JMenu)Globals.fsmMainMenuContainer.getMenuComponent("View")).getFont(),new ImageIcon(LaunchFileSystemManager.class.getResource("")),myMenuKeyListener,myMouseListenerMenu,alViewMenu);
		Globals.fsmMainMenuContainer.add(myJMenuItem);

		myJMenuItem=(JMenuItem)createMenuItem(new JMenuItem(),"Motif Look&Feel","View.Motif_LAF",((JMenu)Globals.fsmMainMenuContainer.getMenuComponent("View")).getFont(),new ImageIcon(LaunchFileSystemManager.class.getResource("")),myMenuKeyListener,myMouseListenerMenu,alViewMenu);
		Globals.fsmMainMenuContainer.add(myJMenuItem);

		//third level menu items


		myJMenu=(JMenu)createJMenu(new JMenu(),"JAVA Globals","View.System.JAVAglobals",new Font("Dialog", Font.PLAIN, 11),null  ,null,null);  // level 2 menu item
		// Built after the other View.System items and added to View.System after them below, so it
		// appears last in that submenu.
		Globals.fsmMainMenuContainer.add(myJMenu);   //add the menu to the compsite menu container

		myJMenuItem=(JMenuItem)createMenuItem(new JMenuItem(),"JAVA Globals -> trace Window","View.System.JAVAglobals.trace",((JMenu)Globals.fsmMainMenuContainer.getMenuComponent("View")).getFont(),null  ,myMenuKeyListener,myMouseListenerMenu,alViewMenu);
		Globals.fsmMainMenuContainer.add(myJMenuItem);
		myJMenuItem=(JMenuItem)createMenuItem(new JMenuItem(),"JAVA Globals -> separate Window","View.System.JAVAglobals.separate",((JMenu)Globals.fsmMainMenuContainer.getMenuComponent("View")).getFont(),null  ,myMenuKeyListener,myMouseListenerMenu,alViewMenu);
		Globals.fsmMainMenuContainer.add(myJMenuItem);


		// level 3 on JAVA Globals
		((JMenu)Globals.fsmMainMenuContainer.getMenuComponent("View.System.JAVAglobals")).add(Globals.fsmMainMenuContainer.getMenuComponent("View.System.JAVAglobals.trace"));
		((JMenu)Globals.fsmMainMenuContainer.getMenuComponent("View.System.JAVAglobals")).add(Globals.fsmMainMenuContainer.getMenuComponent("View.System.JAVAglobals.separate"));




		// level up
		((JMenu)Globals.fsmMainMenuContainer.getMenuComponent("View.Trace")).add(Globals.fsmMainMenuContainer.getMenuComponent("View.Trace.TraceClear"));   
		((JMenu)Globals.fsmMainMenuContainer.getMenuComponent("View.Trace")).add(Globals.fsmMainMenuContainer.getMenuComponent("View.Trace.TracePause")); 
		((JMenu)Globals.fsmMainMenuContainer.getMenuComponent("View.Trace")).add(Globals.fsmMainMenuContainer.getMenuComponent("View.Trace.TraceView"));    

		((JMenu)Globals.fsmMainMenuContainer.getMenuComponent("View.Stroke")).add(Globals.fsmMainMenuContainer.getMenuComponent("View.Stroke.Strokesensitivity"));

		((JMenu)Globals.fsmMainMenuContainer.getMenuComponent("View.System")).add(Globals.fsmMainMenuContainer.getMenuComponent("View.System.SystemFonts"));   
		((JMenu)Globals.fsmMainMenuContainer.getMenuComponent("View.System")).add(Globals.fsmMainMenuContainer.getMenuComponent("View.System.SystemNetwork")); 
		((JMenu)Globals.fsmMainMenuContainer.getMenuComponent("View.System")).add(Globals.fsmMainMenuContainer.getMenuComponent("View.System.SystemUI"));   
		((JMenu)Globals.fsmMainMenuContainer.getMenuComponent("View.System")).add(Globals.fsmMainMenuContainer.getMenuComponent("View.System.JAVAglobals"));  // level 3 JAVA Globals


		((JMenu)Globals.fsmMainMenuContainer.getMenuComponent("View.FSMconfig")).add(Globals.fsmMainMenuContainer.getMenuComponent("View.FSMconfig.FSMshortcuts"));




		// back to view
		((JMenu)Globals.fsmMainMenuContainer.getMenuComponent("View")).addSeparator();
		((JMenu)Globals.fsmMainMenuContainer.getMenuComponent("View")).add(Globals.fsmMainMenuContainer.getMenuComponent("View.Windows_LAF")); 
		((JMenu)Globals.fsmMainMenuContainer.getMenuComponent("View")).add(Globals.fsmMainMenuContainer.getMenuComponent("View.JAVA_LAF")); 
		((JMenu)Globals.fsmMainMenuContainer.getMenuComponent("View")).add(Globals.fsmMainMenuContainer.getMenuComponent("View.Native_LAF")); 
		((JMenu)Globals.fsmMainMenuContainer.getMenuComponent("View")).add(Globals.fsmMainMenuContainer.getMenuComponent("View.Motif_LAF"));  




		// ****************************************************************************************************************************************************


		// menu items under Tools
		myJMenuItem=(JMenuItem)createMenuItem(new JMenuItem(),"Preferences","Tools.Preferences",((JMenu)Globals.fsmMainMenuContainer.getMenuComponent("Tools")).getFont(),new ImageIcon(LaunchFileSystemManager.class.getResource("")),myMenuKeyListener,myMouseListenerMenu,alToolsMenu);
		Globals.fsmMainMenuContainer.add(myJMenuItem);
		myJMenuItem=(JMenuItem)createMenuItem(new JMenuItem(),"ImageScale","Tools.ImageScale",((JMenu)Globals.fsmMainMenuContainer.getMenuComponent("Tools")).getFont(),new ImageIcon(LaunchFileSystemManager.class.getResource("Icons/Java2_2.jpg")),myMenuKeyListener,myMouseListenerMenu,alToolsMenu);
		Globals.fsmMainMenuContainer.add(myJMenuItem);

		((JMenu)Globals.fsmMainMenuContainer.getMenuComponent("Tools")).add(Globals.fsmMainMenuContainer.getMenuComponent("Tools.Preferences"));
		((JMenu)Globals.fsmMainMenuContainer.getMenuComponent("Tools")).addSeparator();
		((JMenu)Globals.fsmMainMenuContainer.getMenuComponent("Tools")).add(Globals.fsmMainMenuContainer.getMenuComponent("Tools.ImageScale"));



		// menu items under Test
		myJMenuItem=(JMenuItem)createMenuItem(new JMenuItem(),"ProgBarTest","Test.ProgBarTest",((JMenu)Globals.fsmMainMenuContainer.getMenuComponent("Test")).getFont(),new ImageIcon(LaunchFileSystemManager.class.getResource("")),myMenuKeyListener,myMouseListenerMenu,alTestMenu);
		Globals.fsmMainMenuContainer.add(myJMenuItem);
		((JMenu)Globals.fsmMainMenuContainer.getMenuComponent("Test")).add(Globals.fsmMainMenuContainer.getMenuComponent("Test.ProgBarTest")); 


		// menu items under Help
		myJMenuItem=(JMenuItem)createMenuItem(new JMenuItem(),"NoIpAddress","Help.NoIpAddress",((JMenu)Globals.fsmMainMenuContainer.getMenuComponent("Help")).getFont(),new ImageIcon(LaunchFileSystemManager.class.getResource("")),myMenuKeyListener,myMouseListenerMenu,alHelpMenu);
		Globals.fsmMainMenuContainer.add(myJMenuItem);

		myJMenuItem=(JMenuItem)createMenuItem(new JMenuItem(),"Guide to data","Help.Guide",((JMenu)Globals.fsmMainMenuContainer.getMenuComponent("Help")).getFont(),new ImageIcon(LaunchFileSystemManager.class.getResource("")),myMenuKeyListener,myMouseListenerMenu,alHelpMenu);
		Globals.fsmMainMenuContainer.add(myJMenuItem);

		((JMenu)Globals.fsmMainMenuContainer.getMenuComponent("Help")).add(Globals.fsmMainMenuContainer.getMenuComponent("Help.NoIpAddress"));
		((JMenu)Globals.fsmMainMenuContainer.getMenuComponent("Help")).add(Globals.fsmMainMenuContainer.getMenuComponent("Help.Guide"));



		// menu items under About
		myJMenuItem=(JMenuItem)createMenuItem(new JMenuItem(),"Contact","About.Contact",((JMenu)Globals.fsmMainMenuContainer.getMenuComponent("Help")).getFont(),new ImageIcon(LaunchFileSystemManager.class.getResource("")),myMenuKeyListener,myMouseListenerMenu,alAboutMenu);
		// About items take the Help menu's font, which is the same Dialog 11 font createJMenu set
		// on every top-level menu.
		Globals.fsmMainMenuContainer.add(myJMenuItem);
		myJMenuItem=(JMenuItem)createMenuItem(new JMenuItem(),"Check for updates","About.Updates",((JMenu)Globals.fsmMainMenuContainer.getMenuComponent("Help")).getFont(),new ImageIcon(LaunchFileSystemManager.class.getResource("")),myMenuKeyListener,myMouseListenerMenu,alAboutMenu);
		Globals.fsmMainMenuContainer.add(myJMenuItem);		
		myJMenuItem=(JMenuItem)createMenuItem(new JMenuItem(),"About FSM","About.FSM",((JMenu)Globals.fsmMainMenuContainer.getMenuComponent("Help")).getFont(),new ImageIcon(LaunchFileSystemManager.class.getResource("")),myMenuKeyListener,myMouseListenerMenu,alAboutMenu);
		Globals.fsmMainMenuContainer.add(myJMenuItem);


		((JMenu)Globals.fsmMainMenuContainer.getMenuComponent("About")).add(Globals.fsmMainMenuContainer.getMenuComponent("About.Contact"));
		((JMenu)Globals.fsmMainMenuContainer.getMenuComponent("About")).add(Globals.fsmMainMenuContainer.getMenuComponent("About.Updates"));
		((JMenu)Globals.fsmMainMenuContainer.getMenuComponent("About")).add(Globals.fsmMainMenuContainer.getMenuComponent("About.FSM"));

	}



	/**
	 * These casts need items with exactly these names to exist as JMenuItems, so this runs after
	 * createMenuSystem. ActionEvent.CTRL_MASK and ALT_MASK have the same values as the InputEvent
	 * masks KeyStroke expects. Ctrl+Alt+F2 opens the network status, Ctrl+F3 the shortcuts window,
	 * and Ctrl+T toggles the trace pause.
	 */
	private void addAccelatorKey() {
		
		// fixed shortcuts for selected menu items
		((JMenuItem)Globals.fsmMainMenuContainer.getMenuComponent("View.System.SystemNetwork")).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F2, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		((JMenuItem)Globals.fsmMainMenuContainer.getMenuComponent("View.FSMconfig.FSMshortcuts")).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F3, ActionEvent.CTRL_MASK));
		
		((JMenuItem)Globals.fsmMainMenuContainer.getMenuComponent("View.Trace.TracePause")).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T, ActionEvent.CTRL_MASK));

	}


}
