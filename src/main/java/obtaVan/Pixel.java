/*
 * Holds a screen position, a visibility flag and a viewing distance, and converts between 3D
 * points and pixels with a flat side-on projection: x follows the horizontal direction
 * perpendicular to eVec, and y follows height.
 */
package obtaVan;

import java.awt.Graphics;

public class Pixel {
  int x, y;
  double viewDist;
  boolean show=true;

  public Pixel() {
    x=0;
    y=0;
  }
  
  public Pixel(int[] pt) {
    x=pt[0];
    y=pt[1];
  }
  
  public Pixel(int x, int y) {
    this.x=x;
    this.y=y;
  }

  public Pixel(boolean show) {
    x=-1;
    y=-1;
    this.show=show;
  }
  
  public void ptToPix(Pt3D pt, double scale, Pt3D offset, Pt3D eVec) {
    // Example: eVec=(0,0,1), offset at the origin, pt=(2,3,5) and scale 10 give x=20 and y=30; the
    // depth along eVec is dropped.
    this.x=(int)Math.rint((eVec.z*(pt.x-offset.x)-eVec.x*(pt.z-offset.z))*scale);
    this.y=(int)Math.rint((pt.y-offset.y)*scale);
  }

  public static Pixel ptToNewPix(Pt3D pt, double scale, Pt3D offset, Pt3D eVec) {
    int x=(int)Math.rint((eVec.z*(pt.x-offset.x)-eVec.x*(pt.z-offset.z))*scale);
    int y=(int)Math.rint((pt.y-offset.y)*scale);
    return new Pixel(x,y);
  }
  
  public static Pt3D pixToPt(Pixel pix, double scale, double[] offset, double[] trigAng) {
    return pixToPt(new double[] {pix.x, pix.y}, scale, offset, trigAng);
  } 
  
  /**
   * Undoes the side-on projection: trigAng={0,1}, a zero offset, pix (20,30) and scale 10 give
   * (2,3,0). For a fixed trigAng the result always lies in a vertical plane through offset, since
   * the depth was lost.
   */
  public static Pt3D pixToPt(double[] pix, double scale, double[] offset, double[] trigAng) {
    double x=offset[0]+(trigAng[1]*pix[0])/scale;
    double y=offset[1]+pix[1]/scale;
    double z=offset[2]-(trigAng[0]*pix[0])/scale;
    return new Pt3D(x,y,z);
  }
  
  public static Pixel pixAdd(Pixel pix1, Pixel pix2) {
    return new Pixel(pix1.x+pix2.x, pix1.y+pix2.y);
  }
  
  public void copy(Pixel pix) {
    x=pix.x;
    y=pix.y;
    show=pix.show;
    viewDist=pix.viewDist;
  }
  
  public static void drawLine(Graphics g, Pixel A, Pixel B) {
    drawLine(g, new int[] {A.x, A.y}, new int[] {B.x, B.y});
  }
  
  public static void drawLine(Graphics g, int[] pt1, int[] pt2) {
    g.drawLine(pt1[0], pt1[1], pt2[0], pt2[1]);
  }
  
}
