/*
 * Holds a table of data columns, read from a file or built in memory, together with five
 * per-column GUI selection lists, and turns the columns into plot pixels and console reports. The
 * file constructor sets the name first. Then loadDataSet reads the dimensions, makeDataTable
 * allocates the columns, and the names and then the values are filled in. The selection lists are
 * built last, and only when Env.batching is false. The dims array holds the column count and then
 * the row count, and almost every method loops over dims[0].
 */
package obtaVan;

import java.awt.Dimension;
import java.io.File;

public class DataSet{

	/**
	 * Slot i lines up with colNames[i] and with entry i of each selection list.
	 */
	DataColumn[] dataTable;
	
	// File Info.
	String fileName;
	String fileInfo;
	String name;
	String[] colNames;
	// File Info.
	
	int[] dims = new int[2]; // this is columns, rows.
	
	/**
	 * Pixel columns from all data columns in one array, rebuilt by makePixTable.
	 */
	Pix2DColumn[] pixTable;

	ButtonList xAxisList;
	ButtonList yAxisList;
	ButtonList holdYList;
	ButtonList colorList;
	ButtonList anList;
	
	
	
	/**
	 * The order matters: setName reads fileName, and makeButtonLists reads name and the colNames
	 * filled by loadDataSet.
	 */
	public DataSet(String fileName){
		
		this.fileName = fileName;
		setName();		
		this.loadDataSet(fileName);
		
		if (!Env.batching)
		{
			this.makeButtonLists();
		}
		
	}
	
	/**
	 * Leaves every column and name slot null and the row count at zero; putCol can fill the slots
	 * later.
	 */
	public DataSet(int columns,String name)
	{
		dims[0] = columns;
		colNames = new String[dims[0]];
		dataTable = new DataColumn[dims[0]];
		this.name = name;
		
		if (!Env.batching)
		{
			this.makeButtonLists();
		}
	}
	
	/**
	 * Only the first columns entries of nameCols are copied, so it must be at least that long; the
	 * data columns stay null.
	 */
	public DataSet(int columns,String name,String[] nameCols)
	{
		dims[0] = columns;
		colNames = new String[dims[0]];
		dataTable = new DataColumn[dims[0]];
		this.name = name;
	
		for (int i=0;i<dims[0];i++)
		{
			colNames[i] = nameCols[i];
		}
		
		if (!Env.batching)
		{	
			this.makeButtonLists();
		}
	}
	
	/**
	 * Calls nullLinks on every column, so no slot may be null; after this any method that reads
	 * dims throws NullPointerException.
	 */
	public void nullLinks()
	{
		dims = null;
		for (int i=0;i<dataTable.length;i++)
		{
			dataTable[i].nullLinks();
			dataTable[i] = null;
		}
		fileName = null;
		fileInfo = null;
		name = null;
		colNames = null;
		pixTable = null;
		xAxisList = null;
		yAxisList = null;
		holdYList = null;
		colorList = null;
		anList = null;	
	}
	
	public int getColumnCt()
	{
		return dims[0];
	}
	
	public String getName()
	{
		if (name!=null)
		{
			return name;
		}
		else {
			return "";
		}
		
	}
	
	public void setName()
	{
		File tempFile = new File(fileName);	
		name = tempFile.getName();

		// Trim off 'ListeriaInfo'
		int sInd = name.length()-12;

		if ((sInd>0)&&(name.substring(sInd).equals("ListeriaInfo")))
		{
			name = name.substring(0,sInd);
		}
		// Trim off 'ListeriaInfo'
	}
	
	public void setName(String newName)
	{
		name = newName;
	}
	
	
	
	
	
	
	public void loadDataSet(String fileName){
				
		this.talk("Loading dataset from "+fileName+" ....");
		
		// get the data dimensions by querying the file.
		dims = FileOps.getDataDims(fileName);
		
		// second the GUI has had its chance to turn off unnessecary data columns, 
		// make a column list.
		if (!Env.batching)
		{
			// In GUI mode every column loads all rows; in batching mode makeDataTable uses
			// dataColumnsOn as it was already set.
			Env.allDataColumnsOn(dims[0]);
		}
		
		// then make a dataset
		makeDataTable();
		
		// then add names to the column data structures
		FileOps.getDataNames(fileName,dims[0],dataTable);
		
		// generate a string array of column names
		for (int i=0;i<dims[0];i++)
		{
			// makeDataTable left colNames empty, so the names are copied only after getDataNames
			// has filled them in.
			colNames[i] = dataTable[i].name;
		}
		
		
		// then import vals.
		FileOps.getDataVals(fileName, dims ,dataTable);
				
		this.talkln("Done!");
	}
	
	public void makeButtonLists()
	{
		this.makeButtonLists(-1);
	}
	public void makeButtonLists(int index)
	{
		xAxisList = new ButtonList(name, colNames, "JCheckBox",index);
		yAxisList = new ButtonList(name, colNames, "JCheckBox",index);
		holdYList = new ButtonList(name, colNames, "JCheckBox",index);
		// Unlike the other lists, the colour list uses radio buttons.
		colorList = new ButtonList(name, colNames, "JRadioButton",index);
		anList = new ButtonList(name, colNames, "JCheckBox",index);
	}
	
	public void updateButtonLists(String name)
	{
		
		// Needs makeButtonLists to have run first, and the constructors skip it when Env.batching
		// is true.
		xAxisList.addNewButton(name);
		yAxisList.addNewButton(name);
		holdYList.addNewButton(name);
		colorList.addNewButton(name);
		anList.addNewButton(name);
		
	}
	
	public void makeDataTable()
	{
		colNames = new String[dims[0]];
		dataTable = new DataColumn[dims[0]];
		
		// generate a datacolumn for each column with only a single point in it
		// or, if the user wants it, with all the points in it.
		for (int i=0;i<dims[0];i++)
		{
			// A column that is switched off still gets an object, but it holds one point instead
			// of dims[1].
			if (Env.dataColumnsOn[i])
			{
				dataTable[i] = new DataColumn(dims[1],this);
			}
			else
			{
				dataTable[i] = new DataColumn(1,this);
			}
		}
	}
	
	
	public void updateFromGUI()
	{
		
		for (int i=0;i<dims[0];i++)
		{
			// Assumes list entry i belongs to column i; addCol keeps this by adding to every list.
			dataTable[i].onX = xAxisList.list[i].isSelected();
			dataTable[i].onY = yAxisList.list[i].isSelected();
			dataTable[i].pProps.holdRange = holdYList.list[i].isSelected();
			// Each column takes its colour from the foreground of its radio button.
			dataTable[i].setColor(colorList.list[i].getForeground());
			dataTable[i].analyze = anList.list[i].isSelected();
		}
	}
	
	public void scaleFields(Dimension lineDim,int[] rowRange)
	{
		for (int i=0;i<dims[0];i++)
		{
			dataTable[i].setScale(lineDim,rowRange);
		}
	}
	
	
	public void makePixTable()
	{
		// Two passes: first the total number of slots is counted, then the pixel columns are
		// copied in order.
		int numPixCol = 0;
		
		for (int i=0;i<dims[0];i++)
		{
			numPixCol = numPixCol+dataTable[i].getPixColCt();
		}
		
		pixTable = new Pix2DColumn[numPixCol];
		
		
		int colCt = 0;
		for (int i=0;i<dims[0];i++)
		{
			Pix2DColumn[] pixA = dataTable[i].getPixColumns();
			if (pixA != null)
			{
				for (int j=0;j<pixA.length;j++)
				{
					pixTable[colCt] = pixA[j];
					colCt++;
				}
			} 
			else
			{
				// A column with no pixel array still takes one slot, which holds null, so readers
				// of pixTable must skip nulls.
				pixTable[colCt] = null;
				colCt++;
			}
			
		}
	}
	
	public Pix2DColumn[] getAllPix()
	{
		return pixTable;
	}
	
	
	public Axis[] getAllYAxes()
	{
		// Indexed by column; a slot is null unless the column is on Y and its axis is shown. The
		// non-short-circuit & evaluates both tests.
		Axis[] allYAxes = new Axis[dims[0]];
		
		for (int i=0;i<allYAxes.length;i++)
		{
			if ((dataTable[i].onY)&(dataTable[i].axis.showAxis))
			{
				allYAxes[i]=dataTable[i].axis;
			}
			else
			{
				allYAxes[i]=null;
			}
		}
		
		return allYAxes;
	}
	
	// Reports each plotted column's range divided by deltaT as an average rate.
	public void reportRates(double deltaT)
	{
		
		for (int i=0;i<dims[0];i++)
		{
			if (dataTable[i].onY)
			{
				// For example, a range of 4.0 over deltaT 2.0 prints 2.0; a deltaT of zero gives
				// Infinity or NaN.
				double ave = dataTable[i].range/deltaT;
				talkln(dataTable[i].name+" average = "+String.valueOf(ave));
			}
		}
	}
	
	public void reportAves(double deltaT,DataColumn XC)
	{
		
		for (int i=0;i<dims[0];i++)
		{
			if (dataTable[i].onY)
			{
				String name = dataTable[i].name;
				// Columns for path coordinates, and names ending in "x-y-z D", report a speed
				// against XC; all others report an average.
				if ((name.equals("path.x"))|(name.equals("path.y"))|
						(name.equals("path.z"))|(name.endsWith("x-y-z D")))
				{
					double speed = dataTable[i].rangeSpeed(XC);
					talkln(dataTable[i].name+" range speed = "+String.valueOf(speed));
				}
				else
				{
					double ave = dataTable[i].rangeAve();
					talkln(dataTable[i].name+" range average = "+String.valueOf(ave));				 
				}
			}
		}

		// add special groupings
		if ((dims[0]>3)&&(dataTable[1].onY&dataTable[2].onY&dataTable[3].onY))
		{
			// Columns 1 to 3 are taken as x, y and z, and the combined speed is their Euclidean
			// norm, so 3, 4 and 0 give 5; the dims[0]>3 test makes sure index 3 exists.
			double xS = dataTable[1].rangeSpeed(XC);
			double yS = dataTable[2].rangeSpeed(XC);
			double zS = dataTable[3].rangeSpeed(XC);
			double xyzS = Math.sqrt(xS*xS + yS*yS + zS*zS);
			talkln(this.name+":speed = "+String.valueOf(xyzS));
		}
		
	}
		
		
		
	
	/**
	 * Replaces the slot but does not set newCol.set or touch the selection lists.
	 */
	public void putCol(int index,DataColumn newCol)
	{
		dataTable[index] = newCol;
		colNames[index] = newCol.getName();
	}
	
	
	/**
	 * Copies into arrays one longer and puts the new column at the old count before raising
	 * dims[0]; the row count dims[1] is unchanged.
	 */
	public void addCol(DataColumn newCol)
	{
		newCol.set = this;
		
		DataColumn[] tempTable = dataTable;
		String[] tempNames = colNames;
		
		dataTable = new DataColumn[dims[0]+1];
		colNames = new String[dims[0]+1];
		
		for (int i=0;i<dims[0];i++)
		{
			dataTable[i] = tempTable[i];
			colNames[i] = tempNames[i];
		}
		
		this.putCol(dims[0],newCol);
		
		dims[0] = dims[0]+1;
		
		this.updateButtonLists(newCol.getName());
				
	}
	
	public void printDataLine(int row)
	{
		for (int i=0;i<dims[0];i++)
		{
			// row must lie inside every column's data, and a switched-off column holds only one
			// point.
			this.talkln("Line "+String.valueOf(row)+" , Column "+String.valueOf(i)+" = "+String.valueOf(dataTable[i].data[row]));
		}
	}
	
	
	/**
	 * Prints with no newline, so loadDataSet's "Done!" ends up on the same line.
	 */
	private void talk(String info)
	{
		System.out.print(info);
	}
	
	private void talkln(String info)
	{
		System.out.println(info);
	}

}
