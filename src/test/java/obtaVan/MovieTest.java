package obtaVan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The main window's jobs, through ObtaVan as a user starts them.
 */
public class MovieTest {
  @Rule public TemporaryFolder tmp=new TemporaryFolder();
  ObtaVan main;
  File movie;
  static final boolean white=false, red=true;

  @Before
  public void setUp() throws Exception {
    movie=tmp.newFolder("movie");
    for(int k=0; k<4; k++) TestFiles.frame(movie, 1000*(k+1), 9.8+0.1*k, k%2==0, 0.0);
    Env.pathPtCt=0;
    // the actin histogram as the program starts with it
    ActinTracker.adHist=new HistogramPlus(ActinTracker.adBinCt, -ActinTracker.adExtent, ActinTracker.adExtent, null, null, null);
    main=new ObtaVan();
  }

  @After
  public void tearDown() {
    main.playTimer.stop();
    main.dispose();
    Env.trackPath=true;
    Env.trackActin=false;
    Env.trackListeria=false;
    Env.makePNGMovie=false;
    Env.makeRawMovie=false;
    Env.usePinCam=false;
    Env.drawEachMonomer=true;
  }

  private void act(String command) {
    main.actionPerformed(new ActionEvent(main, ActionEvent.ACTION_PERFORMED, command));
  }

  private void openMovie() {
    TestFiles.answerDialogs(movie);
    act("Open Movie");
  }

  @Test
  public void openMovieShowsTheFirstFrameAndPlayRunsToTheLast() throws Exception {
    openMovie();
    BufferedImage im=RBRPanel.theImage;
    // At scale 25 a unit is 375 px from (9.2, 9.2): the sized body's caps (radius 0.25) lie
    // around x 225 and 525 on y 300, and the rod's ADP end starts at (150, 150).
    assertTrue(TestFiles.colorNear(im, 225-94, 300, 2, white));
    assertTrue(TestFiles.colorNear(im, 375, 300-94, 2, white));
    assertTrue(TestFiles.colorNear(im, 152, 150, 2, red));
    assertEquals(0.1, Env.curTime, 1e-6);

    act("Play");
    long end=System.currentTimeMillis()+10000;
    while(!Env.paused & System.currentTimeMillis()<end) Thread.sleep(50);
    assertEquals(3, main.curFrame);
    assertEquals(0.4, Env.curTime, 1e-6);
    assertEquals(4, Env.pathPtCt);
    assertEquals(10.1, Env.pathPts[3].x, 1e-6);
  }

  @Test
  public void thePinCameraDrawsHelixLinesAndCapsWithTheRod() {
    Env.usePinCam=true;
    Env.drawEachMonomer=false;
    openMovie();
    RBRPanel panel=ObtaVan.zoomPanel;
    // The rod's plus end and a point among its ADP monomers, as the pin camera places them.
    Pixel plusEnd=panel.zoomCam.ptToPix(new Pt3D(9.87, 9.6, 10), panel.winScale);
    Pixel adp=panel.zoomCam.ptToPix(new Pt3D(9.64, 9.6, 10), panel.winScale);
    BufferedImage im=RBRPanel.theImage;
    assertTrue(TestFiles.colorNear(im, plusEnd.x, plusEnd.y, 2, white));
    assertTrue(TestFiles.colorNear(im, adp.x, adp.y, 2, red));
    // Nothing of the rod where the plain projection puts it.
    assertFalse(TestFiles.colorNear(im, 160, 150, 4, red));
  }

  @Test
  public void dragTurnsTheViewAndTheScaleFieldSetsTheScale() {
    openMovie();
    RBRPanel panel=ObtaVan.zoomPanel;
    panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_PRESSED, 0, 0, 300, 300, 1, false));
    panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_DRAGGED, 0, InputEvent.BUTTON1_DOWN_MASK, 150, 300, 1, false));
    assertEquals(Math.PI/4, panel.dispAng, 1e-9);
    assertTrue(main.infoLabel.getText().contains("45.00 deg"));

    panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_DRAGGED, 0, InputEvent.BUTTON3_DOWN_MASK, 150, 225, 1, false));
    assertEquals(10.0+75/375.0, panel.zoomCen.y, 1e-9);

    ObtaVan.scaleField.setText("50");
    ObtaVan.scaleField.postActionEvent();
    assertEquals(50.0, panel.scale, 0);
    assertEquals("50.0", ObtaVan.scaleField.getText());
  }

  @Test
  public void openFrameLoadsThePlayersAndDrawsThem() throws Exception {
    File one=TestFiles.frame(tmp.newFolder("one"), 5000, 9.8, false, Math.PI/2);
    TestFiles.answerDialogs(one);
    act("Open Frame");
    assertEquals(2, Player.playerCount);
    assertTrue(Player.playerList[0] instanceof Listeria);
    assertEquals(0.5, Env.curTime, 1e-6);
    // The rod turned by pi/2 runs from (150, 150) down the image, along world y.
    assertTrue(TestFiles.colorNear(RBRPanel.theImage, 150, 152, 2, red));
    assertFalse(TestFiles.colorNear(RBRPanel.theImage, 153, 150, 1, red));
  }

  @Test
  public void eachFrameHistogramHoldsItsOwnActinWithinTwoMicrons() throws Exception {
    File far=tmp.newFolder("far");
    for(int k=0; k<2; k++) TestFiles.frame(far, 1000*(k+1), 9.8, false, 0.0, true);
    Env.trackActin=true;
    ActinTracker.histCt=0;
    TestFiles.answerDialogs(far);
    act("Open Movie");
    // A drag redraws the first frame before the Step.
    RBRPanel panel=ObtaVan.zoomPanel;
    panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_PRESSED, 0, 0, 300, 300, 1, false));
    panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_DRAGGED, 0, InputEvent.BUTTON1_DOWN_MASK, 150, 300, 1, false));
    act("Step");
    assertEquals(2, ActinTracker.histCt);
    assertEquals(100, ActinTracker.adArray[0].ptCt);
    assertEquals(100, ActinTracker.adArray[1].ptCt);
  }

  @Test
  public void epsGrabWritesTheViewToTheFile() throws Exception {
    openMovie();
    // A cancelled grab, or one to a file that can't be made as at the program's first grab,
    // leaves EPS output off and the view drawn on screen.
    RBRPanel.epsG=null;
    TestFiles.answerDialogs(null, new File(tmp.getRoot(), "missing/grab.eps"));
    act("EPS Grab");
    assertFalse(RBRPanel.epsOut);
    act("EPS Grab");
    assertFalse(RBRPanel.epsOut);
    act("Step");
    assertEquals(0.2, Env.curTime, 1e-6);
    File eps=new File(tmp.getRoot(), "grab.eps");
    TestFiles.answerDialogs(eps);
    act("EPS Grab");
    String text=new String(Files.readAllBytes(eps.toPath()));
    assertTrue(text.startsWith("%!PS-Adobe"));
    assertTrue(text.contains("1.0 1.0 1.0 setrgbcolor"));
    assertTrue(text.contains("showpage") | text.contains("%%EOF"));
  }

  @Test
  public void moviesAreWrittenBesideTheFramesWhileTheyPlay() {
    Env.makePNGMovie=true;
    Env.makeRawMovie=true;
    openMovie();
    act("Step");
    File png=new File(movie, "frame000002000.qk.png");
    File raw=new File(movie, "frame000002000.qk.raw");
    assertTrue(png.length()>0);
    assertEquals(4L*Env.zoomWindowSize*Env.zoomWindowSize, raw.length());
  }

  @Test
  public void trackedActinGivesOneHistogramAFrameAndGoesToFiles() throws Exception {
    Env.trackActin=true;
    Env.trackListeria=true;
    ActinTracker.histCt=0;
    openMovie();
    act("Step");
    assertEquals(2, ActinTracker.histCt);
    // The rod lies along the body's axis from 0.2 behind end1, so its monomers sit 0.6 to 0.33
    // behind the centre (10.2): bins -0.6..-0.32 of width 0.04.
    HistogramPlus first=ActinTracker.adArray[0];
    assertEquals(100, first.ptCt);
    int filled=-1;
    for(int i=0; i<first.binCt; i++) {
      if(first.binSums[i]>0) filled=i;
      if(first.binSums[i]>0) assertTrue(i>=34 & i<=42);
    }
    // Following the Listeria centres the view one cap radius behind end1.
    assertEquals(9.55, ObtaVan.zoomPanel.zoomCen.x, 1e-6);

    File out=new File(tmp.getRoot(), "actin");
    TestFiles.answerDialogs(out);
    act("Actin To File");
    String[] lines=new String(Files.readAllBytes(new File(out, "Hists_Text").toPath())).split("\n");
    assertEquals("interval;000.1000 (sum);000.2000 (sum);", lines[0]);
    assertTrue(lines[1].startsWith("-2.0;0.0;0.0"));
    assertEquals(String.valueOf(first.binSums[filled]), lines[filled+1].split(";")[1]);
    assertTrue(new File(out, "frame0001.png").length()>0);
  }
}
