/*
 * Keeps one shared 500 by 300 off-screen image that HistoPlotter draws histogram bars into, and
 * paints it unscaled at the panel's top-left corner on every repaint.
 */
package obtaVan;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

/**
 * Paints the histogram image that HistoPlotter draws into.
 */
public class HistoPlotPanel extends JPanel {
  static final int imWidth=500, imHeight=300;
  static BufferedImage theImage=new BufferedImage(imWidth, imHeight, BufferedImage.TYPE_INT_RGB);

  public HistoPlotPanel() {
    setPreferredSize(new Dimension(imWidth, imHeight));
  }

  @Override
  public void paint(Graphics g) {
    g.drawImage(theImage, 0, 0, null);
  }
}
