/*
 * Accumulates histograms of actin monomer positions along the Listeria axis in static state, then
 * saves them. setListeria must be called before reportActin, which adds each filament's monomers
 * to the current histogram adHist. addHistToArray stores a reference to adHist, so resetHist is
 * needed afterwards to start a separate histogram. toFile asks for a folder and writes one text
 * file plus one PNG frame per stored histogram.
 */
package obtaVan;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.text.DecimalFormat;

import javax.swing.JFrame;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

	/**
	 * Collects histograms of actin monomer positions along the Listeria axis
	 * and writes them out as a text file and a series of images.
	 */
	public class ActinTracker extends JFrame implements ChangeListener, ActionListener, KeyListener {

		/**
		 * Sets both the number of histogram bins and the step by which adArray grows.
		 */
		static final int adBinCt = 100;
		static final double adExtent = 2.0; // histogram spans -adExtent to adExtent
		static final double adTime = 10;
		
		static int histCt = 0;
		static HistogramPlus[] adArray = new HistogramPlus[adBinCt];
		/**
		 * 100 bins over -2 to 2 gives 0.04 per bin if bins are equal width.
		 */
		static HistogramPlus adHist = new HistogramPlus(adBinCt, -adExtent, adExtent, null, null, null);		
		static HistoPlotter histPlot = new HistoPlotter();
		
		/**
		 * Pads frame numbers to four digits, e.g. 7 becomes "0007", so frame files sort in order.
		 */
		static DecimalFormat frameIdFormat = new DecimalFormat("#0000.#;#0000.#");
		
		static Listeria lis;
		
		public ActinTracker(){
			resetHist();
		}
		
		public static void setListeria(Listeria curLis){
			lis = curLis;
		}
		
		public static void reportActin(A_Rod filament){
			filament.mapActinLocation(adHist, lis);
		}
		
		public static void setHistTime(double curTime){
			adHist.name = "" + Env.timeFormat.format(curTime);
		}
		
		public static void resetHist(){
			adHist = new HistogramPlus(adBinCt, -adExtent, adExtent,null,null,null);
			adHist.tossTail = true;
			adHist.tossHead = true;
			adHist.unitsString = "s";
		}
		
		public static void showHist(boolean scaleEach){
			if(scaleEach){
				histPlot.plotHist(adHist, true);
			} else {
				histPlot.plotHist(adHist, false);
			}
			
		}
		
		/**
		 * When the array is full it grows by adBinCt; for example, at histCt 100 the new array has
		 * 200 slots.
		 */
		public static void addHistToArray(){
			if( histCt >= adArray.length ){
				growArray();
			}
			adArray[histCt] = adHist;
			histCt++;
		}
		
		public static void growArray(){
			HistogramPlus[] tempArray = adArray;
			adArray = new HistogramPlus[histCt + adBinCt];
			for( int i = 0; i < histCt; i++ ){
				adArray[i] = tempArray[i];
			}
		}
		
		public static void toFile(){
			if( histCt > 0 ){
				// Trims the array to exactly histCt entries so the file writer and arrayScale see
				// no empty slots.
				HistogramPlus[] tempArray = adArray;
				adArray = new HistogramPlus[histCt];
				for( int i = 0; i < histCt; i++ ){
					adArray[i] = tempArray[i];
				}
				
				String baseName = FileOps.getFileToSave("Save actin data to folder...", histPlot);
				// On cancel nothing is written and histCt is kept.
				if( baseName == null ) return;
				
				String folderName = baseName;
				
				File mkFolder = new File(folderName);
				mkFolder.mkdir();
				
				String textFileName = folderName + "/Hists_Text";
				FileOps.mkHistogramFile(adArray, textFileName);
				// Scales once over all histograms so that plotHist(..., false) draws every frame
				// on the same axes.
				histPlot.arrayScale(adArray);
				
				for( int i = 0; i < histCt; i++ ){
					talkln("Writing histogram " + (i + 1) + " of " + histCt);
					String frameId = frameIdFormat.format(i);
					String movieFrameName = folderName + "/frame" + frameId + ".png";
					histPlot.plotHist(adArray[i], false);
					// Saves the image that plotHist just rendered, so this must follow plotHist.
					FileOps.pngFromBufferedImage(HistoPlotPanel.theImage, movieFrameName);	
				}
				
				histCt = 0;
			}
		}
		
		public void actionPerformed(ActionEvent e) {
			String comm = e.getActionCommand();	
		}
		
		/**
		 * From the interface
		 */
		public void keyReleased(KeyEvent e) {
			String keyString = KeyEvent.getKeyText(e.getKeyCode());
		}
		
		public void keyTyped(KeyEvent e) {}
		
		public void keyPressed(KeyEvent e) {
			String keyString = KeyEvent.getKeyText(e.getKeyCode());
		}
		
		public void stateChanged(ChangeEvent e) {

		}
		
		private static void talkln(String info){
			System.out.println(info);
		}
		
		private static void talk(String info){
			System.out.println(info);	
		}
		
	}
