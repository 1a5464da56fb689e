package obtaVan;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.text.DecimalFormat;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class StepAnalyzer extends JFrame implements ChangeListener, 
												    ActionListener, 
													KeyListener {
	
    DataColumn inCol;
    LineColumn outCol;              //column of fits
    LineColumn stepCol;             //column of step plateaus
    DataColumn timeCol;             //dataCol of times
    DataColumn tethersCol;          //tracks # of tethers, if known.
    DataSet inSet;                  //holds info about inCol's dataColumns
    DataColumn[] eventCols;         //single DataColumns as associated with dataSet ???
    HistogramPlus[] eventHists;     //HP's for internal plateau histograms
    int rowCt;
	int avStub = 5; //averaging length for markSteps
	PlotFrame parentFrame;
	Dimension frameDim = new Dimension(250, 50);
	/**
	 * Shared by all instances: each new window opens 10 px lower than the last (see
	 * getMyLocation).
	 */
	static int yDisp = 1;

	DecimalFormat chiOutFormat = new DecimalFormat("0.#E0");

	//Gathered parameters for options
	boolean fitLap = false;             //user can turn off lap spread fitting
	boolean plateaud = false;           //have plateau's been fit
	boolean remote = false;				//remote analyzer, i.e. no interface

    //SLIDER and GUI PARAMETERS
	int startIndex;     //index to start work fit
    int stopIndex;      //index to stop work fit
	int startTime = 0;     //start time
	int stopTime = 1000000;  //stop time, i.e. eof
	
	JFileChooser plateauSave = new JFileChooser(); //File chooser for plats hist

	//Start Time Slider Parameters
	static final int startTimeRange = 10;
	static final int stopTimeRange = 60;

	//RegisterSlope, deltaAngle where  full slider range is 180
	static double maxSlope = 0.0;
	static double minSlope = 0.0;
	static double deltaSlope = 0.0;
	static final int minInt = 0;
	static final int maxInt = 10;
	static final int minExp = 6;
	static final int maxExp = 15;
	
	// ChiSquare Slider Parameters
	int chiInt = 1;
	int chiExp = -7;
	double curChiSq = chiInt * Math.pow(10.0, chiExp);

	// Lap slider Parameters
	static final int minLap = 0;
	static final int maxLap = 50;
	int curLap = 0 ;

	// Veloc slider Parameters
	static final int minVeloc = 0;
	static final int maxVeloc = 200;
	double curVeloc = 80.0;      //maximum velocity after filter (nm/s)
	
	// MinStep slider parameters
	static final int minMinS = 1;
	static final int maxMinS = 100;
	int curMinPause = 10;         //min duration of pause (points)
	
	// DisJump slider parameters     uses disJump 10^-4 increment
	static final int minDisJ = 0;
	static final int maxDisJ = 20;
	int curDisJInt = 10;
	static final double disJStep = 0.0001;
	double curDisJ = curDisJInt * disJStep;  //minimum size jump in plateau steps (um)
	
	// MinAngle, MaxAngle slider Parameters
	static final int minAngBase = -90;
	static final int maxAngBase = 90;
	double curAngleBase = 0.0;
	double curAngleTol = 0.0;
	
	//Label Strings
	static String startTimeString = "Start Time =";
	static String stopTimeString = "Stop Time = ";
	static String chiString = "ChiSq = ";
	static String lapString = "Lap = ";
	static String velocString = "Max Veloc. = ";
	static String minStepString = "Min Pause = ";
	static String disJDistString = "Disjoint Dist. = ";
	static String angBaseString = "Base Angle = ";
	static String angTolString = "Angle Tol. = ";

	JPanel timePanel;	
	JPanel sliPanel;
	JPanel labPanel;
	JPanel butPanel;

	JButton mergeB;
	JButton filterPlatsB;
	JButton eventHistoB;
	JButton platsHistoB;
	
    //SLIDERS and  LABELS
    JSlider startTimeSlide = new JSlider(JSlider.HORIZONTAL, minInt, startTimeRange, minInt);
    JSlider stopTimeSlide = new JSlider(JSlider.HORIZONTAL, minInt, stopTimeRange, stopTimeRange);
	
    JSlider chiSqSlide = new JSlider(JSlider.HORIZONTAL, minInt, maxInt, chiInt);
    JSlider chiSqExpSlide = new JSlider(JSlider.HORIZONTAL, minExp, maxExp, -chiExp); //removes Neg.
	
	JSlider lapSlide = new JSlider(JSlider.HORIZONTAL, minLap, maxLap, curLap);
	JSlider velocSlide = new JSlider(JSlider.HORIZONTAL, minVeloc, maxVeloc, (int)curVeloc);
	JSlider minStepSlide = new JSlider(JSlider.HORIZONTAL, minMinS, maxMinS, curMinPause);
	JSlider disJSlide = new JSlider(JSlider.HORIZONTAL, minDisJ, maxDisJ, curDisJInt);
	JSlider angBaseSlide = new JSlider(JSlider.HORIZONTAL, minAngBase, maxAngBase, (int)curAngleBase);
	JSlider angTolSlide = new JSlider(JSlider.HORIZONTAL, minInt, 90, (int)curAngleTol);
    
    JLabel startTimeLabel = new JLabel(startTimeString + String.valueOf(startTime));
    JLabel stopTimeLabel  = new JLabel(stopTimeString + "eof");  
	
    JLabel chiSqLabel 	= new JLabel(chiString + String.valueOf(chiOutFormat.format(chiInt * Math.pow(10.0, chiExp))));
    JLabel lapLabel 	= new JLabel(lapString + String.valueOf(curLap));

    JLabel velocLabel 	= new JLabel(velocString + String.valueOf(curVeloc) + " nm/s");
    JLabel minStepLabel = new JLabel(minStepString + String.valueOf(curMinPause));
    JLabel disJLabel 	= new JLabel(disJDistString + String.valueOf(chiOutFormat.format(1000.0 * curDisJ)) + " nm");
    JLabel angBaseLabel = new JLabel(angBaseString + String.valueOf(chiOutFormat.format(curAngleBase)));
    JLabel angTolLabel  = new JLabel(angTolString + String.valueOf(chiOutFormat.format(curAngleTol)));
	
	
	// CONSTRUCTOR  StepAnalyzer
	public StepAnalyzer(DataColumn inCol, PlotFrame parFrame, DataColumn timeCol, boolean remote) {
		parentFrame = parFrame;
		// Must run first: setStartAndStop reads rowCt and timeCol, which setColumns sets.
		setColumns(inCol, timeCol);    //creates outCol and stepCol
		setStartAndStop();             //sets index values for start and stop
		this.remote = remote;
		// The panels must exist before getMySize measures them.
		makeGuiParts();                //sets up panels and sliders
		if (!remote) {
			setTitle("Lines "+inCol.set.name+":"+inCol.name);  //sets own window title
			setSize(getMySize());          //returns gui box size
			setResizable(true);
			setLocation(getMyLocation());
			addKeyListener(this);
		}
		initialize();     //show it ...
	}

    //No-arg constructor for remote use, i.e. no interface
	public StepAnalyzer() {
		remote = true;
		makeGuiParts();
	}

	//Clear links so the columns and sets can be garbage collected
	public void nullLinks() {
		if (inCol != null) {
			inCol.nullLinks();
			inCol = null;
		}
		if (outCol != null) {
			outCol.nullLinks();
			outCol = null;
		}
		if (stepCol != null) {
			stepCol.nullLinks();
			stepCol = null;
		}
		if (timeCol != null) {
			timeCol.nullLinks();
			timeCol = null;
		}
		if (inSet != null) {
			inSet.nullLinks();
			inSet = null;
		}
		if (eventCols != null) {
			for (int i=0; i<eventCols.length; i++) {
				if (eventCols[i] != null) {
					eventCols[i].nullLinks();
					eventCols[i] = null;
				}
			}
		}
		if (eventHists != null) {
			for (int i=0; i<eventHists.length; i++) {
				if (eventHists[i] != null) {
					eventHists[i].nullLinks();
					eventHists[i] = null;
				}
			}
		}
	}
	

	//Clears output columns, sets them == null ready for garbage collection
	public void nullLineColumns() {
		if (outCol != null) {
			outCol.nullLinks();
			outCol = null;
		}
		if (stepCol != null) {
			stepCol.nullLinks();
			stepCol = null;
		}
	}

	
	public void makeGuiParts() {
		
		/** GUI Slider Listeners ... all are same class for 
			all slider change events. **/
		startTimeSlide.addChangeListener(this);
		stopTimeSlide.addChangeListener(this);
	
		chiSqSlide.addChangeListener(this);		
		chiSqExpSlide.addChangeListener(this);
        
		lapSlide.addChangeListener(this);
		velocSlide.addChangeListener(this);
		minStepSlide.addChangeListener(this);
		disJSlide.addChangeListener(this);
		angBaseSlide.addChangeListener(this);
		angTolSlide.addChangeListener(this);

		Dimension slideDim = new Dimension(200, 18);
		Dimension halfSlideDim = new Dimension(100, 18);
		startTimeSlide.setPreferredSize(slideDim);
		stopTimeSlide.setPreferredSize(slideDim);

		chiSqSlide.setPreferredSize(halfSlideDim);
		chiSqExpSlide.setPreferredSize(halfSlideDim);
		lapSlide.setPreferredSize(slideDim);
		velocSlide.setPreferredSize(slideDim);
		minStepSlide.setPreferredSize(slideDim);
		disJSlide.setPreferredSize(slideDim);
		angBaseSlide.setPreferredSize(slideDim);
		angTolSlide.setPreferredSize(slideDim);
		
		makeTimePanel();        // Start & Stop time
		makeSliderPanel();      // Interface sliders
		makeLabelPanel();       // Slider labels
		makeButtonPanel();      // WORK button and misc.
	}

	public void setStartAndStop(int start, int stop) {
		startTime = start;
		stopTime = stop;
		setStartAndStop();
	}

	/**
	 * startIndex becomes the first row with time >= startTime, and stopIndex the last row with
	 * time < stopTime; the downward search stops at row 1. If no row matches, the previous index
	 * is kept.
	 */
	public void setStartAndStop() {
		int i;
		for (i=0; i<rowCt; i++) {
			if ( timeCol.data[i] >= startTime ) {
				startIndex = i;
				break;
			}
		}
		for (i=rowCt-1; i>0; i--) {
			if ( timeCol.data[i] < stopTime ) {
				stopIndex = i;
				break;
			}
		}
	}
	
	/**
	 * Replaces outCol and stepCol with new empty columns sized to inCol; the old ones are released
	 * first.
	 */
	public void setColumns(DataColumn inCol, DataColumn timeCol) {
      	rowCt = inCol.rows;
      	this.inCol = inCol;                     // input DataColumn
		this.timeCol = timeCol;
		nullLineColumns();
		outCol = new LineColumn(rowCt);         // output LineColumn
      	outCol.setName("Fit:"+inCol.getSetName()+":"+inCol.getName()); // set name
      	outCol.setParentCol(inCol);
		stepCol = new LineColumn(rowCt);        // steps LineColumn
		stepCol.setName("Steps:"+inCol.getSetName()+":"+inCol.getName()); // set name
		stepCol.setParentCol(inCol);
	}
	
    public void setTethersCol(DataColumn tethersCol) {
       this.tethersCol = tethersCol;
    }

	// Inner Class, return object for line drawing
	public class RetObj {
			Pt3D  conPt1;
			Pt3D  conPt2;
			double conDist;
			
			public RetObj(Pt3D pt1, Pt3D pt2, double dist) {
				conPt1 = pt1;
				conPt2 = pt2;
				conDist = dist;
			}
	}
	
	
	public class LineMap {
		int lineInc = 10;
		int lineCt = 0;
		Line[] lines = new Line[1];
		
		/**
		 * Grows the array when only one slot is left, so a free slot is always kept. The first add
		 * grows length 1 to 11, and the next growth comes at 10 lines.
		 */
		public void addLine(Line newLine) {
			if (lineCt == lines.length-1)	lines = moreLines();
			lines[lineCt] = newLine;
			lineCt++;
		}
		
		public Line[] moreLines() {
			int i;
			Line[] mLines = new Line[lines.length+lineInc];
			for (i=0; i<lineCt; i++) {
				mLines[i] = lines[i];
			}
			return mLines;
		}
		
		//Returns average value from all lines at specified index, NaN for no lines
		public double aveVal(double pt) {
			int i;
			double val = 0.0;
			if (lineCt == 0) return Double.NaN;
			for (i=0; i<lineCt; i++) {
				val += lines[i].getVal(pt);
			}
			val = val/lineCt;
			return val;
		}
		
		
		public int getLineCt() {
			return lineCt;
		}
		
		//Checks if any single difference between two lines is > curDisJ, true/false
		public boolean bigJump(double pt) {
			int i;
			double tol = curDisJ;
			double min;
			double max;
			if (lineCt == 0) return false;
			min = lines[0].getVal(pt);
			max = lines[0].getVal(pt);
			for (i=0; i<lineCt; i++) {
				double curVal = lines[i].getVal(pt);
				if (curVal < min) min = curVal;
				if (curVal > max) max = curVal;
				if (max-min > tol) return true;
			}
			return false;
		}
	}// end class LineMap 
	
	//Consolidate plotting to here for all non-remote calls to updateGUI
	private void rePlot() {
		if (!remote)  parentFrame.plotAll();
	}
	
	//SLIDERS POSITIONED RELATIVE TO PARENT FRAME
	private Point getMyLocation() {
      Point parPt = parentFrame.getLocation();
      Dimension parDim = parentFrame.getSize();
      Point myPt = new Point();
      int yInc = 10;
      myPt.x = parPt.x;
      myPt.y = parPt.y + parDim.height + (yDisp * yInc);
      yDisp++;
      return myPt;
	}
	
	//Returns Dimension size for GUI, panels have headroom+ to allow for buttons
	private Dimension getMySize() {
       Dimension mySize =  new Dimension();
       Dimension sliSize = sliPanel.getPreferredSize();
       Dimension labSize = labPanel.getPreferredSize();
       Dimension butSize = butPanel.getPreferredSize();
       mySize.width = sliSize.width+labSize.width+butSize.width+40;
	   mySize.height = sliSize.height+40;
       return mySize;
	}
	
	public void initialize() {
		if (!remote) {
			getContentPane().setLayout(new BorderLayout());
			JPanel cenPanel = new JPanel();
			cenPanel.setLayout(new FlowLayout());
			cenPanel.add(sliPanel);
			cenPanel.add(labPanel);
			cenPanel.add(butPanel);
			getContentPane().add(timePanel, BorderLayout.NORTH);
			getContentPane().add(cenPanel, BorderLayout.CENTER);
			show();
		}
	}
	
	public void actionPerformed(ActionEvent e) {
		String act = e.getActionCommand();
		if (act.equals("Work")) {
       		work();
       		updateGUI();
	   		rePlot();
        }
        if (act.equals("Trim")) {
      		trimLines();
	   		rePlot();
		}
        if (act.equals("Merge")) {
            mergeLines();
       		updateGUI();
	   		rePlot();
		}
        if (act.equals("Plateaus")) {
      		updatePlateaus();
       		updateGUI();
	   		rePlot();
        }
        if (act.equals("Filter Plateaus")) {
	   		// Filtering needs plateaus; the button is ignored before makePlateaus has run.
	   		if (plateaud) {
	   			filterPlateaus();
		   		rePlot();
			}
        }
        if (act.equals("Events Histo")) {
       		new EventTracker(getInSet(), stepCol, timeCol);
        }
		if (act.equals("Plats Histo")) {
			makePlateauHisto();
		}
		return;
	}

	public void keyReleased(KeyEvent e) {
		KeyEvent.getKeyText(e.getKeyCode());
	}
	
	public void keyTyped(KeyEvent e) {

	}
	
	public void keyPressed(KeyEvent e) {
		KeyEvent.getKeyText(e.getKeyCode());
	}
	
	
	/**
	 * Each slider is tested separately, not with else-if. Slow updates wait until the slider stops
	 * adjusting.
	 */
	public void stateChanged(ChangeEvent e) {
		JSlider source = (JSlider)e.getSource();
		if (source.equals(startTimeSlide)) {
            //Redefines start time, bug now allows start after stop time ...
			startTime = startTimeSlide.getValue();
			startTimeLabel.setText(startTimeString + String.valueOf(startTime));
			// The slow index search runs only once dragging ends; the label follows every move.
			if (!source.getValueIsAdjusting()) setStartAndStop();
		}
		if (source.equals(stopTimeSlide)) {
            //Redefines stop time, bug now allows stop before start time ...
			stopTime = stopTimeSlide.getValue();
			stopTimeLabel.setText(stopTimeString + String.valueOf(stopTime));
			// The top of the stop slider stands for end of file. 1000000 is larger than the times
			// in use, so setStartAndStop then picks the last row.
			if (stopTime == stopTimeRange) {
				stopTime = 1000000;
				stopTimeLabel.setText(stopTimeString + "eof");
			}
			if (!source.getValueIsAdjusting()) setStartAndStop();
		}

		if ((source.equals(chiSqSlide)) | (source.equals(chiSqExpSlide))) {
			chiInt = chiSqSlide.getValue();
			chiExp = -1 * chiSqExpSlide.getValue();
			// The exponent slider holds a positive value that is negated here. Example: int 1 and
			// exponent slider 7 give 1E-7; int 0 gives 0, which rejects any fit with positive
			// chi-square.
			curChiSq = chiInt * Math.pow(10.0, chiExp);
			chiSqLabel.setText(chiString + String.valueOf(chiOutFormat.format(curChiSq)));
		}
		if (source.equals(lapSlide)) {
			curLap = source.getValue();
			lapLabel.setText(lapString + String.valueOf(curLap));
			if (curLap == 0) {
				fitLap = false;
			} else {
				fitLap = true;
			}
			if (!source.getValueIsAdjusting()) updateGUI();
		}
		if (source.equals(angBaseSlide))  {
            // deltaSlope is the fitted slope range divided by 180, so the full -90..90 base slider
            // spans minSlope..maxSlope. Only fitLines and fitLines2 set it, so until one of them
            // has run both angle values stay 0.
            curAngleBase = source.getValue() * deltaSlope;
            angBaseLabel.setText(angBaseString + String.valueOf(chiOutFormat.format(curAngleBase)));
   	        if ((!source.getValueIsAdjusting()) & (!remote)) filterLines();
		}
		if (source.equals(angTolSlide)) {
            curAngleTol = source.getValue() * deltaSlope;
            angTolLabel.setText(angTolString + String.valueOf(chiOutFormat.format(curAngleTol)));
   	        if ((!source.getValueIsAdjusting()) & (!remote)) filterLines();
		}
		if (source.equals(velocSlide)) {
			curVeloc = source.getValue();
			velocLabel.setText(velocString + String.valueOf((int)curVeloc) + " nm/s");
   	   	    if (!source.getValueIsAdjusting()) updateGUI();
		}
		if (source.equals(minStepSlide)) { 
            double minTimeStep;
            String minTimeStepString;
			curMinPause = source.getValue();
		    if (!remote) {
                // Assumes evenly spaced samples in seconds and at least two rows. Example: 0.001 s
                // spacing and 10 points show as 10 ms.
                minTimeStep = (timeCol.data[1]-timeCol.data[0]) * curMinPause * 1000.0;  //in ms
                minTimeStepString = " (" + String.valueOf((int)minTimeStep) + " ms)";
          		minStepLabel.setText(minStepString + String.valueOf(curMinPause) + minTimeStepString);
       		} else {
          		minStepLabel.setText(minStepString + String.valueOf(curMinPause));
       		}   
   	   	    if (!source.getValueIsAdjusting()) updateGUI();
        }
		if (source.equals(disJSlide)) {
			curDisJInt = source.getValue();
			// Each slider unit is 0.0001 um. The label multiplies by 1000 to show nm, so the
			// default 10 gives 0.001 um, shown as 1 nm.
			curDisJ = curDisJInt * disJStep;
			disJLabel.setText(disJDistString + String.valueOf(chiOutFormat.format(1000.0 * curDisJ)) + " nm");
   	   	    // In remote use nothing is redrawn, so plateaus are not rebuilt here.
   	   	    if ((!source.getValueIsAdjusting()) & (!remote)) updatePlateaus();
		}
	}
	
	public DataColumn getOutColumn() {
		return outCol;
	}
	
	/**
	 * A lap of 0 selects fitLines3 (chi-square and velocity search); any other value selects
	 * fitLines (chi-square growth with overlap).
	 */
	public void work() {
		outCol.clearLines();
		if (fitLap) {
			fitLines();
		} else {
			fitLines3();
	    }
	}
	
	//Useful button clicking subroutines
	public void allSlidesEnabled() {
   		chiSqSlide.setEnabled(true);
   		chiSqExpSlide.setEnabled(true);
   		lapSlide.setEnabled(true);
   		velocSlide.setEnabled(true);
   		minStepSlide.setEnabled(true);
   		disJSlide.setEnabled(true);
	}

	public void allSlidesDisabled() {
   		chiSqSlide.setEnabled(false);
   		chiSqExpSlide.setEnabled(false);
   		lapSlide.setEnabled(false);
   		velocSlide.setEnabled(false);
   		minStepSlide.setEnabled(false);
   		disJSlide.setEnabled(false);
	}

	//Useful updater for butPanel
	public void updateGUI() {
       // fitLines does not read velocity, pause or disjoint values, so those sliders are disabled
       // while it is selected.
       if (fitLap) {    //Turn step fitting sliders off
          velocSlide.setEnabled(false);
          minStepSlide.setEnabled(false);
          disJSlide.setEnabled(false);
       } else {
          allSlidesEnabled();
       }
       
	   if (!remote) {
		   if (plateaud) {
		       eventHistoB.setEnabled(true);
		       platsHistoB.setEnabled(true);
		       filterPlatsB.setEnabled(true);
		   } else {
			   eventHistoB.setEnabled(false);
			   platsHistoB.setEnabled(false);
			   filterPlatsB.setEnabled(false);
		   }
		   if (outCol.distinctLines) {
			   mergeB.setEnabled(true);
		   } else {
			   mergeB.setEnabled(false);
		   }
	   }
	}

    //replaces old outCol with fitLines3
    private void updateOutCol3() {
        outCol.clearLines();
       	fitLines3();
	   	rePlot();
    }
	
	//called by STEPS
	private void updatePlateaus() {
		stepCol.clearLines();
		makePlateaus();
	   	rePlot();
	}
	
	/**
	 * Only runs after plateaus exist. A cancelled dialog writes nothing.
	 */
	private void makePlateauHisto() {
		if (plateaud) {
			Histogram plateauHisto = makeHistogram(stepCol);
			plateauSave.setDialogTitle("Save Step Histogram as...");
			int fileQuery = plateauSave.showSaveDialog(this);
			if (fileQuery != JFileChooser.APPROVE_OPTION) {    //write cancelled by user
				talkln("Open command cancelled by user");
				return;
			}
			File saveTo = plateauSave.getSelectedFile();
			talkln("Will save step data to "+saveTo.getAbsolutePath());
			
			plateauHisto.name = "";
			plateauHisto.path = saveTo.getAbsolutePath();
			FileOps.mkHistogramFile(plateauHisto);
		}
	}

	/** Fits lines growing from each start point until the chiSq criterion fails **/
   	public void fitLines() {
	    int index;  
		int step;
		int i;
		double[] rowVals;
		double[] vals;
		double[] sig;		//sigma
		double chiSq = 0.0;
		double lastVal = 0.0;
		double sigInc = 1.0;
		boolean lastStep = false;
		Line fitL;
		
		outCol.distinctLines = true;
		clearSlope();                    //resets angle slider
		// Each new line starts curLap points before the end of the last one, so consecutive lines
		// overlap by curLap points.
		for (index = startIndex; index < stopIndex-1-curLap; index += (step-curLap)) {
    	    chiSq = 0.0;
		    step = 2+curLap;           //min two points needed for fit, new line after curLap
		    fitL = new Line();
		    // The loop leaves with the fit that first reached curChiSq per point, or with the fit
		    // that ran to stopIndex, and that is the fit that gets added.
		    while ((chiSq < curChiSq) & !lastStep) {
			   if ((index+step) > stopIndex) {
					step = stopIndex-index;
					 lastStep = true;
				}
    	        rowVals = new double[step];
                vals = new double[step];
                sig = new double[step];
		        for (i=0; i<step; i++) {
		       		rowVals[i] = index+i;
		       		vals[i] = inCol.data[index+i];
		       		sig[i] = sigInc;
		        }
		        fitL = LinearFit.fit1D(rowVals, vals, step, sig, true); 
		        chiSq = fitL.chiSq/step;           //chiSqr per pt ...
		        step++;
			}
		    // Undoes the final step++ so that the index advance matches the last fitted length.
		    step--;
		    outCol.addLine(fitL);
		    registerSlope(fitL);
		}
	    outCol.linesToPoints();
		setDeltaSlope();
	}

	/** Fit routine .... calculates from left edge points .. sloppy **/
   	public void fitLines2() {
	    int index, step;
		int i;
		double[] rowVals;
		double[] vals;
		double[] sig;		//sigma
		double chiSq = 0.0;
		double lastVal = 0.0;
		double sigInc = 1.0;
		boolean lastStep = false;
		int indexInc = 1;
		Line fitL;
		
		outCol.distinctLines = true;
		clearSlope();
		for (index = 0; index < rowCt-1; index += indexInc) {
		    step = 2;    //min two points needed for fit
		    lastStep = false;
		    chiSq = 0.0;
		    fitL = new Line();
		    while ((chiSq < curChiSq) & !lastStep) {
			   if ((index+step) > rowCt) {
					step = rowCt-index;
					lastStep = true;
				}
        	    rowVals = new double[step];
                vals = new double[step];
                sig = new double[step];
		        for (i=0; i<step; i++) {
			   		rowVals[i] = index+i;
			   		vals[i] = inCol.data[index+i];
			   		sig[i] = sigInc;
		        }
		        fitL = LinearFit.fit1D(rowVals, vals, step, sig, true); 
		        chiSq = fitL.chiSq/step;           //chiSqr per pt ...
		        step++;
			}
		    outCol.addLine(fitL);
		    registerSlope(fitL);
		}
	    outCol.linesToPoints();
		setDeltaSlope();
	}

	/** Fits linearly to slider criteria, bisecting the line length at each start index
		until the longest line passing checkFit is found **/
   	public void fitLines3() {
	    int index, step;  
		Line fitL;
		double chiSq;
		double slope;
		boolean stillGood;
		boolean lastStep;
		int yep;         //pt indeces into fit line
		int nope;
		double stepInc;    //step increment
		int indexInc = 1;
		int minStep = 1;
		int estStep = 16;  //starting step guess
	    Line lineToAdd = null;
		
		outCol.distinctLines = true;
		for (index = startIndex; index < stopIndex-1; index += indexInc) {
		    yep = index;
		    nope = index;
		    step = estStep * minStep;
		    stepInc = step;
		    chiSq = 0.0;
			slope = 0.0;
		    lineToAdd = null;
		    lastStep = false;
		    while ((Math.abs(stepInc) > minStep) & !lastStep) {
				if ((index+step) > stopIndex) {
					step = stopIndex-index;
					lastStep = true;
				}
		    	fitL = makeLine(index, index+step, inCol);
		        chiSq = fitL.chiSq/step;
		        slope = fitL.getTimeSlope(timeCol);
		        stillGood = checkFit(chiSq, slope);
		        if (stillGood) {
					yep = index+step;
		            lineToAdd = fitL;
		            if (nope == index) {
		                stepInc = step;
					} else {
					    // A passing fit after a failure moves the length halfway up toward nope,
					    // e.g. yep 24, nope 32 gives +4.
					    stepInc = (int)((nope - yep)/2.0);
					}
		       	} else {
					nope = index+step;
		           	// A failing fit moves the length halfway back toward yep, e.g. nope 32, yep 16
		           	// gives -8.
		           	stepInc = (int)(-1.0 * (nope - yep)/2.0);
		       	}
		       	step = step + (int)stepInc;
		    }
		    // lineToAdd is the last passing fit, so no line is added at an index where even the
		    // first try fails.
		    if (lineToAdd != null) outCol.addLine(lineToAdd);
		}
		talkln("fit "+String.valueOf(outCol.lineCt) + " lines");
	    outCol.linesToPoints();
	}

	//ChiSq and velocity check for a fit
	public boolean checkFit(double chi2, double slope) {
	    if (chi2 > curChiSq) {
			return false;                //chi2 weak
		}
		double velocInNanosPerSec = 1000.0 * Math.abs(slope);
		if (velocInNanosPerSec > curVeloc) {
		    return false;                //slope steep
		}
		return true;
	}
	
   	public void trimLines() {
		Pt3D pt1A, pt1B, pt2A, pt2B;
		Line line1,  line2;
		int intPt;
		talkln("trimming lines ...");
	   	for (int i=0; i<outCol.lineCt-1; i++) {
		   	line1 = outCol.lines[i];
		   	line2 = outCol.lines[i+1];
		   	// Pt3D takes x as the data value and y as the row, so the crossing row is conPt1.y.
		   	pt1A = new Pt3D(line1.getVal(line1.start), line1.start, 0.0);
		   	pt1B = new Pt3D(line1.getVal(line1.stop), line1.stop, 0.0);
		   	pt2A = new Pt3D(line2.getVal(line2.start), line2.start, 0.0);
		   	pt2B = new Pt3D(line2.getVal(line2.stop), line2.stop, 0.0);
		   	RetObj retO = lineSegmentIntersectTest(pt1A, pt1B, pt2A, pt2B);
		   	// -1 in x is the no-intersection marker, so this relies on no line value being exactly
		   	// -1.0.
		   	if (retO.conPt1.x != -1.0) {
				// Rounds up so both lines meet on a whole row at or after the crossing.
				intPt = (int)(Math.ceil(retO.conPt1.y));
				line1.stop = intPt;
				line2.start = intPt;
			}
		}
	}
	
	//Creates "average" lines over any regions where multiple lines overlap
   	public void mergeLines() {
	   	int i;
		talkln("merging lines ....");
		
		LineMap[] lineMaps = new LineMap[outCol.rows];
		for (i=0; i<outCol.rows; i++) lineMaps[i] = new LineMap();
		mapLinesToPts(lineMaps, outCol);
		
		// make average line for all points with lines,
		// gaps are filled with the average of the preceding run
        outCol.distinctLines = false;
        double lastAve = 0.0;
        boolean newAve = false;    // rows before the first run keep lastAve 0.0
        double curAveSum = 0.0;
        int curAveCt = 0;
		for (i=0; i<outCol.rows; i++) {
			double curVal = lineMaps[i].aveVal(i);
			if (Double.isNaN(curVal)) {
				if (newAve) {
					lastAve = curAveSum / curAveCt;
					curAveSum = 0.0;
					curAveCt = 0;
					newAve = false;
				}
				curVal = lastAve;
	        } else {
				newAve = true;
				curAveSum += curVal;
				curAveCt++;
			}
			outCol.data[i] = curVal;
	    }
	}
	

	public void mergeLinesToAveLine() {
	}
	

	/** MAKE PLATEAUS **/
	public void makePlateaus() {
		int i;
		LineMap curMap;
		double startVal, stopVal, aveSum, ave;
		int startInd, stopInd;
		if (outCol.lineCt == 0) return;
		talk("Making Plateaus! ....");
		
		LineMap[] lineMaps = new LineMap[outCol.rows];
		for (i=0; i<outCol.rows; i++) lineMaps[i] = new LineMap();
		mapLinesToPts(lineMaps, outCol);
		disjointLineMaps(lineMaps);
		
		stepCol.distinctLines = true;
		//start with brute force, examine each line for multi segment lines and consider new Plateau
		boolean newPlateau = false;
		aveSum = 0.0;
		ave = 0.0;
		startInd = -1;
		stopInd = -1;
		startVal = 0.0;
		stopVal = 0.0;
		// Each run of consecutive non-empty rows becomes one Plateau. Start and stop values are
		// the line averages at its first and last rows, and its level is the mean of those
		// averages.
		for (i=0; i<lineMaps.length; i++) {
			curMap = lineMaps[i];
			if (curMap.getLineCt() > 0) {  //ok to add another pt
				if (startInd == -1) {
					startInd = i;
					startVal = curMap.aveVal(i);
				}
				ave = curMap.aveVal(i);
				aveSum += ave;
				// A run that reaches the last row ends there.
				if (i == lineMaps.length-1) {
					stopInd = i;
					stopVal = ave;
					newPlateau = true;
				}
			} else {
				if (startInd != -1) {
					stopInd = i-1; 
					stopVal = ave;
					newPlateau = true;
				}
			}
			//New Plateau time
			if (newPlateau) {
				aveSum = aveSum/(stopInd-startInd+1);
				Plateau newP = new Plateau(startInd, stopInd, startVal, stopVal, aveSum, timeCol); 
				stepCol.addLine(newP);
				startInd = -1;
				stopInd = -1;
				newPlateau = false;
				aveSum = 0.0;
				ave = 0.0;
			}
		} //end of finding and sizing new Plateaus
		setPlateauSteps();  //fill in pLine.nextStepSize values

		//Give new step lines to parent, only once
		if (!plateaud & !remote) {
			parentFrame.analysisSet.addCol(stepCol);
			parentFrame.ammendSetUpdateGUI(parentFrame.analysisSet);
			plateaud = true;
		}
		talkln("plateau# = "+String.valueOf(stepCol.lineCt));
	
	}

   	
	//empties LineMaps where the lines jump by more than curDisJ
	public void disjointLineMaps(LineMap[] maps) {
		int i;
		//Nulls LineMaps where a single point is above tolerance
		for (i=0; i<rowCt; i++) {
			if (maps[i].bigJump(i)) maps[i].lineCt = 0;
		}

		//Nulls LineMaps where neighbouring maps differ by more than tolerance
		for (i=0; i<rowCt-1; i++) {
			if ((maps[i].getLineCt() > 0) & (maps[i+1].getLineCt() > 0)) {
				double thisIAve = maps[i].aveVal(i);
				double nextIAve = maps[i+1].aveVal(i+1);
				if (Math.abs(thisIAve-nextIAve) > curDisJ) {
					maps[i].lineCt = 0;   //this triggers new plateau
				}
			}
		}
	}
	
   	
	//reassembles plateaus according to new sliders condition, looks for plateaus within curDisJ of each other
	public void filterPlateaus() {
		if (stepCol.lineCt == 0) return;
		Plateau p1, p2;
		int i = 0;
		double stopOf1, startOf2, dist;
		
		//merge neighbouring plateaus closer than curDisJ
		while((stepCol.lines[i] != null) & (stepCol.lines[i+1] != null)) {
			p1 = (Plateau)stepCol.lines[i];
			p2 = (Plateau)stepCol.lines[i+1];
			stopOf1 = p1.getStopVal();
			startOf2 = p2.getStartVal();
			dist = Math.abs(startOf2 - stopOf1);
			if (dist < curDisJ) {
				p1.subsume(p2);
				stepCol.removeLine(i+1);
			} else {
				i++;
			}
		}
		
		//and remove plateaus with too short pause times
		i = 0;
		// The minimum pause is in time-column units (sample spacing × curMinPause); it is not
		// converted to ms.
		double minPauseTime = (timeCol.data[1]-timeCol.data[0]) * curMinPause;
		while (stepCol.lines[i] != null) {
			Plateau curP = (Plateau)stepCol.lines[i];
			if (curP.pauseTime < minPauseTime) {
				stepCol.removeLine(i);
			} else {
				i++;
			}
		}
		setPlateauSteps();
	}
	
	
	/** goes through lineList and fills in pLine.nextStepSize using nextP.startVal-curP.stopVal **/
	public void setPlateauSteps() {
		Plateau curP = null;
		Plateau nextP = null;
		for (int i=0; i<stepCol.lineCt-1; i++) {
			curP = (Plateau)stepCol.lines[i];
			nextP = (Plateau)stepCol.lines[i+1];
			curP.nextStepSize = Math.abs(nextP.startVal - curP.stopVal);
		}
		// The last plateau has no following step. With fewer than two plateaus nextP stays null
		// and nothing is set.
		if (nextP != null) nextP.nextStepSize = 0.0;   //final plateau
	}
	
	//Returns the DataSet holding inCol, or its parent column's set
	private DataSet getInSet() {
		if (inCol instanceof LineColumn) {
			LineColumn inLineCol = (LineColumn)inCol;
			return inLineCol.parCol.set;
		} else {
			return inCol.set;
		}
	}
	
	/**
	 * Fixed positions in inSet's data table; the set must hold at least 19 columns for
	 * getTetForceCol.
	 */
	private DataColumn getPoly1Col() {
		return inSet.dataTable[5];
	}	
	
	private DataColumn getPoly2Col() {
		return inSet.dataTable[6];
	}	
	
	private DataColumn getPoly3Col() {
		return inSet.dataTable[7];
	}	

	private DataColumn getNewTetCol() {
		return inSet.dataTable[8];
	}	
	
	private DataColumn getCutTetCol() {
		return inSet.dataTable[9];
	}	
	
	private DataColumn getPathXCol() {
		return inSet.dataTable[1];
	}	
	
	private DataColumn getTetForceCol() {
		return inSet.dataTable[18];
	}	
	
	
	//generates lines from one plateau endpoint to the next
	public void plateauRunLines() {
		talkln("Making Plateau run lines...");
		int plateauNum = stepCol.lineCt;
		int startId, stopId;
		// The loop count is fixed before run lines are appended to stepCol, so new lines are never
		// treated as plateaus here.
		for (int i=0; i<plateauNum-1; i++) {
			startId = stepCol.lines[i].stop;
			stopId = stepCol.lines[i+1].start;
			Line runLine = makeLine(startId, stopId, inCol);			
			stepCol.addLine(runLine);
		}
	}
	
	//populates lineMap with lines
	public void mapLinesToPts(LineMap[] lineMaps, LineColumn lCol) {
		Line curLine;
		for (int i=0; i < outCol.lineCt; i++) {
			curLine = outCol.lines[i];
			if (curLine.show) {
				// start..stop is inclusive. Lines hidden by filterLines are not mapped, so they
				// take no part in merging or plateaus.
				for (int j=curLine.start; j<=curLine.stop; j++) {
					lineMaps[j].addLine(curLine);
				}
			}
		}
	}


	//fits a line to the data points from startInd up to stopInd
	public Line makeLine(int startInd, int stopInd, DataColumn dCol) {
		int i;
		int step = stopInd-startInd;
		double[] rowVals = new double[step];
		double[] vals = new double[step];
		double[] sig = new double[step];
		for (i=0; i<step; i++) {
				rowVals[i] = startInd+i;
				vals[i] = dCol.data[startInd+i];
				sig[i] = 1.0;
		}
		return LinearFit.fit1D(rowVals, vals, step, sig, true); 
	}
	
	public Histogram makeHistogram(LineColumn lCol) {
		return makeHistogram(lCol, null, null);
	}

	/* Histogram of step sizes between consecutive plateaus, output as a staircase */
	public Histogram makeHistogram(LineColumn lCol, String histPath, String histName) {
		talkln("making histogram... ");
		int j;     //used to interior loop
		
		int ptCt = 0;
		double minResStep = 0.0;
		int intervalCt = 250;
		double min = 0.0; //Min step size to include
		double max = 0.1;  //Max step size to be included in histogram 
		double step = (max-min)/intervalCt; //bin size
		int[] hist = new int[intervalCt];
		for (j=0; j<intervalCt; j++) hist[j] = 0;
		
		int histIndex;
		double startVal, stopVal, stepVal;
		Plateau thisLine = new Plateau();
		boolean updateThisLine = true;
		boolean pausesOK = true;
		
		for (int i=0; i<lCol.lineCt-1; i++) {
			if (updateThisLine) {
				thisLine = (Plateau)lCol.lines[i];
			}
			Plateau nextLine = (Plateau)lCol.lines[i+1];
			startVal = thisLine.getStopVal();
			stopVal = nextLine.getStartVal();
			
			//Only allow pairs of PAUSES (i.e. not runs) start and stop pauses > 10ms
			if ((thisLine.pauseTime > 0.01) & (nextLine.pauseTime > 0.01)) {
				pausesOK = true;
			} else {
				pausesOK = false;
			}			
			
			stepVal = Math.abs(stopVal - startVal);                  //step size
			histIndex = (int)(Math.floor(stepVal/step));             //histo index
			if (histIndex >= intervalCt) histIndex = intervalCt-1;	 //tack on last big value 
			if ( stepVal > minResStep) {
				if (pausesOK) {
					hist[histIndex] += 1;                            //add to histo
					ptCt++;
				}
				// A zero step keeps thisLine, so the next pair is measured from that same earlier
				// plateau.
				updateThisLine = true;
			} else {
				updateThisLine = false;
			}
		}
		
		// outputs as staircase
		double[] vals = new double[intervalCt];
		double[] vals2 = new double[2*intervalCt+1];
		int[] hist2 = new int[2*intervalCt+1];
		for (j=0; j<intervalCt; j++) {
			vals[j] = j*step;
			vals2[2*j] = j*step;
			vals2[2*j+1] = j*step+step;
			hist2[2*j] = hist[j];
			hist2[2*j+1] = hist[j];
		}
		vals2[2*intervalCt] = vals2[2*intervalCt-1]; //wall at end
		hist2[2*intervalCt] = 0;                    //no counts at wall
				
		talkln(String.valueOf(ptCt)+" steps");
		
		if (histName == null) histName = lCol.getName();
		Histogram newHisto = new Histogram(vals2, hist2, ptCt, histPath, histName); 
		return newHisto;
	}
	
	/**
	 * With minPauseTime 0, the pause checks reject only negative pause times; the step must be at
	 * least curDisJ.
	 */
	public boolean meetsStepCrit(Plateau p1, Plateau p2, double stepSize) {
        double minPauseTime = 0;
		double minStepSize = curDisJ;
		if (p1.pauseTime < minPauseTime) return false;
		if (p2.pauseTime < minPauseTime) return false;
		if (stepSize < minStepSize) return false;
		return true;
	}
    
	/* true only when 100 < numTethers < 200 at the plateau's stop */
	public boolean meetsTetherCrit(Plateau p) {
		int curTethers = (int)(tethersCol.data[p.stop]);
		if ((curTethers > 100) & (curTethers < 200)) return true;
		return false;
	}
	

	public HistogramPlus makeStepHistogram(LineColumn lCol) {
		talk("making steps histogram... ");
		
		int binCt = 250;
		double min = 0.0;      //IN um 
		double max = 0.05;
		HistogramPlus stepsHist = new HistogramPlus(binCt, min, max, null, "-steps", this);	
		
		double stepSize;
		boolean updateCurPlat = true;
		Plateau curPlat = new Plateau();
		Plateau nextPlat = new Plateau();
		
		// As in makeHistogram, a rejected pair keeps curPlat, so the next step is measured from
		// the last plateau that was accepted.
		for (int i=0; i<lCol.lineCt-1; i++) {
			if (updateCurPlat) {
				curPlat = (Plateau)lCol.lines[i];
			}
			nextPlat = (Plateau)lCol.lines[i+1];
			
			stepSize = Math.abs(curPlat.getStopVal() - nextPlat.getStartVal());
			if (meetsStepCrit(curPlat, nextPlat, stepSize)) {
				stepsHist.addValue(stepSize);
				updateCurPlat = true;
			} else {
				updateCurPlat = false;
			}
		}
		talkln(String.valueOf(stepsHist.ptCt)+" steps");
		return stepsHist;
	}
	

	public HistogramPlus makePauseHistogram(LineColumn lCol) {
		talk("making pause histogram... ");
		
		int binCt = 100;
		double min = 0.0;   //IN S
		double max = 0.2;
		HistogramPlus pauseHist = new HistogramPlus(binCt, min, max, null, "-pauses", this);
		
		for (int i=0; i<lCol.lineCt; i++) {
			Plateau curPlat = (Plateau)lCol.lines[i];
			pauseHist.addValue(curPlat.pauseTime);			
		}
		talkln(String.valueOf(pauseHist.ptCt)+" pauses");
		return pauseHist;
	}


	public HistogramPlus makeVelocHistogram(LineColumn lCol) {
		talk("making velocity histogram... ");
		double minRunTime = 0.05;
		int binCt = 50;
		double min = 0.0;
		double max = 2.0;
		// Converts the nm/s slider value to data units per second. Velocity is signed, so only
		// runs that go up by more than this are counted.
		double minSpeed = curVeloc / 1000.0;//current maximum velocity (nm/s) filter
		HistogramPlus velocHist = new HistogramPlus(binCt, min, max, null, "-velocities", this);
		
		for (int i=0; i<lCol.lineCt-1; i++) {
			Plateau curPlat = (Plateau)lCol.lines[i];
			Plateau nextPlat = (Plateau)lCol.lines[i+1];
			double runDuration = nextPlat.startTime - curPlat.stopTime;
			// Runs of 0.05 or shorter are skipped, which also keeps the division away from zero.
			if (runDuration > minRunTime) {
				double curV = (nextPlat.getStartVal() - curPlat.getStopVal())/runDuration;
				if (curV > minSpeed)  velocHist.addValue(curV);
			}
		}
		talkln(String.valueOf(velocHist.ptCt)+" velocities");
		return velocHist;
	}
	

	/** Sum of pause times from all plateaus **/
	public double sumPauseTime(LineColumn lCol) {
		double pauseSum = 0.0;
		for (int i=0; i<lCol.lineCt; i++) {
			Plateau curPlat = (Plateau)lCol.lines[i];
			pauseSum += curPlat.pauseTime;
		}
		return pauseSum;
	}
	
	//Given 4 Pt3D's returns object containing
	//two points conPt1 and conPt2 lying on each ray
	//and a distance between the rays
	private RetObj lineSegmentIntersectTest(Pt3D pt1A, Pt3D pt1B, 
											Pt3D pt2A, Pt3D pt2B) {
	  
	  Pt3D conPt1 = new Pt3D(-1.0,-1.0,-1.0);
	  Pt3D conPt2 = new Pt3D(-1.0,-1.0,-1.0);
	  double conDist = 0.0;
	  
	  Pt3D ray1 = Pt3D.Sub(pt1B, pt1A);
	  Pt3D ray2 = Pt3D.Sub(pt2B, pt2A);
	  Pt3D ray3 = Pt3D.Sub(pt2A, pt1A);
	  
	  // check if rays parallel
	  Pt3D row1 = Pt3D.Cross(ray1, ray2);
	  if ((row1.x == 0.0) & (row1.y == 0.0) & (row1.z == 0.0)) {
		return new RetObj(conPt1, conPt2, conDist);
	  }
	  
	  // solve for alpha and beta
	  double alpha, beta, denom;
	  denom = Pt3D.Dot(row1, row1);
	  alpha = Pt3D.Dot(row1, Pt3D.Cross(ray3, ray2)) / denom;
	  if ((alpha < 0.0) | (alpha > 1.0)) {
		return new RetObj(conPt1, conPt2, conDist);
	  }
	  beta = Pt3D.Dot(row1, Pt3D.Cross(ray3, ray1)) / denom;
	  if ((beta < 0.0) | (beta > 1.0)) {
		return new RetObj(conPt1, conPt2, conDist);
	  }
	  
	  //find intersect pts and distance
	  conPt1.add(pt1A, alpha, ray1); 
	  conPt2.add(pt2A, beta, ray2);
	  conDist = Pt3D.ptDist(conPt1, conPt2);
	  return new RetObj(conPt1, conPt2, conDist);
	}
	
	/**
	 * Each block of avStub rows gets the average of the avStub input rows that start the block.
	 */
	public void markSteps() {
		int ct = 0;
		double avVal = 0.0;
		for (int i=0; i < rowCt; i++) {
			if (ct == 0) avVal = getAverage(i, avStub);
			outCol.data[i] = avVal;
			ct++;
			if (ct >= avStub) ct = 0;
		}
		return;
	}
	
	public double getAverage(int i, int stub) {
		int j;
		double newAv = 0.0;
		for (j=0; j<stub; j++) {
			if ((i+j) < rowCt) newAv += inCol.data[i+j];
		}
		// Divides by the full stub even past the last row, so missing rows count as zero. Example:
		// rowCt 12, avStub 5: rows 10–11 get (d10+d11)/5.
		newAv = newAv/stub;
		return newAv;
	}
	
	public void clearSlope() {
       	maxSlope = 0.0;
       	minSlope = 0.0;
	}
	
	/**
	 * Only fitLines and fitLines2 call this, so the slope range reflects their lines only.
	 */
	public void registerSlope(Line curL) {
		if (curL.m < minSlope) {
	   		minSlope = curL.m;
		}
		if (curL.m > maxSlope) {
	   		maxSlope = curL.m;
        }
	}
	
	public void setDeltaSlope() {
		deltaSlope = (maxSlope - minSlope) / 180.0;
	}
	
	/**
	 * Lines whose slope is inside base ± tol, inclusive, are shown. All others get show = false.
	 */
	public void filterLines() {
		double minSlopeCrit = (curAngleBase - curAngleTol);
		double maxSlopeCrit = (curAngleBase + curAngleTol);
		Line curL;
		for (int i=0; i<outCol.lineCt; i++) {
			curL = outCol.lines[i];
			if ((curL.m < minSlopeCrit) | (curL.m > maxSlopeCrit)) {
				curL.show = false;
			} else {
				curL.show = true;
			}
		}
	}

	private void makeTimePanel() {
    	timePanel = new JPanel();
    	timePanel.add(startTimeSlide);
    	timePanel.add(startTimeLabel);
    	timePanel.add(stopTimeSlide);
    	timePanel.add(stopTimeLabel);
	}

	private void makeSliderPanel() {
		sliPanel = new JPanel();
		sliPanel.setLayout(new GridLayout(0, 1));
		JPanel chiPanel = new JPanel();           //chiSquare sliders look stupid unless closer
		chiPanel.setLayout(new GridLayout(1, 2));
		chiPanel.add(chiSqSlide);
		chiPanel.add(chiSqExpSlide);
		sliPanel.add(chiPanel);
		sliPanel.add(lapSlide);
		sliPanel.add(velocSlide);
		sliPanel.add(minStepSlide);
		sliPanel.add(disJSlide);
		// Only the analyzer window filters its lines by angle; a batch's passes don't.
		if (!remote) sliPanel.add(angBaseSlide);
		if (!remote) sliPanel.add(angTolSlide);
	}
	
	private void makeLabelPanel() {
        labPanel = new JPanel();
        labPanel.setLayout(new GridLayout(0, 1));
        labPanel.add(chiSqLabel);
        labPanel.add(lapLabel);
        labPanel.add(velocLabel);
        labPanel.add(minStepLabel);
        labPanel.add(disJLabel);
        if (!remote) labPanel.add(angBaseLabel);
        if (!remote) labPanel.add(angTolLabel);
	}
	
	private void makeButtonPanel() {
        butPanel = new JPanel();
		JPanel workPanel = new JPanel();
    	JPanel assundry1Panel = new JPanel();
    	JPanel assundry2Panel = new JPanel();
        JButton workB = new JButton("Work");
        workB.setActionCommand("Work");
        workB.setToolTipText("Calculate with current settings");
        workB.addActionListener(this);
        
    	JButton trimB = new JButton("Trim");
    	trimB.setActionCommand("Trim");
    	trimB.setToolTipText("Trim Lines");
    	trimB.setFont(Env.controlFont);
    	trimB.addActionListener(this);
		mergeB = new JButton("Merge");
		mergeB.setActionCommand("Merge");
		mergeB.setToolTipText("Merge Lines");
		mergeB.setFont(Env.controlFont);
		mergeB.addActionListener(this);
		
        JButton plateauB = new JButton("Plateaus");
		plateauB.setActionCommand("Plateaus");
		plateauB.setToolTipText("Make plateaus");
		plateauB.setFont(Env.controlFont);
		plateauB.addActionListener(this);
		filterPlatsB = new JButton("Filter Plateaus");
		filterPlatsB.setActionCommand("Filter Plateaus");
		filterPlatsB.setToolTipText("Filter current plateau list");
		filterPlatsB.setFont(Env.controlFont);
		filterPlatsB.addActionListener(this);
		platsHistoB = new JButton("Histo Plateaus");
		platsHistoB.setActionCommand("Plats Histo");
		platsHistoB.setToolTipText("Histogram of plateaus");
		platsHistoB.setFont(Env.controlFont);
		platsHistoB.addActionListener(this);
        eventHistoB = new JButton("Events");
        eventHistoB.setActionCommand("Events Histo");
        eventHistoB.setToolTipText("Histogram of events");
		eventHistoB.setFont(Env.controlFont);
        eventHistoB.addActionListener(this);

		workPanel.setLayout(new GridLayout(1, 1));
		workPanel.add(workB);
		assundry1Panel.setLayout(new GridLayout(1, 3));
		assundry2Panel.setLayout(new GridLayout(1, 3));
    	assundry1Panel.add(mergeB);
		assundry1Panel.add(trimB);
		assundry1Panel.add(plateauB);
		assundry2Panel.add(filterPlatsB);
		assundry2Panel.add(platsHistoB);
		assundry2Panel.add(eventHistoB);
		butPanel.setLayout(new GridLayout(3, 1));
		butPanel.add(workPanel);
		butPanel.add(assundry1Panel);
		butPanel.add(assundry2Panel);

	}
	
	private void talk(String info) {
		System.out.print(info);
	}
	
	private void talkln(String info) {
		System.out.println(info);
	}
	
}
