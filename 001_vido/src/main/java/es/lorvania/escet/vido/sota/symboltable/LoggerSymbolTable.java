package es.lorvania.escet.vido.sota.symboltable;

import es.lorvania.escet.vido.sota.compiler.Token;
import es.lorvania.escet.vido.sota.symboltable.simplest.SearchIdentifierLogEntry;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Symbol Table Logger. A wrapper over a SymbolTable that permits print all operations done over it
 * to show its user how to work with the symbol table
 * 
 * @module Symbol Table Module
 */
public class LoggerSymbolTable extends AbstractSymbolTable 
	implements SearchListener {

	
	/**Facts list to print in logger area*/
	DefaultListModel listModel = new DefaultListModel();
	
	/**
	 * Keeps every entry in order. listModel holds only the entries passing the current filter, so
	 * the model can be rebuilt from this list when filters change.
	 */
	List<LogEntry> log = new ArrayList<LogEntry>();
	
	/**The logger is a wrapper over other symbol table*/
	SymbolTable realSymbolTable;
	
	/**To know if its searching and item or a method*/
	private boolean searchingItem, searchingMethod;
	
	/**Identifier searched to log this in search identifier log entry*/
	private String identifierSearched;
	
	/**Which java code token a log entry belongs to*/
	Token actualToken;
	
	
	/**Component where to show the symbol table log
	 * (the real one of the real symbol table and facts log)
	 * */
	private JComponent component;
	
	private EventListenerList listenerList = new EventListenerList();
	private ChangeEvent event = new ChangeEvent(this);
	
	
	
	/**
	 * Selected Token in the log area
	 */
	protected Token selectedToken;
	private JList list;
	private JPopupFilterMenu pm;
	private FilterManager fm = new FilterManager();
	
	
	
	/**
	 * Constructor
	 * @param realSymbolTable Symbol table whose animation will be logged.
	 */
	public LoggerSymbolTable(SymbolTable realSymbolTable) {
		super();
		this.realSymbolTable = realSymbolTable;
		//Me suscribo como listener de ella para poder generar mis eventos
		//cuando ella diga que ha terminado
		this.realSymbolTable.addSearchListener(this);	
		// createJComponent embeds realSymbolTable.getJComponent(), so the wrapped table must be
		// assigned before this call.
		createJComponent();
		// Any filter change rebuilds the visible list from the full log.
		fm.addChangeListener(new ChangeListener(){
				public void stateChanged(ChangeEvent e) {
					refreshLogList();
				}
		});
		
	}
	
	

	
	protected  void refreshLogList() {
		// Rebuilding from scratch keeps the visible entries in the same order as the full log.
		listModel.clear();
		for (LogEntry e : log){
			if (fm.mustBeShowed(e))
				listModel.addElement(e);
		}
		
	}




	/**********************************
	 * Change listener
	 **********************************/
	/**
	 * Adds a ChangeListener. The listener will be notified
	 * each time the selected log entry changes
	 * @param l
	 */
	public void addChangeListener(ChangeListener l) {
		listenerList.add(ChangeListener.class, l);
		
	}
	public void removeChangeListener(ChangeListener l) {
		listenerList.remove(ChangeListener.class, l);
	}
	
	
	protected void fireStateChanged() {
	
		 Object[] listeners = listenerList.getListenerList();
		 
     // Process the listeners last to first, notifying
     // those that are interested in this event
     for (int i = listeners.length-2; i>=0; i-=2) {
         if (listeners[i]==ChangeListener.class) {
             ((ChangeListener)listeners[i+1]).stateChanged(event);
         }
     }
		
	}
	
	/**
	 * Entries created after this call record this token. Set it before each operation so that
	 * selecting an entry leads back to the right token.
	 */
	public void setActualToken(Token actualToken) {
		this.actualToken = actualToken;
	}
	/**
	 * Return the log model to show the 
	 * @return log model to show the animations done
	 */
	public DefaultListModel getLog() {
		return listModel;
	}
	
	/**
	 * Adds the item to the real symbol table and
	 * creates a log entry for it
	 * @param Item to add
	 */
	public AddReport addItem(Item item) {
		// The real table is updated first so the entry can record its report.
		AddReport report = realSymbolTable.addItem(item);
		addLog(new AddItemLogEntry(item,report,actualToken));		
		return report;
	}
	/**
	 * Add a log entry to log
	 * @param entry
	 */
	private void addLog(LogEntry entry) {
		// Every entry goes into the full log, even when it is hidden now, so it reappears if its
		// filter is switched back on.
		log.add(entry);
		if (fm.mustBeShowed(entry))
			listModel.addElement(entry);		
	}
	public void initSearchItem(String identifier) {
		// The flags stay set until searchFinished clears them. They tell the search entry whether
		// an item, a method or both were sought.
		searchingItem=true;
		this.identifierSearched = identifier;
		realSymbolTable.initSearchItem(identifier);
	}



	public void initSearchMethod(String identifier) {
		searchingMethod=true;
		this.identifierSearched = identifier;
		realSymbolTable.initSearchMethod(identifier);
		
	}



	public void initSearchMethodOrItem(String identifier) {
		searchingItem=true;
		searchingMethod=true;
		this.identifierSearched = identifier;
		realSymbolTable.initSearchMethodOrItem(identifier);		
	}
	


	/**
	 * Listener method. Real Symbol Table notify to the logger symbol table
	 * that the search has been finished. It must add a log 
	 */
	public void searchFinished(SearchEvent e) {
		// The found item and subprogram are read from the real table at the moment it reports the
		// end of the search.
		addLog(new SearchIdentifierLogEntry(searchingItem,searchingMethod,identifierSearched,
				realSymbolTable.getItemFound(),realSymbolTable.getSubprogramFound(),actualToken));
		searchingItem=false;
		searchingMethod=false;
		// Own listeners are told only after the entry is logged and the flags are cleared, so they
		// see a complete log.
		fireSearchFinished();
		
	}
	public Item getItemFound() {
		return realSymbolTable.getItemFound();
	}
	public Subprogram getSubprogramFound() {
		return realSymbolTable.getSubprogramFound();
	}
	public void createScope() {
		// Logged before the real table acts, unlike createSubprogramScope, which needs the report
		// first.
		addLog(new CreateScopeLogEntry(actualToken));
		realSymbolTable.createScope();
		
	}
	public AddReport createSubprogramScope(String identifier, String returnType) {
		AddReport report =realSymbolTable.createSubprogramScope(identifier,returnType); 
		addLog(new CreateScopeLogEntry(identifier, returnType, report,actualToken));
		return report;
	}
	public void exitScope() {
		addLog(new ExitScopeLogEntry(actualToken));
		realSymbolTable.exitScope();
		
	}
	/**
	 * The real table drives the animation and calls searchFinished back when a search ends.
	 */
	public void nextAnimationStep() {
		realSymbolTable.nextAnimationStep();
		
	}
	public boolean isOverridingSubprogramAndVariable() {
		return realSymbolTable.isOverridingSubprogramAndVariable();
	}
	public void setOverridingSubprogramAndVariable(boolean value) {
		realSymbolTable.setOverridingSubprogramAndVariable(value);
	}

	public JComponent getJComponent() {
		return component;
	}
	private void createJComponent() {
		JSplitPane jsp = new JSplitPane();
		
		JPanel stPanel = new JPanel(new BorderLayout());
		stPanel.add(new JScrollPane(realSymbolTable.getJComponent()),BorderLayout.CENTER);
		
		JLabel stEtq = new JLabel(Messages.getString("LoggerSymbolTable.SymbolTable")); //$NON-NLS-1$
		stEtq.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
		stPanel.add(stEtq,BorderLayout.NORTH);
		
		jsp.setTopComponent(stPanel);
		

			
			list = new JList(listModel) ;
			
			//Hacemos que el scrollPane que va a llevar, haga scroll cada vez que se le añade un elemento		
			list.addComponentListener(new ComponentListener() {

				public void componentHidden(ComponentEvent e) {}

				public void componentMoved(ComponentEvent e) {}

				public void componentResized(ComponentEvent e) {
					// Scrolls to the last pixel row whenever the list grows, keeping the newest
					// entry in view.
					list.scrollRectToVisible(new Rectangle(0,list.getHeight()-1, 1,1));
					
				}

				public void componentShown(ComponentEvent e) {}});			
			list.setCellRenderer(new DefaultListCellRenderer(){
				public Component getListCellRendererComponent(
						JList list,
						Object value,
						int index,
						boolean isSelected,
						boolean cellHasFocus) {
					JLabel label = (JLabel)super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
					
					label.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
					// Cast assumes every model element is a LogEntry. addLog and refreshLogList
					// add only those.
					label.setIcon(((LogEntry)value).getIcon());
					return label;
				}
			});

			list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			ListSelectionModel selectionModel = list.getSelectionModel();
			selectionModel.addListSelectionListener(new ListSelectionListener(){

				public void valueChanged(ListSelectionEvent e) {
					// With single selection, the min index is the selected row, or -1 when nothing
					// is selected.
					int index = selectionModel.getMinSelectionIndex();
					if (index!=-1){
						// The index refers to listModel, the filtered list, not to log.
						LogEntry entry = (LogEntry)listModel.elementAt(index);
						selectedToken = entry.getToken();
					}
					else 
						selectedToken=null;
					// Listeners are notified on every selection change, including when the
					// selection is cleared.
					fireStateChanged();
					
				}
				
			});

		
			JPanel logPanel = new JPanel(new BorderLayout());
			JLabel etq = new JLabel(Messages.getString("LoggerSymbolTable.SymbolTableUsage")); //$NON-NLS-1$
			etq.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
			
			JPanel logTitlePanel = new JPanel(new BorderLayout());
			logTitlePanel.add(etq,BorderLayout.CENTER);
			
			final JButton filters = new JButton();
			
			filters.setAction(new AbstractAction (Messages.getString("LoggerSymbolTable.Filters")) { //$NON-NLS-1$
				public void actionPerformed(ActionEvent e) {
					showFilterMenu(filters);
				}
			});			
			logTitlePanel.add(filters,BorderLayout.EAST);
			logPanel.add(logTitlePanel,BorderLayout.NORTH);
			
			JScrollPane sp = new JScrollPane(list);
			logPanel.add(sp,BorderLayout.CENTER);
			jsp.setBottomComponent(logPanel);
		
				
		jsp.setOrientation(JSplitPane.VERTICAL_SPLIT);
		// The symbol table view gets 70 % of any extra height on resize.
		jsp.setResizeWeight(0.70);
		
		component=jsp;
		
	}
	protected void showFilterMenu(JButton boton) {
		// The popup is built on first use and then reused.
		if (pm==null)
			pm = new JPopupFilterMenu(fm);
		pm.show(boton, 0, boton.getHeight());		
	}
	public void init() {
		// Both the full log and the filtered model are emptied, and so are the flags of a search
		// cut short. actualToken keeps its value.
		listModel.clear();
		log.clear();
		searchingItem = false;
		searchingMethod = false;
		realSymbolTable.init();		
	}
	public void setFontSize(int size) {
		// list is never null here because createJComponent runs in the constructor.
		list.setFont(new Font("Dialog",Font.PLAIN,size)); //$NON-NLS-1$
		realSymbolTable.setFontSize(size);
	}
	public Token getSelectedToken() {
		return selectedToken;
	}
	
	
	public boolean isAllowNestedIdentifiers() {
		return realSymbolTable.isAllowNestedIdentifiers();
	}
	
	public void setAllowNestedIdentifiers(boolean allowNestedIdentifiers) {
		realSymbolTable.setAllowNestedIdentifiers(allowNestedIdentifiers);
	}
	
}
