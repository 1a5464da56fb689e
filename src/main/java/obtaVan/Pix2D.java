package obtaVan;

import java.awt.Graphics;

/* Holds the x,y position of a pixel.  For use in plotting 2D graphs.
 */
 
public class Pix2D {
  int x, y;
  
  public Pix2D(int x, int y) {
    this.x=x;
    this.y=y;
  }
  
  public Pix2D(Pix2D copyPix) {
    this.x=copyPix.x;
    this.y=copyPix.y;
  }
  
  public void copyPix(Pix2D copyPix) {
    this.x=copyPix.x;
    this.y=copyPix.y;
  }
  
  public static void drawLine(Graphics g, Pix2D pix1, Pix2D pix2) {
    g.drawLine(pix1.x, pix1.y, pix2.x, pix2.y);
  }
  
  // offs = {left, right, top, bottom} margins in pixels
  public static void drawLine(Graphics g, Pix2D pix1, Pix2D pix2, int[] offs) {
    // Only the left and top margins shift the line. Right and bottom margins are ignored.
    g.drawLine(pix1.x+offs[0], pix1.y+offs[2], pix2.x+offs[0], pix2.y+offs[2]);
  }
 }
