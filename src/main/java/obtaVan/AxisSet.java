/*
 * Appends axes into an array that starts with 100 slots and grows by 50 until the append fits.
 * clear only resets the count.
 */
package obtaVan;

	public class AxisSet {

		Axis[] axes = new Axis[100];
		int axCt;
		
		public void appendAxes(Axis[] addMe){
			int i;
			int addCt = addMe.length;
			while( axCt + addCt > axes.length ) growAxesArray();
			for( i = 0; i < addCt; i++ ){
				axes[axCt + i] = addMe[i];
			}
			axCt += addCt;
		}
		
		public void growAxesArray(){
			Axis[] temp = axes;
			int i;
			axes = new Axis[temp.length + 50];
			for( i = 0; i < axCt; i++ ){
				axes[i] = temp[i];
			}
		}
		
		public void clear(){
			axCt = 0;
		}

	}
