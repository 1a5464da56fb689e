// Stand-in for org.jibble.epsgraphics.EpsGraphics2D, which no package registry serves. It holds
// only what RBRPanel and PlotPanel call and hands the drawing on to net.sf.epsgraphics.EpsGraphics,
// which writes the EPS file in RGB colour.
package org.jibble.epsgraphics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import net.sf.epsgraphics.ColorMode;
import net.sf.epsgraphics.EpsGraphics;

public class EpsGraphics2D extends EpsGraphics {
  private final OutputStream out;

  public EpsGraphics2D(String title, File file, int minX, int minY, int maxX, int maxY) throws IOException {
    this(title, new FileOutputStream(file), minX, minY, maxX, maxY);
  }

  private EpsGraphics2D(String title, OutputStream out, int minX, int minY, int maxX, int maxY) throws IOException {
    super(title, out, minX, minY, maxX, maxY, ColorMode.COLOR_RGB);
    this.out=out;
  }

  @Override
  public void close() throws IOException {
    super.close();
    out.close();
  }
}
