/*
 * Opens a Swing dialog that rescales a batch of image files selected in a JTable, either keeping
 * the aspect ratio from one chosen side or setting width and height separately. The constructor
 * copies a value from each selected row into filePtr, places every control at an absolute
 * position, and wires the buttons and check boxes to one MyActionListener that branches on the
 * action command text. Apply and Preview both go through processImages, which checks the scale
 * fields for the current check box mode. It then either hands the first file to previewImage, or
 * runs scaleAspect_X, scaleAspect_Y or scaleNoAspect on each file while moving the shared progress
 * bar in Globals. toPixels turns "%" values into pixels, and errors collect in taMessage, whose
 * emptiness decides success.
 */
package fileSystemManager;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.border.TitledBorder;

import peltanix.util.MyColorSpace;
import peltanix.util.MyUtil;

/**
 * Keeps the dialog state in instance fields shared by the constructor, the inner listeners and
 * processImages; constructing an instance builds the frame and shows it at once.
 */
public class ToolsImageScale 
{
	/**
	 * Main dialog frame; it is disposed by Cancel, by an Apply that succeeds, or by its close box,
	 * since it uses DISPOSE_ON_CLOSE.
	 */
	private JFrame imageScaleFrame;
	/**
	 * Stays null until the first preview; previewImage creates it once and reuses it, and the
	 * Cancel, Apply and window-closing paths dispose it only when it exists.
	 */
	private JFrame imagePreviewFrame;
	/**
	 * Pane inside the preview frame that holds the scaled image as an inserted icon; it is created
	 * together with imagePreviewFrame.
	 */
	private JTextPane previewPane;
	/**
	 * Container for all controls, inset 5 px from the content pane; its size follows the window
	 * through myWindowResizeManager.
	 */
	private JPanel myJPanel;
	/**
	 * One entry per selected table row, in view order; processing casts each entry to File, while
	 * preview and logging use its toString as a path.
	 */
	Object filePtr[];
	/**
	 * Set to true by the constructor when at least one row is selected.
	 */
	private boolean blnFilesSelected=false;
	/**
	 * The three separators are text areas that show only a titled top border, used as section
	 * headings.
	 */
	private JTextArea mySeparator1;
	private JTextArea mySeparator2;
	private JTextArea mySeparator3;
	/**
	 * Read-only line with the selected-file count; its text also decides whether Apply starts
	 * enabled.
	 */
	private JTextArea taHeader;
	/**
	 * The X and Y fields are parsed as float and read in the unit chosen in the combo box beside
	 * each one.
	 */
	private JTextArea taXdata;
	private JTextArea taYdata;
	/**
	 * Text inserted into each output file name; it defaults to "_scaled".
	 */
	private JTextArea taFileTag;
	/**
	 * Collects validation and write errors; processImages clears it at the start and treats it as
	 * empty-means-success after the loop.
	 */
	private JTextArea taMessage;
	/**
	 * Together these three boxes pick the scaling mode: aspect with width, aspect with height, or
	 * no aspect with both width and height.
	 */
	private JCheckBox chbCheckAspect;
	private JCheckBox chbCheckX;
	private JCheckBox chbCheckY;
	/**
	 * Created disabled, and nothing here selects it, so output names get the tag before the
	 * extension.
	 */
	private JCheckBox chbTagFront;
	/**
	 * The three buttons are disabled while processImages runs and re-enabled afterwards.
	 */
	private JButton btnExecute;
	private JButton btnCancel;
	private JButton btnPreview;
	/**
	 * Each unit combo offers "%" or "px", with "px" preselected.
	 */
	private JComboBox cmbXunit;
	private JComboBox cmbYunit;

/**
 * Scroll wrapper for taMessage; its size is set only in myWindowResizeManager.
 */
private JScrollPane scrolltaMessage;

	/**
	 * Only mousePressed does anything, writing a line to standard output; the other handlers are
	 * empty.
	 */
	class myMouseListener implements MouseListener 
	{

		@Override
		public void mouseClicked(MouseEvent event) {
		}

		@Override
		public void mouseEntered(MouseEvent event) {
			
		}

		@Override
		public void mouseExited(MouseEvent event) {
			
		}

		@Override
		public void mousePressed(MouseEvent event) 
		{
			System.out.println("Mousepressed");
		}

		@Override
		public void mouseReleased(MouseEvent event) 
		{	}
	}// myMouseListener
	
	/**
	 * Registered on the main frame, so closing it also disposes the preview frame instead of
	 * leaving that frame open alone.
	 */
	class ScaleFrameWindowListener  implements WindowListener
	{	
		public void windowActivated(WindowEvent event) 
		{ }
		public void  windowClosed(WindowEvent event) 
		{ }
		public void windowClosing(WindowEvent event) 
		{
			// The preview frame exists only after a preview has run, hence the null check.
			if (imagePreviewFrame != null)
				imagePreviewFrame.dispose();
		}
		public void windowDeactivated(WindowEvent event) 
		{	}
		public void windowDeiconified(WindowEvent event) 
		{ }
		public void windowIconified(WindowEvent event) 
		{ }
		public void windowOpened(WindowEvent event) 
		{ }
	}//class ScaleFrameWindowListener  implements WindowListener
		

	/**
	 * Single listener for every button and check box. It picks a branch by action command, which
	 * the constructor sets to each control's text, so relabeling a control also means changing the
	 * matching string here.
	 */
	class MyActionListener implements ActionListener 
	{
		public void actionPerformed(ActionEvent event)
		{
			String command = event.getActionCommand();
		    if (command.equals("Cancel"))
			    {
		    	// Cancel closes both frames without touching any file.
		    	imageScaleFrame.dispose();
		        if (imagePreviewFrame != null)
					imagePreviewFrame.dispose();
		       }
		    else if (command.equals("Apply"))
			    {
		         // Buttons are disabled for the whole run so none of them can issue another
		         // command while processImages works.
		         imageScaleFrame.setCursor(Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
		         btnExecute.setEnabled(false);
		         btnCancel.setEnabled(false);
		         btnPreview.setEnabled(false);
				 // True only when the full loop ran and no error was written; then the dialog
				 // closes. On false the frame stays open, with the errors listed in taMessage.
				 if (processImages(false))
				 {
		        	JOptionPane.showMessageDialog(imageScaleFrame, "DONE","Imageprocessing completed", JOptionPane.INFORMATION_MESSAGE);
		            imageScaleFrame.setCursor(Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR));
	        		imageScaleFrame.dispose();
			        if (imagePreviewFrame != null)
						imagePreviewFrame.dispose();
			       }
				 // Restored on both outcomes; after a success the frame is already disposed, so
				 // this matters only when processing failed.
				 btnExecute.setEnabled(true);
		         btnCancel.setEnabled(true);
		         btnPreview.setEnabled(true);
			     imageScaleFrame.setCursor(Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR));
		       }
		    else if (command.equals("Preview"))
			    {
		         imageScaleFrame.setCursor(Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
		         btnExecute.setEnabled(false);
		         btnCancel.setEnabled(false);
		         btnPreview.setEnabled(false);
				 // The result is ignored: a preview never reports success, and any problems show
				 // in taMessage.
				 processImages(true);
				 btnExecute.setEnabled(true);
		         btnCancel.setEnabled(true);
		         btnPreview.setEnabled(true);
			     imageScaleFrame.setCursor(Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR));
		       }
		    else if (command.equals("Maintain aspect ratio"))
			    {
		    	// Turning aspect on clears both axis boxes, so the user then picks one side.
		    	// Turning it off checks both, the only combination processImages accepts without
		    	// aspect.
		    	if (chbCheckAspect.isSelected()) // aspect selected
		    	{
		    		chbCheckX.setSelected(false);
		    		chbCheckY.setSelected(false);
					taXdata.setEnabled(true);
					cmbXunit.setEnabled(true);
					taYdata.setEnabled(true);
					cmbYunit.setEnabled(true);
		    	}
				else // aspect was deselected
				{
					chbCheckX.setSelected(true);
					chbCheckY.setSelected(true);
					taXdata.setEnabled(true);
					cmbXunit.setEnabled(true);
					taYdata.setEnabled(true);
					cmbYunit.setEnabled(true);
				}
		       }
		    else if (command.equals("Width (Horisontal)"))
			    {
		    	// With aspect on, checking width clears height and disables its field and unit,
		    	// which leaves one side in charge. Unchecking width does nothing here, so both
		    	// boxes can end up clear, and processImages rejects that state.
		    	if (chbCheckAspect.isSelected() && chbCheckX.isSelected())
		    	{
		    		chbCheckY.setSelected(false);
					taYdata.setEnabled(false);
					cmbYunit.setEnabled(false);
					taXdata.setEnabled(true);
					cmbXunit.setEnabled(true);
		    	}
		       }
		    else if (command.equals("Height (Vertical)"))
			    {
		    	// Same as the width branch with the axes swapped: checking height under aspect
		    	// clears width and disables its field and unit.
		    	if (chbCheckAspect.isSelected() && chbCheckY.isSelected())
		    	{
		    		chbCheckX.setSelected(false);
					taXdata.setEnabled(false);
					cmbXunit.setEnabled(false);
					taYdata.setEnabled(true);
					cmbYunit.setEnabled(true);
		    	}
		       }
			else if (command.equals("xxx"))
		    {
		    }
		    else if (command.equals("xxx"))
		    {
		    }
		    else if (command.equals("xxx"))
		    {
		    }
		    else if (command.equals("xxx"))
		    {
		    }
		    else if (command.equals("xxx"))
		    {
		    }
		}
	}//class MyActionListener implements ActionListener 
	
	/**
	 * Reads the selection from table and builds the dialog 300 px right and 30 px below
	 * parentLocation, or at (200,200) when it is null. iconActionMenuItem supplies the window
	 * icon.
	 */
	public ToolsImageScale(Point parentLocation, JTable table, Icon iconActionMenuItem)
	{
		// The array is sized to the selection count, so each selected row fills exactly one slot.
		filePtr = new Object[table.getSelectedRowCount()];
		int index=0;
		 for(int row :table.getSelectedRows()) // this is not the model
		{
			// Column 0 of each row is cast to a Vector and its element at index 2 is stored;
			// getValueAt takes view indices, which matches the indices from getSelectedRows.
			filePtr[index++] = ((Vector)table.getValueAt(row, 0)).get(2);
		}
		MyActionListener myActionListener = new MyActionListener();
		
		imageScaleFrame = new JFrame();
		imageScaleFrame.setTitle("Bulk Imagescaling");
		// Square image whose sides both come from the icon height, with premultiplied alpha; the
		// icon is painted at its top-left corner.
		BufferedImage imageFrameIcon = new BufferedImage(iconActionMenuItem.getIconHeight(), iconActionMenuItem.getIconHeight(), BufferedImage.TYPE_INT_ARGB_PRE);
		iconActionMenuItem.paintIcon(new JPanel(),imageFrameIcon.getGraphics(),0,0);
		imageScaleFrame.setIconImage(imageFrameIcon);
		imageScaleFrame.setDefaultCloseOperation(javax.swing.JFrame.DISPOSE_ON_CLOSE); 
		imageScaleFrame.setBackground(MyColorSpace.myBlue);
		imageScaleFrame.getContentPane().setBackground(MyColorSpace.myMSwindowsBackgroundGray);
		imageScaleFrame.setSize(new Dimension(500,400));
		if (parentLocation == null)
			imageScaleFrame.setLocation(new Point(200,200));
		else
			imageScaleFrame.setLocation(new Point((int)Math.round(parentLocation.getX()+300), (int)Math.round(parentLocation.getY()+30)));
		imageScaleFrame.setAlwaysOnTop(false);
		// Shown before the panel is sized, because the content pane gets its laid-out size when
		// the frame is shown, and that size is read below to size myJPanel.
		imageScaleFrame.setVisible(true);
		imageScaleFrame.setLayout(null);
		imageScaleFrame.getContentPane().setLayout(null);
		imageScaleFrame.setResizable(true);
		// Every resize reruns myWindowResizeManager to stretch the width-dependent controls and
		// the message area.
		imageScaleFrame.addComponentListener
		(
				new ComponentAdapter()
				{
				    public void componentResized(ComponentEvent e)
				    	{myWindowResizeManager();
				    	}
				 }
		);
		imageScaleFrame.addWindowListener(new ScaleFrameWindowListener());
		//-------------------------------------------------------------------------------------------------------
		final int COMPONENTHEIGHT=25;
		Font myFont = new Font("Dialog", Font.PLAIN, 11);
		myJPanel = new JPanel();
		myJPanel.setSize(imageScaleFrame.getContentPane().getSize());
		// Shrinks the panel by 10 each way and places it at (5,5), which leaves a 5 px margin on
		// every side.
		myJPanel.setSize((myJPanel.getWidth()-10), (myJPanel.getHeight()-10));
		myJPanel.setLocation(5, 5);
		myJPanel.setLayout(null);
		//-------------------------------------------------------------------------------------------------------
		mySeparator1 = new JTextArea();
		mySeparator1.setEditable(false);
		mySeparator1.setLineWrap(false);
		mySeparator1.setSize((300), 15);
		mySeparator1.setVisible(true);
		mySeparator1.setBackground(MyColorSpace.myMSwindowsBackgroundGray);
		mySeparator1.setFont(myFont);
		// A 3 px black line along the top edge only, with the section title set into it; the text
		// area itself holds no text.
		mySeparator1.setBorder(BorderFactory.createTitledBorder(BorderFactory.createMatteBorder(3, 0, 0, 0, MyColorSpace.myBlack),"Number of selected files",TitledBorder.DEFAULT_JUSTIFICATION,TitledBorder.DEFAULT_POSITION,myFont,MyColorSpace.myBlack));
		//-------------------------------------------------------------------------------------------------------
		mySeparator2 = new JTextArea();
		// Copies the first separator's settings so the three headings look alike; only the title
		// differs.
		mySeparator2.setEditable(mySeparator1.isEditable());
		mySeparator2.setLineWrap(mySeparator1.getLineWrap());
		mySeparator2.setSize(mySeparator1.getSize());
		mySeparator2.setVisible(mySeparator1.isVisible());
		mySeparator2.setBackground(mySeparator1.getBackground());
		mySeparator2.setFont(mySeparator1.getFont());
		mySeparator2.setBorder(BorderFactory.createTitledBorder(BorderFactory.createMatteBorder(3, 0, 0, 0, MyColorSpace.myBlack),"Select Processing options",TitledBorder.DEFAULT_JUSTIFICATION,TitledBorder.DEFAULT_POSITION,myFont,MyColorSpace.myBlack));
		//-------------------------------------------------------------------------------------------------------
		mySeparator3 = new JTextArea();
		mySeparator3.setEditable(mySeparator1.isEditable());
		mySeparator3.setLineWrap(mySeparator1.getLineWrap());
		mySeparator3.setSize(mySeparator1.getSize());
		mySeparator3.setVisible(mySeparator1.isVisible());
		mySeparator3.setBackground(mySeparator1.getBackground());
		mySeparator3.setFont(mySeparator1.getFont());
		mySeparator3.setBorder(BorderFactory.createTitledBorder(BorderFactory.createMatteBorder(3, 0, 0, 0, MyColorSpace.myBlack),"Process the options",TitledBorder.DEFAULT_JUSTIFICATION,TitledBorder.DEFAULT_POSITION,myFont,MyColorSpace.myBlack));
		//-------------------------------------------------------------------------------------------------------
		//-------------------------------------------------------------------------------------------------------
		taHeader = new JTextArea();
		taHeader.setEditable(false);
		taHeader.setEnabled(false);
		taHeader.setLineWrap(false);
		taHeader.setSize(500, COMPONENTHEIGHT);
		taHeader.setVisible(true);
		taHeader.setFont(myFont);
		taHeader.setText("Number of files selected: ");
		// With no selected rows, the header gets a marker text that the Apply setup looks for
		// below.
		if (table.getSelectedRowCount() > 0)
			{taHeader.setText("Number of files selected: "+Integer.toString(table.getSelectedRowCount()));
			blnFilesSelected=true;
			}
		else
			taHeader.setText("Number of files selected: <<No Files Selected>");
		//-------------------------------------------------------------------------------------------------------
		chbCheckAspect = new JCheckBox();
		chbCheckAspect.setVisible(true);
		chbCheckAspect.setSize(300, COMPONENTHEIGHT);
		chbCheckAspect.setBackground(MyColorSpace.myMSwindowsBackgroundGray);
		chbCheckAspect.setFont(myFont);
		chbCheckAspect.setText("Maintain aspect ratio");
		// The action command equals the visible text, and that string is what MyActionListener
		// matches.
		chbCheckAspect.setActionCommand(chbCheckAspect.getText());
		chbCheckAspect.addActionListener(myActionListener);
		//-------------------------------------------------------------------------------------------------------
		chbCheckX = new JCheckBox();
		chbCheckX.setVisible(true);
		chbCheckX.setSize(130, COMPONENTHEIGHT);
		chbCheckX.setBackground(MyColorSpace.myMSwindowsBackgroundGray);
		chbCheckX.setFont(myFont);
		chbCheckX.setText("Width (Horisontal)");
		chbCheckX.setActionCommand(chbCheckX.getText());
		chbCheckX.addActionListener(myActionListener);
		//-------------------------------------------------------------------------------------------------------
		chbCheckY = new JCheckBox();
		chbCheckY.setVisible(true);
		chbCheckY.setSize(130, COMPONENTHEIGHT);
		chbCheckY.setBackground(MyColorSpace.myMSwindowsBackgroundGray);
		chbCheckY.setFont(myFont);
		chbCheckY.setText("Height (Vertical)");
		chbCheckY.setActionCommand(chbCheckY.getText());
		chbCheckY.addActionListener(myActionListener);
		//-------------------------------------------------------------------------------------------------------
		String[] cmbXunitStrings = { "%", "px" };
		cmbXunit = new JComboBox<String>(cmbXunitStrings); 
		cmbXunit.setSelectedIndex(1);
		cmbXunit.setVisible(true);
		cmbXunit.setEnabled(true);
		cmbXunit.setSize((100), COMPONENTHEIGHT);
		cmbXunit.setBackground(MyColorSpace.myMSwindowsBackgroundGray);
		cmbXunit.setFont(myFont);
		//-------------------------------------------------------------------------------------------------------
		String[] cmbYunitStrings = cmbXunitStrings;
		cmbYunit = new JComboBox<String>(cmbYunitStrings); 
		cmbYunit.setSelectedIndex(1);
		cmbYunit.setVisible(true);
		cmbYunit.setEnabled(true);
		cmbYunit.setSize((100), COMPONENTHEIGHT);
		cmbYunit.setBackground(MyColorSpace.myMSwindowsBackgroundGray);
		cmbYunit.setFont(myFont);
		//-------------------------------------------------------------------------------------------------------
		taXdata = new JTextArea();
		taXdata.setVisible(true);
		taXdata.setEditable(true);
		taXdata.setEnabled(true);
		taXdata.setSize(100, COMPONENTHEIGHT);
		taXdata.setBackground(MyColorSpace.myWhite);
		taXdata.setLineWrap(false);
		taXdata.setFont(myFont);
		// The default 0 fails the greater-than-zero check in processImages, so a value must be
		// typed before Apply or Preview does anything.
		taXdata.setText(Integer.toString(0));
		//-------------------------------------------------------------------------------------------------------
		taYdata = new JTextArea();
		taYdata.setVisible(true);
		taYdata.setEditable(true);
		taYdata.setEnabled(true);
		taYdata.setSize(100, COMPONENTHEIGHT);
		taYdata.setBackground(MyColorSpace.myWhite);
		taYdata.setLineWrap(false);
		taYdata.setFont(myFont);
		taYdata.setText(Integer.toString(0));
		//-------------------------------------------------------------------------------------------------------
		btnExecute = new JButton();
		btnExecute.setVisible(true);
		btnExecute.setSize((100), COMPONENTHEIGHT);
		btnExecute.setBackground(MyColorSpace.myMSwindowsBackgroundGray);
		btnExecute.setFont(myFont);
		btnExecute.setText("Apply");
		btnExecute.setActionCommand(btnExecute.getText());
		btnExecute.addActionListener(myActionListener);
		// Apply starts disabled when no rows were selected, which is detected by the marker text
		// in taHeader. Preview stays enabled, and processImages skips the preview when filePtr is
		// empty.
		if (taHeader.getText().contains("<<No Files Selected>"))
			btnExecute.setEnabled(false);
		else btnExecute.setEnabled(true);
		//-------------------------------------------------------------------------------------------------------
		btnCancel = new JButton();
		btnCancel.setVisible(true);
		btnCancel.setSize((100), COMPONENTHEIGHT);
		btnCancel.setBackground(MyColorSpace.myMSwindowsBackgroundGray);
		btnCancel.setFont(myFont);
		btnCancel.setText("Cancel");
		btnCancel.setActionCommand(btnCancel.getText());
		btnCancel.addActionListener(myActionListener);
		//-------------------------------------------------------------------------------------------------------
		btnPreview = new JButton();
		btnPreview.setVisible(true);
		btnPreview.setSize((100), COMPONENTHEIGHT);
		btnPreview.setBackground(MyColorSpace.myMSwindowsBackgroundGray);
		btnPreview.setFont(myFont);
		btnPreview.setText("Preview");
		btnPreview.setActionCommand(btnPreview.getText());
		btnPreview.addActionListener(myActionListener);
		//-------------------------------------------------------------------------------------------------------
		chbTagFront = new JCheckBox();
		chbTagFront.setVisible(true);
		chbTagFront.setSize((100), COMPONENTHEIGHT);
		chbTagFront.setBackground(MyColorSpace.myMSwindowsBackgroundGray);
		chbTagFront.setFont(myFont);
		chbTagFront.setEnabled(false);
		chbTagFront.setToolTipText("Check box to put file tag in front of every modified image file. Not supported");
		chbTagFront.setText("FileTag in front");
		//-------------------------------------------------------------------------------------------------------
		taFileTag = new JTextArea();
		taFileTag.setVisible(true);
		taFileTag.setEditable(true);
		taFileTag.setEnabled(true);
		taFileTag.setSize((300), COMPONENTHEIGHT);
		taFileTag.setBackground(MyColorSpace.myWhite);
		taFileTag.setLineWrap(false);
		taFileTag.setFont(myFont);
		// With this default and the tag placed after the name, photo.jpg is written as
		// photo_scaled.jpg.
		taFileTag.setText("_scaled");
		//-------------------------------------------------------------------------------------------------------
		taMessage = new JTextArea();
		taMessage.setVisible(true);
		taMessage.setEditable(false);
		// Disabled and not editable, so it only displays the messages appended by the code.
		taMessage.setEnabled(false);
		taMessage.setBackground(MyColorSpace.myWhite);
		taMessage.setLineWrap(false);
		taMessage.setFont(myFont);
		taMessage.setBorder(BorderFactory.createEtchedBorder());
		taMessage.setCaretPosition(0);
		taMessage.setText("Bulk image processing ...");
		//-------------------------------------------------------------------------------------------------------
		scrolltaMessage = new JScrollPane(taMessage);
		// Both scroll bars are always shown, so long error lines can be scrolled sideways.
		scrolltaMessage.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		scrolltaMessage.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		scrolltaMessage.setVisible(true);
		//=======================================================================================================
		//       Now do the Component Locations
		mySeparator1.setLocation(5, 5);
		taHeader.setLocation(mySeparator1.getX(), (mySeparator1.getY()+mySeparator1.getHeight()+5));
		mySeparator2.setLocation(mySeparator1.getX(), (taHeader.getY()+taHeader.getHeight()+5));
		chbCheckAspect.setLocation(mySeparator1.getX(), (mySeparator2.getY()+mySeparator2.getHeight()+5));
		chbCheckX.setLocation((chbCheckAspect.getX()+15), (chbCheckAspect.getY()+chbCheckAspect.getHeight()+5));
		taXdata.setLocation((chbCheckX.getX()+chbCheckX.getWidth()+5), chbCheckX.getY());
		cmbXunit.setLocation((taXdata.getX()+taXdata.getWidth()+5), chbCheckX.getY());
		chbCheckY.setLocation((chbCheckAspect.getX()+15), (chbCheckX.getY()+chbCheckX.getHeight()+5));
		taYdata.setLocation((chbCheckY.getX()+chbCheckY.getWidth()+5), chbCheckY.getY());
		cmbYunit.setLocation((taYdata.getX()+taYdata.getWidth()+5), chbCheckY.getY());
		chbTagFront.setLocation(mySeparator1.getX(), chbCheckY.getY()+chbCheckY.getHeight()+5);
		taFileTag.setLocation((chbTagFront.getX()+chbTagFront.getWidth()+5), chbTagFront.getY());
		mySeparator3.setLocation(mySeparator1.getX(), (chbTagFront.getY()+chbTagFront.getHeight()+5));
		btnExecute.setLocation(mySeparator1.getX(), (mySeparator3.getY()+mySeparator3.getHeight()+5));
		btnCancel.setLocation((btnExecute.getX()+btnExecute.getWidth()+5), btnExecute.getY());
		btnPreview.setLocation((btnCancel.getX()+btnCancel.getWidth()+5), btnExecute.getY());
		scrolltaMessage.setLocation((mySeparator1.getX()+5), (btnExecute.getY()+btnExecute.getHeight()+10));
		//=======================================================================================================
		myJPanel.add(mySeparator1);
		myJPanel.add(taHeader);
		myJPanel.add(mySeparator2);
		myJPanel.add(chbCheckAspect);
		myJPanel.add(chbCheckX);
		myJPanel.add(chbCheckY);
		myJPanel.add(taXdata);
		myJPanel.add(taYdata);
		myJPanel.add(cmbXunit);
		myJPanel.add(cmbYunit);
		myJPanel.add(chbTagFront);
		myJPanel.add(taFileTag);
		myJPanel.add(mySeparator3);
		myJPanel.add(btnExecute);
		myJPanel.add(btnCancel);
		myJPanel.add(btnPreview);
		myJPanel.add(scrolltaMessage);
		myJPanel.setVisible(true);
		myJPanel.setBorder(BorderFactory.createRaisedBevelBorder());
		myJPanel.validate();
		// A null layout keeps the absolute positions and sizes given above.
		imageScaleFrame.setLayout(null);
		imageScaleFrame.add(myJPanel);
	}

	/**
	 * Stretches the width-dependent controls to the current content pane. The panel is the content
	 * size minus 10 each way, and the separators and header are the panel width minus 10. The
	 * message area is the panel width minus 20 and fills the height below the buttons: with a 480
	 * px tall panel and buttons ending at y 240, it gets 480 - (240 + 20) = 220 px.
	 */
	protected void myWindowResizeManager() {
		myJPanel.setSize(imageScaleFrame.getContentPane().getWidth()-10, imageScaleFrame.getContentPane().getHeight()-10);
		mySeparator1.setSize(myJPanel.getWidth()-10,mySeparator1.getHeight());
		mySeparator2.setSize(myJPanel.getWidth()-10,mySeparator2.getHeight());
		mySeparator3.setSize(myJPanel.getWidth()-10,mySeparator3.getHeight());
		taHeader.setSize(myJPanel.getWidth()-10, taHeader.getHeight());
		scrolltaMessage.setSize((myJPanel.getWidth()-20), (myJPanel.getHeight()-(btnExecute.getY()+btnExecute.getHeight()+20)));
		myJPanel.validate();
		imageScaleFrame.validate();
	}//protected void myWindowResizeManager() {
	
	/**
	 * Shows orgImage in the preview frame, sized to the image plus 15 px in width and 35 px in
	 * height. The first call builds the frame 300 px right and 30 px below the main frame. Later
	 * calls resize and reshow the same frame, which also brings back one the user closed, because
	 * DISPOSE_ON_CLOSE leaves the field set.
	 */
	private void previewImage(ImageIcon orgImage)
	{
		if (imagePreviewFrame == null) 
		{
			imagePreviewFrame = new JFrame();
			imagePreviewFrame.setTitle("Scaled Image Preview");
			// The window icon is loaded with getResource, so the path is resolved relative to this
			// class's package.
			imagePreviewFrame.setIconImage(new ImageIcon(ToolsImageScale.class.getResource("Icons/flags/WorldFlagsIcon/no.gif")).getImage());
			imagePreviewFrame.setDefaultCloseOperation(javax.swing.JFrame.DISPOSE_ON_CLOSE); 
			imagePreviewFrame.setBackground(MyColorSpace.myBlue);
			imagePreviewFrame.getContentPane().setBackground(MyColorSpace.myMSwindowsBackgroundGray);
			imagePreviewFrame.setSize(new Dimension((orgImage.getIconWidth()+15),(orgImage.getIconHeight()+35)));
			Point p = imageScaleFrame.getLocation();
			imagePreviewFrame.setLocation(p.x+300,p.y+30);
			imagePreviewFrame.setAlwaysOnTop(false);
			imagePreviewFrame.setVisible(true);
			imagePreviewFrame.setLayout(null);
			imagePreviewFrame.getContentPane().setLayout(null);
			imagePreviewFrame.setResizable(true);
			// A text pane serves as the image holder: the image becomes an icon inside its
			// document.
			previewPane = new JTextPane();
			// The pane fills the whole content pane from its top-left corner.
			previewPane.setSize((imagePreviewFrame.getContentPane().getWidth() - 0), (imagePreviewFrame.getContentPane().getHeight() - 0));
			previewPane.setLocation(0, 0);
			previewPane.setLayout(null);
			previewPane.setVisible(true);
			imagePreviewFrame.add(previewPane);
		} 
		else 
		{
			imagePreviewFrame.setSize(new Dimension((orgImage.getIconWidth() + 15), (orgImage.getIconHeight() + 35)));
			imagePreviewFrame.setVisible(true);
			previewPane.setSize((imagePreviewFrame.getContentPane().getWidth() - 0), (imagePreviewFrame.getContentPane().getHeight() - 0));
			previewPane.setLocation(0, 0);
		}
		// Clears the earlier preview: removeAll drops child components, and replacing the full
		// selection with empty text removes the old icon from the document. The caret then returns
		// to 0, so the new icon becomes the only content.
		previewPane.removeAll();
		previewPane.selectAll();
		previewPane.replaceSelection("");
		previewPane.setCaretPosition(0);
		previewPane.insertIcon(orgImage);
		previewPane.doLayout();
	}

	/**
	 * This validates the scale fields for the current check box mode, then shows a preview of the
	 * first file or scales all selected files. It returns true only when the full processing loop
	 * has run and every file was written.
	 */
	public boolean processImages(boolean preview)
	{
		// Stays false unless the processing branch finishes, so previews and rejected input both
		// return false.
		boolean success=false;
		boolean syntaxOK=true;
		// The parsed values serve only for validation; the later branches parse the fields again.
		float xScaleFactor=0;
		float yScaleFactor=0;
		// Cleared so that any text found after the loop came from this run.
		taMessage.setText("");
		if (this.chbCheckAspect.isSelected())
		{// verify parameters to be valid numbers
			// With aspect on, width is tested first, so if both boxes were checked the width value
			// would win.
			if (this.chbCheckAspect.isSelected() && this.chbCheckX.isSelected())
			{// verify parameters for X to be valid numbers
				try
				{
					xScaleFactor=Float.parseFloat(this.taXdata.getText());
					// Zero and negative numbers are rejected as well as non-numbers: the default
					// "0", "-5" and "abc" each add an error line.
					if (xScaleFactor <=0)
						{syntaxOK=false;
						taMessage.append("ERROR: X scale factor not a valid number\n");
						}
				} 
				catch (NumberFormatException nx)
				{
					taMessage.append("ERROR: X scale factor not a valid number\n");
					syntaxOK=false;
				}
			}// if (this.chbCheckAspect.isSelected() && this.chbCheckX.isSelected())
			else if (this.chbCheckAspect.isSelected() && this.chbCheckY.isSelected())
			{// verify parameters for Y to be valid numbers
				try
				{
					yScaleFactor=Float.parseFloat(this.taYdata.getText());
					if (yScaleFactor <=0)
						{syntaxOK=false;
						taMessage.append("ERROR: Y scale factor not a valid number\n");
						}
				} 
				catch (NumberFormatException nx)
				{
					taMessage.append("ERROR: Y scale factor not a valid number\n");
					syntaxOK=false;
				}
			}// if (this.chbCheckAspect.isSelected() && this.chbCheckY.isSelected())
			else
			{// aspect selected but neither X nor Y checked: verify both, then refuse, one axis must be checked
				try
				{
					xScaleFactor=Float.parseFloat(this.taXdata.getText());
					if (xScaleFactor <=0)
						{syntaxOK=false;
						taMessage.append("ERROR: X scale factor not a valid number\n");
						}
				} 
				catch (NumberFormatException nx)
				{
					taMessage.append("ERROR: X scale factor not a valid number\n");
					syntaxOK=false;
				}
				try
				{
					yScaleFactor=Float.parseFloat(this.taYdata.getText());
					if (yScaleFactor <=0)
						{syntaxOK=false;
						taMessage.append("ERROR: Y scale factor not a valid number\n");
						}
				} 
				catch (NumberFormatException nx)
				{
					taMessage.append("ERROR: Y scale factor not a valid number\n");
					syntaxOK=false;
				}
				// neither branch below scales without an axis to keep the aspect by
				taMessage.append("ERROR: check Width or Height to maintain the aspect ratio\n");
				syntaxOK=false;
			}//else
		}//if (this.chbCheckAspect.isSelected())
		else 
		{// do not aspect and both selected X and Y
			// Without aspect, both axes must be checked; otherwise syntaxOK turns false with no
			// message, and nothing is previewed or scaled.
			if (this.chbCheckX.isSelected() && this.chbCheckY.isSelected())
				{try
					{
					xScaleFactor=Float.parseFloat(this.taXdata.getText());
					if (xScaleFactor <=0)
						{syntaxOK=false;
						taMessage.append("ERROR: X scale factor not a valid number\n");
						}
				} 
				catch (NumberFormatException nx)
				{
					taMessage.append("ERROR: X scale factor not a valid number\n");
					syntaxOK=false;
				}
				try
				{
					yScaleFactor=Float.parseFloat(this.taYdata.getText());
					if (yScaleFactor <=0)
						{syntaxOK=false;
						taMessage.append("ERROR: Y scale factor not a valid number\n");
						}
				} 
				catch (NumberFormatException nx)
				{
					taMessage.append("ERROR: Y scale factor not a valid number\n");
					syntaxOK=false;
				}
			}
		else // either X or Y not checked
			syntaxOK=false;
		}//else
		// Preview uses only filePtr[0]. Once syntaxOK holds, exactly one of the three modes
		// applies, and each field parses here because it passed the same parse above.
		if (syntaxOK && preview && filePtr.length > 0) // now do preview of the first file
			{
			int idx=0;
			if (this.chbCheckAspect.isSelected())
			{
				if (this.chbCheckAspect.isSelected() && this.chbCheckX.isSelected())
				{// preview for X parameter to be processed
					// The icon is scaled to a target width in whole pixels and passed straight to
					// previewImage; for example, 25 % of a 1200 px wide image gives 300.
					previewImage(MyImageScaling.MaintainAspectXfocus(new ImageIcon(filePtr[idx].toString()), (int)toPixels(Float.parseFloat(this.taXdata.getText()), cmbXunit.getSelectedItem().toString(), filePtr[idx].toString(), true)));
				}// if (this.chbCheckAspect.isSelected() && this.chbCheckX.isSelected())
				else if (this.chbCheckAspect.isSelected() && this.chbCheckY.isSelected())
				{// preview for Y parameter to be processed
					previewImage((MyImageScaling.MaintainAspectYfocus(new ImageIcon(filePtr[idx].toString()),(int)toPixels(Float.parseFloat(this.taYdata.getText()), cmbYunit.getSelectedItem().toString(), filePtr[idx].toString(), false))));
				}// if (this.chbCheckAspect.isSelected() && this.chbCheckY.isSelected())
			}//if (this.chbCheckAspect.isSelected())
			else // do not aspect and both selected X and Y
				previewImage(MyImageScaling.NoAspect(new ImageIcon(filePtr[idx].toString()),(int)toPixels(Float.parseFloat(this.taXdata.getText()), cmbXunit.getSelectedItem().toString(), filePtr[idx].toString(), true),(int)toPixels(Float.parseFloat(this.taYdata.getText()), cmbYunit.getSelectedItem().toString(), filePtr[idx].toString(), false)));
			}
		else if (syntaxOK && !preview) // now do processing
			{
			// With a bar maximum of 100 and 3 files, countstep is 33.33. After each file the bar
			// reads 33, 67 and then 100, and the string shows the same percentages.
			float progbarprogress = 0;
			float countstep=(float)Globals.m_progBar.getMaximum()/filePtr.length;
			Globals.m_progBar.reset();
			MyUtil.panePrintLn(Globals.traceStyledDoc, "ToolsImageScale::Scaling Files started...");
			for (int idx = 0; idx < filePtr.length; idx++) 
			{
				if (this.chbCheckAspect.isSelected())
				{
					if (this.chbCheckAspect.isSelected() && this.chbCheckX.isSelected())
					{// X parameter to be processed
						// Entries are cast to File here, whereas the preview uses their string
						// form; values and units are read from the controls again for every file.
						scaleAspect_X((File)filePtr[idx],Float.parseFloat(this.taXdata.getText()),cmbXunit.getSelectedItem().toString(),chbTagFront.isSelected(),taFileTag.getText());
					}// if (this.chbCheckAspect.isSelected() && this.chbCheckX.isSelected())
					else if (this.chbCheckAspect.isSelected() && this.chbCheckY.isSelected())
					{// Y parameter to be processed
						scaleAspect_Y((File)filePtr[idx],Float.parseFloat(this.taYdata.getText()),this.cmbYunit.getSelectedItem().toString(),chbTagFront.isSelected(),taFileTag.getText());
					}// if (this.chbCheckAspect.isSelected() && this.chbCheckY.isSelected())
				}//if (this.chbCheckAspect.isSelected())
				else // do not aspect and both selected X and Y
				{
					scaleNoAspect((File)filePtr[idx],Float.parseFloat(this.taXdata.getText()),cmbXunit.getSelectedItem().toString(),Float.parseFloat(this.taYdata.getText()),this.cmbYunit.getSelectedItem().toString(),chbTagFront.isSelected(),taFileTag.getText());
				}
				MyUtil.panePrintLn(Globals.traceStyledDoc, "ToolsImageScale::Scaling File: "+filePtr[idx].toString());
				Globals.traceJTextPane.paintNow();
				progbarprogress = progbarprogress + countstep;
				Globals.m_progBar.setValue(Math.round(progbarprogress));
				Globals.m_progBar.setString(Integer.toString(Math.round((float)Globals.m_progBar.getValue()/Globals.m_progBar.getMaximum()*100f))+"%");// percent value
			}
			MyUtil.panePrintLn(Globals.traceStyledDoc, "ToolsImageScale::Scaling Files completed...");
			// a file that failed has put its error in the message area
			success=taMessage.getText().isEmpty();
			}

			// The beep and the reset run on every call, including previews and rejected input, so
			// the bar is always left cleared.
			Toolkit.getDefaultToolkit().beep();
			Globals.m_progBar.reset();
			return success;
	}

	/**
	 * Writes a copy of imgFile scaled to a target width through
	 * MyImageScaling.scaleMaintainAspectXfocus, with the output path built from the source path.
	 * Units other than the two listed produce no file.
	 */
	private void scaleAspect_X(File imgFile, float xVal, String xUnit, boolean tagFront, String fileTag) 
	{
		String newFile="";
		// A file is written for the units "px" and "%", a percentage of the image's width.
		if (xUnit.equals("px") || xUnit.equals("%"))
		{
		// With tagFront set, the tag is prefixed to the whole absolute path rather than to the
		// file name.
		if (tagFront)
			{newFile=fileTag+imgFile.getAbsolutePath();
			}
		else
			{newFile = imgFile.getAbsolutePath();
			// For a file /pics/cat.jpg with extension "jpg" and tag "_scaled", the path is cut at
			// its last ".jpg" to /pics/cat and then becomes /pics/cat_scaled.jpg.
			newFile = newFile.substring(0, newFile.lastIndexOf("."+MyUtil.getFileExtension(imgFile.getAbsolutePath())));
			newFile = newFile + fileTag +"."+ MyUtil.getFileExtension(imgFile.getAbsolutePath());
			}	
		try 
		{
			// The value is cut to whole pixels, so 120.7 becomes 120. An IOException is printed
			// and put in the message area, and the loop moves on to the next file.
			MyImageScaling.scaleMaintainAspectXfocus(imgFile.getAbsolutePath(), (int)toPixels(xVal, xUnit, imgFile.getAbsolutePath(), true), newFile);
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
			taMessage.append("ERROR: " + e.getMessage() + "\n");
		}
		}//if (xUnit.equals("px") || xUnit.equals("%"))
	}
	
	/**
	 * Height counterpart of scaleAspect_X: a "%" value is taken from the image's height, and file
	 * naming and error handling are the same.
	 */
	private void scaleAspect_Y(File imgFile, float yVal, String yUnit, boolean tagFront, String fileTag) 
	{
		String newFile="";
		if (yUnit.equals("px") || yUnit.equals("%"))
		{
		if (tagFront)
			{newFile=fileTag+imgFile.getAbsolutePath();
			}
		else
			{newFile = imgFile.getAbsolutePath();
			newFile = newFile.substring(0, newFile.lastIndexOf("."+MyUtil.getFileExtension(imgFile.getAbsolutePath())));
			newFile = newFile + fileTag +"."+ MyUtil.getFileExtension(imgFile.getAbsolutePath());
			}	
		try 
		{
			// The false flag makes toPixels use the image height; the result is cut to whole
			// pixels before the call.
			MyImageScaling.scaleMaintainAspectYfocus(imgFile.getAbsolutePath(), (int)toPixels(yVal, yUnit, imgFile.getAbsolutePath(), false), newFile);
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
			taMessage.append("ERROR: " + e.getMessage() + "\n");
		}
		}//if (yUnit.equals("px") || yUnit.equals("%"))
	}
	/**
	 * Accepts only when both units are "px" or "%". Each axis is converted on its own, so 50 "%"
	 * by 300 "px" on an 800 by 600 image gives 400 by 300.
	 */
	private void scaleNoAspect(File imgFile, float xVal, String xUnit, float yVal, String yUnit, boolean tagFront, String fileTag) 
	{
		String newFile="";
		if ((xUnit.equals("px") || xUnit.equals("%")) && (yUnit.equals("px") || yUnit.equals("%")))
		{
		if (tagFront)
			{newFile=fileTag+imgFile.getAbsolutePath();
			}
		else
			{newFile = imgFile.getAbsolutePath();
			newFile = newFile.substring(0, newFile.lastIndexOf("."+MyUtil.getFileExtension(imgFile.getAbsolutePath())));
			newFile = newFile + fileTag +"."+ MyUtil.getFileExtension(imgFile.getAbsolutePath());
			}	
		try 
		{
			// Any IOException is appended to taMessage, which makes processImages return false,
			// while the loop carries on with the next file.
			MyImageScaling.scaleNoAspect(imgFile.getAbsolutePath(), (int)toPixels(xVal, xUnit, imgFile.getAbsolutePath(), true), (int)toPixels(yVal, yUnit, imgFile.getAbsolutePath(), false), newFile);
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
			taMessage.append("ERROR: " + e.getMessage() + "\n");
		}
		}//if both units are "px" or "%"
	}
	
	// A value in "%" is that share of the image's width or height in pixels; a "px" value stays as
	// it is, and only a "%" value loads the image for its size
	private static float toPixels(float value, String unit, String imagePath, boolean width) 
	{
		// Any unit other than "%" comes back unchanged.
		if (!unit.equals("%"))
			return value;
		ImageIcon image = new ImageIcon(imagePath);
		// 50 on an image 1024 px wide gives 512.0, and 33 on a height of 500 gives 165.0; callers
		// then cut the result to an int.
		return (width ? image.getIconWidth() : image.getIconHeight()) * value / 100f;
	}
	
}
