package obtaVan;

import java.awt.BasicStroke;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;

import javax.swing.JPanel;

import org.jibble.epsgraphics.EpsGraphics2D;

/**
 * Used to display screen or draw Eps format output
 */
public class RBRPanel extends JPanel
	{
	ObtaVan MP; // A link to the parent
	static BufferedImage theImage;		// second screen image
	static Graphics2D thePalate;		// Graphics area of image
	static EpsGraphics2D epsG;			// used to create Eps images
	static int winSize;
	double scale;			// zoom factor
	double windowfact;		// set in the constructor
	double winScale;		// pixels per unit
	double halfWindow;		// size of 1/2 window in real coords (x, z)
	double dispAng =0;		// rotation angle about y axis
	double trigDispAng[] = {0,1};	// sin & cos of dispAng
	Pt3D offset =new Pt3D();	// real coord location of lower left hand corner
	Pt3D zoomCen =new Pt3D(); // location of displayed part of structure (center of image)
	int cursorPos[] = new int[2];
	PinCam zoomCam;		// used to convert real coords to pixel coords
	DecimalFormat scaleBarFormat = new DecimalFormat("#0.0#; -#0.0#");
	BasicStroke normStroke = new BasicStroke(1f,BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND); // used for normal linewidths
	BasicStroke wideStroke = new BasicStroke(2f,BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND); // used for optional wide linewidths
  	static boolean epsOut = false;			// are we creating an Eps image?
	
	//constructor
	public RBRPanel(int winSize, Pt3D cenPt, double s, ObtaVan MP)
		{
		this.MP = MP;
		// winSize is static, so the size passed to the most recently constructed panel applies to
		// every instance, as do the shared image and palate.
		this.winSize = winSize;
		this.scale = s;
		// Window width in pixels over twice the x dimension; e.g. winSize 600 and dimensions.x 150
		// give 2 pixels per unit, so at scale 1 the window spans 300 units.
		windowfact = winSize / (Env.dimensions.x * 2);
		winScale = scale * windowfact;

		// find (half) the window's width in	 coordinates
		// x = halfWindow * sin(zoomAng), z = halfWindow * cos(zoomAng)
		halfWindow = (winSize / 2.) / winScale;

		// The camera gets position and angle only through updatePinCam, so every change to
		// zoomCen, offset or dispAng must be followed by updatePinCam.
		zoomCam = new PinCam(zoomCen, offset, new Pt3D(0,0,1), 0.8);
		zoomCam.newPixelLimits(new Pixel(winSize, winSize));
		newZoomCenter(cenPt);
		setSize(winSize, winSize);

		}
	/**
	 * Call only once the panel is displayable, since createImage returns null before that.
	 */
	public void initialize()
		{
		// set up image
		theImage = (BufferedImage)createImage(winSize, winSize);
	
		setThePalateForScreen();
		}
	private void setThePalateForScreen()
		{
		thePalate = (Graphics2D)theImage.getGraphics();
		// turn on antialiasing for shapes and text
  		thePalate.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
  		thePalate.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		thePalate.setStroke(normStroke);
		}

	/**
	 * From here until closeEpsFile, every draw method writes into the EPS file instead of the
	 * screen image.
	 */
	public void openEpsFile()
		{
		// create the EPS file:
		try	{
			String epsFileName = FileOps.getFileToSave("Save EPS file as...", MP);
			if(epsFileName == null) { epsOut = false; return; }	// cancelled: draw on screen
			File epsFile = new File(epsFileName);	// create the file
			String title = "EPS grab";		// any string for header
			epsG = new EpsGraphics2D(title, epsFile, 0,0, winSize, winSize);
			}
		catch(IOException ioe)
			{
			// No file: EPS output goes off and the view is drawn on screen.
			talkln("Problem creating EpsGraphics2D in ZoomPanel.java");
			epsOut = false;
			return;
			}
		thePalate = epsG;
		}
	public void closeEpsFile()
		{		
		try{
		    epsG.close();
			}
		catch (IOException ioe)
			{
			talkln("Problem closing epsG in PlotPanel.java");
			}
		epsOut = false;
		// Getting a fresh Graphics2D loses the EPS settings, so hints and the normal stroke are
		// reapplied.
		setThePalateForScreen();
		}

	////  Screen positioning methods
	
	public void newZoomCenter(Pt3D zoomCen)
		{
		// The caller's Pt3D is kept, not copied, so later panning changes that object in place.
		this.zoomCen = zoomCen;
		offsetsFromZoomCen();	// find the new offsets
		updatePinCam();
		}
	/**
	 * cenPt must hold at least three values: x, y, z.
	 */
	public void newZoomCenter(double[] cenPt)
		{
		zoomCen.x = cenPt[0];
		zoomCen.y = cenPt[1];
		zoomCen.z = cenPt[2];
		offsetsFromZoomCen();
		updatePinCam();
		}
	/**
	 * Lower-left corner is half a window back along the horizontal screen axis (cos, -sin) in x-z;
	 * e.g. at angle 0 the offset is (cen.x - halfWindow, cen.z), at pi/2 it is (cen.x, cen.z +
	 * halfWindow).
	 */
	public void offsetsFromZoomCen()
		{
		offset.y = zoomCen.y - halfWindow;
		offset.x = zoomCen.x - (halfWindow * trigDispAng[1]); // sin & cos
		offset.z = zoomCen.z + (halfWindow * trigDispAng[0]);
		}
	public void newScale(double newS)
		{
		scale = newS;
		winScale = scale * windowfact;
		halfWindow = (winSize / 2.) / winScale;
		offsetsFromZoomCen();
		updatePinCam();
		ObtaVan.setScaleField(); //update the GUI
		}

	
	public void newDispAng(double newAng)
		{
		dispAng = newAng;
		// A single turn is removed, so only inputs within one extra turn land in [-2pi, 2pi].
		if(dispAng > Math.PI * 2)
			dispAng += -(Math.PI * 2);
		if(dispAng < -(Math.PI * 2))
			dispAng += (Math.PI * 2);
		trigDispAng[0] = Math.sin(dispAng);
		trigDispAng[1] = Math.cos(dispAng);
		offsetsFromZoomCen();
		updatePinCam();
		}
	public void incDispAng(double angInc)
		{
		dispAng +=angInc;
		newDispAng(dispAng);
		}
	public void chgZValue(double deltaZ)
		{
		// Moves along (sin, cos), perpendicular to the screen's horizontal axis, so the picture
		// moves in depth and does not slide sideways.
		zoomCen.x += deltaZ * trigDispAng[0];// increment in z at a right angle to displayAngle
		zoomCen.z += deltaZ * trigDispAng[1];
		offsetsFromZoomCen();
		updatePinCam();
		}
	public void chgYValue(double deltaY)
		{
		zoomCen.y += deltaY                    ;  
		offsetsFromZoomCen();
		updatePinCam();
		}
	public void setCursorPos(int x, int y)
		{
		cursorPos[0] = x;
		cursorPos[1] = y;
		}
	public void chgZoomAng(int x, int y)
		{
		// Dragging half the window width turns the view by pi/2; e.g. winSize 600 and 300 px to
		// the left adds pi/2. Distance is measured from the last setCursorPos point.
		double newAng = dispAng + (Math.PI / 2.) * (cursorPos[0] - x) / (winSize / 2);
		newDispAng(newAng);
		MP.updateInfo();
		}
	public void chgZoomZ(int x, int y)
		{
		// A drag of the full window height moves Env.dimensions.z units whatever the zoom; upward
		// drags give a positive change.
		double deltaZ = Env.dimensions.z * (cursorPos[1] - y) / winSize;
		chgZValue(deltaZ);
		MP.updateInfo(); 
		}
	public void chgZoomY(int x, int y)
		{
		// Dividing by winScale converts pixels to units, so the image follows the cursor one to
		// one.
		double deltaY = (cursorPos[1] - y) / winScale;
		chgYValue(deltaY);
		MP.updateInfo(); 
		}
	public void updatePinCam()
		{
		zoomCam.changePos(zoomCen, offset);// the real coords to be centered
		zoomCam.changeDir(dispAng);
		}
	// The following 'update' and 'paint' methods draw the prepared image without clearing first
	@Override
	public void update(Graphics g)
		{
		paint(g);
		}
	@Override
	public void paint(Graphics g)
		{
		g.drawImage(theImage, 0, 0, null);
		}
	/**
	 * Inverse of offsetsFromZoomCen; e.g. the pixel at winSize/2 and angle 0 maps back to
	 * zoomCen.x. Pixel y is not flipped.
	 */
	public Pt3D convertPixelToPoint(int xPix, int yPix)
	{
		Pt3D point = new Pt3D(); // position on 2-d screen
		point.x = offset.x +   trigDispAng[1] * xPix / winScale;
		point.y = offset.y +				     yPix / winScale;
		point.z = offset.z - trigDispAng[0] * xPix / winScale;
		return point;
	}
	public void clearImage()
		{
		thePalate.setColor(Env.backgroundColor);
		thePalate.fillRect(0, 0, winSize, winSize);
		// draw a box around image
		thePalate.setColor(Env.borderColor);
		// drawRect covers width + 1 pixels, so -1 keeps the right and bottom edges inside the
		// image.
		thePalate.drawRect(0, 0, winSize -1, winSize -1);
		}
	
	public void drawPlayer(Player player)
		{
		player.showYourself(thePalate, winScale, zoomCam);
		}
	/**
	 * playerCount must not exceed the array length.
	 */
	public void drawPlayerList(Player[] playerList, int playerCount)
		{
		for (int i=0; i<playerCount; i++)
			{
			playerList[i].showYourself(thePalate, winScale, zoomCam);
			}
		}

	public void showPath() // draws markers at each Env.pathPts
		{
		thePalate.setColor(Env.trackPathColor);
		Pixel pix1 = new Pixel();
		Pixel pix2 = new Pixel();
		if(Env.connectPts)
			{// then connect the points into a line
			// pathPts[0] is read even when pathPtCt is 0; with one point no line is drawn.
			pix1.ptToPix(Env.pathPts[0],winScale, zoomCam.offset, zoomCam.e); // draw from 1st point
			for (int i=1; i<Env.pathPtCt; i++)
				{
				pix2.ptToPix(Env.pathPts[i],winScale, zoomCam.offset, zoomCam.e);
				Pixel.drawLine(thePalate, pix1, pix2);
				// Each segment starts where the previous one ended.
				pix1.copy(pix2);
				}
			}
		else //draw a circle at each point
			{
			int pixRad = Env.pathCircleRad;
			for (int i=0; i<Env.pathPtCt; i++)
				{
				pix1.ptToPix(Env.pathPts[i], winScale, zoomCam.offset, zoomCam.e);
				thePalate.drawOval(pix1.x -pixRad, pix1.y -pixRad, 2*pixRad, 2*pixRad);
				}
			}
		}
	public void showScaleBar()
		{
		// these are normal screen coords
		thePalate.setColor(Env.scaleBarColor);
		thePalate.setFont(Env.scaleBarFont);
		//set up the scale bar
		int endBarSize = 3;
		Pixel pixA = new Pixel(20, 20);
		// Bar length is scaleBarLength in units times pixels per unit, truncated; e.g. 10 units at
		// winScale 4 run from x 20 to 60.
		Pixel pixB = new Pixel(pixA.x + (int)(Env.scaleBarLength * winScale), pixA.y);
		Pixel.drawLine(thePalate, pixA, pixB);
		//add some markers on the ends
		Pixel barA = new Pixel(pixA.x, pixA.y -endBarSize);
		Pixel barB = new Pixel(pixA.x, pixA.y +endBarSize);
		Pixel.drawLine(thePalate, barA, barB);
		barA = new Pixel(pixB.x, pixB.y -endBarSize);
		barB = new Pixel(pixB.x, pixB.y +endBarSize);
		Pixel.drawLine(thePalate, barA, barB);
		//add the text 
		String scaleString ;
		// Lengths under one unit are shown in nm; e.g. 0.25 prints "250.0 nm".
		if (Env.scaleBarLength >= 1.)
			scaleString = scaleBarFormat.format(Env.scaleBarLength) +" "+ "\u00b5m";
		else
			scaleString = scaleBarFormat.format(Env.scaleBarLength * 1000.) +" "+ "nm";
		//Font is set in Env.scaleBarFont
		thePalate.drawString(scaleString, (pixA.x+pixB.x)/2 - 12, pixA.y - 2 *endBarSize);
		}

	public void showTime()
		{
		thePalate.setColor(Env.timeColor);
		thePalate.setFont(Env.timeFont);
		String timeString =Env.timeFormat.format(Env.curTime) +" "+"sec";
		// Placed from Env.zoomWindowSize, not winSize, so the text stays 75 px from the right edge
		// only when they match.
		Pixel pixA = new Pixel(Env.zoomWindowSize - 75, 14);
		thePalate.drawString(timeString, pixA.x, pixA.y);
		}

////////////////////////////////////////////////////////////////

	private void talk(String info)
		{
		System.out.print(info);
		}
	
	private void talkln(String info)
		{
		System.out.println(info);
		}

////////////////////////////////////////////////////////////////
	}
