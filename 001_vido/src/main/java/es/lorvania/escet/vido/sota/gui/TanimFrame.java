/*
 * Builds the main window, with the text editor on the left, the symbol-table logger on the right,
 * and the animation toolbar and timeline above them. A file manager supplies the document and the
 * file actions. An animation engine built on that document and the logging symbol table drives the
 * animation, and a TanimCodeManager highlights its tokens in the editor. When compilation starts,
 * the file and demos actions are disabled and their former enabled states are saved. When it
 * finishes, those states are restored and the logger is reset. Closing the window and the exit
 * item both go through salir.
 */
package es.lorvania.escet.vido.sota.gui;

import es.lorvania.escet.vido.sota.gui.actions.ActionsToolbar;
import es.lorvania.escet.vido.sota.gui.demos.JDemoDialog;
import es.lorvania.escet.vido.sota.gui.filemanager.JTextFile;
import es.lorvania.escet.vido.sota.gui.filemanager.TextFileManager;
import es.lorvania.escet.vido.sota.symboltable.LoggerSymbolTable;
import es.lorvania.escet.vido.sota.symboltable.simplest.SimpleSymbolTable;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.WindowConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.text.Document;

/**
 * Presenta un programa que se puede visualizar en forma de animación.
 */
public class TanimFrame extends JFrame {
	private ActionsToolbar toolbar;
	private JTextFile jTextFile;
	private AnimationEngine animationEngine;
	private TextFileManager textFileManager;
	/**
	 * Actions of the file manager shown in the file menu, in the same order as fileActionsEnables.
	 */
	List<Action> fileActions;
	/**
	 * Enabled states of fileActions saved when an animation starts, position by position. The
	 * field is null outside an animation.
	 */
	List<Boolean> fileActionsEnables;
	Action demosAction;
	private LoggerSymbolTable loggerSymbolTable;
	private TanimCodeManager tcm;
	private AnimationEngineTimeLine timeLine;
	
	
	public TanimFrame() {
		super(Messages.getString("TanimFrame.Titulo"));//$NON-NLS-1$
		// Closing is left to the window listener so that salir can consult the file manager first.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowListener() {
			public void windowOpened(WindowEvent e) {}
			public void windowClosing(WindowEvent e) {
				salir();
			}
			public void windowClosed(WindowEvent e) {}
			public void windowIconified(WindowEvent e) {}
			public void windowDeiconified(WindowEvent e) {}
			public void windowActivated(WindowEvent e) {}
			public void windowDeactivated(WindowEvent e) {}
		});

		loggerSymbolTable = new LoggerSymbolTable(new SimpleSymbolTable());
		loggerSymbolTable.setAllowNestedIdentifiers(true);
		// Each selection change in the logger moves the yellow highlight to the selected token.
		// tcm is assigned later in this constructor, so this listener relies on no change arriving
		// before then.
		loggerSymbolTable.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				tcm.setLogToken(loggerSymbolTable.getSelectedToken());				
			}
		});

		textFileManager = new TextFileManager(this);
		jTextFile = textFileManager.getJTextFile();
		Document document = textFileManager.getDocument();
		
		// When the file manager reports a change, the engine is given the manager's current
		// document, because the one captured above can be replaced. The engine field is also
		// assigned further down.
		textFileManager.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				animationEngine.setDocument(textFileManager.getDocument());
			}
		});
		
		///////////////////////// Menus
		JMenuBar menuBar = new JMenuBar();
		JMenu menu;
		menu = new JMenu(Messages.getString("TanimFrame.Archivo"));//$NON-NLS-1$
		menuBar.add(menu);
		setJMenuBar(menuBar);
		
		///// Menus File ////
		fileActions = textFileManager.getActions();
		for (Action a : fileActions)
			menu.add(a);
		
		menu.addSeparator();

		demosAction = new AbstractAction(Messages.getString("TanimFrame.Demos")) { //$NON-NLS-1$
		public void actionPerformed(ActionEvent e) {
			try {
				// The sota.demos.url system property points at another demos list.
				URL url = new URL(System.getProperty("sota.demos.url", "http://demo-server.example/demos.xml")); //$NON-NLS-1$ //$NON-NLS-2$
				// The dialog gets the file manager's current document rather than the one captured
				// at construction.
				JDemoDialog.selectDemo(TanimFrame.this, url, textFileManager.getDocument());
			} catch (MalformedURLException e1) {
				// A malformed URL from the property is rethrown as an Error.
				throw new Error(e1);
			}			
		}};
		menu.add(demosAction);

		///// Menu Tamaño de letra ////
		TextSizeManager tsm = new TextSizeManager(15);
		tsm.addComponent(jTextFile.getTextSizeAwareComponent());
		tsm.addComponent(loggerSymbolTable);
		
		menuBar.add(new JMenuTextSize(tsm));
		
		///// Menu Salir ////
		menu.addSeparator();
		menu.add(new AbstractAction(Messages.getString("TanimFrame.Salir")) {//$NON-NLS-1$
			public void actionPerformed(ActionEvent e) {
				salir();
			}
		});

		//////////////// AnimationEngine, toolbar y panel lateral de animacion
		animationEngine = new AnimationEngine(document, loggerSymbolTable);
		// The code manager registers itself as an animation listener on this engine.
		tcm = new TanimCodeManager(jTextFile.getJTextArea(), animationEngine);
		animationEngine.addErrorListener(new ErrorListener() {

			public void errorProduced(ErrorEvent e) {
				// Each engine error is shown in a modal dialog whose title ends with the error
				// type.
				JOptionPane.showMessageDialog(TanimFrame.this, e.getMessage(), Messages.getString("TanimFrame.Error")+e.getErrorType(), JOptionPane.ERROR_MESSAGE);//$NON-NLS-1$
			}
			
		});
		
		animationEngine.addAnimationListener(new AnimationListener() {

			public void animationStepChanged(EventObject e) {}

			public void compilationStarted(EventObject e) {
				animationStarted();
			}

			public void compilationFinished(EventObject e) {
				animationFinished();
			}
			
		});
		
		toolbar = new ActionsToolbar(animationEngine);
		
		timeLine = new AnimationEngineTimeLine(animationEngine);
		
		JPanel contentPane = (JPanel)getContentPane();
		JPanel controlPanel = new JPanel(new BorderLayout());
		controlPanel.add(toolbar, BorderLayout.NORTH);
		controlPanel.add(timeLine, BorderLayout.SOUTH);
		contentPane.add(controlPanel, BorderLayout.NORTH);
		JSplitPane splitPane = new JSplitPane();
		contentPane.add(splitPane, BorderLayout.CENTER);
		splitPane.setLeftComponent(jTextFile);
		splitPane.setRightComponent(loggerSymbolTable.getJComponent());
		// A weight of 0.3 gives the editor 30% of any extra width when the window is resized.
		splitPane.setResizeWeight(0.3);
		
		createHelpMenu(menuBar);
	}
	
	private void createHelpMenu(final JMenuBar menuBar) {
		JMenu menu = new JMenu(Messages.getString("TanimFrame.HelpMenu"));//$NON-NLS-1$
		menuBar.add(menu);
		
		JMenuItem helpMenuItem = new JMenuItem(
			new AbstractAction(Messages.getString("TanimFrame.Help"))//$NON-NLS-1$
			{
				public void actionPerformed(ActionEvent e) {
					String url;
					// A default language of Spanish gets the Spanish help page, and any other
					// language gets the English one.
					if (Locale.getDefault().getLanguage().equals("es")) //$NON-NLS-1$
						url = "/es/lorvania/escet/vido/sota/help/es/help.html"; //$NON-NLS-1$
					else
						url = "/es/lorvania/escet/vido/sota/help/en/help.html"; //$NON-NLS-1$
					// The page is loaded as a classpath resource.
					new InfoDialog(menuBar, this.getClass().getResource(url),
						Messages.getString("TanimFrame.TituloHelp")); //$NON-NLS-1$
				}
			}
		);
		menu.add(helpMenuItem);
		
		JMenuItem aboutMenuItem = new JMenuItem(
			new AbstractAction(Messages.getString("TanimFrame.About")) //$NON-NLS-1$
			{
				public void actionPerformed(ActionEvent e) {
					new InfoDialog(menuBar, this.getClass().getResource("/es/lorvania/escet/vido/sota/about/about.html"), //$NON-NLS-1$
					Messages.getString("TanimFrame.TituloAbout")); //$NON-NLS-1$
				}
			}
		);
		menu.add(aboutMenuItem);
	}
	
	/**
	 * Restores each file action to the state saved by animationStarted, pairing both lists by
	 * position. This relies on animationStarted having run first, since it walks
	 * fileActionsEnables.
	 */
	protected void animationFinished() {
		Iterator<Boolean> itEnables = fileActionsEnables.iterator();
		Iterator<Action> itActions = fileActions.iterator(); 
		for (;itEnables.hasNext();)
			itActions.next().setEnabled(itEnables.next().booleanValue());
		fileActionsEnables = null;
		demosAction.setEnabled(true);
		// Resets the logger for the next run.
		loggerSymbolTable.init();
	}

	/**
	 * Each action's state is saved before it is disabled, so an action that was already disabled
	 * comes back disabled, not enabled.
	 */
	protected void animationStarted() {
		fileActionsEnables = new ArrayList<Boolean>();
		demosAction.setEnabled(false);
		for (Action a : fileActions) {
			fileActionsEnables.add(a.isEnabled());
			a.setEnabled(false);
		}
		
	}

	public static void main(String[] args) {
		TanimFrame frame = new TanimFrame();
		frame.setSize(1200, 800);
		frame.setVisible(true);
	}

	/**
	 * Termina la aplicación si el gestor de ficheros lo permite.
	 */
	protected void salir() {
		// Only an OK answer ends the process, and any other Exit value leaves the window open.
		TextFileManager.Exit exit = textFileManager.programExit();
		if (exit == TextFileManager.Exit.OK)
			System.exit(0);
	}
}
