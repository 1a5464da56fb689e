package obtaVan;

/**
 * A DataColumn of fitted Lines or Plateaus. While distinctLines is set and the column is on the
 * Y axis, each shown line plots as its own pixel column.
 */
public class LineColumn extends DataColumn {
    static final int lineInc = 10;
    Line[] lines = new Line[1];  //always keeps a null slot after the last line
    int lineCt = 0;
    boolean distinctLines = false;
    DataColumn parCol;  //column the lines were fitted to

    public LineColumn(int rows){
        super(rows);
    }

    public void setParentCol(DataColumn parCol){
        this.parCol = parCol;
    }

    public void addLine(Line newLine){
        if (lineCt == lines.length-1){
            Line[] temp = lines;
            lines = new Line[temp.length+lineInc];
            for (int i = 0; i < lineCt; i++) lines[i] = temp[i];
        }
        lines[lineCt] = newLine;
        lineCt++;
    }

    public void removeLine(int index){
        for (int i = index; i < lineCt-1; i++) lines[i] = lines[i+1];
        lineCt--;
        lines[lineCt] = null;
    }

    public void clearLines(){
        lines = new Line[1];
        lineCt = 0;
        data = new double[rows];
    }

    public void linesToPoints(){
        for (int i = 0; i < lineCt; i++){
            for (int row = lines[i].start; row <= lines[i].stop; row++){
                data[row] = lines[i].getVal(row);
            }
        }
    }

    @Override
    public void nullLinks(){
        super.nullLinks();
        lines = null;
        parCol = null;
    }

    /**
     * With a parent column the y range comes from the parent's data, so the lines lie over the
     * data they were fitted to.
     */
    @Override
    public void setLocalRange(int start, int stop){
        if (parCol == null){
            super.setLocalRange(start, stop);
            return;
        }
        double[] ownData = data;
        data = parCol.data;
        super.setLocalRange(start, stop);
        data = ownData;
    }

    private boolean plotsLines(){
        return distinctLines & onY;
    }

    private int firstShownRow(Line line){
        return Math.max(line.start, curRowRange[0]);
    }

    private int lastShownRow(Line line){
        return Math.min(line.stop, curRowRange[1]-1);
    }

    private boolean isShown(Line line){
        return line.show & firstShownRow(line) <= lastShownRow(line);
    }

    @Override
    public int getPixColCt(){
        if (!plotsLines()) return super.getPixColCt();
        int ct = 0;
        for (int i = 0; i < lineCt; i++){
            if (isShown(lines[i])) ct++;
        }
        return ct;
    }

    @Override
    public Pix2DColumn[] getPixColumns(){
        if (!plotsLines()) return super.getPixColumns();
        Pix2DColumn[] pixColTab = new Pix2DColumn[getPixColCt()];
        int ct = 0;
        for (int i = 0; i < lineCt; i++){
            Line line = lines[i];
            if (!isShown(line)) continue;
            int first = firstShownRow(line);
            int last = lastShownRow(line);
            double[] vals = line.getAllVals();
            pixColTab[ct] = new Pix2DColumn(last-first+1, this);
            pixColTab[ct].setName(name);
            for (int row = first; row <= last; row++){
                pixColTab[ct].pixs[row-first] = getPix2DForPoint(row, vals[row-line.start]);
            }
            ct++;
        }
        return pixColTab;
    }
}
