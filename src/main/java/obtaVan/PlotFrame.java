/*
 * Plots loaded data sets against one chosen x column in this window, with a separate control
 * window of buttons and tabbed selection tables. Files chosen in loadDataSet become DataSets whose
 * checkbox lists are added to the control tabs. plotAll reads those selections back, finds the x
 * column, scales every set to the shared line size and the current row window, builds pixel
 * tables, then has plotPanel draw them. Zoom, scroll, scrollbar drags and resizes change rowRange
 * and replot. Mouse drags near the plot's left edge move that edge or reshape one y axis. A Swing
 * timer shows the x value under the pointer.
 */
package obtaVan;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollBar;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.Timer;

public class PlotFrame
    extends JFrame
    implements ActionListener, WindowListener, ComponentListener, KeyListener, MouseListener, MouseMotionListener, AdjustmentListener {

  /**
   * The ObtaVan passed to the constructor, which is also handed to the PlotPanel.
   */
  ObtaVan MP;
  /**
   * Drawing surface placed in the frame's center; every plot, axis and box is drawn through it.
   */
  PlotPanel plotPanel;			
  /**
   * Caps the number of loaded sets; it sizes dataFiles, dataSets and each ButtonTable.
   */
  static final int maxSets=15;

  JPanel xPanel = new JPanel();
  JPanel yPanel = new JPanel();
  JPopupMenu fileMenu = new JPopupMenu();
  JFileChooser opener = new JFileChooser();

  /**
   * Parallel to dataSets: entry i is the file that set i was read from.
   */
  File[] dataFiles = new File[maxSets];
  /**
   * Collects derived columns from "AnSteps" and "x-y-z"; it joins dataSets once, when its first
   * column is added.
   */
  DataSet analysisSet = new DataSet(0,"Analyzed");

  /**
   * Only slots 0 to dataCt-1 are filled, in load order.
   */
  DataSet[] dataSets = new DataSet[maxSets];
  /**
   * Column whose rows form the x axis; null until a column is flagged, and plotting needs it set.
   */
  DataColumn xColumn = null;
  /**
   * Scratch reference reused for each set's pixel columns in plotAllPixs.
   */
  Pix2DColumn[] setPix = null;
  /**
   * Gathers every set's y axes for one draw and is cleared right after, so axes do not pile up
   * across plots.
   */
  AxisSet setAxes = new AxisSet();
  Axis[] allYAxes = null;
  /**
   * Number of loaded sets, which is also the index the next set goes into.
   */
  int dataCt  = 0;				
  /**
   * Static, so all frames share these sizes; figureSizes rewrites plotDim from the current frame
   * size.
   */
  static Dimension plotDim = new Dimension(500,500);
  static Dimension frameDim = new Dimension(600,600);
  
  boolean plottedOnce=false;
  boolean scrollStop=true;
  /**
   * Toggled with the V key; when true, each plot asks every set to report averages over the x
   * column's range.
   */
  boolean showScreenAve=true;
  /**
   * Also passed to the property editor opened by a double click on a y axis.
   */
  JButton plotButton;

  /**
   * Separate window holding the data bar, the button grid and the selection tabs.
   */
  JFrame controlFrame = new JFrame();
  
  JMenuBar dataBar = new JMenuBar();
  JTabbedPane controlTab = new JTabbedPane();
  JPanel buttonPanel;
  /**
   * One selection table per control tab, each sized for maxSets sets; newSetUpdateGUI adds a set's
   * list to each.
   */
  ButtonTable holdYPanel = new ButtonTable(maxSets,false);
  ButtonTable yAxisPanel = new ButtonTable(maxSets,false);
  ButtonTable xAxisPanel = new ButtonTable(maxSets,true);
  ButtonTable colorPanel = new ButtonTable(maxSets,false);
  ButtonTable anPanel = new ButtonTable(maxSets,true);
  /**
   * Its value is the window's start row, its extent the window width, and its range maxRange.
   */
  JScrollBar runBar;
  JColorChooser colorChooser= new JColorChooser();
  JTextField positionInfo;

  /**
   * Time of the previous click, shared across frames because it is static, used to detect double
   * clicks.
   */
  static long lastClickTime=0;

  /**
   * setRunBar computes this to equal rowRange[0], so it holds the window's start row and not its
   * middle.
   */
  int centerRow;
  int curExtent;
  /**
   * Visible row window as {start, end}; every scale, zoom and scroll step reads or changes it.
   */
  int[] rowRange = new int[2];
  // used for set scroll range for both rows and columns
  int[] maxRange = new int[2]; 
  /**
   * Rows each x zoom moves both ends by; setZoomInc recomputes it after each zoom or reset.
   */
  int xZoomInc=10;
  int yZoomInc=10;
  /**
   * Held so that later calls to initialize do not start a second timer.
   */
  Timer posTimer;

  // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
  public PlotFrame(ObtaVan MP) {
    super();
    this.MP=MP;
    setTitle(" !!! PLOT !!! ");
    setSize(frameDim);
    setResizable(true);
    setLocation(50,0);
    // Created before the panels are built, because makeXPanel reads its backColor and boxColor.
    plotPanel = new PlotPanel(MP);		

    // set up events
    makePopUp();
    makeXPanel();
    makeYPanel();
    // The control window is placed to the right of this frame, so location and size must be set
    // before this call.
    makeControlFrame();

    // The frame handles its own keys, resizes, mouse and window events; key events need focus,
    // which initialize and componentShown request.
    addKeyListener(this);
    addComponentListener(this);
    addMouseListener(this);
    addMouseMotionListener(this);
    addWindowListener(this);

    // set up defaults
    setBackColor(Color.black);

    // display and set up frame
    initialize();
  }

  // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
  public void figureSizes() {
    // Static frameDim takes the real frame size, and the plot gets the width less 2 and the height
    // less the x panel and 24 pixels. A 600x600 frame with a 60-pixel x panel gives a 598x516
    // plot.
    frameDim = getSize();
    Dimension yPanelDim = yPanel.getPreferredSize();
    Dimension xPanelDim = xPanel.getPreferredSize();
    int plotX = ((int) frameDim.getWidth())-2;
    int plotY = ((int) frameDim.getHeight())-xPanelDim.height-24;
    plotDim.setSize(plotX,plotY);
  }// figureSizes

  // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
  public void initialize() {
    // Runs at construction and again on every resize, so each step here has to tolerate being
    // repeated.
    this.setVisible(true);
    // deal with sizes...
    getContentPane().setLayout(new BorderLayout());
    getContentPane().add(plotPanel,BorderLayout.CENTER);
    getContentPane().add(xPanel,BorderLayout.SOUTH);
    // let the frame be displayed
    this.setVisible(true);
    // deal with sizes...
    figureSizes();
    // let the plot panel do what it needs
    plotPanel.initialize(plotDim);
    // note plot panel can't draw until this point!
    this.setVisible(true);
    // Keyboard focus goes to this frame so keyPressed receives the scroll and toggle keys.
    this.requestFocus();

    startPosInGraphUpdateTimer();
  }// init
  
  // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
  public void posInGraphUpdate() {
    Point mousePt;
    String xStr;
    
    // Subtracting the frame's screen position turns the pointer's screen location into frame
    // coordinates.
    mousePt = MouseInfo.getPointerInfo().getLocation();
    mousePt.x -= getLocation().x;
    mousePt.y -= getLocation().y;
    // xColumn is passed as it stands, null before any plot; a null result shows "n/a".
    xStr = plotPanel.getXStringFromPixel(mousePt,xColumn);
    if(xStr!=null){
      positionInfo.setText("  x-value is "+xStr);
    }else{
      positionInfo.setText("  x-value is n/a");
    }
  }// posInGraphUpdate
  
  // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
  public void startPosInGraphUpdateTimer() {
    int delay = 100; //milliseconds
    ActionListener taskPerformer = new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
          posInGraphUpdate();
        }
      };
    // This fires every 100 ms on the Swing event thread, and it needs positionInfo, which
    // makeXPanel creates, to exist first. initialize runs again on each resize, and the one
    // timer is kept.
    if(posTimer!=null) return;
    posTimer = new Timer(delay, taskPerformer);
    posTimer.start();
  }// startPosInGraphUpdateTimer 

  // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
  public boolean okToPlot() {
    // catch requests to plot when information is insufficient
    if(dataCt==0) { return(false); }
    // Both are required, because scaling and drawing read xColumn's rows, range and axis.
    if(xColumn==null) { return(false); }
    return(true);
  }// okToPlot 

  // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
  public void setRunBar() {
    // Window width in rows; transRowRange keeps this width while the bar is dragged.
    curExtent = rowRange[1]-rowRange[0];
    // With integer division and non-negative rows this equals the start row: rows {100, 301} give
    // 200 - 100 = 100.
    centerRow = ((rowRange[1]+rowRange[0])/2)-((rowRange[1]-rowRange[0])/2);
    if(centerRow<0) {
      centerRow=0;
    }
    // Set together, so the model does not clip the extent against the old value.
    runBar.setValues(centerRow,curExtent,maxRange[0],maxRange[1]);
  }// setRunBar 

  // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
  public void setZoomInc() {
    // The zoom step is 20% of the visible rows, so each zoom scales with the window. 500 rows give
    // a step of 100, and one zoom in then leaves 300 rows. The step is at least one row.
    // yZoomInc is never recalculated.
    xZoomInc = Math.max(1,(int)(0.20*(rowRange[1]-rowRange[0])));
  }// setZoomInc 

  // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
  public void loadDataSet() {
    // Accepts a single file or a whole directory of files.
    opener.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
    int fileQuery = opener.showOpenDialog(this);
    if (fileQuery == JFileChooser.APPROVE_OPTION){
      File toLoad = opener.getSelectedFile();
      talkln("Opening: " + toLoad.getName());
      // For a directory, each entry becomes its own data set until the slots run out.
      if(toLoad.isDirectory()) {
        File[] setsToLoad = toLoad.listFiles();
        // dataFiles and dataSets are indexed by dataCt and hold at most maxSets entries, so
        // loading stops once they are full.
        for(int i=0;i<setsToLoad.length & dataCt<maxSets;i++){
          // Names beginning with a dot are skipped, so hidden files do not become sets.
          if(!setsToLoad[i].getName().startsWith(".")) {
            dataFiles[dataCt] = setsToLoad[i];
            // The set is built from the absolute path, and reading the file is left to DataSet.
            DataSet newSet = new DataSet(dataFiles[dataCt].getAbsolutePath());
            addDataSet(newSet);
          }
        }
        if(dataCt==maxSets) talkln("Data sets are full: at most "+maxSets+" are loaded");
        return;
      }else if(dataCt<maxSets){
        dataFiles[dataCt] = toLoad;
        DataSet newSet = new DataSet(dataFiles[dataCt].getAbsolutePath());
        addDataSet(newSet);
        return;
      }
    } else {
      talkln("Open command cancelled by user");
      return;
    }
  }// loadDataSet 

  // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
  public void addDataSet(DataSet newSet) {
    // The GUI lists are added before dataCt rises, so the new set sits at index dataCt while
    // newSetUpdateGUI runs.
    dataSets[dataCt]=newSet;
    newSetUpdateGUI(newSet);
    dataCt++;
  }// addDataSet 


  // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
  public void updateFieldsFromGUI() {
    // Each set reads its selections back from its own button lists, so plotting and column lookups
    // see the current choices.
    for(int i=0;i<dataCt;i++) {
      dataSets[i].updateFromGUI();
    }
  }// updateFieldsFromGUI 

  // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
  public void setXLimits() {
    // The XLimits object is not kept; whatever it changes, it reaches through this frame.
    XLimits setLim = new XLimits(this);
  }// setXLimits 

  // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
  public void setAllScales() {
    for(int i=0;i<dataCt;i++) {
      // Every set is scaled to the same line size and row window, so all curves share one x
      // mapping.
      dataSets[i].scaleFields(PlotPanel.lineDim,rowRange);
    }
  }// setAllScales 

  // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
  public void setAllPixs() {
    for(int i=0;i<dataCt;i++) {
      // Pixel tables are built from the scales just set, so this must follow setAllScales.
      dataSets[i].makePixTable();
    }
  }// setAllPixs 

  // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
  public void transRowRange() {
    // Shifts the window by how far the bar's value, the start row, moved since the last update.
    // The end row is capped at maxRange[1], and the start is then re-derived from curExtent, so
    // the width stays fixed unless the start hits 0. With curExtent 200, centerRow 100, bar value
    // 150 and rows {100, 300}: newCenter 150, delta 50, rows {150, 350}.
    int newCenter = runBar.getValue();
    int delta = newCenter-centerRow;
    rowRange[1]=rowRange[1]+delta;
    if(rowRange[1]>maxRange[1]) {
      rowRange[1]=maxRange[1];
    }
    rowRange[0]=rowRange[1]-curExtent;
    if(rowRange[0]<0) { rowRange[0]=0; }
    // The bar value is stored so the next drag measures its delta from here.
    centerRow = newCenter;
    plotAll();
  }// transRowRange 

  // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
  public void scrollRunForward() {
    // The window moves 10 rows per press; the loop body runs once.
    int scrollStep=10;
    for(int i=0;i<1;i++) {
      int oldVal = rowRange[1];
      rowRange[1]+=scrollStep;
      // At the data end the step shrinks to what is left, keeping the width. With rows {400, 495}
      // and end 500, the end becomes 500, the step 5 and the start 405.
      if(rowRange[1]>maxRange[1]) {
        rowRange[1]=maxRange[1];
        scrollStop=true;
        scrollStep = rowRange[1]-oldVal;
      }
      rowRange[0]+=scrollStep;
      plotAll();
    }
  }// scrollRunForward   

  // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
  public void scrollRunBack() {
    // The mirror of scrollRunForward: the window moves back 10 rows per press.
    int scrollStep=-10;
    for(int i=0;i<1;i++) {
      int oldVal = rowRange[0];
      rowRange[0]+=scrollStep;
      // At the start, the step shrinks so the width is kept. With rows {5, 105}, the start becomes
      // 0, the step -5 and the end 100.
      if(rowRange[0]<maxRange[0]) {
        rowRange[0]=maxRange[0];
        scrollStop=true;
        scrollStep = rowRange[0]-oldVal;
      }
      rowRange[1]+=scrollStep;
      plotAll();
    }
  }// scrollRunBack   

  // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
  public DataColumn getXColumn() {
    // Returns the first column flagged onX, searching sets in load order and then columns in
    // order, so the earliest flagged one wins.
    updateFieldsFromGUI();
    for(int i=0;i<dataCt;i++) {
      for(int j=0;j<dataSets[i].dims[0];j++) {
        // dims[0] is used as the column count of the set's dataTable.
        if(dataSets[i].dataTable[j].onX) {
          return(dataSets[i].dataTable[j]);
        }
      }
    }
    talkln("No X-AXIS Chosen!");
    return(null);
  }// getXColumn 

  // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
  public DataColumn getAnColumn() {
    updateFieldsFromGUI();
    for(int i=0;i<dataCt;i++) {
      for(int j=0;j<dataSets[i].dims[0];j++) {
        if(dataSets[i].dataTable[j].analyze) {
          return(dataSets[i].dataTable[j]);
        }
      }
    }
    talkln("No Analysis Column Chosen!");
    return(null);
  }// getAnColumn 

  // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
  public void ckXColumn() {
    // The row window and scrollbar are reset only when the x column changes, so a zoom survives
    // replots with the same x.
    DataColumn oldX = xColumn;
    DataColumn newX = getXColumn();
    // When no column is flagged, xColumn keeps its previous value.
    if(newX!=null) {
      // oldX may be null before the first plot, and equals then gives false, so the first found
      // column is adopted.
      if(newX.equals(oldX)) { return; }
      xColumn = newX;
      setMaxRowRange();
      setRunBar();
    }
  }// ckXColumn 

  // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
  public void setMaxRowRange() {
    // The window is reset to span from row 0 to xColumn.rows; callers make sure xColumn is set.
    maxRange[0]=0;
    maxRange[1]=xColumn.rows;
    rowRange[0]=maxRange[0];
    rowRange[1]=maxRange[1];
  }// setMaxRowRange 

  // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
  private void xZoom(int delta) {
    // A positive delta narrows both ends and a negative one widens them. Rows {100, 500} with
    // delta 80 become {180, 420}.
    rowRange[0]+=delta;
    rowRange[1]+=-delta;
    // If zooming in makes the ends cross, they are pulled back into a narrow window around the
    // crossing point. With rows {100, 120} and delta 15: ends {115, 105}, diff 10, fixDiff 4,
    // result {109, 111}. Both ends are then clamped to the data.
    if(rowRange[1]<rowRange[0]) {
      int diff = rowRange[0]-rowRange[1];
      int fixDiff = (diff/2)-1;
      int temp = rowRange[1];
      rowRange[1]=rowRange[0]-fixDiff;
      rowRange[0]=temp+fixDiff;
    }
    if(rowRange[0]<0) { rowRange[0]=0;}
    if(rowRange[1]>maxRange[1]) { rowRange[1]=maxRange[1];}
    // The bar is updated first, and then the step is taken as 20% of the new width: a 240-row
    // window gives a next step of 48.
    setRunBar();
    setZoomInc();
    plotAll();
  }// xZoom 

  // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
  private void yZoom(int delta) {
  }// yZoom 

  // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
  private void xIn() {
    // Narrows the window by the current step at each end.
    xZoom(xZoomInc);
  }// xIn 

  // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
  private void xOut() {
    // Widens the window; the clamps in xZoom stop it at row 0 and at maxRange[1].
    xZoom(-xZoomInc);
  }// xOut 

  // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
  private void yIn() {
    yZoom(yZoomInc);
  }// yIn 

  // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
  private void yOut() {
    yZoom(-yZoomInc);
  }// yOut 

  // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
  public void plotAllPixs() {
    // clear current image
    plotPanel.clearImage();
    // plot lines on the image...			
    for(int i=0;i<dataCt;i++) {
      // Sets are drawn onto the cleared image in load order, so later sets paint over earlier
      // ones.
      setPix = dataSets[i].getAllPix();
      plotPanel.plotPixs(setPix);
    }
    if(showScreenAve) {
      for(int i=0;i<dataCt;i++) {
        // xColumn is non-null here, because plotAll checks okToPlot before this runs.
        dataSets[i].reportAves(xColumn.range,xColumn);
      }
    }
    for(int i=0;i<dataCt;i++) {
      // The y axes of all sets are collected so plotYAxis can lay them out side by side in one
      // pass.
      setAxes.appendAxes(dataSets[i].getAllYAxes());
    }
    // show the y axis
    plotPanel.plotYAxis(setAxes);
    // Clearing straight after drawing keeps the next plot from redrawing these axes twice.
    setAxes.clear();
    plotPanel.plotXAxis(xColumn.axis);
    plotPanel.showGraphBox();
    plotPanel.repaint();
  }// plotAllPixs 

  // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
  public void resetPlot() {
    // Unlike plotAll, this returns to the full row range even when the x column is unchanged;
    // before any plot has set xColumn it does nothing.
    if(okToPlot() ) {
      setMaxRowRange();
      setRunBar();
      setZoomInc();
      plotAll();
    }
  }// resetPlot 

  // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
  public void plotAll () {
    // make scaling consistent
    updateFieldsFromGUI();
    // Besides finding the x column, this also refreshes the fields again through getXColumn.
    ckXColumn();
    if(okToPlot()) {
      setAllScales();
      setAllPixs();
      // When EPS output is on, the file is opened before drawing and closed after it, so one
      // plot's drawing lands in it. epsOut is static and is not cleared here; a cancelled
      // dialog clears it in openEpsFile.
      if(plotPanel.epsOut) {
        plotPanel.openEpsFile();
      }
      plotAllPixs();
      if(plotPanel.epsOut) {
        plotPanel.closeEpsFile();
      }
    }
  }// plotAll 

  // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
  public void actionPerformed(ActionEvent e) {
    // The command strings here must match those set on the buttons, menu items and colorPanel
    // entries.
    String act = e.getActionCommand();
    if(act.equals("Add Dataset")) {
      loadDataSet();
    }
    if(act.equals("Plot")) {
      plotAll();
    }
    if(act.equals("Reset Plot")) {
      resetPlot();
    }
    if(act.equals("EPS Grab")) {
      // Setting the static flag makes the plotAll that follows write its drawing to an EPS file.
      PlotPanel.epsOut=true;
      plotAll();
    }
    if(act.equals("XLimits")) {
      setXLimits();
    }
    if(act.equals("x+")) {
      xIn();
    }
    if(act.equals("x-")) {
      xOut();
    }
    if(act.equals("y+")) {
      yIn();
    }
    if(act.equals("y-")) {
      yOut();
    }
    if(act.equals("tighterAxis")) {
      // The label spacing changes in steps of 2 pixels and is seen only at the next plot.
      plotPanel.labelSpacing-=2;
    }
    if(act.equals("looserAxis")) {
      plotPanel.labelSpacing+=2;
    }
    // Toggles whether all y axes share one column, then redraws.
    if(act.equals("flattenAxis")) {
      if(plotPanel.flatAxis) {
        plotPanel.flatAxis = false;
        plotAll();
      }else{
        plotPanel.flatAxis = true;
        plotAll();
      }
    }
    // The flag is cleared and one step is taken; the scroll methods set it again at the data end.
    if(act.equals("scrollForward")) {
      scrollStop=false;
      scrollRunForward();
    }
    if(act.equals("scrollBack")) {
      scrollStop=false;
      scrollRunBack();
    }
    if(act.equals("scrollStop")) {
      scrollStop=true;
    }
    // The line fit needs both an x column and a column flagged for analysis. The result goes into
    // analysisSet.
    if(act.equals("AnSteps")) {
      if(xColumn==null) {
        xColumn=getXColumn();
      }
      if(xColumn==null) {
        talkln("Choose and X-Axis!");
        return;
      }
      DataColumn inCol = getAnColumn();
      if(inCol==null) return;
      StepAnalyzer stepA = new StepAnalyzer(inCol,this,xColumn,false);
      DataColumn anC = stepA.getOutColumn();
      analysisSet.addCol(anC);
      // A column count of 1 means this was analysisSet's first column, so it joins the sets once;
      // after that, only its GUI lists are extended.
      if(analysisSet.dims[0]==1) {
        addDataSet(analysisSet);
      }else{
        ammendSetUpdateGUI(analysisSet);
      }
    }
    if(act.equals("x-y-z")) {
      if(xColumn==null) {
        xColumn=getXColumn();
      }
      if(xColumn==null) {
        talkln("Identify data to work with by selecting x-column!");
        return;
      }
      // This uses the x column's own set and needs at least four columns there, each with as many
      // rows as xColumn.
      DataColumn xC = xColumn.set.dataTable[1];
      DataColumn yC = xColumn.set.dataTable[2];
      DataColumn zC = xColumn.set.dataTable[3];
      // Named after the source set with a ":x-y-z D" suffix.
      DataColumn xyzC = new DataColumn(xColumn.rows,xColumn.set.name+":x-y-z D",null);
      for(int i=0;i<xColumn.rows;i++) {
        // Each row is the length of the vector in columns 1 to 3: values (3, 4, 12) give 13.
        xyzC.data[i] = Math.sqrt(((xC.data[i]*xC.data[i])+(yC.data[i]*yC.data[i])+(zC.data[i]*zC.data[i])));
      }
      analysisSet.addCol(xyzC);
      if(analysisSet.dims[0]==1) {
        addDataSet(analysisSet);
      }else{
        ammendSetUpdateGUI(analysisSet);
      }
    }
    if(act.equals("BackColor")) {
      // A cancelled dialog returns null, which leaves the background and the plot as they are.
      Color newBack = JColorChooser.showDialog(colorChooser,
          "Background Color",plotPanel.backColor);
      if(newBack!=null) {
        setBackColor(newBack);
        plotAll();
      }
    }
    if(act.equals("PlotColor")) {
      // "PlotColor" is set only on colorPanel's entries, so the source is one of its buttons.
      AbstractButton ab = (AbstractButton) e.getSource();
      choosePlotColor(ab);
    }
  } // actionPerformed

  // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
  public void adjustmentValueChanged(AdjustmentEvent e) {
    // Only user drags of the thumb shift the window. The event fired by setValues in setRunBar is
    // not adjusting, so it cannot feed back into transRowRange.
    if( runBar.getValueIsAdjusting() ) {
      transRowRange();
    }
  }// scrollbar

  // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
  public void windowActivated(WindowEvent e) {	
  } // winListener
  public void windowClosing(WindowEvent e) {	
  } // winListener
  public void windowDeactivated(WindowEvent e) {	
  } // winListener
  public void windowDeiconified(WindowEvent e) {	
  } // winListener
  public void windowIconified(WindowEvent e) {	
  } // winListener
  public void windowOpened(WindowEvent e) {	
  } // winListener
  public void windowClosed(WindowEvent e) {	
  } // winListener

  // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
  public void keyReleased(KeyEvent e) {
  }// keyReleased
  public void keyTyped(KeyEvent e) {
  }// keyTyped
  public void keyPressed(KeyEvent e) {
    // getKeyText gives the key's name, such as "P", and each one is printed to the console.
    String act = KeyEvent.getKeyText(e.getKeyCode());
    talkln("act = "+act);
    if(act.equals("P")) {
      scrollStop=false;
      scrollRunForward();
    }
    if(act.equals("O")) {
      scrollStop=true;
    }
    if(act.equals("I")) {
      scrollStop=false;
      scrollRunBack();
    }
    if(act.equals("V")) {
      // Only flips the flag; the change appears at the next plot.
      if(showScreenAve) {
        showScreenAve=false;
      } else {
        showScreenAve=true;
      }
    }
  }// keyPressed

  // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
  public void mouseClicked(MouseEvent e) {
    // Time since the previous click; under 500 ms counts as a double click.
    long curClickTime = e.getWhen();
    long clickTime = curClickTime - lastClickTime;
    lastClickTime = curClickTime;
    // respond only to a double mouseClick
    if(clickTime < 500) {
      // get the mouse position on the plot
      int xPos = e.getX();
      int yPos = e.getY();
      int ckYAxes;
      Axis adjAx = null;
      // Scans axes from last to first and takes the first whose left boundary, offsets[0] minus
      // its position, lies right of the click. With offsets[0] 120, positions {0, 40, 80} and a
      // click at x 50, axis 1 is chosen.
      for(ckYAxes = plotPanel.curYAxes.length-1;ckYAxes>=0 & adjAx==null;ckYAxes--) {
        if(xPos < plotPanel.offsets[0] - plotPanel.yAxesPositions[ckYAxes]) {
          adjAx = plotPanel.curYAxes[ckYAxes];
        }
      }
      // The loop's decrement also runs after the match, so this brings the index back to the
      // chosen axis.
      ckYAxes++;
      if(adjAx==null) {
        talkln("Never got an axis to adjust");
	return;
      }
      talkln("Axis is "+adjAx.parentDataCol.name);
      // Opens the property editor for the column that owns the chosen axis.
      adjAx.parentDataCol.pProps.getProps(plotButton);
      return;
    }else {
      return;
    }
  }// mouseClicked

  // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
  public void mouseEntered(MouseEvent e) {
  }// mouseEntered

  // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
  public void mouseExited(MouseEvent e) {
  }// mouseExited

  // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
  public void mousePressed(MouseEvent e) {
    int xPos = e.getX();
    int yPos = e.getY();
    // A popup-trigger press shows the file menu at the press point.
    if(e.isPopupTrigger()){
      fileMenu.show(this, xPos, yPos);
      return;
    }
  }// mousePressed

  // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
  public void mouseReleased(MouseEvent e) {
  }// mouseReleased

  // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
  public void mouseDragged(MouseEvent e) {
    int xPos = e.getX();
    int yPos = e.getY();
    int xPad = 30;
    int yPad = 50;
    // A drag within 30 pixels of the plot's left edge moves that edge.
    if((xPos > plotPanel.offsets[0]-xPad) & (xPos < plotPanel.offsets[0]+xPad)) {
      plotPanel.eraseGraphBox();
      // The offset gains deltaX and the line width loses it, so the right edge stays in place.
      // Only the box is redrawn; the curves follow at the next plot.
      int deltaX = xPos - plotPanel.offsets[0];
      plotPanel.offsets[0]+=deltaX;
      PlotPanel.lineDim.width-=deltaX;
      plotPanel.showGraphBox();
      plotPanel.repaint();
    }
    // Further left lies the y-axis area, searched in the same way as in mouseClicked.
    if((xPos < plotPanel.offsets[0]-xPad) & (plotPanel.curYAxes!=null)) {
      int ckYAxes;
      Axis adjAx = null;
      for(ckYAxes = plotPanel.curYAxes.length-1;ckYAxes>=0 & adjAx==null;ckYAxes--) {
        if(xPos < plotPanel.offsets[0] - plotPanel.yAxesPositions[ckYAxes]) {
          adjAx = plotPanel.curYAxes[ckYAxes];
        }
      }
      // The loop stepped one past the match, so this gives the index used for the axis's drawing
      // position.
      ckYAxes++;
      if(adjAx==null) {
        talkln("Never got an axis to adjust");
	return;
      }
      // A drag above the axis origin sets how tall the axis is; a drag below it moves the origin.
      if(yPos < PlotPanel.plotDim.height-plotPanel.offsets[3]-adjAx.pProps.pixOrigin) {
        // then we are interpreting the yPos as a change in axis limits
        plotPanel.eraseYAxis(adjAx,plotPanel.yAxesPositions[ckYAxes]);
        // The largest fraction leaves room above the origin: a height of 400 with origin 100 gives
        // 0.75.
        double maxHeightFrac = (double)(PlotPanel.lineDim.height-adjAx.pProps.pixOrigin)/PlotPanel.lineDim.height;
        // Measured down from the top offset less 20 pixels. With offsets[2] 30, yPos 250 and
        // height 400, the result is 1 - 200/400 = 0.5, then clamped to between 0.05 and the
        // maximum.
        double newHeightFrac = 1 - ((double)(yPos- plotPanel.offsets[2] - 20)/PlotPanel.lineDim.height);
        if(newHeightFrac>maxHeightFrac) {
          newHeightFrac=maxHeightFrac;
        }
        if(newHeightFrac<0.05){
          newHeightFrac=0.05;
        }
        adjAx.pProps.adjustPixFrac(newHeightFrac);
        adjAx.parentDataCol.setYAxis();
        plotPanel.plotYAxis(adjAx,plotPanel.yAxesPositions[ckYAxes]);
        plotPanel.repaint();
	return;
      }else {
        // otherwise the yPos moves the axis pixel origin
	int maxOrigin = PlotPanel.lineDim.height-adjAx.pixRange;
	// The pointer's height above the bottom offset, plus the 50-pixel pad. With plotDim height
	// 600, offsets[3] 60 and yPos 400, this is 190, clamped to 0..maxOrigin.
	int newPixOrigin = PlotPanel.plotDim.height - plotPanel.offsets[3] + yPad - yPos;
	if(newPixOrigin > maxOrigin) {
	  newPixOrigin=maxOrigin;
	}
	if(newPixOrigin < 0){
	  newPixOrigin = 0;
	}
	plotPanel.eraseYAxis(adjAx,plotPanel.yAxesPositions[ckYAxes]);
	adjAx.pProps.adjustPixOrigin(newPixOrigin);
        // The column rebuilds its axis from the changed properties before it is redrawn in place.
        adjAx.parentDataCol.setYAxis();
        plotPanel.plotYAxis(adjAx,plotPanel.yAxesPositions[ckYAxes]);
        plotPanel.repaint();
	return;
      }
    }
  }// mouseDragged

  // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
  public void mouseMoved(MouseEvent e) {	
  }// mouseMoved

  // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
  public void componentHidden(ComponentEvent e) {	
  } // componentListener
  public void componentShown(ComponentEvent e) {	
    // The control window is raised first and this frame asks for focus last, so key events reach
    // keyPressed.
    controlFrame.requestFocus();
    this.requestFocus();
  } // componentListener
  public void componentMoved(ComponentEvent e) {	
  } // componentListener
  public void componentResized(ComponentEvent e) {	
    talkln("control frame size is "+String.valueOf(controlFrame.getWidth())
        +","+String.valueOf(controlFrame.getHeight()));
    // The layout and plotDim are recomputed for the new size, then the plot is redrawn when there
    // is something to plot.
    this.initialize();
    plotAll();
  } // componentListener

  // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
  public String checkName(String nck) {
    // The suffix "ListeriaInfo" is 12 characters long. "run1ListeriaInfo" returns "run1".
    int sInd=nck.length()-12;
    if((sInd>0)) { 
      // sInd must be above 0, so a name that is exactly the suffix comes back unchanged.
      if((nck.substring(sInd,nck.length()).equals("ListeriaInfo"))) {
        return(nck.substring(0,sInd));
      }
    }
    return(nck);
  }// checkName

  // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
  public void sizeControlFrame() {
    // The control window takes the wider of the button panel and the tab pane.
    Dimension bPanelDim = buttonPanel.getPreferredSize();
    Dimension tabDim = controlTab.getPreferredSize();
    int width1 = bPanelDim.width;
    int width2 = tabDim.width;
    // Buttons 400x60 and tabs 350x200 give 1.3*60 + 200 = 278 in height and 400 in width.
    int height = (int)(1.3*bPanelDim.height) + tabDim.height;
    if(width1>width2) {
      controlFrame.setSize(width1,height);
    }else{
      controlFrame.setSize(width2,height);
    }
    // Called after every change to the GUI lists, so each change also brings the control window
    // up.
    controlFrame.show();
  }// sizeControlFrame 

  // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
  public void makeControlFrame() {
    // The data bar goes north and the tabs south, which leaves the center for the button grid
    // added below.
    makeDataBar();
    makeControlTab();
    controlFrame.getContentPane().setLayout(new BorderLayout());
    controlFrame.getContentPane().add(dataBar,BorderLayout.NORTH);
    controlFrame.getContentPane().add(controlTab,BorderLayout.SOUTH);

    // Each action command here is matched in actionPerformed.
    plotButton = new JButton("Plot");
    plotButton.setFont(Env.controlFont);
    plotButton.setActionCommand("Plot");
    plotButton.setToolTipText("Plot/Replot");
    plotButton.addActionListener(this);
    plotButton.setSize(10,10);

    JButton addDataButton = new JButton("Add Data");
    addDataButton.setFont(Env.controlFont);
    addDataButton.setActionCommand("Add Dataset");
    addDataButton.setToolTipText("Select data file to add");
    addDataButton.addActionListener(this);
    addDataButton.setSize(10,10);

    JButton resetButton = new JButton("Reset Plot");
    resetButton.setFont(Env.controlFont);
    resetButton.setActionCommand("Reset Plot");
    resetButton.setToolTipText("Reset scales on current plot");
    resetButton.addActionListener(this);

    JButton stepAn = new JButton("Line Fit");
    stepAn.setFont(Env.controlFont);
    stepAn.setActionCommand("AnSteps");
    stepAn.setToolTipText("Do a steps analysis");
    stepAn.addActionListener(this);

    JButton backColor = new JButton("Back Color");
    backColor.setFont(Env.controlFont);
    backColor.setActionCommand("BackColor");
    backColor.setToolTipText("Change the plot background color");
    backColor.addActionListener(this);

    JButton epsGrab = new JButton("EPS Grab");
    epsGrab.setFont(Env.controlFont);
    epsGrab.setActionCommand("EPS Grab");
    epsGrab.setToolTipText("Grab an EPS file of the current plot");
    epsGrab.addActionListener(this);

    JButton setLims = new JButton("X Limits");
    setLims.setFont(Env.controlFont);
    setLims.setActionCommand("XLimits");
    setLims.setToolTipText("Manually set X-axis limits");
    setLims.addActionListener(this);

    JButton xyzDist = new JButton("x-y-z D");
    xyzDist.setFont(Env.controlFont);
    xyzDist.setActionCommand("x-y-z");
    xyzDist.setToolTipText("Create column from sqrt(x2+y2+z2)");
    xyzDist.addActionListener(this);

    // The 2x4 grid holds the eight buttons in the order they are added.
    buttonPanel = new JPanel();
    buttonPanel.setLayout(new GridLayout(2,4));
    buttonPanel.add(plotButton);
    buttonPanel.add(resetButton);
    buttonPanel.add(addDataButton);
    buttonPanel.add(stepAn);
    buttonPanel.add(backColor);
    buttonPanel.add(epsGrab);
    buttonPanel.add(setLims);
    buttonPanel.add(xyzDist);

    controlFrame.getContentPane().add(buttonPanel,BorderLayout.CENTER);

    // Placed 10 pixels right of this frame's right edge, using the frame's size at construction.
    Point loc = this.getLocation();
    controlFrame.setLocation(loc.x+this.getWidth()+10,loc.y);
    controlFrame.setResizable(false);
    sizeControlFrame();
  }// makeControlFrame 

  // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
  public void makePopUp() {
    // Replaces the menu created in the field initializer.
    fileMenu = new JPopupMenu();
    fileMenu.setInvoker(this);
    // The string becomes the first item, serving as a header.
    fileMenu.add("**File Options**");

    // Shares the "Add Dataset" command with the control button, so both reach loadDataSet.
    JMenuItem plotVars = new JMenuItem("Add Dataset");
    plotVars.setActionCommand("Add Dataset");
    plotVars.addActionListener(this);

    JMenuItem op2 = new JMenuItem("something else");
    op2.setActionCommand("op2");
    op2.addActionListener(this);

    JMenuItem op3 = new JMenuItem("something else");
    op3.setActionCommand("op3");
    op3.addActionListener(this);

    fileMenu.add(plotVars);
    fileMenu.add(op2);
    fileMenu.add(op3);

  }// makePopUp 

  // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
  public void makeDataBar() {
  }// makeDataBar 

  // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
  public void choosePlotColor(AbstractButton colB) {
    // The column's color is held as the button's foreground; a cancelled dialog leaves it
    // unchanged.
    String title = "Choose color for "+colB.getText();
    Color oldColor= colB.getForeground();
    Color newColor = JColorChooser.showDialog(colorChooser,title,oldColor);
    if(newColor!=null) {
      colB.setForeground(newColor);
    }
    // Deselected so the click does not leave the entry toggled on.
    colB.setSelected(false);
  }// choosePlotColor

  // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
  public void setBackColor(Color newColor) {
    // The plot takes the new color at its next draw, and the color table is updated so its entries
    // show against it.
    plotPanel.backColor = newColor; 
    colorPanel.setBackground(newColor);
    colorPanel.updateColors(newColor);
    xPanel.setBackground(newColor);
    yPanel.setBackground(newColor);
  }// setBackColor

  // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
  public void newSetUpdateGUI(DataSet newSet) {
    // Each set supplies one list per tab. The color entries get "PlotColor" and this frame as
    // listener, which route clicks to choosePlotColor.
    xAxisPanel.addList(newSet.xAxisList);
    yAxisPanel.addList(newSet.yAxisList);
    holdYPanel.addList(newSet.holdYList);
    colorPanel.addList(newSet.colorList,"PlotColor",this);
    anPanel.addList(newSet.anList);
    sizeControlFrame();
  }// newSetUpdateGUI 

  // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
  public void removeSetUpdateGUI(DataSet rmSet) {
    // Removes the set's lists from each tab; dataSets and dataCt are not changed here.
    xAxisPanel.rmList(rmSet.xAxisList);
    yAxisPanel.rmList(rmSet.yAxisList);
    holdYPanel.rmList(rmSet.holdYList);
    colorPanel.rmList(rmSet.colorList);
    anPanel.rmList(rmSet.anList);
    sizeControlFrame();
  }// removeSetUpdateGUI 

  // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
  public void ammendSetUpdateGUI(DataSet amSet) {
    // Used when analysisSet gains a column after it is registered, extending its lists rather than
    // adding them again.
    xAxisPanel.ammendList(amSet.xAxisList);
    yAxisPanel.ammendList(amSet.yAxisList);
    holdYPanel.ammendList(amSet.holdYList);
    colorPanel.ammendList(amSet.colorList,"PlotColor",this);
    anPanel.ammendList(amSet.anList);
    sizeControlFrame();
  }// ammendSetUpdateGUI 

  // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
  public void makeControlTab() {
    // The tab order sets the order the selection tables appear in.
    controlTab.setFont(Env.controlFont);
    controlTab.addTab("X axis",xAxisPanel);
    controlTab.addTab("Y axis",yAxisPanel);
    controlTab.addTab("Hold Y",holdYPanel);
    controlTab.addTab("Colors",colorPanel);
    controlTab.addTab("Analyze",anPanel);
    controlFrame.getContentPane().add(controlTab,BorderLayout.SOUTH);
  }// makeControlTab 

  // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
  public void makeXPanel() {

    // make the x-value scroll bar
    runBar = new JScrollBar(JScrollBar.HORIZONTAL);
    // The bar exists from here on, which setRunBar and transRowRange rely on.
    runBar.addAdjustmentListener(this);

    // make some buttons to put with it...
    Dimension zoomSize = new Dimension(45,20);

    JButton inButton = new JButton("+");
    inButton.setActionCommand("x+");
    inButton.setToolTipText("Zoom In");
    inButton.addActionListener(this);
    inButton.setPreferredSize(zoomSize);
    inButton.setBackground(Color.black);
    inButton.setForeground(Color.black);

    JButton outButton = new JButton("-");
    outButton.setActionCommand("x-");
    outButton.setToolTipText("Zoom Out");
    outButton.addActionListener(this);
    outButton.setPreferredSize(zoomSize);
    outButton.setBackground(Color.black);
    outButton.setForeground(Color.black);

    JButton flattenB = new JButton("flat");
    flattenB.setFont(Env.controlFont);
    flattenB.setActionCommand("flattenAxis");
    flattenB.setToolTipText("all y-axis in one column");
    flattenB.addActionListener(this);
    flattenB.setBackground(Color.black);
    flattenB.setForeground(Color.black);

    JButton scrollFB = new JButton(">>");
    scrollFB.setFont(Env.controlFont);
    scrollFB.setActionCommand("scrollForward");
    scrollFB.setToolTipText("scroll forward");
    scrollFB.addActionListener(this);
    scrollFB.setBackground(Color.black);
    scrollFB.setForeground(Color.black);

    JButton scrollBB = new JButton("<<");
    scrollBB.setFont(Env.controlFont);
    scrollBB.setActionCommand("scrollBack");
    scrollBB.setToolTipText("scroll backward");
    scrollBB.addActionListener(this);
    scrollBB.setBackground(Color.black);
    scrollBB.setForeground(Color.black);

    JButton scrollStopB = new JButton("stop");
    scrollStopB.setFont(Env.controlFont);
    scrollStopB.setActionCommand("scrollStop");
    scrollStopB.setToolTipText("stop scrolling");
    scrollStopB.addActionListener(this);
    scrollStopB.setBackground(Color.black);
    scrollStopB.setForeground(Color.black);

    // Two rows of three: zoom in, zoom out and flat on top, then back, stop and forward.
    JPanel butPan = new JPanel(new GridLayout(2,3));
    butPan.add(inButton);
    butPan.add(outButton);
    butPan.add(flattenB);
    butPan.add(scrollBB);
    butPan.add(scrollStopB);
    butPan.add(scrollFB);

    JPanel infoPan = new JPanel();
    infoPan.setBackground(plotPanel.backColor);

    // The field is created here, before initialize starts the timer that writes to it.
    positionInfo = new JTextField("  x-value is n/a");
    positionInfo.setEditable(false);
    positionInfo.setColumns(15);
    positionInfo.setBackground(plotPanel.backColor);
    positionInfo.setForeground(plotPanel.boxColor);
    positionInfo.setBorder(BorderFactory.createEmptyBorder());
    infoPan.add(positionInfo);

    // put them together
    xPanel.setLayout(new BorderLayout());
    xPanel.add(infoPan,BorderLayout.WEST);
    xPanel.add(butPan,BorderLayout.EAST);
    xPanel.add(runBar,BorderLayout.SOUTH);
    xPanel.setBackground(Color.black);
  }// makeXPanel 

  // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
  public void makeYPanel() {
    // Builds the y zoom buttons, whose "y+" and "y-" commands go through actionPerformed to yIn
    // and yOut.
    Font zoomFont = new Font(null,Font.BOLD,8);
    Dimension zoomSize = new Dimension(45,40);

    JButton inButton = new JButton("+");
    inButton.setFont(zoomFont);
    inButton.setActionCommand("y+");
    inButton.setToolTipText("Zoom In");
    inButton.addActionListener(this);
    inButton.setPreferredSize(zoomSize);

    JButton outButton = new JButton("-");
    outButton.setFont(zoomFont);
    outButton.setActionCommand("y-");
    outButton.setToolTipText("Zoom Out");
    outButton.addActionListener(this);
    outButton.setPreferredSize(zoomSize);
    outButton.setBackground(Color.black);
    outButton.setForeground(Color.black);

    // Zoom-out sits above zoom-in in the vertical box.
    Box yZBox = new Box(BoxLayout.Y_AXIS);
    yZBox.add(outButton);
    yZBox.add(inButton);

    yPanel.setLayout(new BorderLayout());
    yPanel.add(yZBox,BorderLayout.NORTH);
    yPanel.setBackground(Color.black);
  }// makeYPanel 

  // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
  private void talk(String info){ System.out.print(info); }

  /**
   * Console logging with a newline; it is used for status and error messages throughout.
   */
  private void talkln(String info){ System.out.println(info); }

}// PlotFrame
