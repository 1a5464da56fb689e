package obtaVan;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Random;
import java.util.stream.Stream;

import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

/**
 * Writes the small data and frame files the tests use, and answers the program's file dialogs.
 */
public class TestFiles {

  static final double stepSize=0.0108;  // staircase step in um
  static final int stepRows=300;        // rows per stair, 1 ms apart

  /**
   * A data file whose path.x is a noisy staircase rising 10.8 nm every 300 rows, each rise taking
   * 0.1 s that no row records, and whose force column holds 2+sin with one NaN.
   */
  static File staircase(File folder, String name, long seed) throws IOException {
    folder.mkdirs();
    File f=new File(folder, name);
    Random r=new Random(seed);
    try (PrintWriter pw=new PrintWriter(f)) {
      pw.println("test run");
      pw.println("time;path.x;force;");
      for(int i=0; i<3000; i++) {
        double x=stepSize*(i/stepRows)+0.0003*r.nextGaussian();
        double t=0.001*i+0.1*(i/stepRows);
        pw.println(t+";"+x+";"+(i==5 ? "NaN" : String.valueOf(2+Math.sin(i/50.0)))+";");
      }
    }
    return f;
  }

  /** A data file whose path.x rises a steady 1 um/s, one row a ms: no pauses to find. */
  static void steadyRun(File f, int rows) throws IOException {
    try (PrintWriter pw=new PrintWriter(f)) {
      pw.println("steady run");
      pw.println("time;path.x;force;");
      for(int i=0; i<rows; i++) pw.println(0.001*i+";"+0.001*i+";2;");
    }
  }

  static void writePt(DataOutputStream ds, double x, double y, double z) throws IOException {
    ds.writeFloat((float)x);
    ds.writeFloat((float)y);
    ds.writeFloat((float)z);
  }

  /**
   * A frame with a Listeria from (lisX, 10, 10) to (lisX+0.8, 10, 10), sized when sized is set,
   * and one capped rod of 100 monomers from (9.6, 9.6, 10) along angle (rodAng, 0, 0).
   */
  static File frame(File folder, int step, double lisX, boolean sized, double rodAng) throws IOException {
    return frame(folder, step, lisX, sized, rodAng, false);
  }

  /** The same, and with farRod a second such rod along x from 3 um behind the Listeria. */
  static File frame(File folder, int step, double lisX, boolean sized, double rodAng, boolean farRod) throws IOException {
    folder.mkdirs();
    File f=new File(folder, String.format("frame%09d.qk", step));
    try (DataOutputStream ds=new DataOutputStream(new FileOutputStream(f))) {
      ds.writeInt(-1);
      ds.writeFloat(0.0001f);
      ds.writeInt(farRod ? 3 : 2);
      ds.writeByte(sized ? FileOps.LISTERIA_SIZED : FileOps.LISTERIA);
      if(sized) {
        ds.writeFloat(0.8f);
        ds.writeFloat(0.5f);
      }
      writePt(ds, lisX, 10, 10);
      writePt(ds, lisX+0.8, 10, 10);
      writePt(ds, 0, 0, 0);
      writeRod(ds, 9.6, 9.6, rodAng);
      if(farRod) writeRod(ds, lisX-3, 10, 0.0);
    }
    return f;
  }

  static void writeRod(DataOutputStream ds, double x, double y, double rodAng) throws IOException {
    ds.writeByte(FileOps.ROD);
    ds.writeByte(1);
    ds.writeByte(1);
    writePt(ds, x, y, 10);
    writePt(ds, x+0.27*Math.cos(rodAng), y+0.27*Math.sin(rodAng), 10);
    writePt(ds, rodAng, 0, 0);
    ds.writeInt(100);
    ds.writeInt(30);
    ds.writeInt(30);
    ds.writeFloat(0f);
  }

  /** Answers the next file dialogs that the program opens, in order, with these files; null cancels. */
  static void answerDialogs(File... files) {
    Thread t=new Thread(() -> {
      for(File f : files) {
        long end=System.currentTimeMillis()+20000;
        // A chooser is answered on the second look that finds it, once the caller of a modal
        // dialog waits on it: an answer before that would leave the caller waiting for good.
        JFileChooser[] found={null}, seen={null};
        while((found[0]==null | found[0]!=seen[0]) & System.currentTimeMillis()<end) {
          try {
            SwingUtilities.invokeAndWait(() -> {
              seen[0]=found[0];
              found[0]=null;
              for(Window w : Window.getWindows()) {
                if(w.isShowing() & found[0]==null) found[0]=findChooser(w);
              }
              if(found[0]==null | found[0]!=seen[0]) return;
              if(f==null) found[0].cancelSelection();
              if(f!=null) {
                found[0].setSelectedFile(f);
                found[0].approveSelection();
              }
            });
            Thread.sleep(100);
          } catch(Exception e) {
            return;
          }
        }
      }
    });
    t.setDaemon(true);
    t.start();
  }

  private static JFileChooser findChooser(Component c) {
    if(c instanceof JFileChooser) return (JFileChooser)c;
    if(c instanceof Container) {
      for(Component child : ((Container)c).getComponents()) {
        JFileChooser found=findChooser(child);
        if(found!=null) return found;
      }
    }
    return null;
  }

  /** How many of this process's open file handles are on f. */
  static long openHandles(File f) throws IOException {
    try (Stream<Path> fds=Files.list(Paths.get("/proc/self/fd"))) {
      return fds.filter(fd -> {
        try {
          return Files.readSymbolicLink(fd).equals(f.getAbsoluteFile().toPath());
        } catch(IOException e) {
          return false;
        }
      }).count();
    }
  }

  /** Whether any pixel in the box around (x, y) is white, or red when red is set. */
  static boolean colorNear(java.awt.image.BufferedImage im, int x, int y, int box, boolean red) {
    for(int i=x-box; i<=x+box; i++) {
      for(int j=y-box; j<=y+box; j++) {
        int p=im.getRGB(i, j);
        int r=(p>>16)&255, g=(p>>8)&255, b=p&255;
        if(red ? r>50 & g<r/3 & b<r/3 : r>150 & g>150 & b>150) return true;
      }
    }
    return false;
  }
}
