package obtaVan;

/**
 * Straight line y = m*x + b over the integer range start..stop, with optional fit statistics
 * (sigA, sigB, chiSq, fitQ). The getters evaluate the line at those integer positions, and
 * getTimeSlope turns the index slope into a rate over time using a DataColumn.
 */
public class Line {
	double m, b, sigA, sigB, chiSq, fitQ;
	int start, stop, ptCt;
	boolean show = true;

	public Line(){
	}
	public Line(double m, double b, int start, int stop){
		this.m = m;
		this.b = b;
		this.start = start;
		this.stop = stop;
		// ptCt is stop minus start, one less than the number of positions getAllVals returns.
		this.ptCt = stop - start;
	}
	public Line(double m, double b, int start, int stop, double sigA, double sigB, double chiSq, double fitGoodness){
		this.m = m;
		this.b = b;
		this.start = start;
		this.stop = stop;
		this.sigA = sigA;
		this.sigB = sigB;
		this.chiSq = chiSq;
		this.fitQ = fitGoodness;
		this.ptCt = stop - start;
	}
	
	public double getVal(double x){
		return m*x+b;
	}
	
	public double getVal(int x){
		return getVal((double)x);
	}
	
	public double[] getAllVals(){
		// Covers start through stop inclusive, so start 2 and stop 5 give four values.
		int i, numVals = stop - start + 1;
		double[] vals = new double[numVals];
		
		for (i = 0; i < numVals; i++) vals[i] = getVal(start + i);
		
		return vals;
	}
	
	/**
	 * Mean of the line over integers first..last inclusive: with m 2 and b 1, the range 0..2 gives
	 * 1, 3 and 5, so the mean is 3.
	 */
	public double getAveVal(int first, int last){
		int i;
		double aveVal = 0.0;
		
		for (i = first; i <= last; i++) aveVal += getVal(i);
		aveVal /= (last - first + 1);
		
		return aveVal;
	}
	
	public double getAveVal(){
		return getAveVal(start, stop);
	}
	
	public double getStartVal(){
		return getVal(start);
	}

	public double getStopVal(){
		return getVal(stop);
	}
	
	/**
	 * Rise between start and stop divided by the time between them: m 2, start 0, stop 10 and
	 * times 0 and 5 give 20/5 = 4; equal times divide by zero.
	 */
	public double getTimeSlope(DataColumn timeCol){
		double startVal = getVal(start);
		double stopVal = getVal(stop);
		double startTime = timeCol.data[start];
		double stopTime = timeCol.data[stop];
		return (stopVal - startVal)/(stopTime - startTime);
	}
	
	public String reportLine(){
		String eq = "line is y = " + String.valueOf(m) + "x + " + String.valueOf(b) + " ; chiSq is " + String.valueOf(chiSq);
		return eq;
	}
}
