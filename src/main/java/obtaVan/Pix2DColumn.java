/*
 * Holds the pixel positions of one plotted data series, with its plot properties, name and
 * optional annotation, which PlotPanel reads when drawing.
 */
package obtaVan;

public class Pix2DColumn {
  DataColumn parentCol=null;
  PlotProps pProps;
  Pix2D[] pixs;
  int length;
  String name="nameless";
  boolean annotated=false;
  String annotation=null;
  
  public Pix2DColumn(int length, DataColumn parent) {
    parentCol=parent;
    pProps=parent.pProps;
    this.length=length;
    pixs=new Pix2D[length];
  }
  
  /**
   * Both copy constructors deep-copy each Pix2D but leave parentCol, pProps and annotation unset,
   * so only the positions carry over.
   */
  public Pix2DColumn(Pix2D[] copyPix) {
    this.length=copyPix.length;
    this.pixs=new Pix2D[length];
    for(int i=0; i<length; i++) {
      this.pixs[i]=new Pix2D(copyPix[i]);
    }
  } 
  
  public Pix2DColumn(Pix2DColumn copyPix) {
    this.length=copyPix.length;
    this.pixs=new Pix2D[length];
    for(int i=0; i<length; i++) {
      this.pixs[i]=new Pix2D(copyPix.pixs[i]);
    }
  }
  
  public void setParent(DataColumn parent) {
    parentCol=parent;
  }

  public void setName(String name) {
    this.name=name;
  }
}
