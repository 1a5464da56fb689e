/*
 * Holds one histogram's interval values, bin counts, point total and output location for FileOps'
 * text writers.
 */
package obtaVan;

public class Histogram {
	double[] intervalVals;
	int[] ctVals;
	int ptCt;
	String path;
	String name;
	String pass1Params;
	String pass2Params;
	String pass3Params;
	public Histogram(double[] ivs, int[] cvs, int ptCt, String p, String n){
		intervalVals = ivs;
		ctVals = cvs;
		this.ptCt = ptCt;
		path = p;
		name = n;
	}

}
