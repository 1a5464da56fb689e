package obtaVan;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * GUI for collecting variable values around steps in a step file 
 */
public class EventTracker extends JFrame implements ChangeListener, ActionListener, KeyListener
	{  DataSet inSet;
	LineColumn stepCol;
	DataColumn timeCol;
	DataColumn [] eventCols;
	HistogramPlus [] eventHists;
	
	int dataCt;                // how many values in inSet
	int eventCt;               // how many chosen from inSet
	/**
	 * Same order as the alignType combo box and the Align constants.
	 */
	int alignment;             // 0, front; 1, middle; 2, end; 3, mid run-to-run
	double minPauseTime;
	double maxPauseTime;
	double sepTime=0;  // min separation (for selecting events for analysis) in ms


	/**
	 * Filled only up to eventCt, and null after a failed spec check.
	 */
	EventSpec [] eventSpecs;
	boolean [] onList;
	
	// return values
	final static int ReportSumInt=0, ReportNormInt=1, ReportAveInt=2, ReportScaledInt=3;
	// alignment type
	final static int AlignStart=0, AlignMid=1, AlignStop=2, AlignMid_Run=3;
	// data transformation
	final static int TypeActual=0, TypeRelative=1, TypeAbsolute=2, TypeAbsoluteRelative=3;

// gui elements.....
// window level...................
	JPanel controlPanel=new JPanel();                // contains parameter settings, start button, etc
	JPanel dataPanel=new JPanel();                   // shows buttons for all data columns which can be selected
	                                                 // as events.

// controls...........................
	JButton workB;
	
//  gui elements for data panel-------------------
//   data panel is a grid of 4 cols, one row per column of the DataSet
// the top row will be some labels
	JLabel [] dataLabels=new JLabel[4];   // data labels for top of grid
	//                                   dataLabels [0] describes the check boxes...
	String[] labelTitles={"Event", "Data Type", "Normalized By", "Output Type"};
	ButtonList dataButs;                // check boxes for data cols
	String [] alignVals=new String[4];  // align combo box
	JComboBox alignType;
	String [] dataTypeVals=new String[4];  // data type combo boxes
	JComboBox [] dataTypes;
	JTextField [] dataNorms;
	JComboBox [] dataOuts;                // output type combo boxes.... 
	String [] dataOutsVals=new String[4];   // values for output combo box

// controlPanel elements...........................
	JTextField maxPause;
	JTextField minPause;

	public EventTracker(DataSet inSet, LineColumn stepCol, DataColumn timeCol)
		{initControlStrings();
		this.inSet=inSet;
		this.stepCol=stepCol;
		this.timeCol=timeCol;
		setDataPanel();
		makeControlPanel();
		setTitle("Events: " + inSet.name);
		// The size is taken from preferred sizes, so both panels must be filled before this call.
		setSize(getMySize());
		setResizable(true);
		setLocation(0,0);
		addKeyListener(this);
		initialize();
		}
	
	/**
	 * Leaves every field unset. setSet and the panel builders must be called before use.
	 */
	public EventTracker()	{}
	
	public void nullLinks()
		{inSet=null;
		stepCol=null;
		timeCol=null;
		eventCols=null;
		eventHists=null;
		}
	
	public void initControlStrings()
		{alignVals[0]="start";
		alignVals[1]="middle";
		alignVals[2]="stop";
		alignVals[3]="mid-run";
		alignType=new JComboBox(alignVals);
		dataTypeVals[0]="actual";
		dataTypeVals[1]="relative";
		dataTypeVals[2]="absolute";
		dataTypeVals[3]="absolute relative";
		dataOutsVals[0]="sum";
		dataOutsVals[1]="ave by pts";
		dataOutsVals[2]="ave by passes";
		dataOutsVals[3]="scaled";
		}

//-----event specifications object---------------------
	public class EventSpec
		{int index;         // index of column for event
		int valType;        // how value to be transformed
		double normFactor;  // what vertical normalization to use
		boolean reportSum;            // reporting options for different variables
		boolean reportNorm;
		boolean reportAve;
		boolean reportScaled;
		
		
		/**
		 * index is a column of inSet. valType follows the Type constants and the data type combo
		 * box order.
		 */
		public EventSpec(int index, int valType, double normFactor)
			{this.index=index;
			this.valType=valType;
			this.normFactor=normFactor;
			}
		
		public void resetOuts()
			{reportSum=false;
			reportNorm=false;
			reportAve=false;
			reportScaled=false;
			}
		}
	
	
	public void setDataSet(DataSet inSet)
		{this.inSet=inSet;
		}

	public void setStepCol(LineColumn stepCol)
		{this.stepCol=stepCol;
		}
	
	public void setTimeCol(DataColumn timeCol)
		{this.timeCol=timeCol;
		}
	
	public void setSet(DataSet inSet, LineColumn stepCol, DataColumn timeCol)
		{setDataSet(inSet);
		setStepCol(stepCol);
		setTimeCol(timeCol);
		}

//  gui methods....

	private Dimension getMySize()
		{Dimension mySize=new Dimension();
		Dimension controlSize=controlPanel.getPreferredSize();
		Dimension dataSize=dataPanel.getPreferredSize();
		// Adds both panels' sizes plus a 40-pixel margin in each direction.
		mySize.width=controlSize.width + dataSize.width + 40;
		mySize.height=controlSize.height + dataSize.height + 40;
		return mySize;
		}
	
	
	public void initialize()
		{getContentPane().setLayout(new BorderLayout());
		getContentPane().add(controlPanel, BorderLayout.NORTH);
		getContentPane().add(dataPanel, BorderLayout.CENTER);
		show();
		}


	/**
	 * Assumes the menu's first four items follow the report order sum, norm, ave, scaled.
	 */
	public void useAveOnly(JMenu curM) // useful for variables that really should only be this
		{curM.getItem(0).setSelected(false);
		curM.getItem(1).setSelected(false);
		curM.getItem(2).setSelected(true);
		curM.getItem(3).setSelected(false);
		}
	
	public void useScaledOnly(JMenu curM) // useful for variables that really should only be this
		{curM.getItem(0).setSelected(false);
		curM.getItem(1).setSelected(false);
		curM.getItem(2).setSelected(false);
		curM.getItem(3).setSelected(true);
		}
	
// sets defaults from the data name  (maybe should make this a batch object for user
// specified default selections)
	public void setDefaults()
		{
//	transformations.............
//type 0, actual 1, relative 2 absolute, 3, rel. absolute; 

//	report type........
//0 sum, 1 av/step, 2 av/pass, 3 scaled

		alignType.setSelectedIndex(AlignStop);  // default is stop
		// Matching is by exact column name. Matching columns are checked and get "ave by passes"
		// as output.
		for (int i=0; i<dataCt; i++)
			{boolean aDefault=false;
			String curCol=inSet.colNames[i];
	 		if (curCol.equals("path.x"))  // note these are just the column names from the data file
	 			{aDefault=true;           // will have to be changed...
 				dataTypes[i].setSelectedIndex(TypeRelative);
 				dataNorms[i].setText("0.0027");
 				dataOuts[i].setSelectedIndex(ReportAveInt);
 				}
	 		if (curCol.equals("actinEflex"))
	 			{aDefault=true;
 				dataOuts[i].setSelectedIndex(ReportAveInt);
 				}
	 		if (curCol.equals("actinE1"))
	 			{aDefault=true;
 				dataOuts[i].setSelectedIndex(ReportAveInt);
 				}
	 		if (curCol.equals("newTether"))
	 			{aDefault=true;
 				dataOuts[i].setSelectedIndex(ReportAveInt);
 				}
	 		if (curCol.equals("cutTether"))
	 			{aDefault=true;
 				dataOuts[i].setSelectedIndex(ReportAveInt);
 				}
	 		if (curCol.equals("forceInx"))
	 			{aDefault=true;
 				dataOuts[i].setSelectedIndex(ReportAveInt);
 				}
	 		if (curCol.equals("colForceInx"))
	 			{aDefault=true;
 				dataOuts[i].setSelectedIndex(ReportAveInt);
 				}
	 		if (curCol.equals("linkForceInx"))
	 			{aDefault=true;
 				dataOuts[i].setSelectedIndex(ReportAveInt);
 				}
	 		if (curCol.equals("thmKick.x"))
	 			{aDefault=true;
 				dataOuts[i].setSelectedIndex(ReportAveInt);
 				}
	 		if (curCol.equals("#Tethers"))
	 			{aDefault=true;
 				dataTypes[i].setSelectedIndex(TypeRelative);
 				dataOuts[i].setSelectedIndex(ReportAveInt);
 				}
	 		// Checking a box this way fires no action, so setDataPanel calls setEnabledFields
	 		// afterward.
	 		if (aDefault)
	 			{dataButs.list[i].setSelected(true);
		 		}
	 		}
		}
	

	public void mkGuiTitles()
		{for (int i=0; i < dataLabels.length; i++)
			{dataLabels[i]=new JLabel(labelTitles[i]);
			dataLabels[i].setFont(Env.controlFont);
			dataLabels[i].setHorizontalAlignment(JLabel.CENTER);
			}
		}
	
	public void setDataPanel()
		{mkGuiTitles();
		dataCt=inSet.getColumnCt();
		dataButs=new ButtonList(inSet.name, inSet.colNames, "JCheckBox", -1);
		dataButs.setActionCommand("EventSelected", this);
		dataTypes=new JComboBox[dataCt];
		dataNorms=new JTextField[dataCt];
		dataOuts=new JComboBox[dataCt];
		for (int i=0; i < dataCt; i++)
			{dataTypes[i]=new JComboBox(dataTypeVals);  // dataTypeVals set in initControlStrings
			dataTypes[i].setFont(Env.listFont);
			dataNorms[i]=new JTextField("none", 10);  //  none allows use of default norms
			dataNorms[i].setFont(Env.listFont);
			dataOuts[i]=new JComboBox(dataOutsVals);   // dataOutsVals set in initControlStrings
			dataOuts[i].setFont(Env.listFont);
			}
		setDefaults();      //  turn on some variables by default
		setEnabledFields();
		updateDataPanelLayout();
		}
	
	public void updateDataPanelLayout()
		{dataPanel.removeAll();
		// The extra row holds the four labels. Each data column then fills one row: checkbox,
		// type, norm, output.
		dataPanel.setLayout(new GridLayout(dataCt+1, 4));
		for (int i=0; i<4; i++)
			{dataPanel.add(dataLabels[i]);
			}
		for (int i=0; i < dataCt; i++)
			{dataPanel.add(dataButs.list[i]);
			dataPanel.add(dataTypes[i]);
			dataPanel.add(dataNorms[i]);
			dataPanel.add(dataOuts[i]);
			}
		// Only the height is forced to 14; preferred widths are kept.
		for (int i=0; i < dataCt; i++)
			{Dimension typeSize=dataTypes[i].getPreferredSize();
			typeSize.height=14;
			dataTypes[i].setPreferredSize(typeSize);
			Dimension normFSize=dataNorms[i].getPreferredSize();
			normFSize.height=14;
			dataNorms[i].setPreferredSize(normFSize);
			Dimension outsSize=dataOuts[i].getPreferredSize();
			outsSize.height=14;
			dataOuts[i].setPreferredSize(outsSize);
			}
		}
	
	
	/**
	 * Only checked columns can be edited, matching what makeEventSpecs reads.
	 */
	public void setEnabledFields()
		{for (int i=0; i < dataCt; i++)
			{if (dataButs.list[i].isSelected())
				{dataTypes[i].setEnabled(true);
				dataNorms[i].setEnabled(true);
				dataOuts[i].setEnabled(true);
				}
			else
				{dataTypes[i].setEnabled(false);
				dataNorms[i].setEnabled(false);
				dataOuts[i].setEnabled(false);
				}
			}
		}

	
//  parses the selections from the gui elements, makes objects for
// makeEventProfiles to use
	public void parseGUI()
		{alignment=alignType.getSelectedIndex();
		// The text fields hold ms and the limits are kept in seconds. For example, "10" gives
		// 0.01.
		minPauseTime=.001 * Double.parseDouble(minPause.getText());            //convert ms to seconds...
		maxPauseTime=.001 * Double.parseDouble(maxPause.getText());
		makeEventSpecs();
		}


	/**
	 * eventSpecs is packed: only the first eventCt entries are filled, in column order. onList is
	 * indexed by column. Each spec gets exactly one report flag from the output combo box.
	 */
	public void makeEventSpecs()
		{boolean specsFailed=false;
		eventSpecs=new EventSpec[dataCt];
		onList=new boolean[dataCt];
		eventCt=0;
		for (int i=0; i<dataCt; i++)
			{if (dataButs.list[i].isSelected())
				{onList[i]=true;
				int valType=dataTypes[i].getSelectedIndex();
				double normFact=1;
				// "none" leaves the factor at 1. Any other text must parse as a double, otherwise
				// Double.parseDouble throws NumberFormatException.
				if (!dataNorms[i].getText().equals("none"))   // use "none" not "null" for default
					{normFact=Double.parseDouble(dataNorms[i].getText());
					}
				// Text "NaN" parses without error, so it is caught here. Zero is rejected because
				// values are divided by this factor.
				if (Double.isNaN(normFact)) 
					{specsFailed=true;
					}
				if (normFact==0)
					{specsFailed=true;
					}
				EventSpec curEvent=new EventSpec(i, valType, normFact);
				curEvent.resetOuts();
				int curBIndex=dataOuts[i].getSelectedIndex();
				if (curBIndex==ReportSumInt) {curEvent.reportSum=true;}
				if (curBIndex==ReportNormInt) {curEvent.reportNorm=true;}
				if (curBIndex==ReportAveInt) {curEvent.reportAve=true;}
				if (curBIndex==ReportScaledInt) {curEvent.reportScaled=true;}
				eventSpecs[eventCt]=curEvent;
				eventCt++;
				}
			else{onList[i]=false;
				}
			}
		// A failed check drops every spec, not just the bad one, as does having none checked.
		if (specsFailed | eventCt == 0) {talkln("Failed to make event specs... check values"); eventSpecs=null;}
		// Set after the loop, so column 0 is marked even when its box is unchecked.
		onList[0]=true;  // always include column zero
		}

	
	public boolean meetsPauseCriteria(Plateau curPlat)
		{boolean passes=true;
		
		// Both limits are inclusive: a pause exactly equal to min or max passes.
		if ((curPlat.pauseTime > maxPauseTime) | (curPlat.pauseTime < minPauseTime)) 
			{passes=false;
			}
		return passes;
		}

	public boolean meetsPauseCriteria(Plateau lastPlat, Plateau curPlat, Plateau nextPlat, int sepSteps)
		{boolean passes=true;
		
		//  note -- pauseTime for a plateau is in seconds
		if ((curPlat.pauseTime > maxPauseTime) | (curPlat.pauseTime < minPauseTime)) 
			{passes=false;
			}
		// The gap to each neighbour must be at least sepSteps. A gap exactly equal to sepSteps
		// passes.
		if ((curPlat.start - lastPlat.stop) < sepSteps) {passes=false;}
		if ((nextPlat.start - curPlat.stop) < sepSteps) {passes=false;}
		return passes;
		}
	
	/**
	 * profileRange is in steps and compared with the run length between curPlat.stop and
	 * nextPlat.start.
	 */
	public boolean meetsRunCriteria(Plateau curPlat, Plateau nextPlat, int profileRange)
		{boolean passes=true;
		if ((nextPlat.start - curPlat.stop) < profileRange) {passes=false;}
		return passes;
		}
	

//	main function --- makes event profiles ---------------------------------
	public HistogramPlus[] makeEventProfiles()
		{int stepsMinus=100, stepsPlus=100;
		int bins=stepsMinus + stepsPlus;
		boolean usePlat;
		double deltaT;
		int numBins;
		double startTime, stopTime;
		Plateau lastPlat, curPlat, nextPlat;
		int alignInd, numSteps;
		// first make data structs....
talkln("pause criteria of " + minPauseTime + " to " + maxPauseTime);
talkln("separation criteria of " + sepTime);
		numBins=bins;
		// Assumes evenly spaced time samples and at least two rows. The bin width is the first
		// time step, so the axis runs from -100*deltaT to +100*deltaT.
		deltaT=timeCol.data[1] - timeCol.data[0];
		startTime=-1 * stepsMinus * deltaT;
		stopTime=stepsPlus * deltaT;
		// sepTime is in ms and deltaT in seconds, and the cast truncates. For example, sepTime 5
		// with deltaT 0.0001 gives 50 steps.
		int sepSteps=(int) (sepTime * .001/deltaT);
		eventCols=new DataColumn[eventCt];
		eventHists=new HistogramPlus[eventCt];
		for (int i=0; i < eventCt; i++)
			{eventCols[i]=inSet.dataTable[eventSpecs[i].index];
			eventHists[i]=new HistogramPlus(numBins, startTime, stopTime, "/", eventCols[i].name, this);
			// now select what needs to be recorded...
			eventHists[i].reportSum=eventSpecs[i].reportSum;
			eventHists[i].reportNorm=eventSpecs[i].reportNorm;
			eventHists[i].reportAve=eventSpecs[i].reportAve;
			eventHists[i].reportScaled=eventSpecs[i].reportScaled;
			}
		// now go through stepCol, collecting trajectories
		numSteps=stepCol.lineCt;
		// Starts at 1 and stops one short of the end so every plateau has a neighbour on each
		// side. The first and last plateaus are therefore never used.
		for (int i=1; i < numSteps-1; i++)
			{lastPlat=(Plateau) stepCol.lines[i-1];
			curPlat=(Plateau) stepCol.lines[i];
			nextPlat=(Plateau) stepCol.lines[i+1];
			// In mid-run mode the gap to the next plateau must be at least numBins (200) steps.
			// The pause and separation limits are not applied.
			if (alignment==AlignMid_Run) 
				{usePlat=meetsRunCriteria(curPlat, nextPlat, numBins);}
			else                               // standard event
				{usePlat=meetsPauseCriteria(lastPlat, curPlat, nextPlat, sepSteps);}
			if (usePlat)
				{alignInd=-1;
				switch (alignment)
					{case AlignStart:
						{alignInd=curPlat.start;
						break;
						}
					case AlignMid:
						{alignInd=(curPlat.start + curPlat.stop)/2;
						break;
						}
					case AlignStop:
						{alignInd=curPlat.stop;
						break;
						}
					case AlignMid_Run:
						{Plateau nextP=(Plateau) stepCol.lines[i+1];
						// For example, curPlat.stop 500 and nextP.start 800 give alignInd 650, the
						// middle of the run between them.
						alignInd=(curPlat.stop + nextP.start)/2;
						break;
						}
					}
				// The pass is counted even when part of the window falls outside the data, so
				// those bins get fewer values than passes.
				for (int k=0; k < eventCt; k++)
					{eventHists[k].addPass();    // make sure this is done before
					};                           // adding values.......
				for (int j=0; j < numBins; j++)
					{int curInd=j + alignInd - stepsMinus;
					// Only in-range indices are read. Column 0 is assumed to have as many rows as
					// every event column.
					if ((curInd >= 0) & (curInd < eventCols[0].rows))
						{for (int k=0; k < eventCt; k++)
							{double newVal=0;
							switch (eventSpecs[k].valType)
								{case TypeActual:
									{newVal=eventCols[k].data[curInd]/eventSpecs[k].normFactor;
									break;
									}
								// Subtracts the value at the alignment index, so bin 100 (j ==
								// stepsMinus) is always 0 before normalization.
								case TypeRelative:
									{newVal=(eventCols[k].data[curInd] -
													eventCols[k].data[alignInd]) / eventSpecs[k].normFactor;
									break;
									}
								case TypeAbsolute:
									{newVal=Math.abs(eventCols[k].data[curInd]/eventSpecs[k].normFactor);
									break;
									}
								case TypeAbsoluteRelative:
									{newVal=Math.abs((eventCols[k].data[curInd]-
											  eventCols[k].data[alignInd]) / eventSpecs[k].normFactor);
									break;
									}
								}
							eventHists[k].addValue(j, newVal);
							} // end for k eventCt...
						}    // end if inside range of eventCols
					} // end for j numBins.....
				} // end if usePlat
			} // end for i numSteps
talkln("used " + eventHists[0].passCt + " plateaus");
		return(eventHists);
		} // end method
	
// method to get number of contacts during pauses
	public HistogramPlus[] pauseCTethers(int startInd)
		{Plateau curPlat, nextPlat, lastPlat;
		// 1000 bins over 0 to 1000.
		int bins=1000, tetMin=0, tetMax=1000;
				
		// Requires a column named exactly "#Tethers". getColumnByName returns null otherwise.
		DataColumn tetherCol=getColumnByName("#Tethers");
		HistogramPlus[] pct=new HistogramPlus[2];
		pct[0]=new HistogramPlus(bins, tetMin, tetMax, "/", tetherCol.name + "-Pause Correlation", this);
		pct[1]=new HistogramPlus(bins, tetMin, tetMax, "/", tetherCol.name + "-Distribution", this);
		pct[0].reportNorm=true;
		pct[1].reportNorm=true;
		for (int i=1; i < stepCol.lineCt-1; i++)
			{lastPlat=(Plateau) stepCol.lines[i-1];
			curPlat=(Plateau) stepCol.lines[i];
			nextPlat=(Plateau) stepCol.lines[i+1];
			// Only the pause-time limits are applied here, not separation.
			if (meetsPauseCriteria(curPlat))
				{pct[0].addPass();
				// stop is exclusive, so every step from start up to stop-1 contributes one value.
				for (int j=curPlat.start; j < curPlat.stop; j++)
					{pct[0].addValue(tetherCol.data[j]);
					}
				}
			}
		// The distribution covers every row from startInd to the end of the time column, whether
		// or not it is in a pause.
		for (int i=startInd; i < timeCol.rows; i++)
			{pct[1].addValue(tetherCol.data[i]);
			}
		return(pct);
		}
	
	
	
	
	/**
	 * Returns the first column whose name matches exactly, or null if none does.
	 */
	public DataColumn getColumnByName(String name)
		{for (int i=0; i < inSet.dims[0]; i++)
			{String curName=inSet.dataTable[i].name;
			if (curName.equals(name)) {return inSet.dataTable[i];}
			}
		return null;
		}
	
	
	
	
	
	
	
//  gui callbacks.......	
// most importantly, this controls the "start" button  -- called "Work"
	public void actionPerformed(ActionEvent e)
		{String act=e.getActionCommand();
		// Runs parseGUI first so alignment, pause limits and specs all come from the current
		// fields.
		if (act.equals("Work"))
			{parseGUI();
			if (eventSpecs == null) return;
			HistogramPlus[] hists=makeEventProfiles();
			FileOps.mkHistogramFile(hists);
			}
		if (act.equals("EventSelected")) {setEnabledFields();}
		}
	
	
	public void keyReleased(KeyEvent e)
		{String act=KeyEvent.getKeyText(e.getKeyCode());
		}
	
	public void keyTyped(KeyEvent e)
		{}
	
	public void keyPressed(KeyEvent e)
		{String act=KeyEvent.getKeyText(e.getKeyCode());
		// Calls makeEventSpecs but not parseGUI, so alignment and pause limits stay as last parsed
		// by "Work". Before any parse they are 0.
		if (act.equals("E"))
			{makeEventSpecs();
			if (eventSpecs == null) return;
			HistogramPlus[] hists=makeEventProfiles();
			FileOps.mkHistogramFile(hists);
			}
		}
	
	
	public void stateChanged(ChangeEvent e)
		{
		}
	
	
//	gui elements for control panel........
	public void makeControlPanel()
		{workB=new JButton("Work");
		workB.setActionCommand("Work");
		workB.setToolTipText("Event histogram with current settings");
		workB.addActionListener(this);
		alignType.setToolTipText("Align events by this location");
		JLabel maxPauseLabel=new JLabel("max pause (ms)");
		JLabel minPauseLabel=new JLabel("min pause (ms)");
		maxPause=new JTextField("10");
		minPause=new JTextField("0");
		JPanel maxPP=new JPanel(new GridLayout(1, 2));
		JPanel minPP=new JPanel(new GridLayout(1, 2));
		maxPP.add(maxPauseLabel);
		maxPP.add(maxPause);
		minPP.add(minPauseLabel);
		minPP.add(minPause);
		controlPanel.setLayout(new GridLayout(2,2));
		controlPanel.add(workB);
		controlPanel.add(alignType);
		controlPanel.add(minPP);
		controlPanel.add(maxPP);
		}
	
	
	private void talk(String info) {System.out.print(info);}
	private void talkln(String info) {System.out.println(info);}
	}
