/*
 * Draws data plots into one off-screen image that all instances share, and paints that image to
 * the screen. Every drawing method writes through the static thePalate: openEpsFile points it at
 * an EPS writer, and closeEpsFile points it back at the image. initialize must run before any
 * drawing, because it creates the image and thePalate.
 */
package obtaVan;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.RenderingHints;
import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;

import javax.swing.JPanel;

import org.jibble.epsgraphics.EpsGraphics2D;

/*
 * PlotPanel draws the graph into an off-screen image (or an EPS file)
 * and paints that image.
 */

public class PlotPanel extends JPanel {
  ObtaVan MP;  // parent frame
  static Image theImage;
  static Graphics2D thePalate;
  static EpsGraphics2D epsG;
  static Dimension plotDim=new Dimension();
  static Dimension lineDim=new Dimension();
  static double[] plotScale;
  static int pixInc=1, labelSpacing=8, labelStart=3;
  static boolean flatAxis=false;
  /**
   * Example: an 800x600 plot gives a lineDim of 620 by 545 (800-150-30 and 600-5-50), and data
   * pixels are shifted right by 150 and down by 5.
   */
  int[] offsets={150, 30, 5, 50};  // margins in pixels: left, right,
                                   //  top, bottom
  Pt3D offset=new Pt3D(), zoomCen=new Pt3D();
  int[] cursorPos={0,0};
  PinCam plotCam;
  DecimalFormat scaleBarFormat=new DecimalFormat("#0.0#; -#0.0#"),
    showXFormat=new DecimalFormat("#0.0#;-#0.0#"),
    axisFormat=new DecimalFormat("00.000#E0");
  Color backColor=Env.plotBackColor;
  Color boxColor=Color.white;
  BasicStroke defaultStroke=new BasicStroke();
  static boolean epsOut=false;
  Axis[] curYAxes=null;
  int[] yAxesPositions=null;  // in pixels away from left edge of box

  public PlotPanel (ObtaVan MP) {
    this.MP=MP;
  }

  public void initialize(Dimension plotDim) {
    setDimensions(plotDim);
    setSize(plotDim);
    // The image is created after setDimensions so it matches the new size; clearImage then fills
    // it and draws the box.
    theImage=createImage(plotDim.width, plotDim.height);
    thePalate=(Graphics2D)theImage.getGraphics();
    thePalate.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
      RenderingHints.VALUE_ANTIALIAS_ON);
    thePalate.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
      RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
    clearImage();
  }

  public void openEpsFile() {
    try {
      String epsFileName=FileOps.getFileToSave("Save EPS file as...", MP);
      // A cancelled dialog turns EPS output off, so the plot is drawn on screen.
      if(epsFileName==null) { epsOut=false; return; }
      File epsFile=new File(epsFileName);
      String title="EPS grab";
      epsG=new EpsGraphics2D(title, epsFile, 0, 0,
        plotDim.width, plotDim.height);
    } catch (IOException ioe) {
      // No file: EPS output goes off and the plot is drawn on screen.
      talkln("Problem creating EpsGraphics2D in PlotPanel.java");
      epsOut=false;
      return;
    }
    // Reached only on success, because both failure paths return first.
    thePalate=epsG;
  }

  public void closeEpsFile() {
    try {
      epsG.close();
    } catch (IOException ioe) {talkln("Problem closing epsG in PlotPanel.java");}
    epsOut=false;
    thePalate=(Graphics2D)theImage.getGraphics();
  }

  public void setDimensions(Dimension plotDim) {
    PlotPanel.plotDim=plotDim;
    setLineDim();
  }

  public void setLineDim() {
    lineDim.width=plotDim.width-offsets[0]-offsets[1];
    lineDim.height=plotDim.height-offsets[2]-offsets[3];
  }

  /**
   * Both bounds are inclusive, and mousePtInBounds applies the same test.
   */
  private boolean pixInBounds(int x, int y) {
    if( (x<offsets[0])| (x>offsets[0]+lineDim.width)) return false;
    if( (y<offsets[2])| (y>offsets[2]+lineDim.height)) return false;
    return true;
  }

  private boolean mousePtInBounds(int x, int y) {
    if((x<offsets[0]) | (x>offsets[0]+lineDim.width)) return false;
    if( (y<offsets[2])| (y>offsets[2]+lineDim.height)) return false;
    return true;
  }

  public String getXStringFromPixel(Point mousePt, DataColumn xColumn) {
    if(xColumn==null) return null;
    if(!mousePtInBounds(mousePt.x, mousePt.y)) return null;
    // Maps the mouse x linearly across the box: min 0, max 10, width 620 and mouse x 460 give
    // 0+(10/620)*310=5.0, shown as "5.0".
    double slope=(xColumn.pProps.max-xColumn.pProps.min)/lineDim.width;
    double val=xColumn.pProps.min+slope*(mousePt.x-offsets[0]);
    String valStr=String.valueOf(showXFormat.format(val));
    return valStr;
  }

  public void setPixInc(Pix2DColumn pixCol) {
    // Only columns of more than 40000 points are thinned, with the stride set by integer division:
    // 80000 points and a pointsToPlot of 20000 give 4.
    if(pixCol.length>40000) pixInc=pixCol.length/Env.pointsToPlot;
    else pixInc=1;
  }

  public void plotPixs(Pix2DColumn pixCol) {
    thePalate.setStroke(pixCol.pProps.pStroke);
    thePalate.setColor(pixCol.pProps.color);
    // label end point
    if(pixCol.annotated) {
      // find start point
      Pix2D startTextPix=pixCol.pixs[pixCol.length-1];
      // The annotation sits 20 pixels to the right of the last point.
      int xStart=startTextPix.x+offsets[0]+20;
      int yStart=startTextPix.y+offsets[2]-pixCol.pProps.pixOrigin;
      thePalate.drawString(pixCol.annotation, xStart, yStart);
    }
    if(pixCol.pProps.useLines | pixCol.pProps.useDashedLines) {
      thePalate.setStroke(pixCol.pProps.pStroke);
      // The loop stops at length-1 because each step joins pixs[i] to pixs[i+1]. With a stride
      // above 1, only every pixInc-th segment is drawn, and a segment is skipped unless both of
      // its ends lie inside the box.
      for(int i=0; i<pixCol.length-1; i=i+pixInc) {
        int xStart=pixCol.pixs[i].x+offsets[0];
        int yStart=pixCol.pixs[i].y+offsets[2]-pixCol.pProps.pixOrigin;
        int xStop=pixCol.pixs[i+1].x+offsets[0];
        int yStop=pixCol.pixs[i+1].y+offsets[2]-pixCol.pProps.pixOrigin;
        if(pixInBounds(xStart, yStart) & pixInBounds(xStop, yStop)) {
          thePalate.drawLine(xStart, yStart, xStop, yStop);
        }
      }
    }
    if(pixCol.pProps.usePoints) {
      for(int i=0; i<pixCol.length; i=i+pixInc) {
        int width=2;
        int height=2;
        // Each point is a 2x2 oval centred on its pixel, and only its top-left corner is tested
        // against the box.
        int xStart=pixCol.pixs[i].x+offsets[0]-width/2;
        int yStart=pixCol.pixs[i].y+offsets[2]-pixCol.pProps.pixOrigin-height/2;
        if(pixInBounds(xStart, yStart))
          thePalate.drawOval(xStart, yStart, width, height);
      }
    }
    if(pixCol.pProps.useBars) {
      if(pixCol.pProps.zeroBars) {
        for(int i=0; i<pixCol.length; i=i+pixInc) {
          int xStart=pixCol.pixs[i].x+offsets[0];
          int yStart=pixCol.pixs[i].y+offsets[2]-pixCol.pProps.pixOrigin;
          int xStop=xStart;
          // Zero bars run down to the axis zero line, yZero pixels above the box bottom; other
          // bars run to the box bottom itself.
          int yStop=plotDim.height-offsets[3]-pixCol.parentCol.axis.yZero
            -pixCol.pProps.pixOrigin;
          if(pixInBounds(xStart, yStart) & pixInBounds(xStop, yStop)) {
            thePalate.drawLine(xStart, yStart, xStop, yStop);
          }
        }
      } else {
        for(int i=0; i<pixCol.length; i=i+pixInc) {
          int xStart=pixCol.pixs[i].x+offsets[0];
          int yStart=pixCol.pixs[i].y+offsets[2]-pixCol.pProps.pixOrigin;
          int xStop=xStart;
          int yStop=plotDim.height-offsets[3]-pixCol.pProps.pixOrigin;
          if(pixInBounds(xStart, yStart) & pixInBounds(xStop, yStop)) {
            thePalate.drawLine(xStart, yStart, xStop, yStop);
          }
        }
      }
    }
    // Restores the plain stroke so that later axis and box drawing does not inherit the column's
    // stroke.
    thePalate.setStroke(defaultStroke);
  }

  public void plotPixs(Pix2DColumn[] setPix) {
    for(int i=0; i<setPix.length; i++) {
      if(setPix[i]!=null) {
        // pixInc is static, so the stride is recomputed for each column; null entries are skipped.
        setPixInc(setPix[i]);
        plotPixs(setPix[i]);
      }
    }
  }

  public void eraseYAxis(Axis yAx, int curPosition) {
    thePalate.setColor(backColor);
    int axWidth=yAx.labelWidth+yAx.ticWidth;
    // Clears the strip where plotYAxis drew this axis, curPosition pixels left of the box edge,
    // widened by labelStart and made 10 pixels taller than the box.
    int xStart=offsets[0]-curPosition-axWidth;
    int yStart=offsets[2];
    thePalate.fillRect(xStart, yStart, axWidth+labelStart, lineDim.height+10);
  }

  public void plotYAxis(Axis yAx, int curPosition) {
    if(yAx.pProps.showAxis) {
      thePalate.setFont(Env.axisFont);
      Tic[] tics=yAx.getTics();
      for(int i=0; i<tics.length; i++) {
        int xStart=offsets[0]-tics[i].width-curPosition;
        // With flatAxis set, every axis is drawn at the box edge and curPosition is ignored.
        if(flatAxis) xStart=offsets[0]-tics[i].width;
        int xStop=xStart+tics[i].width;
        // Tic loc counts up from the box bottom, so the screen y is the box height minus loc plus
        // the top margin, raised by pixOrigin. The +4 drops the text baseline toward the tic.
        int yStart=lineDim.height-tics[i].loc+offsets[2]-yAx.pProps.pixOrigin;
        int yStop=yStart;
        int labelWidth=tics[i].label.length();
        thePalate.setColor(yAx.color);
        thePalate.drawString(tics[i].label+yAx.pProps.unitsString+" >",
          xStart-yAx.labelWidth, yStart+4);
      }

    }
  }

  public void plotYAxis(AxisSet yAxes) {
    // draw the axes
    int axesCt=0;
    for(int i=0; i<yAxes.axCt; i++) if(yAxes.axes[i]!=null) axesCt++;
    // Non-null axes are packed into curYAxes in their order, so the positions stay contiguous.
    curYAxes=new Axis[axesCt];
    int ct=0;
    for(int i=0; i<yAxes.axCt; i++) {
      if(yAxes.axes[i]!=null) {
        curYAxes[ct]=yAxes.axes[i];
        ct++;
      }
    }
    if(axesCt>0) {
      yAxesPositions=new int[axesCt];
      // Each axis starts one label width plus labelSpacing left of the previous one: widths 60 and
      // 50 give positions 3, 71 and 129.
      yAxesPositions[0]=labelStart;
      for(int i=1; i<axesCt; i++) {
        yAxesPositions[i]=yAxesPositions[i-1]+curYAxes[i-1].labelWidth+
          labelSpacing;
      }
      for(int i=0; i<axesCt; i++) {
        plotYAxis(curYAxes[i], yAxesPositions[i]);
      }
    }
  }

  public void plotXAxis(Axis xAx) {
    thePalate.setColor(xAx.color);
    // boxColor follows the x-axis colour, so later showGraphBox calls draw the box in that colour.
    boxColor=xAx.color;
    thePalate.setFont(Env.axisFont);
    Tic[] tics=xAx.getTics();
    for(int i=0; i<tics.length; i++) {
      int xStart=offsets[0]+tics[i].loc;
      int xStop=xStart;
      int yStart=lineDim.height+offsets[2];
      // Tic marks hang below the box bottom by their width, and each label sits 16 pixels left of
      // and 10 below the tic's end.
      int yStop=yStart+tics[i].width;
      thePalate.drawLine(xStart, yStart, xStop, yStop);
      thePalate.drawString(tics[i].label, xStart-16, yStop+10);
    }
  }

  @Override
  public void update(Graphics g) {
    // Calls paint directly, skipping the default background fill.
    paint(g);
  }
  
  @Override
  public void paint(Graphics g) {
    g.drawImage(theImage, 0, 0, null);    
  }
  
  public void eraseGraphBox() {
    thePalate.setColor(backColor);
    thePalate.setStroke(new BasicStroke(2f));
    // Uses the same rectangle and 2-pixel stroke as showGraphBox, drawn in the background colour
    // so it covers the box. The -1 keeps the rectangle inside lineDim.
    thePalate.drawRect(offsets[0], offsets[2], lineDim.width-1, lineDim.height-1);
    thePalate.setStroke(new BasicStroke());
  }

  public void showGraphBox() {
    thePalate.setColor(boxColor);
    thePalate.setStroke(new BasicStroke(2f));
    thePalate.drawRect(offsets[0], offsets[2], lineDim.width-1, lineDim.height-1);
    thePalate.setStroke(new BasicStroke());
  }

  public void clearImage() {
    setBackground(Color.black);
    thePalate.setColor(backColor);
    // Fills the whole image, margins included, and then redraws the box.
    thePalate.fillRect(0, 0, plotDim.width, plotDim.height);
    showGraphBox();
  }

  public void showScaleBar() {
  }

  private void talk(String info) {System.out.print(info);}
  private void talkln(String info) {System.out.println(info);}
}
