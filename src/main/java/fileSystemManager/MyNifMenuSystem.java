/*
 * Builds a Swing menu bar with a single "Refresh" menu of three items and wires those items to
 * actions on the network interface status screen. The constructor first creates the bar and
 * listener objects, then builds the menus. Each menu and item is registered in the shared static
 * container NetworkInterfaceStatus.fsmNisMenuContainer and then fetched back by its name, so
 * component names act as lookup keys. Item names such as "Refresh.RefreshNow" also become action
 * commands, which one action listener dispatches on. Callers take the finished bar from
 * getMyInitJMenuBar.
 */
package fileSystemManager;

import java.awt.Component;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.Icon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.SwingConstants;
import javax.swing.event.MenuKeyEvent;
import javax.swing.event.MenuKeyListener;

import peltanix.util.MyColorSpace;
import peltanix.util.MyUtil;

public class MyNifMenuSystem {
// this class is to handle all the menus for NIF
// It builds a JMenu bar that can be added to a screen from the call function
// Changes to menus in NIF should take place in this class alone.
private JMenuBar myInitJMenuBar; // menu bar that will be returned from this class. 


public JMenuBar getMyInitJMenuBar() {
	return myInitJMenuBar;
}// end getMyInitJMenuBar


/**
 * The order matters: initParameters creates the bar and the mouse listener that createMenuSystem
 * uses, so swapping the two calls would make createMenuSystem add the menu to a null bar.
 */
public MyNifMenuSystem(){
	this.initParameters();
	this.createMenuSystem();
} // constructor

private void initParameters(){
	myInitJMenuBar=new JMenuBar();
	myMenuKeyListener=new MyMenuKeyListener();
	myMouseListenerMenu=new MyMouseListenerMenu();
}// end initParameters


/**
 * Settings are applied only when the class is exactly javax.swing.JMenu, because the match is on
 * the canonical name; a subclass of JMenu is returned without any changes. The same object is
 * returned so the caller can cast it back.
 */
public Component createJMenu(Component mnuItem, String mTxt, String name, Font f, Icon i, KeyListener mKL, MouseListener mseKL){
// this is the base code for creating an JMenu component (not Sub menu).
	if(mnuItem.getClass().getCanonicalName().compareTo("javax.swing.JMenu")==0){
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
}// end createJMenu


/**
 * Only the three exact classes JMenuItem, JCheckBoxMenuItem and JRadioButtonMenuItem are
 * configured; any other class, including a subclass of these, is returned untouched. The three
 * branches apply identical settings.
 */
public Component createMenuItem(Component mnuItem,String mTxt, String name,Font f, Icon i, MenuKeyListener mKL, MouseListener mseKL, ActionListener al){
	// this is th base code for creating an JMenuItem component or any derivitive.
	
	if(mnuItem.getClass().getCanonicalName().compareTo("javax.swing.JMenuItem")==0){
		JMenuItem mnuInternalItem=(JMenuItem) mnuItem;
		mnuInternalItem.addActionListener(al);
		mnuInternalItem.setText(mTxt);
		mnuInternalItem.setFont(f);
		mnuInternalItem.setIcon(i);
		mnuInternalItem.setHorizontalAlignment(SwingConstants.LEFT);
		mnuInternalItem.setName(name);
		// The action command is copied from the name, so the strings alRefreshMenu compares
		// against must match the names given in createMenuSystem exactly.
		mnuInternalItem.setActionCommand(mnuInternalItem.getName());
		mnuInternalItem.addMenuKeyListener(mKL);
		mnuInternalItem.addMouseListener(mseKL);
		
	} else if(mnuItem.getClass().getCanonicalName().compareTo("javax.swing.JCheckBoxMenuItem")==0){
		JCheckBoxMenuItem mnuInternalItem=(JCheckBoxMenuItem) mnuItem;
		mnuInternalItem.addActionListener(al);
		mnuInternalItem.setText(mTxt);
		mnuInternalItem.setFont(f);
		mnuInternalItem.setIcon(i);
		mnuInternalItem.setHorizontalAlignment(SwingConstants.LEFT);
		mnuInternalItem.setName(name);
		mnuInternalItem.setActionCommand(mnuInternalItem.getName());
		mnuInternalItem.addMenuKeyListener(mKL);
		mnuInternalItem.addMouseListener(mseKL);
	}else 
		if(mnuItem.getClass().getCanonicalName().compareTo("javax.swing.JRadioButtonMenuItem")==0){
			JRadioButtonMenuItem mnuInternalItem=(JRadioButtonMenuItem) mnuItem;
			mnuInternalItem.addActionListener(al);
			mnuInternalItem.setText(mTxt);
			mnuInternalItem.setFont(f);
			mnuInternalItem.setIcon(i);
			mnuInternalItem.setHorizontalAlignment(SwingConstants.LEFT);
			mnuInternalItem.setName(name);
			mnuInternalItem.setActionCommand(mnuInternalItem.getName());
			mnuInternalItem.addMenuKeyListener(mKL);
			mnuInternalItem.addMouseListener(mseKL);
		}
	return mnuItem;

}// end createMenuItem




	  class  MyMenuKeyListener implements MenuKeyListener {

		@Override
		public void menuKeyPressed(MenuKeyEvent arg0) {

		}

		@Override
		public void menuKeyReleased(MenuKeyEvent arg0) {
			
			
			}

		@Override
		public void menuKeyTyped(MenuKeyEvent arg0) {

		}

	} // end class MyMenuKeyListener
	
	
	  class  MyMouseListenerMenu implements MouseListener  {

		@Override
		public void mouseClicked(MouseEvent arg0) {

		}

		@Override
		public void mouseEntered(MouseEvent arg0) {

		}

		@Override
		public void mouseExited(MouseEvent arg0) {

		}

		@Override
		public void mousePressed(MouseEvent arg0) {

		}

		@Override
		public void mouseReleased(MouseEvent arg0) {
			 switch(arg0.getButton()){
			 case MouseEvent.BUTTON1:
			 	break;
			 }// end switch mouse button
		}

	} // end MouseListenerMenu

	private MyMenuKeyListener myMenuKeyListener;
	private MyMouseListenerMenu myMouseListenerMenu;
	
	
	/**
	 * Serves all three Refresh items. It logs the command to the trace document and then chooses
	 * the branch by comparing the command with each item name.
	 */
	ActionListener alRefreshMenu=new ActionListener(){


		@Override
		public void actionPerformed(ActionEvent e) {
			String command=e.getActionCommand();
			MyUtil.panePrintLn(Globals.traceStyledDoc, "Action listener: "+command);
			if(command.equals("Refresh.RefreshRate")  ==true){
				// The dialog is opened with the value it last returned and is owned by the status
				// frame.
				FileSystemManager.networkInterfaceStatus.getIndialogRefreshRate().ShowMyInputDialog("Set Refresh rate(sec) (Time resolution = 1sec)",
				FileSystemManager.networkInterfaceStatus.getIndialogRefreshRate().getIntInputdialogReturn(), 
				FileSystemManager.networkInterfaceStatus.getNetworkInterfaceStatusFrame());
			}else if (command.equals("Refresh.RefreshContinously")==true){
				// This cast holds because the only item with this command is created as a
				// JCheckBoxMenuItem in createMenuSystem.
				JCheckBoxMenuItem jc=(JCheckBoxMenuItem)e.getSource();
				if(jc.getState()==true){
					// When the item is checked, the counter is loaded with the current refresh
					// rate before the one-second timer starts; for example, a rate of 5 gives a
					// counter of 5. When it is unchecked, the timer is stopped and the counter is
					// reset to 0.
					FileSystemManager.networkInterfaceStatus.setTimerCounter(FileSystemManager.networkInterfaceStatus.getIndialogRefreshRate().getIntInputdialogReturn());
					FileSystemManager.networkInterfaceStatus.getTimer1Sec().start();
				}else{
					FileSystemManager.networkInterfaceStatus.getTimer1Sec().stop();
					FileSystemManager.networkInterfaceStatus.setTimerCounter(0);
				}
			}else if(command.equals("Refresh.RefreshNow")==true){
				// Recomputes the data at once, independent of the timer.
				FileSystemManager.networkInterfaceStatus.ComputeData();
			}// end if..else

		}//end actionPerformed
		
	};// end alRefreshMenu
	
	  private void createMenuSystem(){
	// Using the sequence here creates hierachiical menus in sequence using the library classes.
	// menu bar creates a JMenu
	// then the menu items are added as children of the JMenu
	// Follow the hierachy from the code below.
	
	// JMenu special case with function above.
	JMenu myJMenu=(JMenu)this.createJMenu(new JMenu() , "Refresh" , "Refresh",  new Font("Dialog",Font.PLAIN,11), null, null, null);
	myJMenu.setBounds(1, 3, 30,20);
	NetworkInterfaceStatus.fsmNisMenuContainer.add(myJMenu);
	// The container's lookup returns the first component with a matching name. Names must
	// therefore be unique within the shared container, or an earlier entry would be added in place
	// of this one.
	this.getMyInitJMenuBar().add(NetworkInterfaceStatus.fsmNisMenuContainer.getMenuComponent("Refresh"));
	
	// Each item takes its font from the Refresh menu, so the menu has to be registered before the
	// items are built. The icon and the menu key listener are passed as null.
	JMenuItem myJMenuItem=(JMenuItem)this.createMenuItem(new JMenuItem(), "Set Refresh Rate", "Refresh.RefreshRate", 
	((JMenu)NetworkInterfaceStatus.fsmNisMenuContainer.getMenuComponent("Refresh")).getFont(), null, null, myMouseListenerMenu, alRefreshMenu);
	NetworkInterfaceStatus.fsmNisMenuContainer.add(myJMenuItem);
	
	// The JCheckBoxMenuItem goes through the same path as the plain items; the cast to JMenuItem
	// is valid because it is a subclass.
	myJMenuItem=(JMenuItem)this.createMenuItem(new JCheckBoxMenuItem(), "Refresh Continously", "Refresh.RefreshContinously", 
	((JMenu)NetworkInterfaceStatus.fsmNisMenuContainer.getMenuComponent("Refresh")).getFont(), null, null, myMouseListenerMenu, alRefreshMenu);
	NetworkInterfaceStatus.fsmNisMenuContainer.add(myJMenuItem);
	
	myJMenuItem=(JMenuItem)this.createMenuItem(new JMenuItem(), "Refresh Now", "Refresh.RefreshNow", 
	((JMenu)NetworkInterfaceStatus.fsmNisMenuContainer.getMenuComponent("Refresh")).getFont(), null, null, myMouseListenerMenu, alRefreshMenu);
	// After this last registration, the three items are looked up by name and added to the Refresh
	// menu. The order of those add calls sets the display order: Rate, Continuously, then Now.
	NetworkInterfaceStatus.fsmNisMenuContainer.add(myJMenuItem);
	
	((JMenu)NetworkInterfaceStatus.fsmNisMenuContainer.getMenuComponent("Refresh")).add(NetworkInterfaceStatus.fsmNisMenuContainer.getMenuComponent("Refresh.RefreshRate"));
	((JMenu)NetworkInterfaceStatus.fsmNisMenuContainer.getMenuComponent("Refresh")).add(NetworkInterfaceStatus.fsmNisMenuContainer.getMenuComponent("Refresh.RefreshContinously"));
	((JMenu)NetworkInterfaceStatus.fsmNisMenuContainer.getMenuComponent("Refresh")).add(NetworkInterfaceStatus.fsmNisMenuContainer.getMenuComponent("Refresh.RefreshNow"));
	
} // end createMenuSystem
	  private void  addAccelatorKey(){
		
	}

} // end MyNifMenuSystem class
