/*
 * Builds the main window around one RBRPanel view, a column of command buttons and option boxes,
 * and an info line, and routes every button, box, timer tick and scale entry through
 * actionPerformed by action command. Opening a movie lists the files of a folder ending in
 * Env.fileType in name order and shows frame 0; Play lets a Swing Timer step through frames until
 * the last, where playback pauses itself. showFrame repaints one frame from its file, samples the
 * path and writes image copies, while redraw chooses between a single loaded frame, the current
 * movie frame or a blank view.
 */
package obtaVan;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.text.DecimalFormat;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * The main window: plays a folder of .qk frames in an RBRPanel and opens the plot and batch
 * windows.
 */
public class ObtaVan extends JFrame implements ActionListener {

  /**
   * Static so the static setScaleField can read its scale; each new ObtaVan replaces it.
   */
  static RBRPanel zoomPanel;
  static JTextField scaleField = new JTextField(6);
  JLabel infoLabel = new JLabel(" ");
  /**
   * Fires every 100 ms with this window as listener; its command is set to Tick in the
   * constructor.
   */
  Timer playTimer = new Timer(100, this);
  File[] frames = new File[0];
  /**
   * -1 until a movie frame is shown; redraw uses this to tell whether there is a movie frame to
   * repaint.
   */
  int curFrame = -1;
  /**
   * Counts new frames while path tracking is on, so that only every trackSkipInt-th one adds a
   * path point.
   */
  int framesShown = 0;
  boolean frameLoaded = false;  // a single frame from Open Frame is shown
  DecimalFormat infoFormat = new DecimalFormat("0.00");
  JCheckBox pathBox, followBox, actinBox, pngBox, rawBox;

  // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
  public static void main(String[] args) {
    SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          new ObtaVan();
        }
      });
  }// main

  // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
  public ObtaVan() {
    super("ObtaVan");
    setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    Pt3D cenPt = Pt3D.Scale(0.5, Env.dimensions);
    // View centred on half of Env.dimensions, the middle of the box.
    zoomPanel = new RBRPanel(Env.zoomWindowSize, cenPt, Env.initialScale, this);
    zoomPanel.setPreferredSize(new Dimension(Env.zoomWindowSize, Env.zoomWindowSize));
    MouseAdapter viewMouse = new MouseAdapter() {
        public void mousePressed(MouseEvent e) {
          zoomPanel.setCursorPos(e.getX(), e.getY());
        }
        public void mouseDragged(MouseEvent e) {
          // Right-button drags go to chgZoomY, shift drags to chgZoomZ and all others to
          // chgZoomAng; the cursor is stored after each so the panel holds the latest position.
          if(SwingUtilities.isRightMouseButton(e)) {
            zoomPanel.chgZoomY(e.getX(), e.getY());
          } else if(e.isShiftDown()) {
            zoomPanel.chgZoomZ(e.getX(), e.getY());
          } else {
            zoomPanel.chgZoomAng(e.getX(), e.getY());
          }
          zoomPanel.setCursorPos(e.getX(), e.getY());
        }
      };
    zoomPanel.addMouseListener(viewMouse);
    zoomPanel.addMouseMotionListener(viewMouse);
    // Lets actionPerformed tell timer events apart from button commands.
    playTimer.setActionCommand("Tick");
    new ActinTracker();  // sets up the actin histogram

    getContentPane().setLayout(new BorderLayout());
    getContentPane().add(zoomPanel, BorderLayout.CENTER);
    getContentPane().add(makeControlPanel(), BorderLayout.EAST);
    getContentPane().add(infoLabel, BorderLayout.SOUTH);
    pack();
    setVisible(true);
    // the panel's image can only be made once the window shows
    zoomPanel.initialize();
    // Fills the scale field from the panel, then writes the info line, which also draws a blank
    // view because no frame is shown yet.
    setScaleField();
    updateInfo();
  }// ObtaVan

  // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
  private JPanel makeControlPanel() {
    JPanel controlPanel = new JPanel(new GridLayout(0, 1));
    // Each pair is label and action command, and both are the same, so actionPerformed matches on
    // the button text.
    String[][] buttons = {{"Open Movie", "Open Movie"}, {"Play", "Play"}, {"Pause", "Pause"},
      {"Step", "Step"}, {"Open Frame", "Open Frame"}, {"EPS Grab", "EPS Grab"},
      {"Actin To File", "Actin To File"}, {"Plot", "Plot"}, {"Batch", "Batch"}};
    for(int i=0;i<buttons.length;i++) {
      JButton b = new JButton(buttons[i][0]);
      b.setFont(Env.controlFont);
      b.setActionCommand(buttons[i][1]);
      b.addActionListener(this);
      controlPanel.add(b);
    }
    // Boxes start from the Env flags; any click sends Options, and actionPerformed copies all five
    // states back into Env at once.
    pathBox = makeCheckBox(controlPanel, "Track Path", Env.trackPath);
    followBox = makeCheckBox(controlPanel, "Follow Listeria", Env.trackListeria);
    actinBox = makeCheckBox(controlPanel, "Track Actin", Env.trackActin);
    pngBox = makeCheckBox(controlPanel, "PNG Movie", Env.makePNGMovie);
    rawBox = makeCheckBox(controlPanel, "Raw Movie", Env.makeRawMovie);
    JLabel scaleLabel = new JLabel("Scale:");
    scaleLabel.setFont(Env.controlFont);
    controlPanel.add(scaleLabel);
    // Enter in the field sends Scale, and the text must then parse as a double.
    scaleField.setActionCommand("Scale");
    scaleField.addActionListener(this);
    controlPanel.add(scaleField);
    return controlPanel;
  }// makeControlPanel

  private JCheckBox makeCheckBox(JPanel panel, String name, boolean on) {
    JCheckBox box = new JCheckBox(name, on);
    box.setFont(Env.controlFont);
    box.setActionCommand("Options");
    box.addActionListener(this);
    panel.add(box);
    return box;
  }// makeCheckBox

  // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
  public static void setScaleField() {
    scaleField.setText(String.valueOf(zoomPanel.scale));
  }// setScaleField

  // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
  public void updateInfo() {
    // Angles are shown in degrees with two decimals, so pi/4 reads 45.00 deg.
    infoLabel.setText("  view angle = "+infoFormat.format(Math.toDegrees(zoomPanel.dispAng))
        +" deg,  zoom centre = ("+infoFormat.format(zoomPanel.zoomCen.x)+", "
        +infoFormat.format(zoomPanel.zoomCen.y)+", "+infoFormat.format(zoomPanel.zoomCen.z)+")");
    // Every info update also redraws the view.
    redraw();
  }// updateInfo

  // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
  public void openMovie() {
    JFileChooser opener = new JFileChooser();
    opener.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
    if(opener.showOpenDialog(this) != JFileChooser.APPROVE_OPTION) {
      talkln("Open command cancelled by user");
      return;
    }
    Env.movieName = opener.getSelectedFile();
    // Sorting by name makes zero-padded frame numbers play in sequence.
    frames = Env.movieName.listFiles((dir, name) -> name.endsWith("."+Env.fileType));
    Arrays.sort(frames);
    talkln("Movie "+Env.movieName.getAbsolutePath()+" has "+frames.length+" frames");
    // A new movie starts an empty path and sampling count, and drops any single frame opened
    // before.
    Env.pathPtCt = 0;
    framesShown = 0;
    frameLoaded = false;
    // An empty folder leaves curFrame and the view as they were.
    if(frames.length > 0) showFrame(0, true);
  }// openMovie

  // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
  // Draws movie frame i; a new frame also adds to the path and is written out as a movie frame.
  public void showFrame(int i, boolean newFrame) {
    curFrame = i;
    String fileName = frames[i].getAbsolutePath();
    zoomPanel.clearImage();
    // The current time comes from the frame's file name and is set before painting.
    Env.calculateCurrentTime(frames[i].getName());
    new FileOps().paintQkFrameFromFile(fileName, zoomPanel, false);
    // Only a frame reached by moving, not a repaint, counts toward the path; with trackSkipInt 3
    // the new frames 0, 3, 6 and so on add points.
    if(newFrame & Env.trackPath) {
      if(framesShown % Env.trackSkipInt == 0) Env.addPathPt(Env.curLisPos);
      framesShown++;
    }
    showOverlays();
    // Copies are named after the frame file with .png or .raw appended, and are written only for
    // new frames so that redraws don't rewrite them.
    if(newFrame & Env.makePNGMovie) FileOps.pngFromBufferedImage(RBRPanel.theImage, fileName+".png");
    if(newFrame & Env.makeRawMovie) FileOps.takeRawPicture(RBRPanel.theImage, fileName+".raw");
  }// showFrame

  private void showOverlays() {
    // Overlays go over the painted frame, then the panel repaints once.
    if(Env.trackPath & Env.pathPtCt > 0) zoomPanel.showPath();
    if(Env.drawScaleBar) zoomPanel.showScaleBar();
    if(Env.drawTime) zoomPanel.showTime();
    zoomPanel.repaint();
  }// showOverlays

  // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
  public void openFrame() {
    JFileChooser opener = new JFileChooser();
    if(opener.showOpenDialog(this) != JFileChooser.APPROVE_OPTION) {
      talkln("Open command cancelled by user");
      return;
    }
    // Loads the file's players into the player list; because frameLoaded is set, redraw then
    // paints them instead of a movie frame.
    new FileOps().loadQkFrameFromFile(opener.getSelectedFile().getAbsolutePath(), zoomPanel, false);
    Env.calculateCurrentTime(opener.getSelectedFile().getName());
    frameLoaded = true;
    redraw();
  }// openFrame

  // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
  public void redraw() {
    // A single opened frame takes precedence and is drawn from Player.playerList without rereading
    // a file. Otherwise the current movie frame is reread with newFrame false, so no path points
    // or image files are added.
    if(frameLoaded) {
      zoomPanel.clearImage();
      zoomPanel.drawPlayerList(Player.playerList, Player.playerCount);
      showOverlays();
    } else if(curFrame >= 0) {
      showFrame(curFrame, false);
    } else {
      zoomPanel.clearImage();
      zoomPanel.repaint();
    }
  }// redraw

  // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
  public void nextFrame(int skip) {
    if(frames.length == 0) return;
    // Clamps to the last frame: skip 5 from frame 2 of 4 lands on 3. On the last frame next equals
    // curFrame, so nothing new is recorded.
    int next = Math.min(curFrame+skip, frames.length-1);
    frameLoaded = false;
    showFrame(next, next != curFrame);
    // Reaching the last frame pauses playback the same way Pause does.
    if(next == frames.length-1) {
      Env.paused = true;
      playTimer.stop();
    }
  }// nextFrame

  // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
  public void actionPerformed(ActionEvent e) {
    String act = e.getActionCommand();
    // The checks are separate ifs, and each command string matches only one of them.
    if(act.equals("Open Movie")) {
      openMovie();
    }
    if(act.equals("Play")) {
      Env.paused = false;
      playTimer.start();
    }
    if(act.equals("Pause")) {
      Env.paused = true;
      playTimer.stop();
    }
    // A tick still delivered after Pause is ignored.
    if(act.equals("Tick") & !Env.paused) {
      nextFrame(Env.framesToSkip);
    }
    if(act.equals("Step")) {
      nextFrame(1);
    }
    if(act.equals("Open Frame")) {
      openFrame();
    }
    if(act.equals("Scale")) {
      // Text that is not a number throws here before newScale, so the scale stays as it was.
      zoomPanel.newScale(Double.parseDouble(scaleField.getText()));
      redraw();
    }
    if(act.equals("Options")) {
      Env.trackPath = pathBox.isSelected();
      Env.trackListeria = followBox.isSelected();
      Env.trackActin = actinBox.isSelected();
      Env.makePNGMovie = pngBox.isSelected();
      Env.makeRawMovie = rawBox.isSelected();
    }
    if(act.equals("EPS Grab")) {
      // epsOut must be on before redraw so that the drawing also goes to the EPS file;
      // closeEpsFile runs only if epsOut is still on afterwards.
      RBRPanel.epsOut = true;
      zoomPanel.openEpsFile();
      redraw();
      if(RBRPanel.epsOut) zoomPanel.closeEpsFile();
    }
    if(act.equals("Actin To File")) {
      ActinTracker.toFile();
    }
    if(act.equals("Plot")) {
      new PlotFrame(this);
    }
    if(act.equals("Batch")) {
      new BatchHist();
    }
  }// actionPerformed

  /**
   * Status messages go to standard output.
   */
  private void talk(String info) {System.out.print(info);}
  private void talkln(String info) {System.out.println(info);}
}// ObtaVan
