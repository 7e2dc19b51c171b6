/*
 * Builds and shows a separate resizable window that lists the main menu's entries and their
 * keyboard shortcuts in a read-only table. The constructor fills rowData and columnNames from
 * Globals.fsmMainMenuContainer and wraps them in a DefaultTableModel. It then builds two grids of
 * MyCellRenderer holders, one for the body cells and one for the headers, which store each cell's
 * font, colours, size and text. A JTextAreaCellRenderer on each column copies its look from the
 * matching holder every time a cell is painted, so changing a holder changes how its cell draws.
 * The frame has no layout manager, so a component listener re-lays out the scroll pane on each
 * resize.
 */
package fileSystemManager;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.AbstractCellEditor;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.JViewport;
import javax.swing.border.LineBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.StyleContext;

import peltanix.util.MyColorSpace;

public class FSMshortcuts {

    StyleContext genStyleContext;
    JTextPane genJTextPane;
    DefaultStyledDocument genStyledDoc;
    JScrollPane fsmscScrollPane;
    JFrame thisFrame;

    JTable jt;
    JViewport myViewPort;

    /**
     * Data store for the table.
     */
    Vector<Object> columnNames;
    /**
     * Holds one inner Vector per menu entry, with six values in the order of columnNames;
     * setDataVector hands both vectors to the model.
     */
    Vector<Vector> rowData;

    /*
     * myCellModel and myHeaderModel hold references for each Cell or Header
     * Renderer.
     */
    ArrayList<ArrayList> myCellModel;
    /**
     * Has a single list at index 0 with one holder per column; the header renderer always reads
     * get(0).
     */
    ArrayList<ArrayList> myHeaderModel;
    MyJTableModel myModel;

    /**
     * Builds everything in a fixed order: frame, table data, model, table, holder grids,
     * renderers, labels, gradient, widths and then the scroll pane. Every later loop reads jt's
     * row and column counts, so the model has to be set on jt before those loops run.
     */
    public FSMshortcuts(Point parentLocation) {

        // Puts the cell value in a wrapping text area and returns the edited text as the cell
        // value; because toString is called on the value, it must not be null.
        class JTextAreaCellEditor extends AbstractCellEditor implements TableCellEditor {

            protected JTextArea textArea
                    = new JTextArea();

            JTextAreaCellEditor() {

                textArea.setBounds(0, 0, 40, 50);
                textArea.setBackground(MyColorSpace.myOrangeHeader);
                textArea.setForeground(MyColorSpace.myBlueHeader);

                textArea.setEnabled(true);
                textArea.setEditable(true);
                textArea.setMargin(new Insets(2, 2, 2, 2));
                textArea.setName("MainDataJTextAreaCellEditor");
                textArea.setVisible(true);
                textArea.setBorder(new LineBorder(MyColorSpace.myPaleBlue, 1, true));
                textArea.setLineWrap(true);
                textArea.setWrapStyleWord(true);
                textArea.setOpaque(true);
            }

            @Override
            public Component getTableCellEditorComponent(JTable table, Object value,
                    boolean isSelected, int row, int column) {

                textArea.setText(value.toString());
                return textArea;
            }

            @Override
            public Object getCellEditorValue() {
                return textArea.getText();
            }
        }

        float progbarprogress = 0f;
        genStyleContext = new StyleContext();
        genStyledDoc = new DefaultStyledDocument(genStyleContext);
        genJTextPane = new JTextPane();
        Globals.m_progBar.reset();
        Globals.m_progBar.setStringPainted(true);
        // Returning false lets the pane grow wider than a surrounding viewport instead of wrapping
        // its lines to the viewport's width.
        genJTextPane = new JTextPane() {

            @Override
            public boolean getScrollableTracksViewportWidth() {
                return false;
            }
        };

        thisFrame = new JFrame();
        thisFrame.setTitle("FSM Short Cuts (keystrokes)");
        // Closing this window disposes only this frame and leaves the rest of the application
        // running.
        thisFrame.setDefaultCloseOperation(javax.swing.JFrame.DISPOSE_ON_CLOSE);
        thisFrame.setBackground(MyColorSpace.myBlue);
        thisFrame.getContentPane().setBackground(MyColorSpace.myMSwindowsBackgroundGray);

        thisFrame.setSize(new Dimension(400, 400));
        // A null parent places the window at (200, 200); otherwise it is offset 300 px right and
        // 30 px down, so a parent at (100, 50) gives (400, 80).
        if (parentLocation == null) {
            thisFrame.setLocation(new java.awt.Point(200, 200));
        } else {
            thisFrame.setLocation(new java.awt.Point(
                    (int) Math.round(parentLocation.getX() + 300),
                    (int) Math.round(parentLocation.getY() + 30)));
        }
        thisFrame.setMinimumSize(new Dimension(400, 400));
        thisFrame.setAlwaysOnTop(false);
        thisFrame.setVisible(true);
        // With null layouts nothing sizes the scroll pane added at the end, so its bounds come
        // only from myWindowResizeManager.
        thisFrame.setLayout(null);
        thisFrame.getContentPane().setLayout(null);

        thisFrame.setResizable(true);

        // This call replaces the 400x400 minimum set above. Window enlarges itself when its
        // current size is below the minimum, so the 400-high frame becomes 500 high.
        thisFrame.setMinimumSize(new Dimension(300, 500));

        // Re-layout the scroll pane and table whenever the frame is resized.
        thisFrame.addComponentListener(new java.awt.event.ComponentAdapter() {

            @Override
            public void componentResized(java.awt.event.ComponentEvent e) {
                // Reads fsmscScrollPane, jt and thisFrame, so it depends on the constructor having
                // assigned them.
                myWindowResizeManager();
            }
        });

        class MyTableModelListener implements TableModelListener {

            @Override
            public void tableChanged(TableModelEvent event) {
            }
        }
        MyTableModelListener myTableModelListener = new MyTableModelListener();

        // Must run before setDataVector, because it is what creates rowData and columnNames.
        FSMshortcutsFillTable();
        DefaultTableModel model = new DefaultTableModel();

        model.setDataVector(rowData, columnNames);
        model.addTableModelListener(myTableModelListener);

        jt = new JTable();
        jt.setName("FSM Shortcuts (JTable)");
        jt.setShowHorizontalLines(false);
        jt.setShowVerticalLines(false);
        jt.setModel(model);
        jt.setIntercellSpacing(new Dimension(0, 0));
        jt.setCellSelectionEnabled(false);
        // Columns keep the preferred widths set further down instead of being squeezed into the
        // viewport, so a wide table scrolls horizontally.
        jt.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        // A disabled JTable ignores mouse and keyboard input, so the table only displays the
        // shortcuts.
        jt.setEnabled(false);

        myCellModel = new ArrayList<>();
        int rowIdx = 0;

        // Holds the display settings (font, colours, size, text) of one cell or header.
        class MyCellRenderer extends JTextArea {

            /**
             * When true, the table renderer shows the model's value for this cell; when false, it
             * shows this holder's own text.
             */
            private boolean printTableText;

            public boolean isPrintTableText() {
                return printTableText;
            }

            public void setPrintTableText(boolean printTableText) {
                this.printTableText = printTableText;
            }

            public MyCellRenderer() {
                this.setBounds(0, 0, 40, 50);

                this.setMinimumSize(new Dimension(40, 50));
                this.setPreferredSize(new Dimension(40, 50));
                this.setBackground(MyColorSpace.myOrangeHeader);
                this.setForeground(MyColorSpace.myBlueHeader);

                this.setEnabled(true);
                this.setEditable(true);
                this.setMargin(new Insets(5, 5, 5, 5));
                this.setName("MainDataJTextAreaCellRenderer");
                this.setVisible(true);
                this.setBorder(new LineBorder(MyColorSpace.myPaleBlue, 1, true));
                this.setLineWrap(true);
                this.setWrapStyleWord(true);
                this.setText(null);

                // Starts with bold 12-pt Dialog and switches to bold 12-pt Calibri only if an
                // installed font's face name equals "Calibri", ignoring case.
                GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
                Font[] fonts = ge.getAllFonts();
                this.setFont(new Font("Dialog", Font.BOLD, 12));
                for (Font f : fonts) {
                    if (f.getFontName().equalsIgnoreCase("Calibri")) {
                        this.setFont(new Font("Calibri", Font.BOLD, 12));
                        break;
                    }
                }
                printTableText = true;
            }

            public void setMinimumSize(int width, int rowHeight) {
            }
        }

        // Create Rows of Cells
        while (true) {
            // Gives myCellModel one list per table row with one holder per column, indexed
            // [row][column]; for example, 4 menu entries give 4 lists of 6 holders.
            if (rowIdx >= jt.getRowCount()) {
                break;
            }

            // Create Cells
            myCellModel.add(new ArrayList());
            int cellColIdx = 0;
            while (true) {
                if (cellColIdx >= jt.getColumnCount()) {
                    break;
                }
                myCellModel.get(rowIdx).add(new MyCellRenderer());
                cellColIdx++;
            }
            rowIdx++;
        }

        // Build Table Headers
        myHeaderModel = new ArrayList<>();
        // Headers form a single row, so only one list is added and it gets one holder per column.
        myHeaderModel.add(new ArrayList());
        int headerColIdx = 0;
        while (true) {
            if (headerColIdx >= jt.getColumnCount()) {
                break;
            }
            myHeaderModel.get(0).add(new MyCellRenderer());
            headerColIdx++;
        }

        // Swing paints every cell in a column with the same component. This method therefore
        // restyles that single instance from the matching holder before returning it for each
        // cell.
        class JTextAreaCellRenderer extends JTextArea implements TableCellRenderer {

            private boolean headerRenderer;

            public JTextAreaCellRenderer(boolean headerrenderer) {

                this.setBounds(0, 0, 40, 50);

                this.setMinimumSize(new Dimension(40, 20));
                this.setPreferredSize(new Dimension(40, 20));
                this.setBackground(MyColorSpace.myRed);
                this.setForeground(MyColorSpace.myBlueHeader);

                this.setEnabled(true);
                this.setEditable(true);
                this.setMargin(new Insets(5, 5, 5, 5));
                this.setName("MyTextAreaCellRenderer");
                this.setVisible(true);
                this.setBorder(new LineBorder(MyColorSpace.myPaleBlue, 1, true));
                this.setLineWrap(true);
                this.setWrapStyleWord(true);
                headerRenderer = headerrenderer;
            }

            @Override
            public Component getTableCellRendererComponent(JTable table, Object value,
                    boolean isSelected, boolean hasFocus, int row, int column) {

                if (headerRenderer) {
                    // If the column index is outside the holder list, nothing is changed, and the
                    // component keeps the look and text left by the previous call.
                    if (column >= 0 && column < myHeaderModel.get(0).size()) {
                        MyCellRenderer header = (MyCellRenderer) myHeaderModel.get(0).get(column);
                        this.setFont(header.getFont());
                        this.setBackground(header.getBackground());
                        this.setForeground(header.getForeground());
                        this.setLineWrap(header.getLineWrap());
                        this.setMinimumSize(header.getMaximumSize());
                        this.setPreferredSize(header.getPreferredSize());
                        this.setSize(header.getSize());
                        if (header.isPrintTableText()) {
                            // The model value is cast to String, so this path needs the model's
                            // values to be Strings.
                            this.setText((String) value);
                        } else {
                            this.setText(header.getText());
                        }
                    }
                } else {
                    // The row and column are both checked against the holder grid, so a cell
                    // without a holder keeps the previous call's styling.
                    if (row >= 0 && row < myCellModel.size()) {
                        if (column >= 0 && column < myCellModel.get(row).size()) {
                            ArrayList<MyCellRenderer> temp = myCellModel.get(row);
                            MyCellRenderer cell = temp.get(column);
                            this.setFont(cell.getFont());
                            this.setBackground(cell.getBackground());
                            this.setForeground(cell.getForeground());
                            this.setLineWrap(cell.getLineWrap());
                            this.setMinimumSize(cell.getMaximumSize());
                            this.setPreferredSize(cell.getPreferredSize());
                            this.setSize(cell.getSize());
                            if (cell.isPrintTableText()) {
                                this.setText((String) value);
                            } else {
                                this.setText(cell.getText());
                            }
                        }
                    }
                }
                return this;
            }

            @Override
            public void paintComponent(Graphics gr) {
                super.paintComponent(gr);
            }
        }

        int colIdx = 0;
        while (true) {
            if (colIdx >= jt.getColumnCount()) {
                break;
            }
            TableColumn tc = jt.getColumnModel().getColumn(colIdx);
            // Each column gets two renderers: one with false for its body cells and one with true
            // for its header.
            JTextAreaCellRenderer jTACR = new JTextAreaCellRenderer(false);
            tc.setCellRenderer(jTACR);
            tc.setHeaderRenderer(new JTextAreaCellRenderer(true));

            for (int iRow = 0; iRow < jt.getRowCount(); iRow++) {
            }
            colIdx++;
        }

        // Label each cell and watch its document for changes.
        for (int cellRow = 0; cellRow < myCellModel.size(); cellRow++) {
            for (int cellCol = 0; cellCol < myCellModel.get(cellRow).size(); cellCol++) {
                MyCellRenderer cell = (MyCellRenderer) myCellModel.get(cellRow).get(cellCol);
                // Sets the holder's own text, which is shown only when its print flag is false;
                // the flag is set to true right after, so the model's value is displayed.
                cell.setText("R:" + cellCol + " C:" + cellRow);
                cell.setPrintTableText(true);
                // The listener is attached after setText, so the labelling itself prints nothing;
                // any later text change to a holder prints a line.
                cell.getDocument().addDocumentListener(new MDocumentListener());
            }
        }

        // Label each header and watch its document for changes.
        for (int headerIdx = 0; headerIdx < myHeaderModel.get(0).size(); headerIdx++) {
            MyCellRenderer header = (MyCellRenderer) myHeaderModel.get(0).get(headerIdx);
            header.setText("R:" + headerIdx + " C:" + 0);
            header.setPrintTableText(true);
            header.getDocument().addDocumentListener(new MDocumentListener());
            // The width loop below sets each header holder's background to myLightGray, so this
            // magenta does not last.
            header.setBackground(new Color(255, 0, 255));
        }

        // Body cells fade from maxWhiteShade in row 0 and column 0 toward maxDarkShade, depending
        // on the product row × col.
        Color maxWhiteShade = new Color(255, 248, 213);
        Color maxDarkShade = new Color(255, 127, 00);
        // Each delta is one channel's range divided by (rows-1)*(cols-1). With 4 rows and 6
        // columns the divisor is 15, so the red delta is 0, the green delta is 121/15 ≈ 8.07 and
        // the blue delta is 213/15 = 14.2.
        double RedDelta = (double) (maxWhiteShade.getRed() - maxDarkShade.getRed())
                / ((jt.getRowCount() - 1) * (jt.getColumnCount() - 1));
        double GreenDelta = (double) (maxWhiteShade.getGreen() - maxDarkShade.getGreen())
                / ((jt.getRowCount() - 1) * (jt.getColumnCount() - 1));
        double BlueDelta = (double) (maxWhiteShade.getBlue() - maxDarkShade.getBlue())
                / ((jt.getRowCount() - 1) * (jt.getColumnCount() - 1));
        double accRed = maxWhiteShade.getRed();
        double accGreen = maxWhiteShade.getGreen();
        double accBlue = maxWhiteShade.getBlue();

        for (int col = 0; col < jt.getColumnCount(); ++col) {
            for (int row = 0; row < jt.getRowCount(); ++row) {
                // Continuing that example, cell row 1, column 2 has a product of 2 and gets red
                // 255, green 248-16.13 → 231 and blue 213-28.4 → 184. Cell row 3, column 5 has a
                // product of 15 and reaches (255, 127, 0).
                accRed = maxWhiteShade.getRed() - RedDelta * (row * col);
                accGreen = maxWhiteShade.getGreen() - GreenDelta * (row * col);
                accBlue = maxWhiteShade.getBlue() - BlueDelta * (row * col);
                // Clamping keeps each channel within 0..255, because new Color(int, int, int)
                // throws IllegalArgumentException outside that range.
                if ((int) accRed < 0) {
                    accRed = 0;
                }
                if ((int) accRed > 255) {
                    accRed = 255;
                }
                if ((int) accGreen < 0) {
                    accGreen = 0;
                }
                if ((int) accGreen > 255) {
                    accGreen = 255;
                }
                if ((int) accBlue < 0) {
                    accBlue = 0;
                }
                if ((int) accBlue > 255) {
                    accBlue = 255;
                }
                ((MyCellRenderer) myCellModel.get(row).get(col)).setBackground(
                        new Color((int) accRed, (int) accGreen, (int) accBlue));
            }
        }

        // Set before the width loop because the header holders are sized from jt.getRowHeight().
        jt.setRowHeight(30);
        colIdx = 0;
        while (true) {
            if (colIdx >= jt.getColumnCount()) {
                break;
            }
            // Column 0 is the short index column at 40 px, and every other column gets 220 px; the
            // header holders are given matching sizes.
            switch (colIdx) {
                case 0:
                    jt.getColumnModel().getColumn(colIdx).setPreferredWidth(40);
                    ((MyCellRenderer) myHeaderModel.get(0).get(colIdx))
                            .setSize(40, jt.getRowHeight());
                    ((MyCellRenderer) myHeaderModel.get(0).get(colIdx))
                            .setMinimumSize(new Dimension(40, jt.getRowHeight()));
                    ((MyCellRenderer) myHeaderModel.get(0).get(colIdx))
                            .setPreferredSize(new Dimension(40, jt.getRowHeight()));
                    ((MyCellRenderer) myHeaderModel.get(0).get(colIdx))
                            .setBackground(MyColorSpace.myLightGray);
                    break;

                default:
                    jt.getColumnModel().getColumn(colIdx).setPreferredWidth(220);
                    ((MyCellRenderer) myHeaderModel.get(0).get(colIdx))
                            .setMinimumSize(new Dimension(40, jt.getRowHeight()));
                    ((MyCellRenderer) myHeaderModel.get(0).get(colIdx))
                            .setPreferredSize(new Dimension(40, jt.getRowHeight()));
                    ((MyCellRenderer) myHeaderModel.get(0).get(colIdx))
                            .setSize(220, jt.getRowHeight());
                    ((MyCellRenderer) myHeaderModel.get(0).get(colIdx))
                            .setBackground(MyColorSpace.myLightGray);
                    break;
            }
            colIdx++;
        }

        // Put the table in a scroll pane and add it to the frame.
        myViewPort = new JViewport();
        myViewPort.setOpaque(true);
        myViewPort.setBackground(MyColorSpace.myRed);
        // JViewport.add makes jt the viewport's view, so the scroll pane scrolls the table.
        myViewPort.add(jt);
        fsmscScrollPane = new JScrollPane();
        fsmscScrollPane.setViewport(myViewPort);
        // Both scroll bars are always shown, so the viewport area does not change size as the
        // content changes.
        fsmscScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        fsmscScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
        fsmscScrollPane.setWheelScrollingEnabled(true);
        fsmscScrollPane.setBackground(MyColorSpace.myPaleBlue);
        fsmscScrollPane.getHorizontalScrollBar().setBackground(MyColorSpace.myPaleBlue);
        fsmscScrollPane.getVerticalScrollBar().setBackground(MyColorSpace.myPaleBlue);
        fsmscScrollPane.setBorder(Globals.myBorder);
        fsmscScrollPane.setVisible(true);
        fsmscScrollPane.setEnabled(true);
        fsmscScrollPane.setOpaque(false);
        thisFrame.getContentPane().add(fsmscScrollPane);
    }

    /**
     * Builds six column names and one row per menu entry in Globals.fsmMainMenuContainer; an empty
     * container gives a table with headers and no rows.
     */
    private void FSMshortcutsFillTable() {
        columnNames = new Vector<>();
        columnNames.addElement("Index");
        columnNames.addElement("Menu Name");
        columnNames.addElement("Menu Hierachy");
        columnNames.addElement("ShortCut");
        columnNames.addElement("ReleaseType");
        columnNames.addElement("Description");

        rowData = new Vector<>();
        for (int i = 0; i < Globals.fsmMainMenuContainer.size(); i++) {
            Vector<Object> row = new Vector<>();
            // The index column is 1-based and stored as text, so entry 0 shows "1".
            row.addElement(Integer.toString(i + 1));
            row.addElement(Globals.fsmMainMenuContainer.getMenuText(i));
            row.addElement(Globals.fsmMainMenuContainer.getMenuHierachy(i));

            // Joins element [2] of the first five sub-arrays of the accelerator keys. Starting
            // with String.valueOf makes every following + concatenate as text, whatever the
            // element type.
            row.addElement(String.valueOf(Globals.fsmMainMenuContainer.getMenuItemAcceleratorKeys(i)[0][2])
                    + Globals.fsmMainMenuContainer.getMenuItemAcceleratorKeys(i)[1][2]
                    + Globals.fsmMainMenuContainer.getMenuItemAcceleratorKeys(i)[2][2]
                    + Globals.fsmMainMenuContainer.getMenuItemAcceleratorKeys(i)[3][2]
                    + Globals.fsmMainMenuContainer.getMenuItemAcceleratorKeys(i)[4][2]);
            // Element [2] of the sixth sub-array fills the ReleaseType column.
            row.addElement(Globals.fsmMainMenuContainer.getMenuItemAcceleratorKeys(i)[5][2]);
            row.addElement("No Description Added");
            rowData.addElement(row);
        }
    }

    /**
     * Sizes the scroll pane to the content pane, gives the viewport the same bounds, and sizes the
     * table to the viewport's inner area inside the border.
     */
    private void myWindowResizeManager() {
        fsmscScrollPane.setBounds(thisFrame.getContentPane().getBounds());
        fsmscScrollPane.getViewport().setBounds(fsmscScrollPane.getBounds());
        jt.setBounds(new Rectangle(fsmscScrollPane.getViewportBorderBounds()));
    }

    /**
     * Attached to every body and header holder's document; it only prints the kind of change to
     * standard output.
     */
    class MDocumentListener implements DocumentListener {

        @Override
        public void changedUpdate(DocumentEvent event) {
            System.out.println("changedUpdate");
        }

        @Override
        public void insertUpdate(DocumentEvent event) {
            System.out.println("insertUpdate");
        }

        @Override
        public void removeUpdate(DocumentEvent event) {
            System.out.println("removeUpdate");
        }
    }
}
