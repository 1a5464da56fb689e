/*
 * Builds tic marks for a plot axis from a value range and a pixel span. makeTics records the span,
 * sets the zero pixel, and then makes either fixed-increment tics labelled with the increment in
 * nm or evenly spaced value tics. Fixed tics fall back to value tics when more than 15 would be
 * needed.
 */
package obtaVan;

import java.awt.Color;
import java.text.DecimalFormat;

	public class Axis {

		DataColumn parentDataCol = null;
		PlotProps pProps = null;
		
		Color color;
		String name;
		Tic[] tics;
		int numTics = 7;
		int ticWidth = 5;
		int labelWidth = 0;
		int pixRange = 0;
		
		boolean showAxis = true;
		boolean showZero = true;
		boolean zeroMin = false;
		boolean fixedTic = true;
		/**
		 * Gives the label "∆ 5.4nm", since 0.0054 × 1000 = 5.4.
		 */
		double fixedTicInc = 0.0054;
		/**
		 * Only updated when minVal < 0; otherwise it keeps its previous value.
		 */
		int yZero = 0;
		
		DecimalFormat axisFormat = new DecimalFormat("0.0#E0");
		DecimalFormat fixedTicFormat = new DecimalFormat("0.0#E0");
		DecimalFormat timeFormat = new DecimalFormat("0.000");
		DecimalFormat intFormat = new DecimalFormat("0");
		DecimalFormat fixedTicNMFormat = new DecimalFormat("0.0");
		DecimalFormat defaultFormat = new DecimalFormat("0.0#E0");
		
		
		public Axis(DataColumn col){
			parentDataCol = col;
			pProps = col.pProps;
		}
		
		public Tic[] getTics(){
			return tics;
		}
		
		public void makeTics(double minVal, double range, int minPix, int maxPix){
			pixRange = maxPix - minPix;
			setZeroPix(minVal, range, minPix, maxPix);
			if( fixedTic ){
				makeFixedTics(minVal, range, minPix, maxPix);
			} else {
				makeValueTics(minVal, range, minPix, maxPix);
			}
		}
		
		/**
		 * For example, minVal -1, range 4 and pixels 0 to 400 give negFrac 0.25, so yZero = 100.
		 */
		private void setZeroPix(double minVal, double range, int minPix, int maxPix){
			double negFrac;
			if( minVal < 0 ){
				negFrac = -minVal/range;
				yZero = (int)((maxPix-minPix)*negFrac) + minPix;
			}
		}
		
		/**
		 * For example, range 0.03 gives a ratio of 5.55 and so 6 tics. Over 300 pixels, valToPix
		 * is 10000 and pixInc is 54. Every label shows the same increment.
		 */
		private void makeFixedTics(double minVal, double range, int minPix, int maxPix){
			double fixedTicRatio = range/fixedTicInc;
			double valToPix = (maxPix-minPix)/range;
			int numFixedTics = (int)Math.floor(fixedTicRatio) + 1;
			int pixInc;
			int ticPix;
			int i;
			String labelString;
			
			pixInc = (int)(fixedTicInc*valToPix);	
			tics = new Tic[numFixedTics];
			for( i = 0; i < numFixedTics; i++ ){
				ticPix = minPix + i*pixInc;
				labelString = "\u2206 " + "" + fixedTicNMFormat.format(fixedTicInc*1000.0) + "nm  ";
				tics[i] = new Tic(ticPix, ticWidth, labelString);
			}	
			// too many fixed tics to read: fall back to value tics
			if(numFixedTics > 15) makeValueTics(minVal, range, minPix, maxPix);
		}
		
		/**
		 * Seven tics split the span into 6 intervals; for example, 300 pixels gives 50 per tic.
		 * labelWidth is estimated as 9 pixels per character plus 12, so a 5-character longest
		 * label gives 57.
		 */
		private void makeValueTics(double minVal, double range, int minPix, int maxPix){
			double ticInc = range/(numTics-1);
			int pixInc = (maxPix-minPix)/(numTics-1);
			int i;
			int ticPix;
			double labelVal;
			String labelString;
			int longestLabelLength = 0;
			
			tics = new Tic[numTics];
			for( i = 0; i < numTics; i++ ){
				ticPix = minPix + i*pixInc;
				labelVal = pProps.unitMult*(minVal + i*ticInc);
				labelString = "" + pProps.textFormat.format(labelVal);
				if( "time".equals(name)){  //for time, we want numbers below a ms be shown as zero
					labelString = timeFormat.format(labelVal) + " s";
				}
				tics[i] = new Tic(ticPix, ticWidth, labelString);
				if( labelString.length() > longestLabelLength ){
					longestLabelLength = labelString.length();
					labelWidth = 9*longestLabelLength + 12;
				}
			}	
		}
		
		public void turnOff(){
			showAxis = false;
		}
		
		public void turnOn(){
			showAxis = true;
		}
		
		public void copyVals(Axis cpA){
			// Shares the same array object, so later changes to its elements show through both
			// axes.
			tics = cpA.tics;
		}
	}
