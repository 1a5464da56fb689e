/*
 * Holds one numeric column of a data set and maps its values to screen pixels for plotting.
 * setScale, given the plot size and a row window, acts by the onX and onY flags: it finds min and
 * max through setLocalRange into PlotProps, derives pixels-per-unit factors and builds the axis
 * tics. getPixColumns and getPix2DForPoint then turn rows into Pix2D points with those factors, so
 * setScale must run first. The PlotProps flags holdRange, customLimits and zeroMin and the value
 * pixFrac change how the range and height are taken. The copy methods make new columns that carry
 * only the name and values.
 */
package obtaVan;

import java.awt.Color;
import java.awt.Dimension;

public class DataColumn {
    DataSet set;  //reference to parent dataset
    int rows;  //number of rows of data in the column
    double data[];  //data held in this column
    String name;  //column name
    /**
     * [min, max] over the rows last given to setGlobalRange.
     */
    double globalRange[] = new double[2];  //column range
    /**
     * [first row, end row) of the current plot window; setScale clamps the end to rows.
     */
    int curRowRange[] = new int[2]; //current row range shown
    /**
     * max minus min used for scaling; when pProps.holdRange is true it is not recomputed, so the
     * earlier value stays in use.
     */
    double range;
    double yPixFactor;  //pixels per data unit on y
    double xPixFactor;  //pixels per row on x
    /**
     * Data value drawn at the bottom edge, always pProps.min after setScale.
     */
    double yPixOffset;
    Pix2DColumn pixsCol; //pixel column for plotting the data set
    Axis axis; //axis for plotting column
    PlotProps pProps; //color, min, max, etc. of column
    Dimension pixels; //screen size for current env.
    boolean analyze  = false;
    boolean onY  = false; //used as y axis
    boolean onX  = false; //used as x axis

    public DataColumn(int rows, String name, DataSet set){
        this.set = set;
        this.rows = rows;
        data = new double[rows];
        this.name = name;

        setGlobalRange(0,rows);
        createObjects();
    }

    public DataColumn(int rows, DataSet set){
        this.set = set;
        this.rows = rows;
        data = new double[rows];
        createObjects();
    }

    public DataColumn(int rows){
        this.rows = rows;
        data = new double[rows];
        createObjects();
    }

    public DataColumn(){
        createObjects();
    }

    /**
     * After this, any method that touches data, pProps or axis throws NullPointerException.
     */
    public void nullLinks(){
        set = null;
        data = null;
        globalRange = null;
        pixsCol = null;
        axis = null;
        pProps = null;
        pixels = null;
    }

    public void createObjects(){
        pProps = new PlotProps(this); //color, min, max, etc. of column
        axis = new Axis(this); //axis for plotting column
    }

    public String getName(){
        if (name != null){
            return name;
        }
        return "?";
    }

    public String getSetName(){
        if (set != null) return set.getName();
        return " ";
    }

    public void setName(String name){
        this.name = name;
    }

    public void setColor(Color newColor){
        pProps.color = newColor;
        axis.color = newColor;
    }

    //Methods to scale plot
    public void setGlobalRange(int start, int stop){
        // Clamps to [0, rows]; an empty range is widened one row back, so (5,5) scans row 4 only,
        // and (0,0) scans row 0. A column with no rows keeps its range.
        if (start < 0) start = 0;
        if (stop > rows) stop = rows;
        if (start == stop & start > 0) start--;
        if (rows == 0) return;

        double max = data[start];
        double min = data[start];

        for (int i = start; i < stop; i++){
            if (data[i] > max) max = data[i];
            if (data[i] < min) min = data[i];
        }
        globalRange[0] = min;
        globalRange[1] = max;
    }

    /**
     * Same clamping as setGlobalRange, but the result goes to pProps.min and pProps.max, which
     * setScale and the axis read.
     */
    public void setLocalRange(int start, int stop){
        if (start < 0) start = 0;
        if (stop > rows) stop = rows;
        if (start == stop & start > 0) start--;
        if (rows == 0) return;

        double max = data[start];
        double min = data[start];

        for (int i = start; i < stop; i++){
            if (data[i] > max) max = data[i];
            if (data[i] < min) min = data[i];
        }
        pProps.min = min;
        pProps.max = max;
    }

    public double rangeAve(){
        double sumAve = 0;
        for (int i = curRowRange[0]; i < curRowRange[1]; i++){
            sumAve = sumAve + data[i];
        }
        // Averages rows in [curRowRange[0], curRowRange[1]); an empty window gives 0.0/0, which is
        // NaN.
        sumAve = sumAve/(curRowRange[1] - curRowRange[0]);
        return sumAve;
    }

    public double rangeSpeed(DataColumn timeCol){
        // Change in value across the window divided by the change in timeCol over the same rows,
        // e.g. values 10→30 while time runs 2→6 gives 20/4 = 5.
        double datRange = data[curRowRange[1]-1] - data[curRowRange[0]];
        double timeRange = timeCol.data[curRowRange[1]-1] -
                timeCol.data[curRowRange[0]];

        return datRange/timeRange;
    }

    public void setScale(Dimension pixels, int rowRange[]){
        if (onX){
            this.pixels = pixels;
            curRowRange[0] = rowRange[0];
            curRowRange[1] = rowRange[1];
            if (curRowRange[1] > rows) curRowRange[1] = rows;

            setLocalRange(curRowRange[0],curRowRange[1]);
            if (pProps.holdRange == false) range = pProps.max - pProps.min;

            // A flat range or an empty window zeroes both factors, so every point lands at x 0 on
            // the bottom edge.
            if (range == 0 |curRowRange[0] == curRowRange[1] ){
                xPixFactor = 0.0;
                yPixFactor = 0.0;
            }else{
                yPixFactor = pixels.height/range;
                // The divisor uses the unclamped rowRange, e.g. width 400 over rows 0..100 gives 4
                // pixels per row, and a window reaching past rows leaves the last point short of
                // the right edge.
                xPixFactor = (double) pixels.width/(rowRange[1] - rowRange[0]);
            }
            yPixOffset = pProps.min;

            setXAxis();
        }

        if (onY){
            this.pixels = pixels;
            curRowRange[0] = rowRange[0];
            curRowRange[1] = rowRange[1];
            if (curRowRange[1] > rows) curRowRange[1] = rows;

            // With customLimits set, the min and max already in pProps are kept instead of being
            // recomputed from the window.
            if (pProps.customLimits == false){
                setLocalRange(curRowRange[0],curRowRange[1]);
            }
            // zeroMin pins the bottom at 0 after the local range is found, so range becomes max
            // itself.
            if (pProps.zeroMin){
                pProps.min = 0;
            }
            if (pProps.holdRange == false) range = pProps.max - pProps.min;

            if (range == 0 | curRowRange[0] == curRowRange[1]){
                xPixFactor = 0.0;
                yPixFactor = 0.0;
            }else{
                // The y values span only pixFrac of the height, e.g. height 300, pixFrac 0.8 and
                // range 60 give 240/60 = 4 pixels per unit.
                double fracPixHeight = pixels.height * pProps.pixFrac;
                yPixFactor = fracPixHeight/range;
                xPixFactor = (double) pixels.width/
                        (rowRange[1] - rowRange[0]);
            }
            yPixOffset = pProps.min;

            setYAxis();
        }
    }

    public int getPixColCt(){
        return 1;
    }

    public void setYAxis(){
        axis.name = name;
        // Only the two column names that useFixedAxis lists get fixed tics.
        if (useFixedAxis(name)){
            axis.fixedTic = true;
        }else{
            axis.fixedTic = false;
        }

        axis.makeTics(pProps.min,range,1,
                      (int) (pProps.pixFrac*pixels.height));
        axis.turnOn();
    }

    public void setXAxis(){
        axis.name = name;
        axis.fixedTic = false;
        axis.showZero = false;
        axis.makeTics(pProps.min,range,1,pixels.width);
        axis.turnOn();
    }

    /**
     * Bisection that assumes data ascends: it narrows [minLoc, maxLoc] around valToMatch until the
     * gap is 2 or less and returns the last midpoint guess. With 11 rows and data[5] below the
     * value, minLoc becomes 5 and the next guess is (5+10)/2 = 7.
     */
    public int getClosestDataLoc(double valToMatch){
        //initial check
        int loc = (rows-1)/2; //start at center of data page
        int minLoc = 0; //user min; max  boundaries;
        int maxLoc = rows - 1;
        boolean closestFound = false;

        while (closestFound == false){ //closest location value set not found
            if ( data[loc] < valToMatch) { //guess too low
                minLoc = loc;
                loc = (loc + maxLoc)/2; //guess halfway point
            }else{      //guess too high
                maxLoc = loc;
                loc = (minLoc + loc)/2; //guess halfway point
            }
            if (maxLoc - minLoc <= 2) { //found!
                closestFound = true;
            }
        }
        return loc;
    }

    private boolean useFixedAxis(String colName){
        if ("path.x".equals(colName)){
            return true;
        }
        if ("coord.y".equals(colName)){
            return true;
        }
        return false;
    }
    //*** get pixel components to plot data **
    public Pix2DColumn[] getPixColumns(){
        // Only y columns produce pixels; an x column returns null. The result is one Pix2DColumn
        // with a point for each row of the window.
        if (onY == false) return null;

        Pix2DColumn pixColTab[] = new Pix2DColumn[1];
        pixColTab[0] = new Pix2DColumn(curRowRange[1]-curRowRange[0],this);
        pixColTab[0].setName(name);

        for (int row = curRowRange[0]; row < curRowRange[1]; row++){
            pixColTab[0].pixs[row - curRowRange[0]] = getPix2DForPoint(row);
        }
        return pixColTab;
    }

    public Pix2D getPix2DForPoint(int row){
        // A row past the data array gives null instead of a point.
        if (row >= data.length) return null;
        return getPix2DForPoint(row,data[row]);
    }

    public Pix2D getPix2DForPoint(int row, double yVal){
        // x counts from the first window row; y rises from yPixOffset and is then flipped because
        // screen y grows downward, e.g. height 300, value 20, offset 10 and factor 4 give 40, then
        // 300 − 40 = 260.
        int xPix = (int) ((row - curRowRange[0])*xPixFactor);
        int yPix = (int) ((yVal - yPixOffset)*yPixFactor);
        yPix = -1 * (yPix - pixels.height); //invert y value
        return new Pix2D(xPix,yPix);
    }

    public static DataColumn copy(DataColumn inCol){
        // Only the name and values are copied; set, plot properties and scaling start fresh.
        DataColumn outCol = new DataColumn(inCol.rows);
        outCol.setName(inCol.name);
        for (int i = 0; i < inCol.rows; i++){
            outCol.data[i] = inCol.data[i];
        }
        return outCol;
    }

    public DataColumn copy(int start, int stop){
        // Copies rows start through stop−1 into a new column of stop−start rows; nothing is
        // clamped, so a start or stop outside the data throws.
        DataColumn outCol = new DataColumn(stop-start);
        outCol.setName(name);
        for (int i = 0; i < outCol.rows; i++){
            outCol.data[i] = data[start+i];
        }
        return outCol;
    }

    public void talk(String info){
        System.out.print(info);
    }

    public void talkln(String info){
        System.out.println(info);
    }
}
