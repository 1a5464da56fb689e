/*
 * Models one actin filament running from end1 to end2 for drawing and for analysis. The filament
 * holds monomer counts in three nucleotide states, cap flags and a starting helix angle.
 * initialize builds a local frame from the inherited angle: uVec runs along the filament, and
 * t1Vec and t2Vec span its cross-section. showYourself resets the shared helix cursors (thMon,
 * thLine, bMonLoc, bLineLoc, oddMon) and then draws the ADP, ADP-Pi and ATP stretches in that
 * order, so each stretch continues where the previous one stopped. mapActinLocation feeds monomer
 * positions to a histogram.
 */
package obtaVan;

import java.awt.Color;
import java.awt.Graphics;

	public class A_Rod extends Player{
		
		/**
		 * Radius of the two helical strands drawn by showHelixLines.
		 */
		double radius = 0.0035;
		double length;
		double ADPPiLength;
		double ADPLength;
		
		int actinCount;
		int ADPPiCount;
		int ADPCount;
		
		Pt3D end1;
		Pt3D end2;
		
		double helixAng; // starting angle of the helix
		
		boolean plusCapped;
		boolean minusCapped;
		boolean tethered;
		
		Pt3D tetherPt;
		
		/**
		 * Scratch points and pixels reused by every draw call; the cursors below carry the helix
		 * position from one showHelix call to the next.
		 */
		Pt3D ptA = new Pt3D();
		Pt3D ptB = new Pt3D();
		Pt3D dR = new Pt3D();
		Pixel pixA = new Pixel();
		Pixel pixB = new Pixel();
		Pixel pixAp = new Pixel();
		Pixel pixBp = new Pixel();
		double thMon;
		double thLine;
		double bMonLoc;
		double bLineLoc;
		boolean oddMon;
		
		/**
		 * initialize must run after angle is set, because it derives the frame from angle. Only a
		 * cap byte of exactly 1 marks that end as capped; every other value leaves it uncapped.
		 */
		public void initializeFromFileInfo(Pt3D end1In, Pt3D end2In, 
				Pt3D angleIn, int actinCountIn, int ADPPiCountIn, int ADPCountIn, double helixAngIn, byte plusCapIn, byte minusCapIn ){
			actinCount = actinCountIn;
			ADPPiCount = ADPPiCountIn;
			ADPCount = ADPCountIn;
			end1 = end1In;
			end2 = end2In;
			angle = angleIn;
			initialize();
			if( plusCapIn == 1 ){
				plusCapped = true;
			} else {
				plusCapped = false;
			}
			if( minusCapIn == 1){
				minusCapped = true;
			} else {
				minusCapped = false;
			}				
			helixAng = helixAngIn;
		}
		
		/**
		 * Static factory that runs the same steps as initializeFromFileInfo on a new rod and
		 * returns it.
		 */
		public static A_Rod InitializeFromFileInfo(Pt3D end1In, Pt3D end2In, 
				Pt3D angleIn, int actinCountIn, int ADPPiCountIn, int ADPCountIn, double helixAngIn, byte plusCapIn, byte minusCapIn ){
			A_Rod rod = new A_Rod();
			rod.actinCount = actinCountIn;
			rod.ADPPiCount = ADPPiCountIn;
			rod.ADPCount = ADPCountIn;
			rod.end1 = end1In;
			rod.end2 = end2In;
			rod.angle = angleIn;
			rod.initialize();
			if( plusCapIn == 1 ){
				rod.plusCapped = true;
			} else {
				rod.plusCapped = false;
			}
			if( minusCapIn == 1){
				rod.minusCapped = true;
			} else {
				rod.minusCapped = false;
			}				
			rod.helixAng = helixAngIn;
			return rod;
		}
				
		/**
		 * uVec is taken from the x unit vector and t1Vec from the y unit vector, both through xToX
		 * with this rod's orientation. t2Vec is their cross product, which completes the frame
		 * used to place helix points.
		 */
		public void initialize(){
			cosAng.cosine(angle);
			sinAng.sine(angle);
			transMat();
			uVec.xToX(this, xUnitVector);
			t1Vec.xToX(this, yUnitVector);
			t2Vec.cross(uVec,t1Vec);
		}
		
		/**
		 * Adds the position of each monomer along the filament, measured along the
		 * Listeria x axis from its center, to the histogram.
		 */
		public void mapActinLocation( HistogramPlus hp, Listeria lis ){
			Pt3D curPt = new Pt3D();
			Pt3D fromLisCen = new Pt3D();
			//move along filament
			for( int i = 0; i < this.actinCount; i++ ){
				// Monomer i lies i*lengthPerActin along uVec from end1.
				curPt.add(this.end1, i*Env.lengthPerActin, uVec);
				// Shifts the point to be relative to the Listeria centre and then rotates it into
				// Listeria coordinates, so only the axial x component is binned.
				fromLisCen.sub(curPt, lis.coord);
				fromLisCen.XTox(lis);			 //filament in lis coords
				hp.addValue(fromLisCen.x);
			}
		}
		
		/**
		 * Solves end1 + u(end2 - end1) for the plane and reports true when 0 <= u <= 1. For
		 * example, with normal (1,0,0), a plane point at x = 0.5, end1.x = 0 and end2.x = 2, u =
		 * 0.5/2 = 0.25, which gives true. A segment parallel to the plane has denom 0, so uVal
		 * stays -1 and the result is false.
		 */
		public boolean intersectsPlane( Pt3D normalToPlane, Pt3D pointInPlane ){
			double uVal = -1;
			double denom = Pt3D.Dot(normalToPlane, Pt3D.Sub(end2, end1));
			double numer = Pt3D.Dot(normalToPlane, Pt3D.Sub(pointInPlane, end1));
			if( denom != 0 ){
				uVal = numer/denom;
			}
			boolean minusSideOK = uVal >= 0;
			boolean plusSideOK = uVal <= 1;
			if( minusSideOK & plusSideOK ) return true;
			return false;
		}
		
		/**
		 * Projects both endpoints with the pinhole camera or with the offset projection, and draws
		 * the line if either endpoint is visible.
		 */
		public void showPtToPt( Graphics g, double scale, PinCam cam, Pt3D ptA, Pt3D ptB ){
			if( Env.usePinCam ){
				pixA = cam.ptToPix(ptA,scale);
				pixB = cam.ptToPix(ptB,scale);
			} else {
				pixA.ptToPix(ptA,  scale, cam.offset, cam.e);
				pixB.ptToPix(ptB,  scale, cam.offset, cam.e);
			}
			if( pixA.show | pixB.show ){
				Pixel.drawLine(g,pixA,pixB);
			}			
		}
		
		/**
		 * Each blob sits helicalBlobOffset from the axis point bMonLoc along uVec, at angle thMon
		 * in the t1/t2 plane. Both cursors advance per monomer, so consecutive calls continue one
		 * helix.
		 */
		public void showHelixMonomers( Graphics g, double scale, PinCam cam, int monomers ){
			Color curColor = g.getColor();
			double R = Env.helicalBlobOffset;
			double dth = Env.helixAngleInc;
			double dx = Env.helixXInc;
			Pt3D bLinePt = new Pt3D();
			int blobSize = (int)(Env.helixBlobDiam*scale);
			int halfBlobSize = blobSize/2;
			for( int i = 0; i < monomers; i++ ){
				bLinePt.add(end1, bMonLoc, uVec);
				dR.add(R*Math.cos(thMon), t1Vec, R*Math.sin(thMon), t2Vec);
				ptA.add(bLinePt, dR);
				if( Env.usePinCam ){
					pixA = cam.ptToPix(ptA,scale);
				} else {
					pixA.ptToPix(ptA, scale, cam.offset, cam.e);
				}
				g.fillOval(pixA.x-halfBlobSize, pixA.y-halfBlobSize, blobSize, blobSize);
				g.setColor(Env.actinOutlineColor);
				g.drawOval(pixA.x-halfBlobSize, pixA.y-halfBlobSize, blobSize, blobSize);
				// Restores the fill colour after the outline so the next blob uses the segment
				// colour.
				g.setColor(curColor);
				
				thMon += dth;
				bMonLoc += dx;
			}
		}
		
		/**
		 * Monomers alternate between strand A and strand B through oddMon, and each strand joins
		 * its previous pixel to its current one. The bLineLoc > dx test skips the first point of
		 * each strand: A at 0 and B at exactly dx draw nothing, and A at 2dx draws from pixAp.
		 */
		public void showHelixLines( Graphics g, double scale, PinCam cam, int monomers ){		
			double R = radius;
			double dth = Env.helixAngleInc;
			double dx = Env.helixXInc;
			Pt3D bLinePt = new Pt3D();
			for( int i = 0; i < monomers; i++ ){
				bLinePt.add(end1, bLineLoc, uVec);
				dR.add(R*Math.cos(thLine), t1Vec, R*Math.sin(thLine), t2Vec);
				if( oddMon ){
					ptA.add(bLinePt, dR);
					if( Env.usePinCam ) pixA = cam.ptToPix(ptA,scale);
					else pixA.ptToPix(ptA, scale, cam.offset, cam.e);
					if( bLineLoc >  dx) Pixel.drawLine(g,pixAp,pixA);
					pixAp.copy(pixA);
					oddMon = false;
				} else {
					ptB.add(bLinePt, dR);
					if( Env.usePinCam ) pixB = cam.ptToPix(ptB,scale);
					else pixB.ptToPix(ptB, scale, cam.offset, cam.e);
					if( bLineLoc >  dx) Pixel.drawLine(g,pixBp,pixB);
					pixBp.copy(pixB);
					oddMon = true;
				}		
				thLine += dth;
				bLineLoc += dx;
			}
		}
				
		public void showHelix( Graphics g, double scale, PinCam cam, int monomers ){
			if( Env.drawHelicalLines ) showHelixLines(g, scale, cam, monomers);
			if( Env.drawEachMonomer ) showHelixMonomers(g, scale, cam, monomers);
		}

		@Override
		public void showYourself( Graphics g, double scale, PinCam cam ){
			thMon = helixAng;
			thLine = helixAng;
			bMonLoc = 0;
			bLineLoc = 0;
			oddMon = true;
			
			// Cap diameter is minusCapDiam*scale pixels, offset by half of it to center.
			if( this.minusCapped ){
				g.setColor(Env.minusCapColor);
				int capSize = (int)(Env.minusCapDiam*scale);
				int halfSize = capSize/2;
				if( Env.usePinCam ) pixA = cam.ptToPix(end1,scale);
				else pixA.ptToPix(end1, scale, cam.offset, cam.e);
				g.fillOval(pixA.x-halfSize, pixA.y-halfSize, capSize, capSize);				
			}
			
			if( Env.drawActinHelix ){
				g.setColor(Env.ADPActinColor);
				showHelix(g, scale, cam, ADPCount);

				g.setColor(Env.ADPPiActinColor);
				showHelix(g, scale, cam, ADPPiCount);
				
				g.setColor(Env.ATPActinColor);
				// The ATP count is the remainder; for example, 20 total with 5 ADP and 3 ADP-Pi
				// leaves 12.
				showHelix(g, scale, cam, actinCount-ADPCount-ADPPiCount);
			} else {
				// use lines
				length = actinCount*Env.lengthPerActin;
				ADPPiLength = ADPPiCount*Env.lengthPerActin;
				ADPLength = ADPCount*Env.lengthPerActin;
				g.setColor(Env.ADPActinColor);
				Pt3D ADPPt = Pt3D.Add(end1, ADPLength, uVec);
				showPtToPt(g, scale, cam, end1, ADPPt);
				g.setColor(Env.ADPPiActinColor);
				Pt3D ADPPiPt = Pt3D.Add(ADPPt, ADPPiLength, uVec);
				showPtToPt(g, scale, cam, ADPPt, ADPPiPt);
				g.setColor(Env.ATPActinColor);
				showPtToPt(g, scale, cam, ADPPiPt, end2);
			}
			
			if( this.plusCapped ){
				g.setColor(Env.plusCapColor);
				int capSize = (int)(Env.plusCapDiam*scale);
				int halfSize = capSize/2;
				if( Env.usePinCam ) pixA = cam.ptToPix(end2,scale);
				else pixA.ptToPix(end2, scale, cam.offset, cam.e);
				g.fillOval(pixA.x-halfSize, pixA.y-halfSize, capSize, capSize);				
			}
			
		}

	}
