package obtaVan;

/**
 * A point or vector in 3-D. Capitalized static methods return a new Pt3D; the lower-case ones set
 * this point in place.
 */
public class Pt3D {
  double x, y, z;

  public Pt3D() {
  }

  public Pt3D(double x, double y, double z) {
    this.x=x;
    this.y=y;
    this.z=z;
  }

  public Pt3D(Pt3D p) {
    copy(p);
  }

  // a + s*b
  public static Pt3D Add(Pt3D a, double s, Pt3D b) {
    return new Pt3D(a.x+s*b.x, a.y+s*b.y, a.z+s*b.z);
  }

  // s*a + t*b
  public static Pt3D Add(double s, Pt3D a, double t, Pt3D b) {
    return new Pt3D(s*a.x+t*b.x, s*a.y+t*b.y, s*a.z+t*b.z);
  }

  public static Pt3D Sub(Pt3D a, Pt3D b) {
    return new Pt3D(a.x-b.x, a.y-b.y, a.z-b.z);
  }

  public static Pt3D Scale(double s, Pt3D a) {
    return new Pt3D(s*a.x, s*a.y, s*a.z);
  }

  public static Pt3D Cross(Pt3D a, Pt3D b) {
    return new Pt3D(a.y*b.z-a.z*b.y, a.z*b.x-a.x*b.z, a.x*b.y-a.y*b.x);
  }

  public static double Dot(Pt3D a, Pt3D b) {
    return a.x*b.x+a.y*b.y+a.z*b.z;
  }

  public static double ptDist(Pt3D a, Pt3D b) {
    return Math.sqrt(Dot(Sub(a, b), Sub(a, b)));
  }

  public void add(Pt3D a, double s, Pt3D b) {
    copy(Add(a, s, b));
  }

  public void add(double s, Pt3D a, double t, Pt3D b) {
    copy(Add(s, a, t, b));
  }

  public void add(Pt3D a, Pt3D b) {
    copy(Add(a, 1.0, b));
  }

  public void sub(Pt3D a, Pt3D b) {
    copy(Sub(a, b));
  }

  public void cross(Pt3D a, Pt3D b) {
    copy(Cross(a, b));
  }

  public void copy(Pt3D a) {
    x=a.x;
    y=a.y;
    z=a.z;
  }

  public void inc(Pt3D a) {
    add(this, a);
  }

  public void cosine(Pt3D ang) {
    x=Math.cos(ang.x);
    y=Math.cos(ang.y);
    z=Math.cos(ang.z);
  }

  public void sine(Pt3D ang) {
    x=Math.sin(ang.x);
    y=Math.sin(ang.y);
    z=Math.sin(ang.z);
  }

  // Sets this to p.transxToX times v: a vector in p's own frame turned into the world's.
  public void xToX(Player p, Pt3D v) {
    copy(matTimes(p.transxToX, v));
  }

  // Turns this in place from the world's frame into p's.
  public void XTox(Player p) {
    copy(matTimes(p.transXTox, this));
  }

  private static Pt3D matTimes(double[][] m, Pt3D v) {
    return new Pt3D(m[0][0]*v.x+m[0][1]*v.y+m[0][2]*v.z,
      m[1][0]*v.x+m[1][1]*v.y+m[1][2]*v.z,
      m[2][0]*v.x+m[2][1]*v.y+m[2][2]*v.z);
  }
}
