/*
 * Swing panel that draws one symbol-table scope as a bordered box, with a parameters section above
 * a variables section and one label per added item. addItem files each item by its nature, and the
 * two label maps let highlightItem recolor it and getLabel find it later. setHighlighted switches
 * to the highlight border while remembering the previous one. clean undoes the highlights and the
 * red cross-out that paint draws while tachado is set. Most mutators end by setting the size to
 * the preferred size and revalidating, so the box follows its contents.
 */
package es.lorvania.escet.vido.sota.graphics;

import es.lorvania.escet.vido.sota.symboltable.Item;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class JScope extends JPanel {

    public enum ScopeType {
        ANONYMOUS, SUBPROGRAM
    }

    private ScopeType type;
    protected JPanel parameters;
    protected JPanel variables;
    /**
     * Next free grid row in each section. Each added label increments it and nothing resets it, so
     * rows stay distinct even after removeVariables.
     */
    protected int rowsParameters = 0;
    protected int rowsVariables = 0;

    /**
     * Keyed by Item so highlightItem and getLabel can reach a label. Adding the same item twice
     * replaces the map entry, but the earlier label stays in the panel.
     */
    Map<Item, JLabel> mapParameters = new HashMap<Item, JLabel>();
    Map<Item, JLabel> mapVariables = new HashMap<Item, JLabel>();
    /**
     * Labels recolored by highlightItem, kept so clean can reset exactly those to
     * defaultItemColor.
     */
    List<JLabel> labelsHighlighted = new ArrayList<JLabel>();
    
    boolean highlighted;
    /**
     * Floor size used only when the preferred size is smaller in both dimensions; see
     * updateSizeIfNecessary.
     */
    final Dimension minimumSize = new Dimension(50, 20);
    /**
     * Not final, because setHighlighted(true) overwrites it with whatever border is in place when
     * highlighting starts.
     */
    private Border defaultBorder = BorderFactory.createLineBorder(Color.BLACK, 2);
    private Border highlightBorder = BorderFactory.createLineBorder(
            Color.RED, 2);
    
    private final Border BORDER_FOR_LABELS = BorderFactory.createEmptyBorder(
            5, 5, 5, 5);
    /**
     * When true, paint draws a red diagonal line over the box; clean sets it back to false.
     */
    private boolean tachado = false;
    private Color highlightItemColor = Color.GREEN;
    private Color defaultItemColor = Color.BLACK;
    /**
     * Stored by setFontSize. addItem uses its own fontSize argument, so labels added later need
     * not match this value.
     */
    private int fontSize = 10;

    public JScope () {
        this (ScopeType.ANONYMOUS);
    }
    
    public JScope (ScopeType scopeType) {
        type = scopeType;
        setOpaque(false);
        setBorder(defaultBorder);
        setLayout(new GridBagLayout());
        setBackground(Color.LIGHT_GRAY);
        initializeComponents();
        // Starts at the 50x20 floor before any item is added.
        setSize(minimumSize);
    }

    private void initializeComponents() {
        //Parameters Panel

        parameters = new JPanel();
        parameters.setLayout(new GridBagLayout());
        parameters.setVisible(false); // A la espera de añadir elementos
        GridBagConstraints parametersConfig = new GridBagConstraints();
        parametersConfig.gridx = 0;
        parametersConfig.gridy = 0;
        parametersConfig.weightx = 1.0;
        // Parameters get weighty 0 while variables get 1.0, so any spare height goes to the
        // variables section.
        parametersConfig.weighty = 0;
        parametersConfig.fill = GridBagConstraints.HORIZONTAL;
        add(parameters, parametersConfig);
        
        //Variables Panel
        
        variables = new JPanel();
        variables.setLayout(new GridBagLayout());
        variables.setVisible(false); // A la espera de añadir elementos
        GridBagConstraints variablesConfig = new GridBagConstraints();
        variablesConfig.gridx = 0;
        variablesConfig.gridy = 1;
        variablesConfig.weightx = 1.0;
        variablesConfig.weighty = 1.0;
        variablesConfig.fill = GridBagConstraints.HORIZONTAL;
        add(variables, variablesConfig);
    }

    public void addItem(Item item, int fontSize) {
        // The label reads (identifier, nature, type); subprogram items end in ", )" instead of
        // ")".
        JLabel label = new JLabel("(" + item.getIdentifier() + ", "
                + item.getNature() + ", " + item.getType()
                + (item.getNature() == Item.Nature.SUBPROGRAM ? ", )" : ")"));
        label.setBorder(BORDER_FOR_LABELS);
        label.setFont(new Font("Monospaced", Font.PLAIN, fontSize));
        label.setSize(label.getPreferredSize());
        // Only PARAMETER items go to the upper section; every other nature, subprograms included,
        // goes to variables.
        if (item.getNature() == Item.Nature.PARAMETER) {
            if (!parameters.isVisible()) {
                parameters.setVisible(true);
            }
            mapParameters.put(item, label);
            GridBagConstraints parametersConfig = new GridBagConstraints();
            parametersConfig.gridx = 0;
            parametersConfig.gridy = rowsParameters;
            parametersConfig.weightx = 1.0;
            parametersConfig.weighty = 1.0;
            parametersConfig.anchor = GridBagConstraints.WEST;
            parameters.add(label, parametersConfig);
            rowsParameters++;
        } else {
            if (!variables.isVisible()) {
                variables.setVisible(true);
            }
            // Once both sections show, a one-pixel bottom rule separates them. The check runs only
            // when a variable is added, so a first parameter added after the variables gets no
            // rule.
            if (parameters.isVisible()) {
                parameters.setBorder(BorderFactory
                        .createMatteBorder(0, 0, 1, 0, Color.BLACK));
            }
            mapVariables.put(item, label);
            GridBagConstraints variablesConfig = new GridBagConstraints();
            variablesConfig.gridx = 0;
            variablesConfig.gridy = rowsVariables;
            variablesConfig.weightx = 1.0;
            variablesConfig.weighty = 1.0;
            variablesConfig.anchor = GridBagConstraints.WEST;
            variables.add(label, variablesConfig);
            rowsVariables++;
        }
        // Grows to fit the new label, lays out again, then asks any enclosing scrollable ancestor
        // to bring the box into view.
        setSize(getPreferredSize());
        validate();
        scrollRectToVisible(getBounds());

    }

    /**
     * Hides the variables section without removing its labels or map entries, so highlightItem and
     * getLabel still find those items. The separator rule goes with it.
     */
    public void removeVariables() {
        variables.setVisible(false);
        parameters.setBorder(null);
        updateSizeIfNecessary();
    }

    /**
     * Uses minimumSize only when the preferred size is below it in both width and height. For
     * example, a preferred size of 40x100 is kept as is, since only the width is smaller.
     */
    private void updateSizeIfNecessary() {
        Dimension preferred = getPreferredSize();
        if (preferred.height < minimumSize.height && preferred.width < minimumSize.width) {
            setSize(minimumSize);
        } else {
            setSize(preferred);
        }
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
        if (highlighted) {
            // Remembers the current border so that turning the highlight off restores it; a
            // scope already highlighted keeps the border it had before.
            if (getBorder() != highlightBorder)
                defaultBorder = getBorder();
            setBorder(highlightBorder);
        } else {
            // Restores the border saved when highlighting began, or the initial black border if
            // the scope was never highlighted.
            setBorder(defaultBorder);
        }
        updateSizeIfNecessary();
        validate();
    }
    public boolean isHighlighted() {
        return highlighted;
    }
    /**
     * Throws Error for an item never added to this scope. Highlighting the same item twice lists
     * its label twice in labelsHighlighted, which clean handles without harm.
     */
    public void highlightItem(Item item) {
        if (mapParameters.containsKey(item)) {
            JLabel itemLabel = mapParameters.get(item); 
            itemLabel.setForeground(highlightItemColor);
            labelsHighlighted.add(itemLabel);
        } else if (mapVariables.containsKey(item)) {
            JLabel itemLabel = mapVariables.get(item);
            itemLabel.setForeground(highlightItemColor);
            labelsHighlighted.add(itemLabel);
        } else {
            throw new Error("No encuentro el item");
        }
        updateSizeIfNecessary();
        validate();
    }
    /**
     * Resets the highlight border, item colors and the cross-out; the labels, the maps and any
     * hidden section stay as they are.
     */
    public void clean() {
        if (highlighted) {
            setBorder(defaultBorder);
            highlighted = false;
        }
        for (JLabel label: labelsHighlighted) {
            label.setForeground(defaultItemColor);
        }
        labelsHighlighted.clear();
        tachado = false;
        //Resize to minimum
        updateSizeIfNecessary();
        validate();
        // Needed so the cross-out disappears, because clearing tachado alone does not trigger a
        // repaint.
        repaint();
    }

    public Border getDefaultBorder() {
        return defaultBorder;
    }

    /**
     * setHighlighted(true) overwrites this value when highlighting starts, unless the current
     * border is already the highlight border.
     */
    public void setDefaultBorder(Border defaultBorder) {
        this.defaultBorder = defaultBorder;
    }

    public Border getHighlightBorder() {
        return highlightBorder;
    }

    /**
     * Set this only while not highlighted; otherwise the old highlight border stays on screen and
     * the next setHighlighted(true) saves it as the default.
     */
    public void setHighlightBorder(Border highlightBorder) {
        this.highlightBorder = highlightBorder;
    }

    
    /**
     * Drawing after the children keeps the line on top. The line runs from the top-left inset
     * corner to the width and height minus both insets. For example, a 100x60 box with 2-pixel
     * insets gets a line from (2,2) to (96,56).
     */
    @Override
    public void paint(Graphics g) {
        super.paint(g);
        if (tachado) {
            Graphics2D g2d = (Graphics2D) g;
            g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            Insets i = getInsets();
            Rectangle r = getBounds();
            g2d.setColor(Color.RED);
            g2d.setStroke(new BasicStroke(2));
            g.drawLine(i.left, i.top, r.width - (i.left + i.right), r.height
                    - (i.bottom + i.top));
        }
    }
    
    public boolean isTachado() {
        return tachado;
    }
    /**
     * Only stores the flag; callers must repaint for the change to show.
     */
    public void setTachado(boolean tachado) {
        this.tachado = tachado;
        
    }

    public Color getDefaultItemColor() {
        return defaultItemColor;
    }

    /**
     * Used only by clean, so it affects labels the next time they are cleaned, not the labels
     * currently shown.
     */
    public void setDefaultItemColor(Color defaultItemColor) {
        this.defaultItemColor = defaultItemColor;
    }

    public Color getHighlightItemColor() {
        return highlightItemColor;
    }

    /**
     * Affects only items highlighted after this call.
     */
    public void setHighlightItemColor(Color highlightItemColor) {
        this.highlightItemColor = highlightItemColor;
    }

    public int getFontSize() {
        return fontSize;
    }

    /**
     * Re-fonts every label in both sections, hidden ones included, then resizes to the new
     * preferred size.
     */
    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
        for (JLabel jlabel: mapParameters.values()) {
            jlabel.setFont(new Font("Monospaced", Font.PLAIN, fontSize));
        }
        for (JLabel jlabel: mapVariables.values()) {
            jlabel.setFont(new Font("Monospaced", Font.PLAIN, fontSize));
        }
        setSize(getPreferredSize());
        validate();
    }

    /**
     * Returns null for an item never added here; parameter entries are checked first.
     */
    public JLabel getLabel(Item item) {
        if (mapParameters.containsKey(item)) {
            return mapParameters.get(item);
        }
        if (mapVariables.containsKey(item)) {
            return mapVariables.get(item);
        }
        return null;
    }
    
}
