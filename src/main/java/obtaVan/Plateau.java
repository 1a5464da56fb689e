package obtaVan;

public class Plateau extends Line {
  DataColumn timeCol;
  double startTime, stopTime, pauseTime;
  double startVal, stopVal;
  double averageVal, nextStepSize;
  
  // start, stop and m are inherited from Line.

  public Plateau() {
  }
 
  public Plateau(int startInd, int stopInd, double startVal, double stopVal, double averageVal, DataColumn timeCol) {
    this.timeCol=timeCol;
    start=startInd;
    stop=stopInd;
    this.startVal=startVal;
    this.stopVal=stopVal;
    this.averageVal=averageVal;
    // Slope per index step. start==stop divides by zero.
    m=(stopVal-startVal)/(stop-start);
    findTimes();
  }
  
  private void findTimes() {
    // start and stop must be valid indices into timeCol.data.
    startTime=timeCol.data[start];
    stopTime=timeCol.data[stop];
    pauseTime=stopTime-startTime;
  }

  @Override
  public double[] getAllVals() {
    // The count is inclusive. start 3 and stop 7 give 5 values, all averageVal.
    int numVals=stop-start+1;
    double[] vals=new double[numVals];
    for (int i=0; i<numVals; i++) vals[i]=getAveVal();
    return vals;
  }
  
  @Override
  public double getAveVal() {
    return averageVal;
  }

  @Override
  public double getStartVal() {
    return startVal;
  }
  
  @Override
  public double getStopVal() {
    return stopVal;
  }
  
  public void subsume(Plateau pac) {
    // This assumes the new pac connects to this plateau by
    // either matching the stop value with the start value
    // of the subsumed plateau or by matching the start
    // value with the end of the subsumed plateau.  The
    // length-weighted average of the two is taken as the new
    // average value.
    int runLength=(stop-start)+(pac.stop-pac.start);
    // Weighted by span length. Spans 4 and 2 with averages 1.0 and 4.0 give (4+8)/6=2.0. Two
    // zero-length spans give NaN.
    averageVal=((stop-start)*averageVal+(pac.stop-pac.start)*pac.averageVal) /
      runLength;
    // The range becomes the union of both. Each end keeps its own value unless the other plateau
    // extends past it.
    if (pac.start<start) {
      start=pac.start;
      startVal=pac.startVal;
    }
    if (stop<pac.stop) {
      stop=pac.stop;
      stopVal=pac.stopVal;
    }
    m=(stopVal-startVal)/(stop-start);
    findTimes();
  }
}
