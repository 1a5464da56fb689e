package obtaVan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The plot window's jobs: loading and plotting data, a column's plot settings, line fits,
 * histograms, event profiles and the batch.
 */
public class PlotTest {
  @Rule public TemporaryFolder tmp=new TemporaryFolder();
  File data;
  DataSet set;
  StepAnalyzer fit;

  @Before
  public void setUp() throws Exception {
    data=TestFiles.staircase(tmp.newFolder("data"), "run1ListeriaInfo", 1);
    set=new DataSet(data.getAbsolutePath());
    fit=new StepAnalyzer(set.dataTable[1], null, set.dataTable[0], true);
  }

  @After
  public void tearDown() {
    Env.batching=false;
  }

  private static ActionEvent command(Object source, String command) {
    return new ActionEvent(source, ActionEvent.ACTION_PERFORMED, command);
  }

  private static List<String> lines(File f) throws Exception {
    return Files.readAllLines(f.toPath());
  }

  /** Sums the second column over the rows whose interval lies in lo..hi. */
  private static double countBetween(List<String> rows, double lo, double hi) {
    double sum=0;
    for(String row : rows.subList(1, rows.size())) {
      String[] parts=row.split(";");
      double interval=Double.parseDouble(parts[0]);
      if(interval>lo & interval<hi) sum+=Double.parseDouble(parts[1]);
    }
    return sum;
  }

  private void makePlateaus() {
    fit.work();
    fit.makePlateaus();
    fit.filterPlateaus();
  }

  @Test
  public void dataFileLoadsIntoNamedColumns() {
    assertEquals("run1", set.name);
    assertEquals(3, set.getColumnCt());
    assertEquals("path.x", set.colNames[1]);
    assertEquals(3000, set.dataTable[2].rows);
    assertTrue(Double.isNaN(set.dataTable[2].data[5]));
    assertEquals(2+Math.sin(0.12), set.dataTable[2].data[6], 1e-12);
  }

  @Test
  public void addDataTakesAFolderUpToTheSetLimit() throws Exception {
    File folder=tmp.newFolder("many");
    for(int k=0; k<=PlotFrame.maxSets; k++) TestFiles.steadyRun(new File(folder, "run"+k+"ListeriaInfo"), 3);
    PlotFrame plot=new PlotFrame(null);
    TestFiles.answerDialogs(folder);
    plot.actionPerformed(command(plot, "Add Dataset"));
    assertEquals(PlotFrame.maxSets, plot.dataCt);
    plot.dispose();
  }

  @Test
  public void resizesKeepOneTimerForTheXValueReadOut() throws Exception {
    PlotFrame plot=new PlotFrame(null);
    int[] updates={0};
    SwingUtilities.invokeAndWait(() -> {
      for(int k=0; k<5; k++) plot.componentResized(null);
      plot.positionInfo.getDocument().addDocumentListener(new DocumentListener() {
        public void insertUpdate(DocumentEvent e) { updates[0]++; }
        public void removeUpdate(DocumentEvent e) {}
        public void changedUpdate(DocumentEvent e) {}
      });
    });
    // One 100 ms timer writes the read-out about ten times a second.
    Thread.sleep(1000);
    assertTrue(updates[0]<=20);
    plot.dispose();
  }

  @Test
  public void plotFrameDrawsTheCheckedColumnInItsColor() throws Exception {
    PlotFrame plot=new PlotFrame(null);
    TestFiles.answerDialogs(data);
    plot.actionPerformed(command(plot, "Add Dataset"));
    DataSet loaded=plot.dataSets[0];
    loaded.xAxisList.list[0].setSelected(true);
    loaded.yAxisList.list[2].setSelected(true);
    loaded.colorList.list[2].setForeground(Color.green);
    plot.plotAll();
    BufferedImage im=(BufferedImage)PlotPanel.theImage;
    int green=0;
    for(int x=0; x<im.getWidth(); x++) {
      for(int y=0; y<im.getHeight(); y++) if(im.getRGB(x, y)==Color.green.getRGB()) green++;
    }
    assertTrue(green>100);

    // A double click on the y axis opens the column's dialog; Apply sets limits, bars, a
    // decimal format, a unit and a multiplier, and replots.
    long when=System.currentTimeMillis()+1000;
    plot.mouseClicked(new MouseEvent(plot, MouseEvent.MOUSE_CLICKED, when, 0, 60, 200, 1, false));
    plot.mouseClicked(new MouseEvent(plot, MouseEvent.MOUSE_CLICKED, when+100, 0, 60, 200, 2, false));
    PlotProps props=loaded.dataTable[2].pProps;
    assertTrue(props.propsFrame.isVisible());
    props.minField.setText("1.5");
    props.maxField.setText("2.5");
    props.plotTypeBox.setSelectedIndex(3);
    props.textTypeBox.setSelectedIndex(1);
    props.unitsField.setText("pN");
    props.unitMultField.setText("10");
    props.actionPerformed(command(props, "Apply"));
    assertTrue(props.customLimits & props.useBars & !props.useLines);
    assertEquals(1.5, props.min, 0);
    assertEquals("15.00", loaded.dataTable[2].axis.getTics()[0].label);
    assertEquals("25.00", loaded.dataTable[2].axis.getTics()[6].label);
    assertEquals("pN", props.unitsString);

    props.getProps(plot.plotButton);
    props.minField.setText("0");
    props.plotTypeBox.setSelectedIndex(0);
    props.actionPerformed(command(props, "Cancel"));
    assertFalse(props.propsFrame.isVisible());
    assertEquals(1.5, props.min, 0);
    assertTrue(props.useBars);

    // Text that is no number turns its field red and keeps the limits.
    props.getProps(plot.plotButton);
    props.minField.setText("low");
    props.actionPerformed(command(props, "Apply"));
    assertEquals(Color.red, props.minField.getForeground());
    assertEquals(1.5, props.min, 0);
    plot.dispose();
  }

  /** A press of the scroll bar's thumb, a drag by k rows and the release. */
  private static void dragBar(PlotFrame plot, int k) {
    plot.runBar.setValueIsAdjusting(true);
    plot.runBar.setValue(plot.runBar.getValue()+k);
    plot.runBar.setValueIsAdjusting(false);
  }

  @Test
  public void theScrollBarAndZoomKeepTheShownRowsInTheData() throws Exception {
    // On the event thread, as the window's own buttons run, so that its resize replot can't
    // interleave with these steps.
    SwingUtilities.invokeAndWait(this::scrollAndZoom);
  }

  private void scrollAndZoom() {
    PlotFrame plot=new PlotFrame(null);
    plot.addDataSet(set);
    set.xAxisList.list[0].setSelected(true);
    set.yAxisList.list[1].setSelected(true);
    plot.plotAll();
    dragBar(plot, 50);
    assertEquals(0, plot.rowRange[0]);
    assertEquals(3000, plot.rowRange[1]);
    plot.actionPerformed(command(plot, "x-"));
    assertEquals(3000, plot.rowRange[1]);
    // Zoom in by a fifth of 3000 rows, then drag the thumb 100 rows to the left.
    plot.actionPerformed(command(plot, "x+"));
    dragBar(plot, -100);
    assertEquals(500, plot.rowRange[0]);
    assertEquals(2300, plot.rowRange[1]);
    plot.actionPerformed(command(plot, "Reset Plot"));
    assertEquals(3000, plot.runBar.getVisibleAmount());
    // Line Fit with no Analyze column checked adds nothing.
    plot.actionPerformed(command(plot, "AnSteps"));
    assertEquals(1, plot.dataCt);

    // X Limits of 1 s and 2 s show rows 800 to 1500; text that is no number turns red.
    XLimits lim=new XLimits(plot);
    lim.minField.setText("1");
    lim.maxField.setText("2");
    lim.actionPerformed(command(lim, "Apply"));
    assertEquals(800, plot.rowRange[0], 2);
    assertEquals(1500, plot.rowRange[1], 2);
    int[] shown=plot.rowRange.clone();
    lim.maxField.setText("");
    lim.actionPerformed(command(lim, "Apply"));
    assertEquals(Color.red, lim.maxField.getForeground());
    assertArrayEquals(shown, plot.rowRange);
    lim.dispose();
    plot.dispose();
  }

  @Test(timeout=60000)
  public void epsGrabWritesThePlotAndACancelLeavesItOnScreen() throws Exception {
    PlotFrame plot=new PlotFrame(null);
    plot.addDataSet(set);
    set.xAxisList.list[0].setSelected(true);
    set.yAxisList.list[1].setSelected(true);
    // Let the window's resize replot end before EPS output goes on.
    new java.awt.Robot().waitForIdle();
    File eps=new File(tmp.getRoot(), "plot.eps");
    // A cancel, then a file that can't be made, as at the program's first grab.
    PlotPanel.epsG=null;
    TestFiles.answerDialogs(null, new File(tmp.getRoot(), "missing/plot.eps"), eps);
    SwingUtilities.invokeAndWait(() -> {
      plot.actionPerformed(command(plot, "EPS Grab"));
      assertFalse(PlotPanel.epsOut);
      assertTrue(PlotPanel.thePalate!=PlotPanel.epsG);
      plot.actionPerformed(command(plot, "EPS Grab"));
      assertFalse(PlotPanel.epsOut);
      // No dialog opens here, so the file answers the next grab.
      plot.plotAll();
      plot.actionPerformed(command(plot, "EPS Grab"));
    });
    assertTrue(new String(Files.readAllBytes(eps.toPath())).startsWith("%!PS-Adobe"));
    plot.dispose();
  }

  @Test
  public void lineFitFindsThePlateausOfTheStaircase() {
    fit.work();
    assertTrue(fit.outCol.lineCt>100);
    Line first=fit.outCol.lines[0];
    assertEquals(0.0, first.getVal(first.start), 0.001);
    assertEquals(4*TestFiles.stepSize, fit.outCol.data[1300], 0.001);

    fit.makePlateaus();
    fit.filterPlateaus();
    // Ten stairs, each 10.8 nm above the last.
    assertEquals(10, fit.stepCol.lineCt);
    Plateau fifth=(Plateau)fit.stepCol.lines[4];
    assertEquals(4*TestFiles.stepSize, fifth.averageVal, 0.0005);
    assertEquals(TestFiles.stepSize, fifth.nextStepSize, 0.001);

    fit.mergeLines();
    assertFalse(fit.outCol.distinctLines);
    assertEquals(4*TestFiles.stepSize, fit.outCol.data[1300], 0.001);

    // A fit from every row runs on to the last row, and the plateau there is kept.
    fit.outCol.clearLines();
    fit.fitLines2();
    assertEquals(2999, fit.outCol.lines[fit.outCol.lineCt-1].stop);
    fit.stepCol.clearLines();
    fit.makePlateaus();
    assertEquals(2999, fit.stepCol.lines[fit.stepCol.lineCt-1].stop);
  }

  @Test
  public void plateausGiveStepPauseAndVelocityHistograms() throws Exception {
    makePlateaus();
    HistogramPlus steps=fit.makeStepHistogram(fit.stepCol);
    // 10.8 nm steps land in the 0.2 nm bins 53 and 54.
    assertEquals(9.0, steps.binSums[53]+steps.binSums[54], 0);
    HistogramPlus pauses=fit.makePauseHistogram(fit.stepCol);
    assertEquals(10.0, pauses.binSums[99], 0);
    // Each 10.8 nm rise takes 0.1 s: 0.108 um/s, in the 0.04 wide bin 2.
    HistogramPlus velocs=fit.makeVelocHistogram(fit.stepCol);
    assertEquals(9.0, velocs.binSums[2], 0);

    File out=new File(tmp.getRoot(), "steps");
    Histogram stepFile=fit.makeHistogram(fit.stepCol, out.getParent(), out.getName());
    FileOps.mkHistogramFile(stepFile);
    // Written as a staircase, each bin on two rows.
    assertEquals(2*9.0, countBetween(lines(out), 0.0102, 0.0114), 0);
    assertEquals("interval; count = 9", lines(out).get(0));
  }

  @Test
  public void eventWorkWritesTheProfileAroundEachPause() throws Exception {
    makePlateaus();
    EventTracker events=new EventTracker(set, fit.stepCol, set.dataTable[0]);
    events.maxPause.setText("1000");
    // A norm of zero makes no specs, and Work writes nothing.
    events.dataNorms[1].setText("0");
    events.actionPerformed(command(events, "Work"));
    assertNull(events.eventSpecs);
    events.dataNorms[1].setText("0.0027");
    File out=new File(tmp.getRoot(), "events");
    TestFiles.answerDialogs(out);
    events.actionPerformed(command(events, "Work"));
    events.dispose();
    List<String> rows=lines(out);
    assertEquals("interval;path.x (ave by passes);", rows.get(0));
    // Aligned on each pause's stop, path.x relative to that stop in units of 2.7 nm: flat
    // before it, four units up (10.8 nm) after the step.
    String[] before=rows.get(50).split(";");
    String[] after=rows.get(150).split(";");
    assertEquals(0.0, Double.parseDouble(before[1]), 0.5);
    assertEquals(4.0, Double.parseDouble(after[1]), 0.5);
    assertEquals(8, events.eventHists[0].passCt);
  }

  /** A batch of all histograms on the folder from time 0, up to its event settings. */
  private static BatchHist batchUpToEvents(File folder) {
    BatchHist batch=new BatchHist();
    batch.batchOptionsBox.setSelectedIndex(2);
    batch.startTimeSlide.setValue(0);
    TestFiles.answerDialogs(folder);
    batch.actionPerformed(command(batch, "New Batch"));
    batch.actionPerformed(command(batch, "Set Pass"));
    return batch;
  }

  @Test
  public void batchWritesHistogramsForEveryFileInTheFolder() throws Exception {
    File folder=tmp.newFolder("batch");
    TestFiles.staircase(folder, "runAListeriaInfo", 2);
    TestFiles.staircase(folder, "runBListeriaInfo", 3);
    BatchHist batch=batchUpToEvents(folder);
    batch.eventT.maxPause.setText("1000");
    File steps=new File(folder, "steps.out"), pauses=new File(folder, "pauses.out"),
      velocs=new File(folder, "velocs.out"), events=new File(folder, "events.out");
    TestFiles.answerDialogs(steps, pauses, velocs, events);
    batch.actionPerformed(command(batch, "Set Events"));
    batch.dispose();

    List<String> stepRows=lines(steps);
    assertEquals("interval;step size (\u00b5m) (sum);", stepRows.get(0));
    assertTrue(stepRows.get(7).endsWith("number of files processed = 2"));
    assertEquals(18.0, countBetween(stepRows, 0.0102, 0.0114), 0);
    assertTrue(lines(velocs).get(3).startsWith("0.08;"));
    assertTrue(Double.parseDouble(lines(velocs).get(3).split(";")[1])>=16);
    assertTrue(lines(pauses).size()==101 & lines(events).size()==201);
  }

  @Test(timeout=60000)
  public void aBatchWithoutPlateausWritesNothingAndEnds() throws Exception {
    File folder=tmp.newFolder("steady");
    TestFiles.steadyRun(new File(folder, "runCListeriaInfo"), 3000);
    BatchHist batch=batchUpToEvents(folder);
    batch.actionPerformed(command(batch, "Set Events"));
    batch.dispose();
    assertFalse(Env.batching);
    assertEquals(1, folder.list().length);
  }
}
