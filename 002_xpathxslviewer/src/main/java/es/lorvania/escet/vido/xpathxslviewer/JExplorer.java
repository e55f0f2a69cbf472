package es.lorvania.escet.vido.xpathxslviewer;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLFrameHyperlinkEvent;

/**
	JExplorer is a class that makes the function of a web browser.
	Based on JEditorPane, it allows to navigate browsing throw
	url links.
	*/

public class JExplorer extends JPanel {

	/**
	 * actualPage indexes lastVisitedPages; -1 means nothing has been visited yet.
	 */
	private List lastVisitedPages=new ArrayList();
	private int actualPage=-1;
	private JEditorPane HTMLDoc;
	private JTextField urlText;
	private JButton siguiente, anterior;

	
	/** Constructor. Creates a empty JEditorPane. */
	
	public JExplorer() {
		this(null);
	}

	/** Constructor. Creates a JEditorPane from a given url, and puts the needed listeners
	  * to navigate through the links and the history. */
	
	public JExplorer(URL page) {

		this.setLayout(new BorderLayout());
		
		JPanel botonera=new JPanel ();
		siguiente=new JButton(">");
		anterior=new JButton("<");
		siguiente.setEnabled(false);
		anterior.setEnabled(false);
		urlText=new JTextField(30);
		// The field is read-only; its text changes only through loadPage.
		urlText.setEditable(false);
		
		

		urlText.getDocument().addDocumentListener(new DocumentListener(){
			public void changedUpdate(DocumentEvent e) {cambioTextField();}
			public void insertUpdate(DocumentEvent e){cambioTextField();}
			public void removeUpdate(DocumentEvent e){cambioTextField();}
		});
		
		siguiente.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {siguiente();}
		});
		
		anterior.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {anterior();}
		});
		botonera.add(anterior);
		botonera.add(siguiente);
		botonera.add(urlText);
		this.add(botonera,BorderLayout.NORTH);
		HTMLDoc = new JEditorPane();
		HTMLDoc.setEditable(false);
		HTMLDoc.addHyperlinkListener(new HyperlinkListener() {
			public void hyperlinkUpdate(HyperlinkEvent e) {
				// Only clicks navigate; hover events (ENTERED/EXITED) are ignored.
				if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
				{
					JEditorPane pane = (JEditorPane) e.getSource();
					// Frame targets are handled by the HTMLDocument itself and are not added to
					// the history.
					if (e instanceof HTMLFrameHyperlinkEvent)
					{
						HTMLFrameHyperlinkEvent evt = (HTMLFrameHyperlinkEvent)e;
						HTMLDocument doc = (HTMLDocument)pane.getDocument();
						doc.processHTMLFrameHyperlinkEvent(evt);
					}
					else
					{
						try
						{
							URL url=e.getURL();
							// Going through setPage records clicked links in the history.
							setPage(url);
						} catch (Throwable t) 
						{
							t.printStackTrace();
						}
					}
					

				}        
			}
		});

		if (page != null) {
			this.setPage(page);
		}

		this.add(new JScrollPane(HTMLDoc), BorderLayout.CENTER);
		
	}


	/** setPage. sets the page of the navigator, discarding the pages after the current one in the history.
	  * <br> <b> Pre-conditions </b> The URL must not be null. */

	public void setPage(URL url) {
		// Visiting a new page while back in the history drops the forward pages, e.g. [A,B,C] at
		// index 0 plus D gives [A,D] at index 1.
		if ((actualPage!=-1) && (actualPage!=(lastVisitedPages.size()-1)))
			lastVisitedPages.subList(actualPage+1, lastVisitedPages.size()).clear();
		
		lastVisitedPages.add(url);
		actualPage=lastVisitedPages.size()-1;
		loadPage(url);
		actualizaBotones();
		
	}
	
	/** Called when the url text changes; does nothing by default. */
	protected void cambioTextField(){
		
	}
	
	protected void loadPage(URL url){
		urlText.setText(url.toString());
		// The URL is re-read from the text field, so subclasses overriding loadTextFieldPage load
		// whatever the field shows. Load errors are only printed; the history has already
		// advanced.
		loadTextFieldPage();
	}
	
	protected void loadTextFieldPage(){
		URL url;
		try {
			url = new URL(urlText.getText());
			HTMLDoc.setPage(url);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}
	
	private void actualizaBotones(){
		if (actualPage==(lastVisitedPages.size()-1)){
			siguiente.setEnabled(false);
		}
		else{
			siguiente.setEnabled(true);
		}
		// With one page, both buttons end up disabled.
		if (actualPage==0){
			anterior.setEnabled(false);
		}
		else{
			anterior.setEnabled(true);
		}
	}
	
	protected void anterior(){
		URL url;
		// Stays in range only because the "<" button is disabled at index 0.
		actualPage--;
		url= (URL) lastVisitedPages.get(actualPage);
		loadPage(url);
		actualizaBotones();
	}
	
	protected void siguiente(){
		URL url;
		// Stays in range only because ">" is disabled at the last page.
		actualPage++;
		url= (URL) lastVisitedPages.get(actualPage);
		loadPage(url);
		actualizaBotones();
	}
}
