package obtaVan;

import java.io.PrintWriter;

import javax.swing.JFrame;

/**
 * Equal bins over min..max. A bin holds the sum of what was added to it and the number of values
 * it received; the report flags choose what a bin reports.
 */
public class HistogramPlus {
	String name;
	int binCt;
	double min, max, binWidth;
	double[] binSums;
	int[] binPts;
	int ptCt = 0;          // values added
	int passCt = 0;        // passes
	double normMag = 1.0;  // set by setScaledNormMag
	String[] infoS = new String[0];  // extra lines written beside the first rows
	JFrame parent;         // window the save dialog opens over, may be null
	boolean tossHead = false, tossTail = false;
	String unitsString = "";
	boolean reportSum, reportNorm, reportAve, reportScaled;

	public HistogramPlus(int binCt, double min, double max, String path, String name, JFrame parent){
		this.binCt = binCt;
		this.min = min;
		this.max = max;
		this.name = name;
		this.parent = parent;
		binWidth = (max - min)/binCt;
		binSums = new double[binCt];
		binPts = new int[binCt];
	}

	/**
	 * Counts v in its bin. Values below min or at or above max go into the first or last bin,
	 * unless tossHead or tossTail drops them.
	 */
	public void addValue(double v){
		int bin = (int)Math.floor((v - min)/binWidth);
		if (bin < 0){
			if (tossHead) return;
			bin = 0;
		}
		if (bin >= binCt){
			if (tossTail) return;
			bin = binCt - 1;
		}
		addValue(bin, 1.0);
	}

	public void addValue(int bin, double v){
		binSums[bin] += v;
		binPts[bin]++;
		ptCt++;
	}

	public void addPass(){
		passCt++;
	}

	public void addHisto(HistogramPlus h){
		for (int i = 0; i < binCt; i++){
			binSums[i] += h.binSums[i];
			binPts[i] += h.binPts[i];
		}
		ptCt += h.ptCt;
		passCt += h.passCt;
	}

	/**
	 * Sets each histogram's scale to its own largest absolute bin sum.
	 */
	public static void setScaledNormMag(HistogramPlus[] hists){
		for (HistogramPlus h : hists){
			h.normMag = 0.0;
			for (int i = 0; i < h.binCt; i++) h.normMag = Math.max(h.normMag, Math.abs(h.binSums[i]));
		}
	}

	public double getBinVal(int i){
		if (reportNorm) return binSums[i]/binPts[i];
		if (reportAve) return binSums[i]/passCt;
		if (reportScaled) return binSums[i]/normMag;
		return binSums[i];
	}

	public String getReportName(){
		if (reportNorm) return "ave by pts";
		if (reportAve) return "ave by passes";
		if (reportScaled) return "scaled";
		return "sum";
	}

	public double getMaxBinVal(){
		double maxVal = 0.0;
		for (int i = 0; i < binCt; i++) maxVal = Math.max(maxVal, Math.abs(getBinVal(i)));
		return maxVal;
	}

	public void printIntervalTitle(PrintWriter pw, String sep){
		pw.print("interval" + sep);
	}

	public void printBinTitles(PrintWriter pw, String sep){
		pw.print(name + " (" + getReportName() + ")" + sep);
	}

	public void printInterval(PrintWriter pw, String sep, int i){
		pw.print(String.valueOf(min + i*binWidth) + sep);
	}

	public void printBinSum(PrintWriter pw, String sep, int i){
		pw.print(String.valueOf(getBinVal(i)) + sep);
	}

	public void nullLinks(){
		binSums = null;
		binPts = null;
		infoS = null;
		parent = null;
	}
}
