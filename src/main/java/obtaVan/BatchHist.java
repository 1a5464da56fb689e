/*
 * Drives a batch analysis of a folder of run files from a Swing frame. It merges per-file
 * histograms of step sizes, pause lengths, velocities and event profiles, then writes them out.
 * The user picks a batch type and a folder, sets pass parameters and, for event batches, event
 * choices. Each button handler rebuilds the centre and top panels and calls initialize to
 * redisplay them. batchSet then sends every file whose name ends in ListeriaInfo through an
 * optional first StepAnalyzer pass and then a second one, adds the results into accumulators and
 * writes each filled histogram with a block of summary lines, steered by the batch flags, time
 * window and pass1On switch set in the GUI.
 */
package obtaVan;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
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
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The frame registers itself as the listener for its own sliders, buttons, check box and window
 * events, so every GUI response arrives through the handler methods below.
 */
public class BatchHist extends JFrame implements ChangeListener, ActionListener, WindowListener,
						 ComponentListener, KeyListener, MouseListener, MouseMotionListener,
                                                 AdjustmentListener {

    ObtaVan MP;
                                               
    Dimension frameDim;
    
    // variables dealing with select and load
    JFileChooser opener = new JFileChooser();
    /**
     * The folder chosen in loadBatchSet; batchPath is its absolute path and batchList holds its
     * bare file names, which are joined with "/" to open each file.
     */
    File batchFolder;
    String batchPath;
    String[] batchList; // used to hold a list of files to read

    // data set variables
    DataSet inSet;
    /**
     * Columns of the file being processed, all three set together by loadSet for each file.
     */
    DataColumn pathCol, timeCol, tethersCol;
    /**
     * Holds the event choices made in setEventNames and builds per-file event profiles; its onList
     * decides which columns an events batch reads.
     */
    EventTracker eventT = new EventTracker();

    // variables dealing with data analysis
    StepAnalyzer pass1 = new StepAnalyzer();
    /**
     * pass1 turns the raw path into merged lines and can be switched off; pass2 always runs, on
     * pass1's output or on the raw path, and yields the plateaus every histogram is built from.
     */
    StepAnalyzer pass2 = new StepAnalyzer();
    /**
     * Set only in newBatch from the batch-type box, and read throughout batchSet and
     * makeInfoStrings.
     */
    boolean batchingSteps, batchingEvents, batchingPauses;
    boolean eventsAreSet = false;
    boolean pass1On = true;
    /**
     * Analysis window handed to both passes through setStartAndStop; 1000000 is the stop slider's
     * end-of-file value, so a fresh frame analyses to the end of each file.
     */
    int startTime = 2, stopTime = 1000000;

    // variable referencing gui elements

    JButton setEventsB, setPassB, newBatchB; 
    JComboBox batchOptionsBox;
    JCheckBox smoothOn;

    // timeSpan slider and label vars
    static final int startTimeRange = 10;
    static final int stopTimeRange = 60;
    static String startTimeString = "Start Time =", 
		  stopTimeString = "Stop Time = ";
    JSlider startTimeSlide = new JSlider (JSlider.HORIZONTAL, 0, startTimeRange, startTime),
	    stopTimeSlide = new JSlider (JSlider.HORIZONTAL, 0, stopTimeRange, stopTimeRange);
		  
    JLabel startTimeLabel = new JLabel(startTimeString + startTime), stopTimeLabel = 
      new JLabel(stopTimeString + "eof");
     
    // panels
    JPanel funcPanel = new JPanel (), 
	   contPanel = new JPanel(),  // scrap panel
	   paramPanel = new JPanel(),// panel for pass parameters
	   optionsPanel = new JPanel(),
	   timePanel = new JPanel(); // panel for time slides
    
    /**
     * The button bar and time panel are built first because setPassParams later enables these
     * buttons and places timePanel; until then the window shows the load prompt and the button
     * bar.
     */
    public BatchHist () {
	setTitle(" Batch Histogram For Steps or Events ");
	this.setSize(frameDim = new Dimension(400, 400));
	this.setResizable(true);
	this.setLocation(50, 0);
	
	makeFuncPanel();
	makeTimePanel();
	optionsPanel.add(new JLabel(" **** Load Files **** ")); 
	
	startTimeSlide.addChangeListener(this); stopTimeSlide.addChangeListener(this);

	this.addKeyListener(this);
	this.addComponentListener(this);
	this.addMouseListener(this);
	this.addMouseMotionListener(this);
	this.addWindowListener(this);

	initialize();
    } // end of constructor
    
    /**
     * Rebuilds the content pane from the three panels and redisplays it; every method that swaps
     * panel contents ends by calling this so the new contents are laid out.
     */
    public void initialize () {
	
	show();
        getContentPane().removeAll();
	getContentPane().setLayout(new BorderLayout());
  
	getContentPane().add(funcPanel, BorderLayout.SOUTH);
	getContentPane().add(paramPanel, BorderLayout.CENTER);
	getContentPane().add(optionsPanel, BorderLayout.NORTH);

	show();
	requestFocus();

    }  // end of initialize
	
/********************************************************************
*
*  new batch selected
*
********************************************************************/

    public void newBatch () { // things to do when newBatch is slected
	
	// Index 0 is steps and pauses, 1 events, 2 all three. The box is read only here, so a changed
	// choice applies from the next Select Files press.
	switch (batchOptionsBox.getSelectedIndex()) {
	    case 0: { batchingEvents = false; batchingSteps = true; batchingPauses = true; break; }
	    case 1: { batchingEvents = true; batchingSteps = false; batchingPauses = false; break; }
	    case 2: { batchingEvents = true; batchingSteps = true; batchingPauses = true; break; }
	}
	// Reset so that a cancelled dialog leaves it null and the pass panel is not opened for a
	// folder from an earlier batch.
	batchFolder = null;
	loadBatchSet();
	if (batchFolder != null) {
	    // when starting a new batch, go to set pass parameters
	    setPassParams();
	} // end of if successful
    } // end of newBatch
 
/********************************************************************
*
* select a folder of files to batch.
*
********************************************************************/
    
    public void loadBatchSet () {
	opener.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
	int fileQuery = opener.showOpenDialog(this); // store folder in opener
        if (fileQuery == JFileChooser.APPROVE_OPTION){ // user pressed OK
            batchFolder = opener.getSelectedFile();
	    talkln("Batch histogram with folder " + batchFolder.getAbsolutePath());
	    batchPath = batchFolder.getAbsolutePath();
	    // File.list gives names without the folder, which is why loadSet and loadEventNames prefix
	    // batchPath.
	    batchList = batchFolder.list();
	}
	else {
	    talkln("Open command cancelled by user");
	} // end of else
    } // end of loadBatchSet

    public void loadSet (String curFile) {
	    // Each file is loaded afresh, and its time, path and tether columns are refreshed
	    // together.
	    // Only an events batch chooses its columns; the others read every column.
	    if (!batchingEvents) Env.allDataColumnsOn(FileOps.getDataDims(batchPath + "/" + curFile)[0]);
	    // A fresh DataSet per file; batchSet drops the previous one's links before the next file
	    // is loaded.
	    inSet = new DataSet(batchPath + "/" + curFile);
	    timeCol = getTimeCol();
	    pathCol = getPathCol();
	    tethersCol = getTethersCol();
    }

/********************************************************************
*
*  loading event names from the first info file
*
********************************************************************/

  public void loadEventNames () {
    // Stops at the first file ending in ListeriaInfo and reads only its column names, building a
    // names-only data set for the event tracker; if no file matches, inSet is left as it was.
    boolean sawEvents = false;
    for (int i = 0; i < batchList.length && !sawEvents; i++)
      if (batchList[i].endsWith("ListeriaInfo")) {
	sawEvents = true;
	String[] eventNames = FileOps.getDataNamesOnly(batchPath+"/"+batchList[i]);
	inSet = new DataSet(eventNames.length, "eventNamesOnly", eventNames);
      }
  } // end of loadEventNames
	
/********************************************************************
*
*  batching the files selected
*
********************************************************************/
  public void batchSet () {
    // Raised for the whole loop and lowered again after the histogram files are written.
    Env.batching = true;
    
    // For an events batch loadSet does not set columns itself, so only the columns chosen in the
    // event tracker are read.
    Env.dataColumnsOn = eventT.onList;
    // curStep counts processed files and, after the loop, is the divisor for the average velocity.
    int batchCt = 0, curStep = 0; 
    double simTime = 0, aveVeloc = 0, pauseTimeSum = 0;
    
    // The count only feeds the progress line, e.g. "working on file 3/7".
    for (int i = 0; i < batchList.length; i++) // count only the files of interest
        if (batchList[i].endsWith("ListeriaInfo")) batchCt++;
  
    // make or delete appropriate variables in scope
    HistogramPlus pauseHisto = null, stepHisto = null, velocHisto = null;
    // Each accumulator stays null until the first file that yields plateaus supplies its
    // histogram.
    HistogramPlus[] eventHistos = null, tetherCor = new HistogramPlus[2];

    for (int i = 0; i < batchList.length; i++) {
      
      if (batchList[i].endsWith("ListeriaInfo")) {  // only works on file with ListeriaInfo in title

        talkln("");
        talkln("** working on file " + String.valueOf(curStep+1) + "/" + String.valueOf(batchCt));
        
        loadSet(batchList[i]); // assign required variables
	// pass1 must fit and merge before pass2 reads its outCol; with pass1 off, pass2 works straight
	// on the raw path column.
	if (pass1On) { pass1.setColumns(pathCol, timeCol); pass1.setStartAndStop(startTime, stopTime); 
		       pass1.setTethersCol(tethersCol); pass1.fitLines(); pass1.mergeLines(); }
        if (pass1On) pass2.setColumns(pass1.outCol, timeCol); // retrieve required plateaus
	else pass2.setColumns(pathCol, timeCol);
        pass2.setStartAndStop(startTime, stopTime); pass2.setTethersCol(tethersCol); 
        // The same two StepAnalyzer objects serve every file, so pass2's output lines are cleared
        // before refitting.
        pass2.outCol.clearLines(); pass2.fitLines3(); // pass line fitting info to pass2
       
	// Time and distance between pass2's start and stop indices give this file's span and mean
	// speed, e.g. time 2 to 52 and path 0 to 5 give 50 s and 0.1 µm/s; the speeds are summed and
	// later divided by the file count.
	double curSimTime = timeCol.data[pass2.stopIndex] - timeCol.data[pass2.startIndex];
	simTime += curSimTime;
	aveVeloc += (pathCol.data[pass2.stopIndex] - pathCol.data[pass2.startIndex]) / curSimTime;
        
        // Plateaus, histograms and pause time are built only when pass2 found at least one line;
        // files without lines still add to time and velocity.
        if (pass2.outCol.lineCt != 0) {  // have some plats
        
	  pass2.stepCol.clearLines(); pass2.makePlateaus(); pass2.filterPlateaus();
        
          if (batchingSteps) { 
            
	    HistogramPlus curStepsH = pass2.makeStepHistogram(pass2.stepCol);
            // The first file's histogram becomes the accumulator and gets the display name; later
            // files are added into it.
            if (stepHisto == null) { stepHisto = curStepsH; 
				stepHisto.name = "step size (\u00b5m)";
			      }
            else stepHisto.addHisto(curStepsH);
	    
          } // end of if batchingSteps
          
          if (batchingPauses) {
            HistogramPlus curPause = pass2.makePauseHistogram(pass2.stepCol); 
            if (pauseHisto == null) { pauseHisto = curPause; 
				pauseHisto.name = "pause length (s)"; 
			      }
            else pauseHisto.addHisto(curPause);
          }

          // A velocity histogram is built whenever steps or pauses are batched.
          if (batchingSteps | batchingPauses) {
            HistogramPlus curVelocs = pass2.makeVelocHistogram(pass2.stepCol); 
            if (velocHisto == null) { velocHisto = curVelocs; 
				velocHisto.name = "velocities (\u00b5m/s)"; } 
            else velocHisto.addHisto(curVelocs);
          }

          if (batchingEvents) {
            
	    // prepare event tracker 
	    eventT.setSet(inSet, pass2.stepCol, timeCol);
	    // The first file's profile array becomes the accumulator and later files add element by
	    // element, the k-th profile into the k-th histogram.
	    HistogramPlus[] curEvents = eventT.makeEventProfiles();
	    if (eventHistos != null)  // already have histograms
              for (int k = 0; k < eventHistos.length; k++) 
                eventHistos[k].addHisto(curEvents[k]);
            else eventHistos = curEvents;
          
          } // end of batchingEvents
	  
	// Pause time is summed only over files that produced lines.
	pauseTimeSum += pass2.sumPauseTime(pass2.stepCol);

        } // end of if have stepsAndPauses
      
        // Counted for every matching file, including those with no lines, so averages divide by
        // all files read.
        curStep++; 
	
	// clear important variables
	inSet.nullLinks(); inSet = null;
	timeCol.nullLinks(); timeCol = null;
	pathCol.nullLinks(); pathCol = null;
	
	System.gc();
      } // end of if listeria info
    } // end of for each file
    
    // Each histogram gets the same summary lines and differs only in its count; e.g. speeds 0.2,
    // 0.4 and 0.0 over 3 files give an average velocity of 0.6 / 3 = 0.2.
    if (batchingSteps & stepHisto != null) { 
      stepHisto.infoS = makeInfoStrings(curStep, stepHisto.ptCt, simTime, aveVeloc / curStep, pauseTimeSum);
      FileOps.mkHistogramFile(stepHisto); 
    }
    if (batchingPauses & pauseHisto != null) { 
      pauseHisto.infoS = makeInfoStrings(curStep, pauseHisto.ptCt, simTime, aveVeloc / curStep, pauseTimeSum);
      FileOps.mkHistogramFile(pauseHisto); }
    if ((batchingSteps | batchingPauses) & velocHisto != null) { 
      velocHisto.infoS = makeInfoStrings(curStep, velocHisto.ptCt, simTime, aveVeloc / curStep, pauseTimeSum);
      FileOps.mkHistogramFile(velocHisto); }
    if (batchingEvents & eventHistos != null) { 
      // Event histograms report the first profile's passCt as their count, where the others report
      // ptCt.
      eventHistos[0].infoS = makeInfoStrings(curStep, eventHistos[0].passCt, simTime, aveVeloc / curStep, pauseTimeSum);
      FileOps.mkHistogramFile(eventHistos); }
    
    // velocityHisto is filled whenever steps or pauses find plateaus, so this message appears only
    // when neither it nor any event profile was produced.
    if (velocHisto == null & eventHistos == null) talkln("No plateaus found: no histogram written");
    talkln(""); talkln("Done with Batch *****");
    Env.batching = false;
    
  } // end of batchSet

/********************************************************************
*
*  creating info strings
*
********************************************************************/

  public String[] makeInfoStrings (int numFiles, int numPasses, double totSimTime, 
				 double aveVeloc, double pauseTimeSum) {

    // Returns exactly 11 lines in fixed order: batch, window, pass1, pass2, pass3, pause criteria,
    // files, count, time, velocity, pause total.
    Date timeNow = new Date();
    String[] infoS = new String[11];

    infoS[0] = "Batch info: " + batchPath + " run on " + timeNow.toString();
    infoS[1] = "Start time: " + String.valueOf(startTime) + 
	       " Stop time: " + String.valueOf(stopTime);
    if (pass1On) infoS[2] = "pass1: lap=" + String.valueOf(pass1.curLap) + ", X^2=" +
	    String.valueOf(pass1.curChiSq);
    else infoS[2] = "pass1 off";
    
    infoS[3] = "pass2: minPause=" + String.valueOf(pass2.curMinPause) + 
	       ", veloc=" + String.valueOf(pass2.curVeloc) + ", X^2=" + String.valueOf(pass2.curChiSq);
    
    infoS[4] = "pass3: disJoint distance=" + String.valueOf(pass2.curDisJ);
    
    // Pause-duration limits come from the event tracker and apply only to event batches.
    if (batchingEvents) infoS[5] = "pause duration selection criteria:" +
				   String.valueOf(eventT.minPauseTime) + " - " +
				   String.valueOf(eventT.maxPauseTime) + " seconds";
    else infoS[5] = "pause duration selection criteria: N/A";

    infoS[6] = "number of files processed = " + String.valueOf(numFiles);
    infoS[7] = "number of plateaus/passes = " + String.valueOf(numPasses);
    
    infoS[8] = "simulation time processed = " + String.valueOf(totSimTime) + " seconds";
    
    infoS[9] = "average velocity = " + String.valueOf(aveVeloc) + " \u00b5m/s";

    infoS[10] = "total pause time = " + String.valueOf(pauseTimeSum) + " s";

    return infoS;

  } // end of makeInfoStrings

/********************************************************************
*
*  pass 1 / pass 2 paramaters, pass, event names selection, 
*  and start the event batch
*
********************************************************************/

  public void setPassParams () {
    // Embeds the slider and label panels owned by pass1 and pass2, so settings made here live in
    // those analyzers and are the ones batchSet uses.
    paramPanel.removeAll(); paramPanel.setLayout(new BorderLayout());

    JPanel pass1Pan = new JPanel(); pass1Pan.setLayout(new GridLayout (1, 2));
    pass1Pan.add(pass1.sliPanel); pass1Pan.add(pass1.labPanel);
    JPanel pass2Pan = new JPanel(); pass2Pan.setLayout(new GridLayout (1, 2));
    pass2Pan.add(pass2.sliPanel); pass2Pan.add(pass2.labPanel);

    JLabel pass1Label = new JLabel("Pass1:");
      pass1Label.setFont(Env.bigFont); pass1Label.setVerticalAlignment(SwingConstants.BOTTOM);
    JLabel pass2Label = new JLabel("Pass2:");
      pass2Label.setFont(Env.bigFont); pass2Label.setVerticalAlignment(SwingConstants.BOTTOM);

    JPanel pass1Head = new JPanel(new GridLayout (1, 2));
    // The check box is rebuilt on each call, and its state is restored from pass1On so the choice
    // carries over between batches.
    smoothOn = new JCheckBox ("pass1 on");  
    smoothOn.setActionCommand("SmoothChanged");
    smoothOn.addActionListener(this);
    smoothOn.setSelected(pass1On);

    pass1Head.add(pass1Label); pass1Head.add(smoothOn);

    JPanel p1 = new JPanel (); p1.setLayout(new BorderLayout());
    p1.add(pass1Head, BorderLayout.NORTH);
    p1.add(pass1Pan, BorderLayout.CENTER);

    JPanel p2 = new JPanel (); p2.setLayout(new BorderLayout());
    p2.add(pass2Label, BorderLayout.NORTH);
    p2.add(pass2Pan, BorderLayout.CENTER);

    JPanel pFinal = new JPanel (new GridLayout (2,1));
    pFinal.add(p1); pFinal.add(p2);
    
    paramPanel.add(timePanel, BorderLayout.NORTH);
    paramPanel.add(pFinal, BorderLayout.CENTER);

    optionsPanel.removeAll();
    optionsPanel.add(new JLabel("**** Set Pass Parameters ****")); 

    // Only the pass button is live at this step; it moves on to event setup or straight into the
    // batch.
    setPassB.setEnabled(true); setEventsB.setEnabled(false); newBatchB.setEnabled(false); 

    initialize();

  } // end of set PassParams

  /**
   * loadEventNames must run first because setDataSet hands the tracker the names-only set it
   * leaves in inSet.
   */
  public void setEventNames () {
    loadEventNames();
    eventT.initControlStrings(); eventT.setDataSet(inSet); eventT.makeControlPanel();
    eventT.setDataPanel();
    paramPanel.removeAll(); paramPanel.setLayout(new BorderLayout());
    paramPanel.add(eventT.dataPanel, BorderLayout.CENTER);
    paramPanel.add(eventT.controlPanel, BorderLayout.NORTH);

    optionsPanel.removeAll();
    optionsPanel.add(new JLabel("**** Set Event Parameters ****")); 

    // Event setup can only finish through setEventsB; the other buttons are disabled.
    eventT.workB.setEnabled(false); setPassB.setEnabled(false); 
    setEventsB.setEnabled(true); newBatchB.setEnabled(false); 

    initialize();
  } // end of setEventNames

  public void  startEventBatch () {
    // If parsing the event panel leaves eventSpecs null, no batch is run.
    eventT.parseGUI(); if (eventT.eventSpecs != null) batchSet();
  } // end of startEventBatch

/********************************************************************
*
*  get columns from dataSet
*
********************************************************************/
	
    private DataColumn getTimeCol() { return inSet.dataTable[0]; }
    /**
     * Time and path are taken by position, columns 0 and 1, not by name.
     */
    private DataColumn getPathCol() { 
      return inSet.dataTable[1];
     }

    /**
     * Scans all dims[0] columns for "#effTethers"; the last match wins, and with no match the
     * field's earlier value is returned unchanged.
     */
    private DataColumn getTethersCol() {
      for (int i = 0; i < inSet.dims[0]; i++)
	if (inSet.dataTable[i].name.equals("#effTethers")) tethersCol = inSet.dataTable[i];
      return tethersCol;
    }
	
/********************************************************************
*
*  gui responders
*
********************************************************************/

    public void actionPerformed (ActionEvent e) {
	// The commands are tested one after another, not as alternatives; the combo box's
	// "BatchOptions" command matches none of them.
	String act = e.getActionCommand();
        if (act.equals("New Batch")) newBatch();
	if (act.equals("Set Pass")) 
	  if (batchingEvents) setEventNames();
	  else batchSet();

	if (act.equals("Set Events")) startEventBatch();
	if (act.equals("SmoothChanged")) { 
	  // The assignment stores the box's state in pass1On and tests it in one step; turning pass1
	  // on re-enables its sliders and refreshes its display.
	  if (pass1On = smoothOn.isSelected()) { 
	    pass1.allSlidesEnabled(); pass1.updateGUI(); }
	  else pass1.allSlidesDisabled();
	}

    } // end of actionPerformed
    
    /**
     * Both sliders share this handler, so the event source decides which bound and label to
     * update.
     */
    public void stateChanged (ChangeEvent e) {
	JSlider source = (JSlider)e.getSource(); 
	if (source.equals(startTimeSlide)) {
	    startTime = startTimeSlide.getValue();
	    startTimeLabel.setText(startTimeString + String.valueOf(startTime));
	} // end of start time slider
	if (source.equals(stopTimeSlide)) {
	    stopTime = stopTimeSlide.getValue();
	    stopTimeLabel.setText(stopTimeString + String.valueOf(stopTime));
	    // The stop slider's top position, stopTimeRange, means "to end of file": stopTime
	    // becomes 1000000, the same sentinel as its initial value, and the label shows "eof"
	    // instead of the number.
	    if (stopTime == stopTimeRange) { stopTime = 1000000; stopTimeLabel.setText(stopTimeString + "eof"); }
	} // end of stop time slider
    } // end of stateChanged
    
    /**
     * The frame registers for window, key, mouse and component events in the constructor, but this
     * and the handlers below keep nothing from those events.
     */
    public void adjustmentValueChanged (AdjustmentEvent e) {} 

    /*****************************************************************************************************/
    public void windowActivated (WindowEvent e) {} 
    public void windowClosing (WindowEvent e) {}
    public void windowDeactivated (WindowEvent e) {} 
    public void windowDeiconified (WindowEvent e) {} 
    public void windowIconified (WindowEvent e) {}
    public void windowOpened (WindowEvent e) {}
    public void windowClosed (WindowEvent e) { }
    
    public void keyReleased (KeyEvent e) {} 
    public void keyTyped (KeyEvent e) {} 
    public void keyPressed (KeyEvent e) { String key = KeyEvent.getKeyText(e.getKeyCode()); }
    public void mouseClicked (MouseEvent e) {}   
    public void mouseEntered (MouseEvent e) {} 
    public void mouseExited (MouseEvent e) {} 
    public void mousePressed (MouseEvent e) { int x = e.getX(), y = e.getY(); }
    public void mouseReleased (MouseEvent e) {} 
    public void mouseDragged (MouseEvent e) {}
    public void mouseMoved (MouseEvent e) {}
    public void componentHidden (ComponentEvent e) {} 
    public void componentShown (ComponentEvent e) {} 
    public void componentMoved (ComponentEvent e) {}
    
    public void componentResized (ComponentEvent e) { 
    } // end of componentResized
    
/********************************************************************
*
*  layout maker for timePanel
*
********************************************************************/
    
	private void makeTimePanel () { // time panel is for timeSpan adjustment
	// Replaces the panel created in the field initialiser; this must run before setPassParams adds
	// timePanel to paramPanel.
	timePanel = new JPanel (); timePanel.setLayout (new GridLayout (2, 2)); 
	timePanel.add(startTimeSlide); timePanel.add(startTimeLabel); 
	timePanel.add(stopTimeSlide); timePanel.add(stopTimeLabel);
    } // end of makeTimePanel
    
/********************************************************************
*
*  layout maker for funcPanel, panel with all the command buttons in it
*
********************************************************************/
    
    public void makeFuncPanel () { // function panel is for display and file handling
	// Buttons are numbered in workflow order, and each action command must match a string tested
	// in actionPerformed.
	newBatchB = new JButton ("1. Select Files");
	newBatchB.setFont(Env.controlFont);
	newBatchB.setActionCommand("New Batch");
	newBatchB.setToolTipText("Begin a new batch, save histogram");
	newBatchB.addActionListener(this);
	newBatchB.setSize (10,10); 

	String [] batchOptions = {"steps & pauses", "events", "steps, pauses & events"};
	batchOptionsBox = new JComboBox(batchOptions); 
	// The box starts on "events", so a batch run without changing it takes the event path.
	batchOptionsBox.setSelectedIndex(1);
	batchOptionsBox.setFont(Env.controlFont);
	batchOptionsBox.setActionCommand("BatchOptions");
	batchOptionsBox.setToolTipText("Select type of batch job");
	batchOptionsBox.addActionListener(this);

	setEventsB = new JButton ("3. Set Events");
	setEventsB.setActionCommand("Set Events");
	setEventsB.setFont(Env.controlFont);
	setEventsB.setToolTipText("Once events are set, press to continue");
	setEventsB.addActionListener(this);
	setEventsB.setEnabled(false); // initially disabled

	setPassB = new JButton ("2. Set Pass Params");
	setPassB.setActionCommand("Set Pass");
	setPassB.setFont(Env.controlFont);
	setPassB.setToolTipText("Once pass params are set, press to continue");
	setPassB.addActionListener(this);
	setPassB.setEnabled(false); // initially disabled
	
	// Left to right: batch type, then steps 1, 2 and 3.
	funcPanel.setLayout(new GridLayout (1, 4));
	funcPanel.add(batchOptionsBox);
	funcPanel.add(newBatchB); funcPanel.add(setPassB); funcPanel.add(setEventsB);

	funcPanel.setPreferredSize (new Dimension (200, 30));
	
    } // end of makeFuncPanel

/********************************************************************
*
*  information output
*
********************************************************************/

  private void talk (String info) {
    System.out.print(info);
  } // end of talk
  
  /**
   * All progress messages go to standard output, not to the window.
   */
  private void talkln (String info) {
    System.out.println(info);
  } // end of talkln
    
} // end of BatchHist
