/*
 * Projects 3D points to screen pixels through a pinhole that sits focalLength along the view
 * direction e from zoomCen. ptToPix casts each point's ray through the pinhole onto the plane at
 * zoomCen, reflects it back, and reads its components along h and v. The constructor, changePos
 * and changeDir set the state that every projection reads.
 */
package obtaVan;

public class PinCam {
  double focalLength;
  Pt3D zoomCen, pinPos, offset;
  Pt3D e,h,v;
  Pixel pixOffset=new Pixel(),
    pixLimits=new Pixel();  // sets image size limit on projection

  public PinCam(Pt3D zoomCen, Pt3D offset, Pt3D e, double focalLength) {
    this.e=e;
    this.focalLength=focalLength;
    changePos(zoomCen, offset);
    v=new Pt3D(0.0,1.0,0.0);
    updateUnitVecs();
  }

  /**
   * A point behind the camera (cosAng<0), or one whose pixel falls outside 0..pixLimits, still
   * gets coordinates but has show=false. The limit test uses values before pixOffset is added.
   */
  public Pixel ptToPix(Pt3D pt, double scale) {
    Pixel retPix=new Pixel();
    double d1=Pt3D.ptDist(pinPos, pt);
    Pt3D ptRay=Pt3D.Add((1.0/d1), pt, (-1.0/d1), pinPos);
    double cosAng=Pt3D.Dot(e, ptRay);
    if(cosAng<0) retPix.show=false;
    double d2=focalLength/cosAng;
    Pt3D mirrorPt=Pt3D.Add(pinPos, (-d2), ptRay);
    Pt3D projPt=Pt3D.Add(2.0, zoomCen, -1.0, mirrorPt);
    double hComp=Pt3D.Dot(projPt,h)-Pt3D.Dot(offset,h);
    double vComp=Pt3D.Dot(projPt,v)-Pt3D.Dot(offset,v);
    int hInt=(int)Math.rint(hComp*scale);
    int vInt=(int)Math.rint(vComp*scale);
    if(hInt>pixLimits.x | hInt<0 | vInt>pixLimits.y | vInt<0) retPix.show=false;
    retPix.x=hInt+pixOffset.x;
    retPix.y=vInt+pixOffset.y;
    retPix.viewDist=d1;
    return retPix;
  }

  public void changePos(Pt3D zoomCen, Pt3D offset) {
    this.zoomCen=zoomCen;
    // pinPos is computed only here, so after changeDir or changeFocalLength it keeps its old value
    // until changePos runs again.
    pinPos=Pt3D.Add(zoomCen, focalLength, e);
    this.offset=offset;
  }

  public void changeDir(double angle) {
    e=new Pt3D(Math.sin(angle), 0.0, Math.cos(angle));
    updateUnitVecs();
  }
  
  public void changeFocalLength(double focalLength) {
    this.focalLength=focalLength;
  }

  private void updateUnitVecs() {
    h=Pt3D.Cross(v,e);
  }
    
  public void newPixelOffset(Pixel newOff) {
    pixOffset=newOff;
  }
  
  public void newPixelLimits(Pixel newLim) {
    pixLimits=newLim;
  }

  private void talk(String info) {System.out.println(info);}
}
