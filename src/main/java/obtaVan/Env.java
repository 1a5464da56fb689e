/*
 * Global static settings and shared state for the simulation viewer: physical constants for the
 * actin filaments and the bacterium, render flags, colours, fonts, movie options, a buffer of path
 * points and the current time. Other code reads and writes these fields directly. Three helper
 * methods change this state: one sets the current time from a movie frame file name, one switches
 * all data columns on, and one appends a copy of a point to the path buffer.
 */
package obtaVan;

import java.awt.Color;
import java.awt.Font;
import java.io.File;
import java.text.DecimalFormat;

public class Env
{
	/**
	 * The time for one simulation step; calculateCurrentTime multiplies a step count by it.
	 */
	static double deltaT = 0.0001;

	/**
	 * Set by calculateCurrentTime.
	 */
	static double curTime = 0;
	
	// World boundaries.
	final static Pt3D dimensions = new Pt3D(20.0,20.0,20.0);
	
	// Storage arrays and numbers
	final static int maxPlayers = 8000;


	// Actin Nucleation Engine Dimensions
	final static double lengthPerActin = 0.0027;
	final static double fActinDiameter = 0.007;
	final static double helixWavelength = 0.037;
	/**
	 * 0.037 / 0.0027 is about 13.70 monomers per wavelength, so helixAngPerActin is π / 13.70,
	 * about 0.229 rad.
	 */
	final static double actinPerTurn = helixWavelength/lengthPerActin;
	final static double helixAngPerActin = Math.PI/actinPerTurn;


	
	// run control
	static boolean paused = true;

	// listeria dimensions
	static double listeriaLength = 0.800000;
	static double listeriaCylDiam = 0.700000;
	
	// ###################
	// Special look
	// ###################

	static boolean trackActin = false;
	
	// ###################
	// Path specifics
	// ###################
	static Pt3D[] pathPts = new Pt3D[10000];
	/**
	 * The number of stored path points and also the next free index; addPathPt writes there and
	 * then increments it, within the 10000 slots of pathPts.
	 */
	static int pathPtCt = 0;
	static boolean trackPath = true;
	static int trackSkipInt = 1;
	static boolean connectPts = true;
	static int pathCircleRad = 2;
	
	
	// ###################
	// Data Set Specifics
	// ###################
	
	static boolean batching = false;
	
	/**
	 * makeDataTable reads one entry per column, so its length must be at least the column count;
	 * allDataColumnsOn replaces it with a new array.
	 */
	static boolean[] dataColumnsOn; // this is set from outside based on all the columns a user sees.


	
	// ###################
	// Scale bar
	// ###################
	
	static double initialScale = 25.0;
	/**
	 * At least two integer digits and two decimals, so 3.14159 becomes "03.14"; timeFormat turns
	 * 1.5 into "001.5000".
	 */
	static DecimalFormat scaleBarFormat = new DecimalFormat("#00.00;#00.00#");
	static DecimalFormat timeFormat = new DecimalFormat("#000.0000;#000.0000#");
	
	static int zoomWindowSize = 600;
	static double scaleBarLength = 0.1;
	final static double scaleBarInc = 0.1;
	
	// ###################
	// Render Options
	// ###################
	static boolean curFileLoaded = false;
	static boolean paintScreen = true;
	static boolean drawScaleBar = true;
	static boolean drawTime = true;
	
	static boolean drawActinHelix = true;
	static boolean drawEachMonomer = true;
	static boolean drawHelicalLines = true; // Otherwise, just cylinders.
	static double helixBlobDiam = .0054;
	/**
	 * Each monomer turns through a half turn plus helixAngPerActin, about 3.371 rad.
	 */
	final static double helixAngleInc = Math.PI + helixAngPerActin;
	final static double helixXInc = lengthPerActin;
	/**
	 * (0.007 - 0.0054) / 2 = 0.0008, which places each blob so it sits inside the filament
	 * diameter.
	 */
	final static double helicalBlobOffset = (fActinDiameter - helixBlobDiam)/2.0;
	
	final static boolean showDragEllipses = false;
	final static boolean showHydrolysisStages = true;	
	final static boolean showARPLocations = true;
	final static boolean showADFLocations = true;
	
	static boolean rotateZoomAngle = false;
	static boolean rotateAtEnd = true;
	final static double viewAngleStep = 2.0*Math.PI/180.0; // two degrees in radians
	static boolean usePinCam = false;
	
	final static double plusCapDiam = fActinDiameter;
	final static double minusCapDiam = fActinDiameter;
	
	
	static boolean trackListeria = false;
	static boolean reportNumTethered = false;
	static boolean lisCircleOn = false;
	static boolean autoZoomIn = false;
	static boolean autoZoomOut = false;
	
	// The number of render pixels to draw points. 
	final static int pointsToPlot = 20000;
	
	// clipping plane normal
	static Pt3D normalToPlane = new Pt3D(0.0,0.0,1.0);
	static Pt3D pointInPlane = new Pt3D(10.0,10.0,10.0);
	
	// ###### color information

	// background
	final static Color backgroundColor = Color.black;
	final static Color borderColor = Color.lightGray;

	// Actin - Active
	final static Color ATPActinColor = new Color(1.0f, 1.0f, 0.39215687f);
	final static Color ADPPiActinColor = Color.orange;
	final static Color ADPActinColor = Color.red;
	final static Color cappedActinColor = Color.gray;
	
	final static Color activeARPColor = Color.lightGray;
	final static Color inactiveARPColor = Color.gray;
	final static Color adfColor = Color.darkGray;
	
	// Listeria and caps
	final static Color listeriaColor = Color.white;
	final static Color plusCapColor = Color.white;
	final static Color minusCapColor = Color.lightGray;
	
	// Protein anchors to polymerized and unpolymerized actins
	final static Color tetherColor = Color.blue;
	final static Color boundActAColor = Color.blue;
	
	final static Color scaleBarColor = Color.white;
	final static Color timeColor = Color.white;
	final static Color lisCircleColor = Color.cyan;
	final static Color actinOutlineColor = Color.black;
	
	final static Color trackPathColor = Color.white;

	final static Color plotBackColor = Color.black;
	
	// Listeria position
	static Pt3D curLisPos = new Pt3D();
	
	// ###### font information
	final static Font controlFont = new Font(null,Font.PLAIN,9);
	final static Font listFont = new Font(null,Font.PLAIN,7);
	final static Font axisFont = new Font(null,Font.PLAIN,12);
	final static Font bigFont = new Font(null,Font.PLAIN,20);
	
	final static Font timeFont = new Font("TimesRoman",Font.PLAIN,11);
	final static Font scaleBarFont = new Font("TimesRoman",Font.PLAIN,11);
	
	static int framesToSkip = 1;
	
	static File movieName = null;
	static String fileType = "qk";
	static boolean makeRawMovie = false;
	static boolean makePNGMovie = false;
	
	
	public static void calculateCurrentTime(String mvFrame)
	{
		
		// Takes the nine characters that end three before the end of the name. For example,
		// "abc000001500.qk" gives "000001500", which is 1500 steps, so curTime becomes 0.15. A
		// name shorter than 12 characters throws StringIndexOutOfBoundsException, and non-digits
		// throw NumberFormatException.
		String numericPart = mvFrame.substring(mvFrame.length()-12,mvFrame.length()-3);
		
		Integer intSteps = Integer.valueOf(numericPart);
		
		curTime = deltaT*intSteps.intValue();
	
	}
	
	public static void allDataColumnsOn(int colCt)
	{
		// Always allocates a new array, so any earlier selection of columns is lost.
		dataColumnsOn = new boolean[colCt];
		
		for (int i=0;i<colCt;i++)
		{
			dataColumnsOn[i] = true;
		}
	}
	
	public static void addPathPt(Pt3D newPt)
	{
		// Stores a new Pt3D built from newPt rather than the caller's own object.
		Pt3D tempPt = new Pt3D(newPt);
		pathPts[Env.pathPtCt] = tempPt;
		Env.pathPtCt = Env.pathPtCt + 1;
		
	}
}
