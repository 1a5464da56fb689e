/*
 * Draws one HistogramPlus as vertical bars with a frame, title and end labels into
 * HistoPlotPanel's shared image, then shows the window and repaints. For a common scale across
 * several histograms, call arrayScale on them first, because plotHist with scaleEach false divides
 * by the arrayMax it leaves.
 */
package obtaVan;

import java.awt.Graphics2D;

import javax.swing.JFrame;

/**
 * Window that shows one histogram as bars.
 */
public class HistoPlotter extends JFrame {
  HistoPlotPanel histPanel=new HistoPlotPanel();
  double arrayMax=0.0;  // largest bin over the histograms last given to arrayScale
  int[] offsets={40, 10, 30, 30};  // margins in pixels: left, right, top, bottom

  public HistoPlotter() {
    setTitle("Histogram");
    getContentPane().add(histPanel);
    pack();
  }

  public void arrayScale(HistogramPlus[] hs) {
    arrayMax=0.0;
    for(int i=0; i<hs.length; i++) arrayMax=Math.max(arrayMax, hs[i].getMaxBinVal());
  }

  public void plotHist(HistogramPlus h, boolean scaleEach) {
    Graphics2D g=HistoPlotPanel.theImage.createGraphics();
    int width=HistoPlotPanel.imWidth-offsets[0]-offsets[1];
    int height=HistoPlotPanel.imHeight-offsets[2]-offsets[3];
    int bottom=offsets[2]+height;
    // With scaleEach the tallest bar fills the frame. Otherwise arrayMax is used, which stays 0.0
    // until arrayScale runs, and then every bar gets height 0.
    double maxVal=scaleEach ? h.getMaxBinVal() : arrayMax;
    g.setColor(Env.plotBackColor);
    g.fillRect(0, 0, HistoPlotPanel.imWidth, HistoPlotPanel.imHeight);
    g.setColor(Env.ATPActinColor);
    for(int i=0; i<h.binCt; i++) {
      // Absolute values are used, so negative bins also rise upward. The plot height is
      // 300-30-30=240, so a bin of 5 with maxVal 10 gets 120 px.
      int barHeight=maxVal>0 ? (int)(height*Math.abs(h.getBinVal(i))/maxVal) : 0;
      // Integer division spreads 450 px over the bins: 7 bins give left edges 40, 104, 168. Each
      // bar reaches the next edge and is at least 1 px wide.
      int x=offsets[0]+i*width/h.binCt;
      int barWidth=Math.max(1, offsets[0]+(i+1)*width/h.binCt-x);
      g.fillRect(x, bottom-barHeight, barWidth, barHeight);
    }
    g.setColor(Env.borderColor);
    g.setFont(Env.axisFont);
    g.drawRect(offsets[0], offsets[2], width, height);
    g.drawString(h.name+" "+h.unitsString, offsets[0], offsets[2]-10);
    g.drawString(String.valueOf(h.min), offsets[0], bottom+15);
    g.drawString(String.valueOf(h.max), offsets[0]+width-30, bottom+15);
    g.dispose();
    setVisible(true);
    histPanel.repaint();
  }
}
