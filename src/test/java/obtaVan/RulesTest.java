/*
 * Checks the numeric and file rules under the plot jobs directly, with no window shown: weighted
 * line fits, histogram binning and report modes, the line store of a fit column, frame rotations
 * of rods and Listeria, and reading data and frame files written by TestFiles. Several checks read
 * static state that the calls under test set, such as Env.deltaT, Listeria.capRad and
 * Player.playerList, so each test sets or loads that state before reading it.
 */
package obtaVan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.io.File;

import org.apache.commons.math3.special.Erf;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The rules the jobs rest on: fits, binning, line columns, frame turns and file reading.
 */
public class RulesTest {
  @Rule public TemporaryFolder tmp=new TemporaryFolder();

  @Test
  public void linearFitRecoversAKnownLineAndJudgesItsScatter() {
    double[] x={2, 3, 4, 5, 6}, y=new double[5], sig={1, 1, 1, 1, 1};
    for(int i=0; i<5; i++) y[i]=0.5*x[i]-1;
    // The points lie exactly on y = 0.5x - 1, so chi-square is 0, fitQ is 1, and start and stop
    // come out as the first and last x, 2 and 6.
    Line exact=LinearFit.fit1D(x, y, 5, sig, true);
    assertEquals(0.5, exact.m, 1e-12);
    assertEquals(-1, exact.b, 1e-12);
    assertEquals(2, exact.start);
    assertEquals(6, exact.stop);
    assertEquals(0, exact.chiSq, 1e-20);
    assertEquals(1, exact.fitQ, 1e-12);
    // Unit sigmas over x 2..6: sigB = 1/sqrt(10), sigA = sqrt(90/50).
    assertEquals(Math.sqrt(0.1), exact.sigB, 1e-12);
    // With S = 5, Sx = 20 and Sxx = 90, the determinant is 5*90 - 20*20 = 50, which gives sigA
    // squared = 90/50 and sigB squared = 5/50.
    assertEquals(Math.sqrt(1.8), exact.sigA, 1e-12);

    // Residuals -0.4 and 0.6 about y = 0.4 sum to 1.2 squared, 4.8 when weighted by sig 0.5;
    // with 3 degrees of freedom Q(1.5, 2.4) = erfc(sqrt 2.4) + 2 sqrt(2.4/pi) exp(-2.4).
    double[] y2={0, 1, 0, 1, 0}, sig2={0.5, 0.5, 0.5, 0.5, 0.5};
    Line scattered=LinearFit.fit1D(new double[] {0, 1, 2, 3, 4}, y2, 5, sig2, true);
    assertEquals(0, scattered.m, 1e-12);
    assertEquals(0.4, scattered.b, 1e-12);
    assertEquals(1.2/0.25, scattered.chiSq, 1e-12);
    double q=Erf.erfc(Math.sqrt(2.4))+2*Math.sqrt(2.4/Math.PI)*Math.exp(-2.4);
    assertEquals(q, scattered.fitQ, 1e-9);
    Line unweighted=LinearFit.fit1D(new double[] {0, 1, 2, 3, 4}, y2, 5, sig2, false);
    // Unweighted, chi-square is the bare sum of squared residuals, 1.2, a quarter of the weighted
    // 4.8 because 0.5 squared is 0.25.
    assertEquals(1.2, unweighted.chiSq, 1e-12);
  }

  @Test
  public void histogramBinsEdgesAndReportsEachOutputType() {
    // Four bins of width 0.5 over 0..2: -1 counts in bin 0 and 2.0 in bin 3 while tossing is off,
    // so bin 3 holds 1.99 and 2.0.
    HistogramPlus h=new HistogramPlus(4, 0, 2, null, "h", null);
    h.addValue(-1);
    h.addValue(0.5);
    h.addValue(1.99);
    h.addValue(2.0);
    assertEquals(4, h.ptCt);
    assertEquals(1.0, h.binSums[0], 0);
    assertEquals(1.0, h.binSums[1], 0);
    assertEquals(2.0, h.binSums[3], 0);
    h.tossHead=true;
    h.tossTail=true;
    h.addValue(-0.01);
    h.addValue(2.0);
    // With head and tail tossed, values below 0 or at 2.0 are dropped, so ptCt stays at 4.
    assertEquals(4, h.ptCt);

    // Event profiles: values summed per bin over passes.
    HistogramPlus p=new HistogramPlus(2, -1, 1, "/", "p", null);
    p.addPass();
    p.addValue(0, 3.0);
    p.addPass();
    p.addValue(0, 5.0);
    p.addValue(1, -2.0);
    assertEquals(8.0, p.getBinVal(0), 0);
    p.reportNorm=true;
    assertEquals(4.0, p.getBinVal(0), 0);
    p.reportNorm=false;
    p.reportAve=true;
    assertEquals(-1.0, p.getBinVal(1), 0);
    p.reportAve=false;
    p.reportScaled=true;
    HistogramPlus.setScaledNormMag(new HistogramPlus[] {p});
    // Scaled output divides by the largest bin magnitude, 8 here, so bin 0 gives 8/8 = 1 and bin 1
    // gives -2/8 = -0.25.
    assertEquals(1.0, p.getBinVal(0), 0);
    assertEquals(-0.25, p.getBinVal(1), 0);

    // Adding the histogram to itself doubles passes 2 to 4, points 3 to 6 and bin 0 from 8 to 16.
    p.addHisto(p);
    assertEquals(4, p.passCt);
    assertEquals(6, p.ptCt);
    assertEquals(16.0, p.binSums[0], 0);
  }

  @Test
  public void lineColumnKeepsANullAfterItsLinesAndPlotsEachShownLine() {
    DataColumn parent=new DataColumn(20);
    for(int i=0; i<20; i++) parent.data[i]=i;
    LineColumn col=new LineColumn(20);
    col.setName("Fit");
    col.setParentCol(parent);
    for(int i=0; i<12; i++) col.addLine(new Line(0, i, i, i+1));
    assertNull(col.lines[12]);
    col.removeLine(3);
    assertEquals(11, col.lineCt);
    assertEquals(4.0, col.lines[3].b, 0);
    assertNull(col.lines[11]);
    col.linesToPoints();
    // Row 12 takes the value 11 of the last line, which spans rows 11 to 12.
    assertEquals(11.0, col.data[12], 0);

    col.distinctLines=true;
    col.onY=true;
    col.lines[0].show=false;
    col.setScale(new Dimension(100, 100), new int[] {0, 5});
    // The shown lines starting at rows 1, 2 and 4 reach into rows 0..4; the parent's data there
    // sets the y range, so the line at 4 lies on the top edge.
    assertEquals(3, col.getPixColCt());
    Pix2DColumn[] pixs=col.getPixColumns();
    assertEquals(3, pixs.length);
    assertEquals(4.0, col.pProps.max, 0);
    // The line from row 1 to 2 gives two points and the line at row 4 keeps one inside the row
    // range.
    assertEquals(2, pixs[0].length);
    assertEquals(1, pixs[2].length);
    assertEquals(0, pixs[2].pixs[0].y);

    col.clearLines();
    assertEquals(0, col.lineCt);
    assertNull(col.lines[0]);
  }

  @Test
  public void frameTurnsMapVectorsBetweenPlayerAndWorld() {
    Pt3D end1=new Pt3D(1, 1, 1);
    // Both ends at the same point with zero angles leave the rod along x; the two byte flags 1 and
    // 0 set plusCapped but not minusCapped.
    A_Rod flat=A_Rod.InitializeFromFileInfo(end1, end1, new Pt3D(0, 0, 0), 1, 0, 0, 0, (byte)1, (byte)0);
    assertEquals(1.0, flat.uVec.x, 1e-12);
    // A first angle of pi/2 turns u from x onto y and t1 onto -x, while t2 stays on z.
    A_Rod turned=A_Rod.InitializeFromFileInfo(end1, end1, new Pt3D(Math.PI/2, 0, 0), 1, 0, 0, 0, (byte)1, (byte)0);
    assertEquals(0.0, turned.uVec.x, 1e-12);
    assertEquals(1.0, turned.uVec.y, 1e-12);
    assertEquals(-1.0, turned.t1Vec.x, 1e-12);
    assertEquals(1.0, turned.t2Vec.z, 1e-12);
    assertTrue(turned.plusCapped & !turned.minusCapped);

    // A point along a Listeria turned by pi/2 lies on its own x axis.
    Listeria lis=Listeria.InitializeFromFileInfo(0.8, 0.4, new Pt3D(0, 0, 0), new Pt3D(0, 0.8, 0),
      new Pt3D(Math.PI/2, 0, 0));
    // The centre lies halfway along (0,0,0) to (0,0.8,0), and capRad comes out at 0.2, half the
    // 0.4 passed in.
    assertEquals(0.4, lis.coord.y, 1e-12);
    assertEquals(0.2, Listeria.capRad, 1e-12);
    Pt3D p=Pt3D.Sub(new Pt3D(0, 0.7, 0), lis.coord);
    p.XTox(lis);
    assertEquals(0.3, p.x, 1e-12);
    assertEquals(0.0, p.y, 1e-12);
  }

  @Test
  public void fileOpsReadsDataNamesAndFrameRecords() throws Exception {
    File data=TestFiles.staircase(tmp.getRoot(), "xListeriaInfo", 4);
    // A title line and a names line precede 3000 rows over three named columns.
    assertEquals(3, FileOps.getDataDims(data.getPath())[0]);
    assertEquals(3000, FileOps.getDataDims(data.getPath())[1]);
    String[] names=FileOps.getDataNamesOnly(data.getPath());
    assertEquals("force", names[2]);

    File frame=TestFiles.frame(tmp.newFolder("f"), 1000, 9.8, true, 0.0);
    // deltaT is set to 1 first so that the 0.0001 read from the frame file is what the check sees.
    Env.deltaT=1;
    new FileOps().loadQkFrameFromFile(frame.getPath(), null, false);
    assertEquals(0.0001, Env.deltaT, 1e-9);
    // One Listeria and one rod were written, so two players load; the sized Listeria's 0.5 gives
    // capRad 0.25.
    assertEquals(2, Player.playerCount);
    Listeria lis=(Listeria)Player.playerList[0];
    assertEquals(0.25, Listeria.capRad, 1e-6);
    assertEquals(9.8, lis.end1.x, 1e-6);
    assertEquals(9.8, Env.curLisPos.x, 1e-6);
    A_Rod rod=(A_Rod)Player.playerList[1];
    assertEquals(100, rod.actinCount);
    assertEquals(30, rod.ADPCount);
    // The rod's second end is 0.27 along x from 9.6, as its angle is 0.
    assertEquals(9.87, rod.end2.x, 1e-6);
    Env.calculateCurrentTime(frame.getName());
    // Step 1000 in the file name times deltaT 0.0001 gives 0.1.
    assertEquals(0.1, Env.curTime, 1e-6);
    // No handle on the frame file is left open after loading, counted through /proc/self/fd.
    assertEquals(0, TestFiles.openHandles(frame));
  }

  @Test
  public void plotPartsTakeEmptyUnnamedAndManyColumns() {
    // A named column with no rows, and an unnamed one scaled over no rows at row 0.
    DataColumn empty=new DataColumn(0, "empty", null);
    assertEquals(0.0, empty.globalRange[1], 0);
    DataColumn col=new DataColumn(5);
    for(int i=0; i<5; i++) col.data[i]=i+1;
    col.onY=true;
    col.setScale(new Dimension(100, 100), new int[] {0, 0});
    // Scaled over rows 0..0, the minimum comes from the first value, 1.
    assertEquals(1.0, col.pProps.min, 0);
    assertFalse(col.axis.fixedTic);

    // Axes appended in a batch larger than the room left and the first growth.
    AxisSet axes=new AxisSet();
    axes.appendAxes(new Axis[260]);
    assertEquals(260, axes.axCt);

    // A list taken out of a table leaves the table's layout.
    ButtonTable table=new ButtonTable(3, false);
    ButtonList a=new ButtonList("a", new String[] {"x"}, "JCheckBox", -1);
    ButtonList b=new ButtonList("b", new String[] {"y"}, "JCheckBox", -1);
    table.addList(a);
    table.addList(b);
    table.rmList(a);
    assertEquals(1, table.getComponentCount());
    table.rmList(b);
    assertEquals(0, table.getComponentCount());
  }
}
