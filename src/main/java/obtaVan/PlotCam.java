package obtaVan;

import java.awt.Color;

// Holds information that controls aspects of drawing a variable on the graph.

public class PlotCam {
  /**
   * The constructor sets nothing, so all fields start at zero or null.
   */
  double globalMin, globalMax;
  double localMin, localMax;
  int numVals;
  int valStart, valStop, valRange;
  Color plotColor;  
  
  public PlotCam() {
  }
}
