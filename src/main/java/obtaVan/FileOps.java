/*
 * Reads and writes the program's files: semicolon-separated text data tables, binary frame files
 * of simulated players, raw and PNG pictures, and semicolon-separated histogram tables. A text
 * table has a title line, then a line of column names, then value rows in which each value is
 * followed by ';'. getDataDims sizes the table, and getDataVals or getCheckedDataVals then fill
 * DataColumn arrays using those sizes. qkFrameFromFile walks a binary frame record by record,
 * either rebuilding Player.playerList or drawing each player on an RBRPanel, and feeds
 * ActinTracker once per file name. The public methods print I/O errors to standard output rather
 * than throwing them.
 */
package obtaVan;

import java.awt.Color;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.ImageObserver;
import java.awt.image.PixelGrabber;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import javax.imageio.ImageIO;
import javax.swing.JFileChooser;
import javax.swing.JFrame;

public class FileOps {
	/**
	 * Separator for both the text data tables and the histogram files written here.
	 */
	static String sepString = ";";
    static String sepString2 = ",";
    static String lastFileActinReported = null;  // last file whose actin histogram was reported
    /**
     * Type bytes that open each player record in a binary frame file; qkFrameFromFile switches on
     * them to know how many fields follow.
     */
    static final int ROD = 1;
    static final int NODE = 2;
    static final int BLOB = 3;
    static final int LISTERIA = 4;
    static final int LISTERIA_SIZED = 5;
    
    /**
     * Any failure is printed and swallowed, so the caller gets no sign of whether the PNG was
     * written.
     */
    public static void pngFromBufferedImage(BufferedImage bImg, String fileName){
    		    	try
    		    	{
    		    		File outFile = new File(fileName);
    		    		ImageIO.write(bImg, "png", outFile);
    		    	}
    		        catch (Exception e)
    		          {
    		            e.printStackTrace();
    		          }
    }

    /**
     * Returns the chosen file's absolute path, or null for cancel or any other non-approve result;
     * callers treat null as "do not write".
     */
    public static String getFileToSave(String dialogTitle, JFrame parent){
    	File file= null;
    	String fileName = null;
    	JFileChooser saveTo = new JFileChooser();
    	saveTo.setDialogTitle(dialogTitle);
    	int fileQuery = saveTo.showSaveDialog(parent);
    	if (fileQuery == JFileChooser.APPROVE_OPTION) {
    		file = saveTo.getSelectedFile();
    		fileName = file.getAbsolutePath();
    		talkln(dialogTitle + fileName);
    		return fileName;
    	}
    	else{
    		talkln("Save cancelled by user");
    		return null;
    	}
    	
    }
   
/**
 * Draw mode: players are drawn on thePanel and Player.playerList is left untouched.
 */
public void paintQkFrameFromFile(String fileName, RBRPanel thePanel, boolean listeriaOnly){
	qkFrameFromFile(fileName, thePanel, listeriaOnly, false);
}

/**
 * Load mode: Player.playerList is rebuilt from the file instead of drawing.
 */
public void loadQkFrameFromFile(String fileName, RBRPanel thePanel, boolean listeriaOnly){
		qkFrameFromFile(fileName, thePanel, listeriaOnly, true);
}

/**
 * Returns {columns, rows, 2}, where 2 is the count of header lines (title and names) that
 * getDataVals skips before the values.
 */
public static int[] getDataDims(String fileName){
	int colCt = 0, rowCt = 0;
	int nextIndex;
	String curLine;
	File dataFile = new File(fileName);
	if (dataFile.exists()  &&  dataFile.canRead() ){
		try
		{
			FileReader fileR = new FileReader(dataFile);
			BufferedReader in = new BufferedReader(fileR);
			in.readLine();
			
			curLine = in.readLine();
			nextIndex = 0;
			// Counts separators after index 0 in the names line, so "a;b;c;" finds separators at
			// 1, 3 and 5 and gives colCt 3, one per trailing-terminated column.
			colCt = -1;
			while (nextIndex != -1){
				nextIndex = curLine.indexOf(sepString, nextIndex + 1);
				colCt++;
			}
			// Starts at -1 because the final read returns null and is still counted; a names line
			// followed by 5 lines ends with rowCt 5.
			rowCt = -1;
			while (curLine != null){
				curLine = in.readLine();
				rowCt++;
			}
			in.close();
		}catch(IOException ioe)
		{talkln("An error trying to save environment file");}
		}
else {
	talkln("Can't find data file... bigtime error");};
	
	return new int[]{colCt, rowCt, 2};
}

/**
 * Names are split from the second line, so the title line is only echoed; dataVals needs at least
 * one entry per name.
 */
public static void getDataNames(String fileName, int nameCt, DataColumn[] dataVals){
	int nextIndex, curIndex, j;
	File dataFile = new File(fileName);
	if (dataFile.exists()  &&  dataFile.canRead() ){
		try
		{
			FileReader fileR = new FileReader(dataFile);
			BufferedReader in = new BufferedReader(fileR);
			String titleLine = in.readLine();
			talkln(titleLine);
			
			String firstLine = in.readLine();
			nextIndex = 0;
		curIndex = 0;
	j = 0;
			// Ends when no separator is left or the index passes the end, so a trailing ';' adds
			// no empty name: "a;b;c;" yields a, b and c.
			while (nextIndex != -1 & curIndex < firstLine.length()){
				nextIndex = firstLine.indexOf(sepString, curIndex);
				if (nextIndex == -1) 
					{dataVals[j].setName(firstLine.substring(curIndex, firstLine.length()));}
				else
				{dataVals[j].setName(firstLine.substring(curIndex, nextIndex));}
				curIndex = nextIndex+1;
				j++;
				
			}
			in.close();
	}catch(IOException ioe)
		{talkln("An error trying to save environment file");}
		}
else {
	talkln("Can't find data file... bigtime error");};

}


/**
 * Same name split as getDataNames but into a new array; returns null when the file is missing or
 * unreadable.
 */
public static String[] getDataNamesOnly(String fileName){
	int nextIndex, curIndex, j;
	String[] names = null;
	File dataFile = new File(fileName);
	int colCt;
	if (dataFile.exists()  &&  dataFile.canRead() ){
		try
		{
			FileReader fileR = new FileReader(dataFile);
			BufferedReader in = new BufferedReader(fileR);
			in.readLine();
			
			String firstLine = in.readLine();
			nextIndex = 0;
			colCt = -1;
			while (nextIndex != -1){
				nextIndex = firstLine.indexOf(sepString, nextIndex + 1);
				colCt++;
			}	
			// Array size comes from the separator count, so "a;b;c;" gives 3 slots filled with a,
			// b and c.
			names = new String[colCt];
				
				
			nextIndex = 0;
			curIndex = 0;
			j = 0;
			while (nextIndex != -1 & curIndex < firstLine.length()){
				nextIndex = firstLine.indexOf(sepString, curIndex);
				if (nextIndex == -1){
					names[j] = firstLine.substring(curIndex, firstLine.length());}
				else{
						names[j] = firstLine.substring(curIndex, nextIndex);}
				curIndex = nextIndex+1;
				j++;
				
			}
			in.close();
		}catch(IOException ioe)
		{talkln("An error trying to save environment file");}
		}
else {
	talkln("Can't find data file... bigtime error");};

return names;
}

/**
 * dims normally comes from getDataDims: dims[2] header lines are skipped, then dims[1] rows of
 * dims[0] values are read.
 */
public static void getDataVals(String fileName, int[] dims,  DataColumn[] dataVals){
	int i, j, k;
	int nextIndex, curIndex;
	Double curDub;
	String curVal;
	File dataFile = new File(fileName);
	if (dataFile.exists()  &&  dataFile.canRead() ){
		try
		{
			FileReader fileR = new FileReader(dataFile);
			BufferedReader in = new BufferedReader(fileR);
			for(k = 0; k < dims[2]; k++)
			{in.readLine();}
			for(i = 0; i < dims[1]; i++){
				String curLine = in.readLine();
				curIndex = 0;
				nextIndex = 0;
				for (j = 0; j < dims[0]; j++)
				{nextIndex = curLine.indexOf(sepString, curIndex);
				// Each value must be followed by ';'; the text between the current index and that
				// separator is the value.
				curVal = curLine.substring(curIndex, nextIndex);
				// The literal "NaN" is mapped to Double.NaN; only columns switched on in
				// Env.dataColumnsOn receive a value, though every value is still parsed.
				if (curVal.equals("NaN")){if (Env.dataColumnsOn[j]){dataVals[j].data[i] = Double.NaN;}}
				else{
					// Text that Double.valueOf cannot parse throws NumberFormatException, which
					// the IOException handler below does not catch.
					curDub = Double.valueOf(curVal);
					if (Env.dataColumnsOn[j]){dataVals[j].data[i] = curDub.doubleValue();}
				}
				curIndex = nextIndex +1;
				}
			}
			in.close();
		}catch(IOException ioe)
		{talkln("An error trying to save environment file");}
	}
	else {
		talkln("Can't find data file... bigtime error");};
	
	return;
}

/**
 * Reads exactly as getDataVals does: same header skip, same per-value split, and the same
 * Env.dataColumnsOn filter.
 */
public static void getCheckedDataVals(String fileName, int[] dims,  DataColumn[] dataVals){
	int i, j, k;
	int nextIndex, curIndex;
	Double curDub;
	String curVal;
	File dataFile = new File(fileName);
	if (dataFile.exists()  &&  dataFile.canRead() ){
		try
		{
			FileReader fileR = new FileReader(dataFile);
			BufferedReader in = new BufferedReader(fileR);
			for(k = 0; k < dims[2]; k++)
			{in.readLine();}
			for(i = 0; i < dims[1]; i++){
				String curLine = in.readLine();
				curIndex = 0;
				nextIndex = 0;
				for (j = 0; j < dims[0]; j++)
				{nextIndex = curLine.indexOf(sepString, curIndex);
				curVal = curLine.substring(curIndex, nextIndex);
				if (curVal.equals("NaN")){if (Env.dataColumnsOn[j]){dataVals[j].data[i] = Double.NaN;}}
				else{
					curDub = Double.valueOf(curVal);
					if (Env.dataColumnsOn[j]){dataVals[j].data[i] = curDub.doubleValue();}
				}
				curIndex = nextIndex +1;
				}
			}
			in.close();
		}catch(IOException ioe)
		{talkln("An error trying to save environment file");}
	}
	else {
		talkln("Can't find data file... bigtime error");};
	
	return;
}

// reads a binary frame file and either loads its players or draws them
	public void qkFrameFromFile(String fileName, RBRPanel thePanel, boolean listeriaOnly, boolean loadFile){
		// In draw mode these two objects are reused for every rod and every Listeria, so each is
		// reinitialised before it is drawn.
		A_Rod staticRod = new A_Rod();
		Listeria staticLis = new Listeria();
		byte plusCapped, minusCapped;
		int actinCount, ADPPiCount, ADPCount, noPs, j;
		Pt3D end1, end2, angle, zoomCen;
		float helixAng;
		double lisLength, lisCylDiam;
		int actACount= 0;
		Pt3D lisEndPt = new Pt3D();
		Color playerColor = Color.black;
		
		try (FileInputStream fis  = new FileInputStream(fileName);
		  DataInputStream ds = new DataInputStream(fis))
	    {
	      // Values are read big-endian, as DataInputStream defines, in the exact order they were
	      // written.
	      noPs = ds.readInt();
//	    a leading -1 marks a file that stores its own dT, followed by the player count
	      if (noPs == -1){
	    	  Env.deltaT = ds.readFloat();
	    	  noPs = ds.readInt();
	      }
	    	  if (loadFile){
	      			// Resetting the count makes the players loaded below overwrite the list from
	      			// index 0.
	      			Player.playerCount=0;}
	      for( j = 0; j < noPs;  j++){
	    	  switch(ds.readByte()){
	    	  case FileOps.ROD:			  
		        	// A rod record is two flag bytes, three points (nine floats), three ints and a
		        	// float; all are read before the listeriaOnly skip so the next record starts
		        	// at the right byte.
		        	plusCapped = ds.readByte();  // capped flags are stored as bytes
		        	minusCapped = ds.readByte();
		        	end1 = readPt3D(ds);
		        	end2 = readPt3D(ds);
		        	angle = readPt3D(ds);
		        	actinCount = ds.readInt();
					ADPPiCount = ds.readInt();
					ADPCount = ds.readInt();
					helixAng = ds.readFloat();
					if (listeriaOnly) continue;
					if (loadFile){
						Player.playerList[Player.playerCount] = A_Rod.InitializeFromFileInfo(end1, end2, angle, actinCount,ADPPiCount,ADPCount,helixAng,plusCapped,minusCapped); 
					Player.playerCount++;}
				else{
					// Rods are reported to ActinTracker only in draw mode.
					staticRod.initializeFromFileInfo(end1, end2, angle, actinCount,ADPPiCount,ADPCount,helixAng,plusCapped,minusCapped);
					thePanel.drawPlayer(staticRod);
					// Reported once per file name, as the histogram is stored below.
					if (Env.trackActin & !fileName.equals(lastFileActinReported)){ActinTracker.reportActin(staticRod);}
		}
	    	  break;
	    	  case FileOps.NODE:			  
		        	// Node and blob records are read and discarded only to keep the stream
		        	// aligned: four floats for a node, three for a blob.
		        	ds.readFloat();
		        	ds.readFloat();
		        	ds.readFloat();
		        	ds.readFloat();
		        	break;
	    	  case FileOps.BLOB:			  
		        	ds.readFloat();
		        	ds.readFloat();
		        	ds.readFloat();
		        	break;
	    	case FileOps.LISTERIA:
	    		end1 = readPt3D(ds);
	    		end2 = readPt3D(ds);
	    		angle = readPt3D(ds);
	         	 // Records the Listeria's first end point in both load and draw mode.
	         	 Env.curLisPos.copy(end1);
	         			
  				if (loadFile){
  					Player.playerList[Player.playerCount] = Listeria.InitializeFromFileInfo(end1, end2, angle);
  					Player.playerCount++; }
  	  			else {
  	  				staticLis.initializeFromFileInfo(end1, end2, angle);
  	  				if (Env.trackActin){ActinTracker.setListeria(staticLis);}
  	  				// The zoom centre is end1 moved back by capRad along the Listeria's unit
  	  				// vector.
  	  				if (Env.trackListeria){zoomCen = Pt3D.Scale(-Listeria.capRad, staticLis.uVec);
  	  				zoomCen.inc(end1);
  	  				thePanel.newZoomCenter(zoomCen);}
  	  			// Setting j to noPs ends the loop after this record, so in draw mode with
  	  			// listeriaOnly only the first Listeria is drawn.
  	  			if (listeriaOnly) {j = noPs;}
  	  			thePanel.drawPlayer(staticLis);
  	  			}
	    		break;
	    	case FileOps.LISTERIA_SIZED:
	    		// Same handling as LISTERIA, but the record begins with two floats for length and
	    		// cylinder diameter before the three points.
	    		lisLength = ds.readFloat();
	    		lisCylDiam = ds.readFloat();
		    	end1 = readPt3D(ds);
		    	end2 = readPt3D(ds);
		    	angle = readPt3D(ds);
	    		 Env.curLisPos.copy(end1);
      				if (loadFile){
      					Player.playerList[Player.playerCount] = Listeria.InitializeFromFileInfo(lisLength, lisCylDiam,end1, end2, angle); 
      					Player.playerCount++;}
      				else{
      				staticLis.initializeFromFileInfo(lisLength, lisCylDiam, end1, end2, angle);
   	  				if (Env.trackActin){ActinTracker.setListeria(staticLis);}
     	  			if (Env.trackListeria){zoomCen = Pt3D.Scale(-Listeria.capRad, staticLis.uVec);
     	  			zoomCen.inc(end1);
     	  			thePanel.newZoomCenter(zoomCen);}
	  	  			if (listeriaOnly) {j = noPs;}
      				  thePanel.drawPlayer(staticLis);
      				}
	    		break;
	      }
		       
		      
	      }
	      // Set only when the whole file was read; an EOF or other read error skips it.
	      if (loadFile) Env.curFileLoaded = true;
	    }catch(IOException ioe)
		{talkln("some sort of error reading binary file");}
	    if (Env.reportNumTethered){talkln("# of ActAs = " + String.valueOf(actACount));}
	    // Runs after the try, so it still runs after a read error; storing fileName makes redraws
	    // of the same frame skip both the per-rod reports and this histogram step.
	    if (Env.trackActin & !loadFile & !fileName.equals(lastFileActinReported)){ActinTracker.setHistTime(Env.curTime);
	    		ActinTracker.addHistToArray();
	    		ActinTracker.showHist(true);
                ActinTracker.resetHist();
                    lastFileActinReported = fileName;
	    }
	    
	}
	
	/**
	 * Passes on the IOException when any of the three floats cannot be read.
	 */
	private Pt3D readPt3D(DataInputStream ds) throws IOException {
		// The three floats are taken in stream order as the point's first, second and third
		// coordinates.
		float f1 = ds.readFloat();
		float f2 = ds.readFloat();
		float f3 = ds.readFloat();
		return new Pt3D(f1, f2, f3);
	}
	
	// writes the image as raw ARGB bytes, row by row
	public static void takeRawPicture(Image theImage, String fileName){

	// getWidth(null) and getHeight(null) give -1 while the size is not yet known, so the image
	// must already be loaded.
	int imWidth = theImage.getWidth(null), imHeight = theImage.getHeight(null);
	int[] pxls = new int[imWidth*imHeight];
	byte alpha, red, green, blue;
	byte[] rowOfBytes = new byte[imWidth*4];
	// Pixels arrive packed as ARGB ints with scan width imWidth, so pixel (i, j) sits at
	// j*imWidth+i.
	PixelGrabber pg = new PixelGrabber(theImage, 0, 0, imWidth, imHeight, pxls, 0, imWidth);
		try
	    {
	      pg.grabPixels();
	    } catch (InterruptedException e) {
	      talkln("interrupted waiting for pixels!");
	      return;
	    }
	    // An aborted grab returns before the output file is created.
	    if ((pg.getStatus() & ImageObserver.ABORT) != 0) {
	      talkln("image fetch aborted or errored");
	      return;
	    }
		
	
	try
    {
      FileOutputStream fos = new FileOutputStream(fileName);
   		DataOutputStream ds = new DataOutputStream(fos);
   		for (int j = 0; j < imHeight; j++){
   			for(int i = 0; i < imWidth; i++){
   				// Splits each packed pixel into four bytes: 0x80FF1020 becomes 0x80, 0xFF, 0x10,
   				// 0x20 at 4*i to 4*i+3 of the row buffer.
   				alpha = (byte) (pxls[j*imWidth+i] >> 24 & 0xff);
	    		red = (byte) (pxls[j*imWidth+i] >> 16 & 0xff);
	    		green = (byte) (pxls[j*imWidth+i] >> 8 & 0xff);
	    		blue = (byte) (pxls[j*imWidth+i] & 0xff);
	    		rowOfBytes[4*i] = alpha;
	    		rowOfBytes[4*i+1] = red;
	    		rowOfBytes[4*i+2] = green;
	    		rowOfBytes[4*i+3] = blue;

   			} // end of col creation
   			// The file has no header, only 4*width*height bytes, so a reader must know the
   			// dimensions.
   			ds.write(rowOfBytes, 0, 4*imWidth);
   		} //end of row creation
   		ds.close();
	
    }catch(IOException ioe)
	{talkln("some sort of error writing binary file from frame");}
	}
    
    /**
     * Writes to hist.path/hist.name: a count line, then one "interval;count" line per bin;
     * intervalVals must be at least as long as ctVals.
     */
    public static void mkHistogramFile(Histogram hist){
    	try
		{
			int i;
			File histoFile = new File(hist.path + "/" + hist.name);
			FileWriter histoFW = new FileWriter(histoFile);
			PrintWriter histoPW = new PrintWriter(histoFW, true);
			
			histoPW.println("interval; count = " + String.valueOf(hist.ptCt));
			for (i = 0; i < hist.ctVals.length; i++)
			{
				histoPW.println(String.valueOf(hist.intervalVals[i]) + ";" + String.valueOf(hist.ctVals[i]));
			}
			
			histoPW.close();
			talkln("wrote histogram file with " + String.valueOf(hist.ptCt) + " pts");
		}catch(IOException ioe)
		{talkln("Error creating a histogram file");}
    }
    
    /**
     * Asks the user for the target file, and writes nothing when the dialog is cancelled.
     */
    public static void mkHistogramFile(HistogramPlus hist){
    	try
		{
			File histoFile;
			String fileName = getFileToSave("Save histogram of " + hist.name + " to ...", hist.parent);
			if(fileName == null) return;
			histoFile = new File(fileName);
			FileWriter histoFW = new FileWriter(histoFile);
			PrintWriter histoPW = new PrintWriter(histoFW, true);
			
			hist.printIntervalTitle(histoPW, sepString);
			hist.printBinTitles(histoPW, sepString);
			histoPW.println("");
				for (int i = 0; i < hist.binCt; i++)
			{
					hist.printInterval(histoPW, sepString, i);
					hist.printBinSum(histoPW, sepString, i);
					// Extra info text is appended only to the first infoS.length rows.
					if (i < hist.infoS.length ) histoPW.print(hist.infoS[i]);
					histoPW.println("");
			}
			histoPW.close();
			
			talk("wrote histogram file with " + String.valueOf(hist.ptCt) + " pts");
			if (hist.reportAve) talk(" and " + String.valueOf(hist.passCt) + " passes");
			talkln("");
		}catch(IOException ioe)
		{talkln("Error creating a histogram file");}
    }
    
    /**
     * Needs at least one histogram: the interval column, row count, point and pass totals all come
     * from hists[0], and every other histogram must have at least that many bins.
     */
    public static void mkHistogramFile(HistogramPlus[] hists, String fileName){
    	try
		{
			int i, k;
			File histoFile = new File(fileName);
			FileWriter histoFW = new FileWriter(histoFile);
			PrintWriter histoPW = new PrintWriter(histoFW, true);
			
			for(k = 0; k < hists.length; k++){
				// Only the first histogram writes the interval title; after that each one adds its
				// bin titles, in array order.
				if(k==0) hists[k].printIntervalTitle(histoPW, sepString);
				hists[k].printBinTitles(histoPW, sepString);
				}
			histoPW.println("");
			for (i = 0; i < hists[0].binCt; i++)
			{
				hists[0].printInterval(histoPW, sepString, i);
				for(k = 0; k < hists.length; k++){
					hists[k].printBinSum(histoPW, sepString, i);
				}
					histoPW.println("");
			}
			histoPW.close();
			
			talk("wrote file for " +  String.valueOf(hists.length) + " histograms with " + String.valueOf(hists[0].ptCt) + " pts");
			talk(" and " + String.valueOf(hists[0].passCt) + " passes");
			talkln("");
		}catch(IOException ioe)
		{talkln("Error creating a histogram file");}
    }
    
    /**
     * Scaling runs before the dialog, so the magnitudes are updated even if the user cancels.
     */
    public static void mkHistogramFile(HistogramPlus[] hists){
//    	set the magnitude to the present scaled magnitude
       	HistogramPlus.setScaledNormMag(hists);

    	File histoFile;
    	try
		{
			int i, k;
			String fileName = getFileToSave("Save histogram of " + hists[0].name + " to ...", hists[0].parent);
			if(fileName == null) return;
			histoFile = new File(fileName);
			FileWriter histoFW = new FileWriter(histoFile);
			PrintWriter histoPW = new PrintWriter(histoFW, true);
			
			for(k = 0; k < hists.length; k++){
				if(k==0) hists[k].printIntervalTitle(histoPW, sepString);
				hists[k].printBinTitles(histoPW, sepString);
				}
			histoPW.println("");
			for (i = 0; i < hists[0].binCt; i++)
			{
				hists[0].printInterval(histoPW, sepString, i);
				for(k = 0; k < hists.length; k++){
					hists[k].printBinSum(histoPW, sepString, i);
				}
					if (i < hists[0].infoS.length ) histoPW.print(hists[0].infoS[i]);
					histoPW.println("");
			}
			histoPW.close();
			
			talk("wrote file for " +  String.valueOf(hists.length) + " histograms with " + String.valueOf(hists[0].ptCt) + " pts");
			talk(" and " + String.valueOf(hists[0].passCt) + " passes");
			talkln("");
		}catch(IOException ioe)
		{talkln("Error creating a histogram file");}
    }
 
    
    /**
     * Writes to path/name: the name, the three pass parameter lines of histos[0], a header of
     * per-histogram counts with their total, then one row per bin.
     */
    public static void mkHistogramFile(Histogram[] histos, String path, String name){
    	try
		{
			int i, j, totPtCt, totCtVal;
			File histoFile = new File(path + "/" + name);
			FileWriter histoFW = new FileWriter(histoFile);
			PrintWriter histoPW = new PrintWriter(histoFW, true);
			
			histoPW.println(name);
			histoPW.println(histos[0].pass1Params);
			histoPW.println(histos[0].pass2Params);
			histoPW.println(histos[0].pass3Params);
			totPtCt = 0;
			histoPW.print("interval");
			for(i = 0; i < histos.length; i++){
				histoPW.print("; count=" + String.valueOf(histos[i].ptCt));
				totPtCt += histos[i].ptCt;
			}
			histoPW.println(";total="+String.valueOf(totPtCt));
			for (i = 0; i < histos[0].ctVals.length; i++)
			{
				totCtVal = 0;
				histoPW.print(String.valueOf(histos[0].intervalVals[i]));
				for(j = 0; j < histos.length; j++){
					histoPW.print(";" + String.valueOf(histos[j].ctVals[i]));
					totCtVal +=  histos[j].ctVals[i];
				}
				// Each row ends with the bin total across histograms: bins counting 3 and 5 write
				// "x;3;5;8".
				histoPW.println(";"+String.valueOf(totCtVal));
			}
			histoPW.close();
			
			talkln("wrote histogram file with " + String.valueOf(totPtCt) + " pts");
		}catch(IOException ioe)
		{talkln("Error creating a histogram file");}
    }
    
    private static void talkln (String info){
    	System.out.println (info);
    }
   
    private static void talk (String info){
    	System.out.print (info);
    }
}
