/*
 * Holds how one DataColumn is plotted: limits, colour, style, number format, units, axis display
 * and its share of the plot height. getProps builds the dialog once, refills it from the current
 * values and remembers the caller's plot button. Apply reads every field back through propsFromGui
 * and, if all numbers parsed, clicks that button to replot; Cancel only hides the dialog. The
 * plot-style flags follow a single combo index, and pStroke follows the dashed choice.
 */
package obtaVan;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Plot settings of one DataColumn, and the dialog that sets them (built the way XLimits is).
 * The window's parts are built when getProps first shows it.
 */
public class PlotProps implements ActionListener
	{
	DataColumn parentCol;
	Color color = Color.white;
	double min, max;
	boolean holdRange = false, customLimits = false, zeroMin = false;
	double pixFrac = 1.0;		// share of the plot height the column uses
	/**
	 * Pixel origin of the column's part of the plot, set only through adjustPixOrigin.
	 */
	int pixOrigin = 0;
	/**
	 * Read from the unit multiplier field; any number that parses is taken, including zero or a
	 * negative value.
	 */
	double unitMult = 1.0;
	String unitsString = "";
	DecimalFormat expFormat = new DecimalFormat("0.00E0");
	DecimalFormat decFormat = new DecimalFormat("0.00");
	DecimalFormat intFormat = new DecimalFormat("0");
	DecimalFormat textFormat = expFormat; // default format
	boolean showAxis = true;
	BasicStroke plainStroke = new BasicStroke();
	/**
	 * Dashes 6 px long with 4 px gaps, starting at the beginning of a dash.
	 */
	BasicStroke dashedStroke = new BasicStroke(1f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f, new float[] {6f, 4f}, 0f);
	BasicStroke pStroke = plainStroke;
	/**
	 * propsFromGui sets exactly one of useLines, useDashedLines, usePoints and useBars; zeroBars
	 * only adds to useBars.
	 */
	boolean useLines = true, useDashedLines = false, usePoints = false, useBars = false, zeroBars = false;

	JFrame propsFrame;
	JPanel titlePanel, continuePanel, plotOptPanel;
	JComboBox plotTypeBox, textTypeBox;
	JTextField minField, maxField, unitsField, unitMultField;
	JCheckBox zeroMinBox, showAxisBox;
	JButton plotButton;	// clicked to replot after Apply
	/**
	 * Set by readField on any unreadable number; Apply clears it before reading, so one failed
	 * Apply does not block the next.
	 */
	boolean fieldError = false;
	/**
	 * The index order must match getPlotType and the index tests in propsFromGui.
	 */
	String[] plotTypes = {"lines", "dashed lines", "points", "bars", "bars to zero"};
	String[] textTypes = {"exponent", "decimal", "integer"};

	public PlotProps(DataColumn parentCol)
		{
		this.parentCol = parentCol;
		}

	public void adjustPixFrac(double newFrac)
		{
		pixFrac = newFrac;
		}

	public void adjustPixOrigin(int newOrigin)
		{
		pixOrigin = newOrigin;
		}

	/**
	 * Shows the dialog with the column's current values.
	 */
	public void getProps(JButton pB)
		{
		// The frame and its controls are made only on the first call, and later calls reuse them.
		if(propsFrame == null)
			{
			propsFrame = new JFrame("Plot Properties");
			makeTitlePanel();
			makePlotOptPanel();
			makeContinuePanel();
			propsFrame.getContentPane().setLayout(new BorderLayout());
			propsFrame.getContentPane().add(titlePanel, BorderLayout.NORTH);
			propsFrame.getContentPane().add(plotOptPanel, BorderLayout.CENTER);
			propsFrame.getContentPane().add(continuePanel, BorderLayout.SOUTH);
			propsFrame.setSize(260,260);
			}
		// Fields are refilled on every show, so values typed and then cancelled are discarded.
		minField.setText(String.valueOf(min));
		maxField.setText(String.valueOf(max));
		zeroMinBox.setSelected(zeroMin);
		plotTypeBox.setSelectedIndex(getPlotType());
		// The format is found by identity with the three shared formats; any other format shows as
		// exponent.
		textTypeBox.setSelectedIndex(textFormat == decFormat ? 1 : textFormat == intFormat ? 2 : 0);
		unitsField.setText(unitsString);
		unitMultField.setText(String.valueOf(unitMult));
		showAxisBox.setSelected(showAxis);
		// The most recent caller's button is the one Apply clicks.
		this.plotButton = pB;
		propsFrame.setVisible(true);
		}

	private int getPlotType()
		{
		// Bars take precedence over the other flags, matching plotTypes: 3 is bars, 4 is bars to
		// zero.
		if(useBars) return zeroBars ? 4 : 3;
		if(usePoints) return 2;
		if(useDashedLines) return 1;
		return 0;
		}

	private double readField(JTextField field)
		{
		double val;
		// Double.valueOf also accepts text such as NaN or Infinity; typed NaN is flagged like bad
		// text, while Infinity passes.
		try { val = Double.valueOf(field.getText()).doubleValue(); }
		catch(NumberFormatException nfe) { val = Double.NaN; }
		if(Double.isNaN(val))
			{
			field.setForeground(Color.red);
			fieldError = true;
			}
		else
			field.setForeground(Color.black);
		// Returns NaN on error, so callers must check fieldError before using the value.
		return val;
		}

	/**
	 * Typed limits that differ from the current ones turn customLimits on, so DataColumn.setScale
	 * keeps them.
	 */
	public void propsFromGui()
		{
		double newMin = readField(minField);
		double newMax = readField(maxField);
		double newMult = readField(unitMultField);
		// All three fields are read first so that each bad one turns red, and then nothing at all
		// changes if any of them failed.
		if(fieldError) return;
		// Limits count as custom only when they differ from the stored ones, so an Apply with
		// untouched fields leaves customLimits as it was; typed min 5 and max 1 become 1 to 5.
		if(newMin != min || newMax != max)
			{
			// swap order if not ascending
			min = Math.min(newMin, newMax);
			max = Math.max(newMin, newMax);
			customLimits = true;
			}
		zeroMin = zeroMinBox.isSelected();
		int plotType = plotTypeBox.getSelectedIndex();
		useLines = plotType == 0;
		useDashedLines = plotType == 1;
		usePoints = plotType == 2;
		// Indices 3 and 4 both plot bars; only 4 draws them from zero.
		useBars = plotType >= 3;
		zeroBars = plotType == 4;
		pStroke = useDashedLines ? dashedStroke : plainStroke;
		int textType = textTypeBox.getSelectedIndex();
		// Index 1 gives decimal 0.00, 2 gives integer, and anything else gives exponent.
		textFormat = textType == 1 ? decFormat : textType == 2 ? intFormat : expFormat;
		unitsString = unitsField.getText();
		unitMult = newMult;
		showAxis = showAxisBox.isSelected();
		}

	public void actionPerformed(ActionEvent e) // Cancel and Apply buttons handler
		{
		String act = e.getActionCommand();
		// Only hides the window; the stored settings stay as they were.
		if(act.equals("Cancel"))
			{
			propsFrame.setVisible(false);
			}
		if(act.equals("Apply"))
			{
			fieldError = false;
			propsFromGui();
			// Replots through the stored plot button only when every field parsed.
			if(!fieldError) plotButton.doClick();
			}
		}

	public void makeTitlePanel()
		{
		titlePanel = new JPanel();
		titlePanel.add(new JLabel("Plot Properties: " + parentCol.getName()));
		}

	public void makePlotOptPanel()
		{
		plotOptPanel = new JPanel();
		minField = new JTextField(6);
		maxField = new JTextField(6);
		zeroMinBox = new JCheckBox("zero min");
		plotTypeBox = new JComboBox(plotTypes);
		textTypeBox = new JComboBox(textTypes);
		unitsField = new JTextField(6);
		unitMultField = new JTextField(6);
		showAxisBox = new JCheckBox("show axis");
		// Seven rows of two: six labelled options, then the two check boxes side by side.
		plotOptPanel.setLayout(new GridLayout(7,2));
		addOption("Min. axis value:", minField);
		addOption("Max. axis value:", maxField);
		addOption("Plot style:", plotTypeBox);
		addOption("Number format:", textTypeBox);
		addOption("Units:", unitsField);
		addOption("Unit multiplier:", unitMultField);
		zeroMinBox.setFont(Env.controlFont);
		showAxisBox.setFont(Env.controlFont);
		plotOptPanel.add(zeroMinBox);
		plotOptPanel.add(showAxisBox);
		}

	/**
	 * Adds a label and its control as one grid row, both in the control font.
	 */
	private void addOption(String label, JComponent field)
		{
		JLabel L = new JLabel(label);
		L.setFont(Env.controlFont);
		field.setFont(Env.controlFont);
		plotOptPanel.add(L);
		plotOptPanel.add(field);
		}

	public void makeContinuePanel()
		{
		continuePanel = new JPanel();
		//Content: Apply and Cancel buttons
		JButton cancelB = new JButton("Cancel");
		cancelB.setActionCommand("Cancel");
		cancelB.setToolTipText("Cancel Changes");
		cancelB.addActionListener(this);
		JButton setB = new JButton("Apply");
		setB.setActionCommand("Apply");
		setB.setToolTipText("Apply Changes");
		setB.addActionListener(this);
		continuePanel.setLayout(new FlowLayout());	//layout within the panel
		continuePanel.add(cancelB);
		continuePanel.add(setB);
		}
	}
