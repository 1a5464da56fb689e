/*
 * Base type for players, with a static registry sized by Env.maxPlayers that all instances share.
 * Each player has a position, angles, and their cosines and sines, from which transMat rebuilds
 * two rotation matrices. showYourself draws nothing here.
 */
package obtaVan;

import java.awt.Color;
import java.awt.Graphics;

public class Player {
  static Player[] playerList=new Player[Env.maxPlayers];
  static int playerCount=0;
  static final Pt3D xUnitVector=new Pt3D(1.0,0.0,0.0),
    yUnitVector=new Pt3D(0.0,1.0,0.0),
    zUnitVector=new Pt3D(0.0,0.0,1.0),
    zeroVec=new Pt3D();
  Color playerColor;
  Pt3D coord=new Pt3D(),
    angle=new Pt3D(),
    uVec=new Pt3D(), t1Vec=new Pt3D(), t2Vec=new Pt3D(),
    cosAng=new Pt3D(), sinAng=new Pt3D();
  double[][] transXTox=new double[3][3], transxToX=new double[3][3];
  
  public void showYourself(Graphics g, double scale, PinCam cam) {
  }
 
  // Builds the rotation matrix from cosAng/sinAng and its transpose.
  public void transMat() {
    // Callers must fill cosAng and sinAng first. With all angles zero (cos 1, sin 0) the matrix is
    // the identity. When the fields hold the cosine and sine of the same angles, the transpose
    // stored in transxToX is the inverse rotation.
    transXTox[0][0]=cosAng.x*cosAng.y;
    transXTox[0][1]=sinAng.x*cosAng.y;
    transXTox[0][2]=-sinAng.y;
    transXTox[1][0]=-sinAng.x*cosAng.z+cosAng.x*sinAng.y*sinAng.z;
    transXTox[1][1]=cosAng.x*cosAng.z+sinAng.x*sinAng.y*sinAng.z;
    transXTox[1][2]=cosAng.y*sinAng.z;
    transXTox[2][0]=sinAng.x*sinAng.z+cosAng.x*sinAng.y*cosAng.z;
    transXTox[2][1]=-cosAng.x*sinAng.z+sinAng.x*sinAng.y*cosAng.z;
    transXTox[2][2]=cosAng.y*cosAng.z;
    for (int i=0; i<3; i++) {
      for (int j=0; j<3; j++) {
        transxToX[i][j]=transXTox[j][i];
      }
    }
  }
    
  public void talk(String info) {System.out.print(info);}
  public void talkln(String info) {System.out.println(info);}
}
