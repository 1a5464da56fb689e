package obtaVan;

/**
 * Generates the data for the marks on an axis.
 * A preliminary function to the graphing function.
 */
public class Tic
	{
	/**
	 * The no-argument constructor leaves loc and width at 0 and label null.
	 */
	int loc;			// x location of the tic in pixels.
	int width;			// number of pixels to hang over each side of axis
	String label;		// label (marks to right of tic on x axis and below tic on y axis)
	
	public Tic()
		{
		;
		}	
	
	public Tic(int loc, int width, String label)
		{
		this.loc = loc;
		this.width = width;
		this.label = label;
		}

	}
