package obtaVan;

import org.apache.commons.math3.special.Gamma;

/**
 * Least-squares fit of a straight line y = m*x + b.
 */
public class LinearFit {

	/**
	 * Fits the first n points, each weighted by 1/sig^2 when useSig is true. sigA and sigB are the
	 * standard errors of b and m; fitQ is the chance of a chi-square at least as large as the one
	 * found.
	 */
	public static Line fit1D(double[] x, double[] y, int n, double[] sig, boolean useSig){
		double s = 0.0, sx = 0.0, sy = 0.0, sxx = 0.0, sxy = 0.0;
		for (int i = 0; i < n; i++){
			double w = useSig ? 1.0/(sig[i]*sig[i]) : 1.0;
			s += w;
			sx += w*x[i];
			sy += w*y[i];
			sxx += w*x[i]*x[i];
			sxy += w*x[i]*y[i];
		}
		double delta = s*sxx - sx*sx;
		double b = (sxx*sy - sx*sxy)/delta;
		double m = (s*sxy - sx*sy)/delta;
		double sigA = Math.sqrt(sxx/delta);
		double sigB = Math.sqrt(s/delta);

		double chiSq = 0.0;
		for (int i = 0; i < n; i++){
			double res = y[i] - b - m*x[i];
			if (useSig) res /= sig[i];
			chiSq += res*res;
		}
		double fitQ = 1.0;
		if (n > 2){
			fitQ = Gamma.regularizedGammaQ(0.5*(n - 2), 0.5*chiSq);
			// Without weights the scatter about the line stands for the unknown sigma.
			if (!useSig){
				double sigDat = Math.sqrt(chiSq/(n - 2));
				sigA *= sigDat;
				sigB *= sigDat;
			}
		}
		return new Line(m, b, (int) x[0], (int) x[n-1], sigA, sigB, chiSq, fitQ);
	}
}
