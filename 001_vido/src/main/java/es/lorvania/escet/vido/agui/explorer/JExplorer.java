/*
 * A small HTML browser panel: a JEditorPane shows the page, and back and forward buttons move
 * through a history list of URLs. New visits go through setPage, which cuts off forward history,
 * appends the URL and moves the cursor actualPage, while anterior and siguiente only move the
 * cursor. Every load goes through loadPage, which writes the URL into the read-only text field,
 * and loadTextFieldPage then parses that text again, so the field's text is what the pane loads.
 * actualizaBotones runs after each cursor change to match the buttons to the history.
 */
package es.lorvania.escet.vido.agui.explorer;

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
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLFrameHyperlinkEvent;

public class JExplorer extends JPanel 
{
	/**
	 * Visited URLs in visit order; actualPage indexes the shown entry and stays -1 until the first
	 * page is set.
	 */
	private List lastVisitedPages = new ArrayList();
	private int actualPage = -1;
	private JEditorPane HTMLDoc;
	private JTextField urlText;
	private JButton siguiente;
	private JButton anterior;
	
	public JExplorer()
	{
		this(null);
	}	
	
	public JExplorer(URL page)
	{
		setLayout(new BorderLayout());
		JPanel botonera = new JPanel();
		
		siguiente = new JButton(">");
		anterior = new JButton("<");
		// Both buttons start disabled until history exists and actualizaBotones re-evaluates them.
		siguiente.setEnabled(false);
		anterior.setEnabled(false);

		urlText = new JTextField(30);
		urlText.setEditable(false);
		// Every text change, including the setText made by loadPage, calls the overridable
		// cambioTextField hook, which does nothing here.
		urlText.getDocument().addDocumentListener(new DocumentListener(){
			public void changedUpdate(DocumentEvent e)
			{
				cambioTextField();
			}	
			public void insertUpdate(DocumentEvent e)
			{		
				cambioTextField();	
			}	
			public void removeUpdate(DocumentEvent e)
			{
				cambioTextField();
			}
		});
		
		siguiente.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e)
			{		
				siguiente();
			}
		});
		
		anterior.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e)
			{		
				anterior();
			}
		});
		
		botonera.add(anterior);
		botonera.add(siguiente);
		botonera.add(urlText);
		
		add(botonera,BorderLayout.NORTH);
		
		HTMLDoc = new JEditorPane();
		HTMLDoc.setEditable(false);
		
		HTMLDoc.addHyperlinkListener(new HyperlinkListener(){
			public void hyperlinkUpdate(HyperlinkEvent e) 
			{
				if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) 
				{
					JEditorPane pane = (JEditorPane) e.getSource();
					// Links inside HTML frames are handed to the document so only the target frame
					// reloads, without a history entry; other links go through setPage and are
					// recorded.
					if (e instanceof HTMLFrameHyperlinkEvent) 
					{
						HTMLFrameHyperlinkEvent evt = (HTMLFrameHyperlinkEvent)e;
						HTMLDocument doc = (HTMLDocument)pane.getDocument();
						doc.processHTMLFrameHyperlinkEvent(evt);
					} else 
					{
						try 
						{
							setPage(e.getURL());
						}
						catch (Throwable t) 
						{
							t.printStackTrace();
						}
					}
					
				}
			}
		});
		
		// The page loads before the editor is wrapped in the scroll pane; a null page leaves
		// history empty and both buttons disabled.
		if(page != null)
			setPage(page);

		add(new JScrollPane(HTMLDoc),BorderLayout.CENTER);	
	}
	
	public void setPage(URL url)
	{
		// Visiting after going back drops the forward entries. For example, with history [A,B,C]
		// at index 0, visiting D gives [A,D] at index 1.
		if(actualPage != -1)
			if(actualPage != (lastVisitedPages.size()-1))
				lastVisitedPages.subList(actualPage+1,lastVisitedPages.size()).clear();
		lastVisitedPages.add(url);
		actualPage = lastVisitedPages.size()-1;
		loadPage(url);
		actualizaBotones();
	}
	
	protected void cambioTextField()
	{

	}
	
	protected void loadPage(URL url)
	{
			urlText.setText(url.toString());
			loadTextFieldPage();
	}
		
	
	protected void loadTextFieldPage()
	{
		try
		{
			// Load failures are only printed, so the pane keeps showing its previous page.
			URL url = new URL(urlText.getText());
			HTMLDoc.setPage(url);
		}catch (MalformedURLException e)
		{
			e.printStackTrace();
		}catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void actualizaBotones()
	{
	  // Forward is enabled only if entries lie beyond the cursor, and back only if the cursor is
	  // above 0.
	  if (actualPage == (lastVisitedPages.size()-1))
	  	siguiente.setEnabled(false);
	  else
	  	siguiente.setEnabled(true);
	  
	  if(actualPage == 0)
	  	anterior.setEnabled(false);
	  else
	  	anterior.setEnabled(true);
	}
	
	protected void anterior()
	{
		// Precondition: actualPage > 0, which the disabled back button keeps in the UI; the
		// history list itself is not changed.
		actualPage--;
		URL url = (URL)lastVisitedPages.get(actualPage);
		loadPage(url);
		actualizaBotones();
	}
	
	protected void siguiente()
	{
		// Precondition: an entry exists after actualPage; the list stays intact so both directions
		// remain usable.
		actualPage++;
		URL url = (URL)lastVisitedPages.get(actualPage);
		loadPage(url);
		actualizaBotones();
	}

	public static void main(String arg[])
	{
	 JFrame f = new JFrame();
	 try
	 {
		// Opens the first argument, or the default URL when no argument is given.
		f.setContentPane(new JExplorer(new URL(arg.length > 0 ? arg[0] : "http://www.google.es")));
	 } catch (MalformedURLException e)
	 {
		e.printStackTrace();
	 } catch (IOException e)
	 {
		e.printStackTrace();
	}
	f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	f.setSize(600,600);
	f.setVisible(true);
	}
}
