/*
 * Shows a small window for typing the minimum and maximum of the x axis and applying them to the
 * parent plot. The constructor builds the title, button and field panels, registers itself as its
 * own listener and lays the panels out with initialize. getProps refills the fields and shows the
 * window again. Apply reads both fields through propsFromGui and, only if both parse, turns the
 * limits into a row range on the parent, then redraws it. Cancel only hides the window.
 */
package obtaVan;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.text.DecimalFormat;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * GUI for setting x axis limits.
 * constructor initiates window and initialize() puts gadgets into it.
 */
public class XLimits extends JFrame  
	implements ChangeListener, ActionListener, WindowListener, ComponentListener,
		 KeyListener, MouseListener, MouseMotionListener, AdjustmentListener
	{
	/**
	 * Apply reads xColumn from this frame and writes rowRange in it, then calls setRunBar and
	 * plotAll on it.
	 */
	PlotFrame parentFrame;	// access to parent's local variables and methods
	JPanel titlePanel, continuePanel, plotOptPanel;
	JComboBox plotTypeBox, textTypeBox;
	JLabel titleLabel, minLabel, maxLabel;
	JTextField minField, maxField;
	JButton plotButton;	//returned here from PlotFrame as parameter.
	boolean fieldError = false;
	/**
	 * Hold the last parsed limits; until the first Apply both are 0.0, so getProps first shows
	 * "0.0" in each field.
	 */
	double min, max;
	int decPtCt = 2;
	DecimalFormat expFormat = new DecimalFormat("0.00E0");
	DecimalFormat decFormat = new DecimalFormat("0.00");
	DecimalFormat intFormat = new DecimalFormat("0");
	DecimalFormat textFormat = expFormat; // default format

	public XLimits(PlotFrame parentFrame)
		{
		this.parentFrame = parentFrame;// assign an object for control panel info
		makeTitlePanel();
		makeContinuePanel();
		// All three make calls must come before initialize, which places the panels they create.
		makePlotOptPanel();
		setSize(230,130);		// size of the window
		addKeyListener(this);
		addComponentListener(this);		// all-inclusive listener
		addMouseListener(this);
		addMouseMotionListener(this);
		addWindowListener(this);
		initialize();
		setVisible(true);
		}
	
	public void initialize()
		{	// make areas stacked vertically
		// Clearing first lets a repeated call rebuild the layout from the same panels.
		getContentPane().removeAll();
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(titlePanel, BorderLayout.NORTH);
		getContentPane().add(plotOptPanel, BorderLayout.CENTER);
		getContentPane().add(continuePanel, BorderLayout.SOUTH);
		}
	
	public void getProps(JButton pB)
		{
		// Fields are refilled from the stored values, so text typed before a Cancel is replaced by
		// the last applied limits.
		minField.setText(String.valueOf(min));
		maxField.setText(String.valueOf(max));
		this.plotButton = pB;
		setVisible(true);
		}	
	
	public void propsFromGuiCancel()
		{
		}
		
	/**
	 * Text that is not a number, or that parses to NaN, turns a field red. fieldError is only ever
	 * set here, never cleared.
	 */
	public void propsFromGui()
		{
		try { min = Double.valueOf(minField.getText()).doubleValue(); }
		catch(NumberFormatException nfe) { min = Double.NaN; }
		// This catches text that fails to parse, since the catch sets NaN, and also the literal
		// text "NaN", which parses to NaN.
		if(Double.isNaN(min))
			{
			minField.setForeground(Color.red);
			fieldError = true;
			}
		else
			minField.setForeground(Color.black);
		try { max = Double.valueOf(maxField.getText()).doubleValue(); }
		catch(NumberFormatException nfe) { max = Double.NaN; }
		if(Double.isNaN(max))
			{
			maxField.setForeground(Color.red);
			fieldError = true;
			}
		else
			maxField.setForeground(Color.black);
		// swap order if not ascending
		if(min > max)
			{
			// Example: fields "5" and "2" give min 2 and max 5; if either value is NaN the
			// comparison is false and no swap happens.
			double swapT = min;
			min = max;
			max = swapT;
			}
		}	

	public void actionPerformed(ActionEvent e) // Cancel and Apply buttons handler
		{
		String act = e.getActionCommand();
		// Cancel hides the window but leaves min, max and the parent's rowRange untouched.
		if(act.equals("Cancel"))
			{
			propsFromGuiCancel();
			setVisible(false);
			}
		if(act.equals("Apply"))
 			{// read values from text fields, and set PlotFrame.rowRange from them
			// The flag must be reset here because propsFromGui only ever sets it, so one bad entry
			// would otherwise block every later Apply.
			fieldError = false;
			propsFromGui();
			if(!fieldError)
				{
				// Each axis value goes through the x column's getClosestDataLoc, min into
				// rowRange[0] and max into rowRange[1]; the ascending swap in propsFromGui keeps
				// the values in that order.
				parentFrame.rowRange[0] = parentFrame.xColumn.getClosestDataLoc(min);
				parentFrame.rowRange[1] = parentFrame.xColumn.getClosestDataLoc(max);
				// The run bar is updated before plotAll so both reflect the new range.
				parentFrame.setRunBar();
				parentFrame.plotAll();
				}
			}
		
		}
	
	public void stateChanged(ChangeEvent e)	// |-\- slider response
		{
		JSlider source = (JSlider)e.getSource();
		}
	
	public void adjustmentValueChanged(AdjustmentEvent e) // scroll bar response
		{

		}
	
	//window listeners:
	public void windowActivated(WindowEvent e)
		{
		}
	public void windowClosing(WindowEvent e)
		{
		}
	public void windowDeactivated(WindowEvent e)
		{
		}
	public void windowDeiconified(WindowEvent e)
		{
		}
	public void windowIconified(WindowEvent e)
		{
		}
	public void windowOpened(WindowEvent e)
		{
		}
	public void windowClosed(WindowEvent e)
		{
		}
	public void keyReleased(KeyEvent e)
		{
		}
	public void keyTyped(KeyEvent e)
		{
		}
	public void keyPressed(KeyEvent e)
		{
		String txt = KeyEvent.getKeyText(e.getKeyCode());
		}
	
	public void mouseClicked(MouseEvent e)
		{
		}
	
	public void mouseEntered(MouseEvent e)
		{
		}
	public void mouseExited(MouseEvent e)
		{
		}
	public void mousePressed(MouseEvent e)
		{
		int x = e.getX();
		int y = e.getY();
		}
	public void mouseReleased(MouseEvent e)
		{
		}
	public void mouseDragged(MouseEvent e)
		{
		}
	public void mouseMoved(MouseEvent e)
		{
		}
	
	public void componentHidden(ComponentEvent e)
		{
		}
	public void componentShown(ComponentEvent e)
		{
		}
	public void componentMoved(ComponentEvent e)
		{
		}
	public void componentResized(ComponentEvent e)
		{
		}

	public void makeTitlePanel()
		{
		titlePanel = new JPanel();
		titleLabel = new JLabel("X Axis Limits");
		titlePanel.add(titleLabel);
		}
	
	
	public void makePlotOptPanel()	// min and max fields
		{
		plotOptPanel = new JPanel();
		Dimension textDim = new Dimension(50, 20);
		minLabel = new JLabel("Min. axis value:");
		minLabel.setFont(Env.controlFont);
		minLabel.setEnabled(true);
		minField = new JTextField(6);
		minField.setFont(Env.controlFont);
		minField.setPreferredSize(textDim);
		minField.setEnabled(true);
		maxLabel = new JLabel("Max. axis value:");
		maxLabel.setFont(Env.controlFont);
		maxLabel.setEnabled(true);
		maxField = new JTextField(6);
		maxField.setFont(Env.controlFont);
		maxField.setPreferredSize(textDim);
		maxField.setEnabled(true);
		// set layout and put components in:
		plotOptPanel.setLayout(new GridLayout(2,2));
		plotOptPanel.add(minLabel);		plotOptPanel.add(minField);
		plotOptPanel.add(maxLabel);		plotOptPanel.add(maxField);
		}
	
	public void makeContinuePanel()
		{
		continuePanel = new JPanel();
		//Content: Apply and Cancel buttons
		JButton cancelB = new JButton("Cancel");
		// These command strings must match the ones tested in actionPerformed, or the button does
		// nothing.
		cancelB.setActionCommand("Cancel");
		cancelB.setToolTipText("Cancel Changes");
		cancelB.addActionListener(this);
		// Apply is added after Cancel, so FlowLayout puts it on the right.
		JButton setB = new JButton("Apply");
		setB.setActionCommand("Apply");
		setB.setToolTipText("Apply Changes");
		setB.addActionListener(this);
		continuePanel.setLayout(new FlowLayout());	//layout within the panel
		continuePanel.add(cancelB);
		continuePanel.add(setB);
		}
	
	private void talk(String info)
		{
		System.out.print(info);
		}
	
	private void talkln(String info)
		{
		System.out.println(info);
		}

	}
