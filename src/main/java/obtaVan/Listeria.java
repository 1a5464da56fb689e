/*
 * Models the bacterium as two end points and one cap radius, derives its centre, orientation and
 * axis vector from file data, and draws its outline. The instance initializer stores the ends,
 * centres coord between them, fills cosAng and sinAng from the angle, then sets uVec through the
 * player's transxToX matrix. The static factories only run that initializer on a new object.
 * Drawing projects each point either through the pin camera or through a plain projection, as
 * Env.usePinCam selects.
 */
package obtaVan;

import java.awt.Graphics;

	/**
	 * The bacterium: a cylinder between end1 and end2 with a round cap of radius capRad around each
	 * end. coord is the centre of the body.
	 */
	public class Listeria extends Player{

		/**
		 * Static, so each initialization rewrites the radius that every Listeria draws with.
		 */
		static double capRad = Env.listeriaCylDiam/2.0;

		Pt3D end1;
		Pt3D end2;

		public void initializeFromFileInfo(Pt3D end1In, Pt3D end2In, Pt3D angleIn){
			initializeFromFileInfo(Env.listeriaLength, Env.listeriaCylDiam, end1In, end2In, angleIn);
		}

		public void initializeFromFileInfo(double lengthIn, double cylDiamIn, Pt3D end1In, Pt3D end2In, Pt3D angleIn){
			capRad = cylDiamIn/2.0;
			end1 = end1In;
			end2 = end2In;
			coord = Pt3D.Add(0.5, end1, 0.5, end2);
			angle = angleIn;
			cosAng.cosine(angle);
			sinAng.sine(angle);
			// Runs after cosAng and sinAng are filled and before uVec is turned into world
			// coordinates through transxToX.
			transMat();
			uVec.xToX(this, xUnitVector);
		}

		public static Listeria InitializeFromFileInfo(Pt3D end1In, Pt3D end2In, Pt3D angleIn){
			Listeria lis = new Listeria();
			lis.initializeFromFileInfo(end1In, end2In, angleIn);
			return lis;
		}

		public static Listeria InitializeFromFileInfo(double lengthIn, double cylDiamIn, Pt3D end1In, Pt3D end2In, Pt3D angleIn){
			Listeria lis = new Listeria();
			lis.initializeFromFileInfo(lengthIn, cylDiamIn, end1In, end2In, angleIn);
			return lis;
		}

		private Pixel project(Pt3D pt, double scale, PinCam cam){
			if( Env.usePinCam ) return cam.ptToPix(pt, scale);
			return Pixel.ptToNewPix(pt, scale, cam.offset, cam.e);
		}

		@Override
		public void showYourself( Graphics g, double scale, PinCam cam ){
			g.setColor(Env.listeriaColor);
			// Truncated to whole pixels; each cap is drawn as the circle inscribed in a square of
			// side 2*capPix around the projected end.
			int capPix = (int)(capRad*scale);
			Pixel pix1 = project(end1, scale, cam);
			Pixel pix2 = project(end2, scale, cam);
			g.drawOval(pix1.x-capPix, pix1.y-capPix, 2*capPix, 2*capPix);
			g.drawOval(pix2.x-capPix, pix2.y-capPix, 2*capPix, 2*capPix);
			// The sides lie capRad away from the axis, across it as seen along the view direction.
			Pt3D side = Pt3D.Cross(Pt3D.Sub(end2, end1), cam.e);
			double sideLength = Math.sqrt(Pt3D.Dot(side, side));
			// An axis pointing straight along the view direction gives a zero cross product; then
			// only the caps are drawn, avoiding a division by zero.
			if( sideLength == 0 ) return;
			side = Pt3D.Scale(capRad/sideLength, side);
			Pixel.drawLine(g, project(Pt3D.Add(end1, 1.0, side), scale, cam), project(Pt3D.Add(end2, 1.0, side), scale, cam));
			Pixel.drawLine(g, project(Pt3D.Add(end1, -1.0, side), scale, cam), project(Pt3D.Add(end2, -1.0, side), scale, cam));
		}

	}
