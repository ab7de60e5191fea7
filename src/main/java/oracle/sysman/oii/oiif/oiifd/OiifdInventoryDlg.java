package oracle.sysman.oii.oiif.oiifd;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.text.MessageFormat;
import java.util.Vector;

import oracle.ewt.EwtContainer;
import oracle.ewt.dTree.DTreeSimpleChild;
import oracle.ewt.dTree.DTreeSimpleParent;
import oracle.ewt.laf.oracle.ScrollBoxBorderPainter;
import oracle.ewt.lwAWT.BufferedDialog;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.ewt.util.WindowUtils;
import oracle.sysman.oii.oiic.OiicDeinstallSession;
import oracle.sysman.oii.oiic.OiicDelSession;
import oracle.sysman.oii.oiic.OiicDestageSession;
import oracle.sysman.oii.oiic.OiicInstallSession;
import oracle.sysman.oii.oiic.OiicInstaller;
import oracle.sysman.oii.oiic.OiicSessionPlan;
import oracle.sysman.oii.oiic.OiicSessionWrapper;
import oracle.sysman.oii.oiif.oiifm.OiifmAlert;
import oracle.sysman.oii.oiif.oiifm.OiifmCheckTreeItem;
import oracle.sysman.oii.oiif.oiifm.OiifmConstrainedMLLabel;
import oracle.sysman.oii.oiif.oiifm.OiifmCursorUtil;
import oracle.sysman.oii.oiif.oiifm.OiifmDetailsAlert;
import oracle.sysman.oii.oiif.oiifm.OiifmInfo;
import oracle.sysman.oii.oiif.oiifm.OiifmTreeItem;
import oracle.sysman.oii.oiif.oiifp.OiifpInventoryTree;
import oracle.sysman.oii.oiii.OiiiAreaInventory;
import oracle.sysman.oii.oiii.OiiiCompIdOhPair;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiii.OiiiCompInvEntry;
import oracle.sysman.oii.oiii.OiiiInstallAreaControl;
import oracle.sysman.oii.oiii.OiiiInstallCompInvEntry;
import oracle.sysman.oii.oiii.OiiiInstallInventory;
import oracle.sysman.oii.oiii.OiiiInstallOneoffInvEntry;
import oracle.sysman.oii.oiii.OiiiInstallPatchInvEntry;
import oracle.sysman.oii.oiii.OiiiInstallPatchSetInvEntry;
import oracle.sysman.oii.oiii.OiiiOracleHomeInfo;
import oracle.sysman.oii.oiii.OiiiPatchInstallID;
import oracle.sysman.oii.oiii.OiiiStageInventory;
import oracle.sysman.oii.oiio.oiiod.OiiodDepEngineHelper;
import oracle.sysman.oii.oiip.oiipg.OiipgOracleHomes;
import oracle.sysman.oii.oiip.oiipg.OiipgReadRGS;
import oracle.sysman.oii.oiip.oiipg.OiipgRgsEntry;
import oracle.sysman.oii.oiix.OiixHelp;
import oracle.sysman.oii.oiix.OiixResourceBundle;
import oracle.sysman.oii.oiix.OiixVectorOps;

/**
 * The OiifdInventoryDlg class is the Inventory dialog.
 * <p>
 * It allows the user to select products to deinstall,
 * and brings up the deinstallation summary
 * when the Remove button is pressed.
 *
 */
public class OiifdInventoryDlg extends BufferedDialog implements ActionListener, WindowListener
{

  // button press indicators
  public static final int REMOVE = 0;
  public static final int CANCEL = 1;
  public static final int HELP   = 2;

  private static final int WIDTH  = 450;
  private static final int HEIGHT = 420;

  // Constants for gaps between various GUI items
  private static final int INSETS          = 10;  
  private static final int LIST_ITEM_GAP   = 5;  // Vertical gap between rows in lists
  private static final int BUTTON_GAP      = 10;  // Horizontal gap between buttons
  
  private static final boolean s_debug = false; 
  private static final int s_debugCategory = 32;

  // the buttons on the dlg
  private LWButton m_remove;
  private LWButton m_cancel;
  private LWButton m_help;
  private LWButton m_saveAs;

  //  the inventory tree
  private OiifpInventoryTree    m_invTree;

  // ptr to iPanel
  private OiifdInvInfoPanel     m_iPanel;

  // the panel displaying the tree
  private LWContainer           m_invPanel;

  // the panel displayed when there are no oracle products in central inventory
  private EwtContainer          m_noprodsPanel;

  // the center panel of the frame
  private LWContainer           m_centerPanel;
  
  // the scrollbox containing the tree
  private ScrollBox             m_scrollbox;

  // button pressed
  private int                   m_buttonPressed;

  // the preffered dlg size
  private Dimension             m_prefSize;

  // if true, view only dlg (i.e. no deinstall capability)
  private boolean               m_viewOnly;

  // vector of compids to add to remove session
  private Vector                m_vRemoveCompIds;

  // cached inventory object
  private OiiiAreaInventory     m_inventory;
  private OiiiInstallAreaControl    invAreaControl;

  // confirm dlg
  private OiifdConfirmRemoveDlg confirm;

  // remove progress dlg
  private OiifdRemoveDlg        rDlg;

  // Removal Session
  private OiicDelSession	m_delSession;
  private boolean		m_bDeinstallSession;

  // true when some component is checked for removal
  private boolean		m_bEnableRemove;

  private boolean		m_bShowConfirmation = true;
  private boolean		m_bShowProgress     = true;

  public OiifdInventoryDlg( Frame parent, boolean viewOnly )
  {
    this(parent, viewOnly, false, true, true);
  }

  /**
   * Constructor
   *
   * @param parent the parent frame
   * @param viewOnly true for no deinstall capability
   * @param bDeinstallSession true if it's a deinstall session
   * @param bShowConfirmation true if it whould show the confrimation dialog
   * @param bShowProgress true if it would show the progress dialog
   */
  public OiifdInventoryDlg( Frame parent, boolean viewOnly, boolean bDeinstallSession, boolean bShowConfirmation, boolean bShowProgress )
  {
    super( parent, OiixResourceBundle.getString("S_INVENTORY"), true );

    // add this as a WindowListener
    addWindowListener( this );
    Font font = new Font(OiixResourceBundle.getString("S_DEFAULT_FONT"),
			   Font.PLAIN,
			   12);


    // Get the area inventory object
    //
    invAreaControl = (OiiiInstallAreaControl)OiiiInstallAreaControl.getInventoryAreaControl();
    // With no area control, m_inventory stays null. fillInventoryTree then adds only the 3.3
    // components.
    if (invAreaControl != null) {
      m_inventory = invAreaControl.getAreaInventory();
    }
    else {
      m_inventory = null;
    } // end if


    // store the viewOnly flag
    //
    m_viewOnly = viewOnly;

    // set the layout manager
    setBackground( Color.lightGray );
    setLayout( new BorderLayout() );

    // create the center panel
    //
    m_centerPanel = new LWContainer();
    m_centerPanel.setLayout(new BorderLayout(LIST_ITEM_GAP, LIST_ITEM_GAP));
    m_centerPanel.setBorderPainter(new FixedBorderPainter(INSETS, INSETS,
      					 		  INSETS, INSETS));
    add( m_centerPanel, BorderLayout.CENTER );
    // text labeling the inventory list
    //
    String prompt = OiixResourceBundle.getString("S_INST_PRODS_PROMPT");
    MultiLineLabel mLabel = new MultiLineLabel( WordWrapper.getTextWrapper(), prompt );
    mLabel.setPreferredAspectRatio(0.0f);
    mLabel.setFont(font);
    m_centerPanel.add( mLabel, BorderLayout.NORTH );

    // create the inventory panel containing the tree
    //
    m_invPanel = createInventoryPanel();
    m_noprodsPanel = createNoProdsPanel();

    // decide which panel to add to m_centerPanel
    if ( m_invTree.getSimpleRoot().getItemCount() > 0 )
     m_centerPanel.add( m_invPanel, BorderLayout.CENTER );
    else
     m_centerPanel.add( m_noprodsPanel, BorderLayout.CENTER );

    // text beneath inventory list prompting user how to remove,
    // with the button panel at the bottom of the dialog
    //
    LWContainer temp = new LWContainer();
    temp.setLayout(new BorderLayout(LIST_ITEM_GAP, LIST_ITEM_GAP));
    temp.add(createRemovePanel(), BorderLayout.CENTER);
    temp.add(createButtonPanel(), BorderLayout.SOUTH);
    m_centerPanel.add(temp, BorderLayout.SOUTH);

    // set initial focus to cancel button
    //
    m_cancel.requestFocus();

    // set the preffered size
    //
    m_prefSize = new Dimension( WIDTH, HEIGHT );

   
    // If this is a deinstall session, we will show the panel
    // if it has been hidden because this dlg is modal
    // Save the value of bDeinstallSession;
    m_bDeinstallSession = bDeinstallSession;

    // Save the value of bShowProgress;
    m_bShowProgress = bShowProgress;

    // Save the value of bShowConfirmation;
    m_bShowConfirmation = bShowConfirmation;

    if (m_bDeinstallSession) {
     parent.setVisible(true);
     parent.repaint();
    }

    validate();
    
  } // end Constructor


  /**
   * Creates the inventory panel
   *
   * @return the inventory panel with the tree
   */
  private LWContainer createInventoryPanel() 
  {
    // container is lwcontainer with border layout manager
    //
    LWContainer panel = new LWContainer();
    panel.setLayout(new BorderLayout(LIST_ITEM_GAP, LIST_ITEM_GAP));

    // tree is a EwtTree
    //
    m_invTree = new OiifpInventoryTree();

    // scrollbox contains a tree
    //
    m_scrollbox = new ScrollBox(m_invTree, 0, 0);
    ScrollBoxBorderPainter sbPainter = new ScrollBoxBorderPainter();
    m_scrollbox.setBorderPainter(sbPainter);
    m_scrollbox.setBackground(Color.white);
    panel.add( m_scrollbox, BorderLayout.CENTER );

    // below the tree is the InfoPanel
    //
    OiifmInfo info = new OiifmInfo();
    m_iPanel = new OiifdInvInfoPanel( info );
    panel.add(m_iPanel,BorderLayout.SOUTH);

    return panel;

  }

  /**
   * Creates the panel displayed when there are no oracle products in central inventory
   *
   * @return the no oracle products panel
   */
  private EwtContainer createNoProdsPanel()
  {
    EwtContainer panel = new EwtContainer();
    
    panel.setLayout(new BorderLayout( ));

    panel.setBorderPainter(new ScrollBoxBorderPainter());
    panel.setBackground(Color.white);

   
    String prompt = OiixResourceBundle.getString("S_NO_INST_PRODS_PROMPT");
    LWLabel noProds = new LWLabel(prompt);
    
    panel.add( noProds, BorderLayout.NORTH );
    
    return panel;


  }
  /**
   * Creates the text display above the button panel in the Dialog
   *
   * @return the panel
   */
  private LWComponent createRemovePanel() 
  {
    String prompt;
    if ( m_viewOnly )
      prompt = OiixResourceBundle.getString("S_NO_REM_PRODS_PROMPT");
    else 
      prompt = OiixResourceBundle.getString("S_REM_PRODS_PROMPT");
    MultiLineLabel mLabel = new OiifmConstrainedMLLabel( WordWrapper.getTextWrapper(),
							 prompt );
    mLabel.setPreferredAspectRatio(0.0f);
    mLabel.setBorderPainter(new FixedBorderPainter(0, INSETS, 0, INSETS));    
    return mLabel;
  }


  /**
   * Creates the button panel at the bottom of the Dialog
   *
   * @return the panel
   */
  private LWContainer createButtonPanel() 
  {
    LWContainer panel = new LWContainer();
    // setHgap replaces the 10 pixel horizontal gap with 5. The vertical gap stays 10.
    GridLayout grid = new GridLayout(1,4, BUTTON_GAP, BUTTON_GAP);
    grid.setHgap(LIST_ITEM_GAP);
    panel.setLayout(grid);

    // add the help button
    //
    m_help = new LWButton(OiixResourceBundle.getString("S_HELP_BUTTON"));
    m_help.addActionListener( this );
    m_help.setLeftmost(true);
    panel.add(m_help);

    // add remove button
    //
    m_remove = new LWButton(OiixResourceBundle.getString("S_REMOVE_BUTTON"));
    // Remove starts disabled. fillInventoryTree enables it only when a component from the
    // deinstall list was pre-checked.
    m_remove.setEnabled(false);
    m_remove.addActionListener( this );
    panel.add(m_remove);

    // add saveAs button
    m_saveAs = new LWButton(OiixResourceBundle.getString("S_SAVE_AS_BUTTON"));
    m_saveAs.addActionListener( this );
    panel.add(m_saveAs);

    // add close button
    //
    m_cancel = new LWButton(OiixResourceBundle.getString("S_CLOSE_BUTTON"));
    m_cancel.addActionListener( this );
    m_cancel.setRightmost(true);
    panel.add(m_cancel);

    return panel;

  } // end create Button panel

  /**
   * Populates the tree with a list of Inventory products
   *
   */
  private void fillInventoryTree() 
  {

    // display an entry for each home type

    if (m_inventory instanceof OiiiInstallInventory) {
      DTreeSimpleParent rootNode = m_invTree.getSimpleRoot();
      String label;
      DTreeSimpleParent pNode;

      // Every direct child of the root must carry an Integer ID. addHomes, addTLComps,
      // addZombieComps and getOracleHomesNode all cast getID() to Integer.
      int ohType = 2; // independent products
      label = OiixResourceBundle.getString("S_INDEP_PRODS_LABEL");
      pNode = new OiifmTreeItem(label, null, new Integer(ohType));
      rootNode.addItem(pNode);
      
      ohType = OiiiOracleHomeInfo.ORACLE_HOME; // oracle homes
      label = OiixResourceBundle.getString("S_ORACLE_HOMES_LABEL");
      pNode = new OiifmTreeItem(label, null, new Integer(ohType));
      rootNode.addItem(pNode);
      pNode.setExpanded(true);
      
      ohType = 1; // appl tops
      label = OiixResourceBundle.getString("S_APPLTOPS_LABEL");
      pNode = new OiifmTreeItem(label, null, new Integer(ohType));
      rootNode.addItem(pNode);
      pNode.setExpanded(true);
      
      // Order matters. The three type nodes must exist before addHomes reads their Integer IDs.
      // addTLComps walks the home nodes that addHomes creates. addZombieCompsForHome skips any
      // component already somewhere under a home, so zombies come last.
      addHomes();

      if (m_bDeinstallSession)
      {
        addTLComps(true);
      }
      else 
      {
        addTLComps(false);
      }

      addZombieComps();
    }

    // This runs even when the inventory is not an OiiiInstallInventory. It adds its homes under
    // the node that getOracleHomesNode finds.
    add33Comps();

    // clean up tree so no empty branches showing, etc.
    m_invTree.cleanupTree();
    m_invTree.setInvDlg(this);

    // Enable Remove button if some component are checked
    if (!m_bEnableRemove) {
      setRemoveEnabled(false);
    }  
    else {
      setRemoveEnabled(true);
    }
  }

  /**
  * Add Tree items for each OH
  */
  private void addHomes() 
  {
    DTreeSimpleParent rootNode = m_invTree.getSimpleRoot();
    OiiiOracleHomeInfo ohInfo;
    String label;
    DTreeSimpleParent typeItem;
    DTreeSimpleParent item;

    for (int i = 0; i < rootNode.getItemCount(); ++i) {
      typeItem = (DTreeSimpleParent)rootNode.getItem(i);
      Integer ohType = (Integer)((OiifmTreeItem)typeItem).getID();
      Vector v = ((OiiiInstallInventory) m_inventory).getHomes(ohType.intValue());

      //traverse the oracle home vector and add each home as a node
      //
      for (int j = 0; j < v.size(); ++j) {
        ohInfo = (OiiiOracleHomeInfo)v.elementAt(j);
	label = ohInfo.getName();
	// A home with a null or blank name is labelled by its location. The tooltip is always the
	// location.
	if ( (label==null) || (label.trim().length()==0))
	   label=ohInfo.getLocation();
        item = new OiifmTreeItem(
                          label,
			  null,
			  ohInfo);
        ((OiifmTreeItem)item).setToolTipText(ohInfo.getLocation());

        typeItem.addItem(item);
      }
    }
  }

  /**
  * For each OH, adds to the tree the top components and their
  * dependencies
  *
  * @param expandAll true expands every level, false expands 2 levels
  */
  private void addTLComps(boolean expandAll) {
    DTreeSimpleParent rootNode = m_invTree.getSimpleRoot();
    OiifmTreeItem pNode;
    OiifmTreeItem item;

    // fillSubTree counts levels below the node it is given. With 2, a home shows its top-level
    // components and their direct dependencies. With -1 the count never reaches 0, so expansion
    // continues as far as the dependency data goes.
    int depth = 2; // default to show 2 levels of expansion
    if (expandAll) {
      depth = -1;  // show every level
    }

    int numTypes = rootNode.getItemCount();

    // for each home type
    // - independent products
    // - oracle homes
    // - appl tops
    //
    for (int i = 0; i < numTypes; ++i) {
      pNode = (OiifmTreeItem)rootNode.getItem(i); // home type node
      Integer ohType = (Integer)pNode.getID();
      OiiiInstallInventory inventory = (OiiiInstallInventory)m_inventory;

      // for oracle homes and appl tops, the tlcomp nodes are children of home nodes
      // 
      if (ohType.intValue() == 2) {
        // Independent products have no home node of their own. Their components and one-offs hang
        // straight under the type node, looked up with home index 0.
        fillSubTree(pNode,
		            OiiiCompIdOhPair.createCompIdOhVector(m_inventory.getTopLevelComps(0), 0),
                    depth);
        addOneoffs(inventory.getAllOneoffInvEntries(0), pNode);
      }
      else {
        int ohIndex;
        int numHomes = pNode.getItemCount();
        // traverse kids of the Name nodes and add the tl comps of that home
        //
        for (int j = 0; j < numHomes; ++j) {
          item = (OiifmTreeItem) pNode.getItem(j);
	  Object itemID = item.getID();
	  // Only children whose ID is an OiiiOracleHomeInfo are treated as homes. Any other child of a
	  // type node is skipped.
	  if (itemID instanceof OiiiOracleHomeInfo) {
	    // OH node - get tlcomps for that home
	    ohIndex = ((OiiiOracleHomeInfo)(itemID)).getIndex();
            fillSubTree(item, OiiiCompIdOhPair.createCompIdOhVector(m_inventory.getTopLevelComps(ohIndex), ohIndex), depth);
	    addOneoffs((OiiiOracleHomeInfo)(itemID), item);

          }
	} // end for each home
      }
    } // end for each home type

    return;
  }

  /**
  * For each OH, adds Zombie comps to the tree
  *
  */
  private void addZombieComps() {
    DTreeSimpleParent rootNode = m_invTree.getSimpleRoot();
    OiifmTreeItem pNode;
    OiifmTreeItem item;

    int numTypes = rootNode.getItemCount();

    // for each home type
    // - independent products
    // - oracle homes
    // - appl tops
    //
    for (int i = 0; i < numTypes; ++i) {
      pNode = (OiifmTreeItem)rootNode.getItem(i); // home type node
      Integer ohType = (Integer)pNode.getID();
      if (ohType.intValue() == 2) {
        addZombieCompsForHome(0, pNode);
      }
      else {
        int ohIndex;
        int numHomes = pNode.getItemCount();
        // traverse kids of the Name nodes and add the zombie comps of that home
        //
        for (int j = 0; j < numHomes; ++j) {
          item = (OiifmTreeItem) pNode.getItem(j);
	  Object itemID = item.getID();
	  if (itemID instanceof OiiiOracleHomeInfo) {
	    ohIndex = ((OiiiOracleHomeInfo)(itemID)).getIndex();
	    addZombieCompsForHome(ohIndex, item);
	  }
	} // end for each home
      }
    } // end for each home type

    return;
  }

  /**
  * Adds the zombies for the specified OH
  *
  */
  private void addZombieCompsForHome(int ohIndex, OiifmTreeItem parentItem) {

    // A null result means there are no unreferenced components for this home, and nothing is
    // added.
    Vector zombieComps = OiiodDepEngineHelper.getUnrefComps(m_inventory, ohIndex);
    if (zombieComps != null) {
      for (int k = 0; k < zombieComps.size(); ++k) {
	OiiiCompInvEntry zombieComp = (OiiiCompInvEntry)zombieComps.elementAt(k);
	OiiiCompInstallID compID = zombieComp.getCompInstallID();
	OiiiCompIdOhPair compOhPair = new OiiiCompIdOhPair(compID, ohIndex);
            
	// determine if this comp is in the deinstall list.
	boolean bCompInDeinstallList = false;
	// The cast requires setDelSession to have supplied an OiicDeinstallSession whenever
	// m_bDeinstallSession is true.
	if (m_bDeinstallSession) {
	  bCompInDeinstallList = ((OiicDeinstallSession)m_delSession).isCompInDeinstallList(compOhPair);
        } // end if
	// This searches the whole subtree, not only direct children. A zombie that already appears as
	// a dependency anywhere under the home is not listed again.
	if (!childExistsRecurse(parentItem, compOhPair)) {
	  String sdesc = zombieComp.getFullDisplayName();
          OiifmTreeItem child  = null;

          // check state: 1 = checked, 0 = unchecked
          if (bCompInDeinstallList) { 
	    child = new OiifmCheckTreeItem(sdesc, 
	                            m_invTree.getStateIcons(),
				    compOhPair,
				    1); 
	  }
	  else { 
	    child = new OiifmCheckTreeItem(sdesc, 
	                            m_invTree.getStateIcons(),
				    compOhPair,
				    0);
	    child.setExpanded(false);
	  }
	  ((OiifmCheckTreeItem)child).setOnState(1);
	  ((OiifmCheckTreeItem)child).setCheckListener(m_invTree);
 	  // The item is added to its parent before the tree is asked to set its check state.
 	  parentItem.addItem(child);
          if (bCompInDeinstallList) { 
	    // A component from the deinstall list starts checked (state 1) and expanded, and makes
	    // Remove eligible for enabling.
	    m_invTree.setCheckItemState((OiifmCheckTreeItem)child, 1);
	    child.setExpanded(true);
	    m_bEnableRemove = true;
	  }
	  setTooltips(zombieComp,child);
	  addPatch(zombieComp, child, ohIndex);
	  // Dependencies of a zombie are always shown two levels deep, whatever depth the caller used
	  // for top-level components.
	  fillSubTree(child,
		      m_inventory.getCurrentEntryDeps(compID, ohIndex),
		      2);
	} // end if child exists (check deinstall list)
      } // end for each zombie comp
    } // end if there are some zombie components
    return;

  } // end addZombieCompsForHome

  /**
  * Add the 3.3.0 comps found in the osdoraclehomes file
  */
  private void add33Comps() {
 	Vector osdOhList = null;
	try {
 	  // Any failure reading the OSD home list is ignored, and no 3.3 homes are shown.
 	  osdOhList = OiipgOracleHomes.getOsdOracleHomeInfo();
        }
	catch (Exception e) {}

	if (osdOhList != null) 
        {
	  OiiiOracleHomeInfo      ohInfo = null;
          OiifmTreeItem 	  oh2Item = null;
	  // Get node for listing all 3.3 comps
          OiifmTreeItem root33Node = getOracleHomesNode();

          for (int cnt = 0; cnt < osdOhList.size(); cnt++) {
	    ohInfo = (OiiiOracleHomeInfo)osdOhList.elementAt(cnt);
	    String label = ohInfo.getName();
	    if ( (label == null) || (label.trim().length()==0))
	         label=ohInfo.getLocation();

        //First look to see if the ohInfo is already in the tree
        //If it is, don't add another
            oh2Item = m_invTree.findChildWithLabel(root33Node,label);
	    // A 3.3 home whose label matches an existing child of the Oracle homes node is merged into
	    // that node rather than added twice.
	    if (oh2Item == null) {
              oh2Item = new OiifmTreeItem(label, null, ohInfo);
	      oh2Item.setToolTipText(ohInfo.getLocation());
              root33Node.addItem(oh2Item);
            }

	    Vector rgsVctr = new Vector(); // Do not remove this.
                                         // Following statement might fail
                                         // and hence rgsVctr may not get assigned
	    try 
	    {
              OiipgReadRGS rgsReader = new OiipgReadRGS();
	      rgsReader.init(ohInfo.getLocation());
	      rgsReader.doReadRgs();
	      rgsVctr = rgsReader.getRgsTable();
	    }
	    catch (Exception e) {}

	    int rgsSize = rgsVctr.size();
             
	    for (int cnt1 = 0 ; cnt1 < rgsSize ; cnt1++)
	    {
	      OiipgRgsEntry rgsEntry = (OiipgRgsEntry)rgsVctr.elementAt(cnt1);
	      // Quote characters become spaces and the ends are trimmed. For example, an interface
	      // label "Net" with surrounding quotes and version "3.3" become the item "Net 3.3".
	      String libName = rgsEntry.getInterfaceLabel().replace('"',' ').trim();
	      String version = rgsEntry.getVersion().replace('"',' ').trim();

	      String rgsLabel = libName + " " + version;
	      // add the new component to tree
              OiifmTreeItem newItem = new OiifmTreeItem(rgsLabel, null, null);

	      // 3.3 entries are italic, not checkable, and carry no ID. Nothing else in this class can
	      // match or expand them.
	      newItem.setFont(new Font( OiixResourceBundle.getString("S_DEFAULT_FONT"),
		                      Font.ITALIC,
                                      12));
	     oh2Item.addItem(newItem);
	      newItem.setExpanded(false);
	    }
	     oh2Item.setExpanded(false);
          }
        }
  }

  /**
  * Iterates through the nodes of the tree and returns the OracleHomes
  * node.  Note: method will not work if called before 
  * OracleHomes node has been added.
  *
  * @returns the OracleHomes Node
  */
  private OiifmTreeItem getOracleHomesNode() {
    DTreeSimpleParent rootNode = m_invTree.getSimpleRoot();
    OiifmTreeItem homesNode = null;
    // Returns null if no root child has the ORACLE_HOME type ID.
    for (int i = 0; i < rootNode.getItemCount(); ++i) {
      OiifmTreeItem curnode = (OiifmTreeItem)rootNode.getItem(i);
      Integer ohType = (Integer)curnode.getID();
      if (ohType.intValue() == OiiiOracleHomeInfo.ORACLE_HOME) {
        homesNode = curnode;
        break;
      } 
    }

    return homesNode;
  }

  /**
   * Recursively adds tree items for child nodes, to a specified
   * expansion depth
   * 
   * @param parentItem Tree node representing this item
   * @param dependencies CompIdOhPairs of the item's dependencies
   * @param expandDepth Number of levels to expand
   * (-1)=full expansion, (0) = no expansion, (n) = expand n levels
   * 
   */
  public void fillSubTree(OiifmTreeItem parentItem,
                          Vector dependencies,
			  int expandDepth) {
    // if depth is zero, then do nothing
    if (expandDepth == 0) {
      // With a negative depth this test never becomes true, because each level subtracts one (-1,
      // -2, ...). Only running out of dependencies stops the recursion.
      return;
    }

    if (dependencies != null) {
      // for each of this components dependencies
      //
      for (int i = 0; i < dependencies.size(); ++i) {
        OiiiCompIdOhPair depPair = (OiiiCompIdOhPair)dependencies.elementAt(i);

        // determine if there is a child of that dep
        OiifmTreeItem curitem = findChild(parentItem, depPair);
        // findChild looks only at direct children. When a dependency is already there, it is
        // deepened through addChildren instead of being added again. A second call with a larger
        // depth, as saveTreeToFile makes, therefore extends existing nodes without duplicating
        // them.
        if (curitem == null) {
          // if there isn't a child node for that dep
          // create one, and then expand that node
          //
          OiiiCompInstallID depCompID = depPair.getCompID();
          int depOhIndex = depPair.getOHIndex();
          OiiiCompInvEntry depEntry = m_inventory.getCompInvEntry(depCompID, depOhIndex);
          String sdesc = depEntry.getFullDisplayName();

          // A dependency in another home is shown in braces, without a checkbox, and is not
          // expanded further.
          if (sameOH(parentItem, depOhIndex)) {

            // comp type 4 is a patch
            if (depCompID.getCompType() != OiiiCompInstallID.PATCHSET) {
              boolean bCompInDeinstallList = false;
	      OiifmTreeItem child = null;
	      if (m_bDeinstallSession) {
                bCompInDeinstallList = ((OiicDeinstallSession)m_delSession).isCompInDeinstallList(depPair);
		if (bCompInDeinstallList) { 
		  child = new OiifmCheckTreeItem(sdesc, 
		                            m_invTree.getStateIcons(),
				            depPair,
				            1);
		   }
		else { 
	          child = new OiifmCheckTreeItem(sdesc, 
		                            m_invTree.getStateIcons(),
				            depPair,
				            0);
		  child.setExpanded(false);
 		  }
	      }
	      else { 
	        child = new OiifmCheckTreeItem(sdesc, 
		                          m_invTree.getStateIcons(),
				          depPair,
				          0);
	        child.setExpanded(false);
 		  }
  	      ((OiifmCheckTreeItem)child).setOnState(1);
  	      ((OiifmCheckTreeItem)child).setCheckListener(m_invTree);
   	      parentItem.addItem(child);
	      if (bCompInDeinstallList) {
	        child.setExpanded(true);
		m_bEnableRemove = true;
	        m_invTree.setCheckItemState((OiifmCheckTreeItem)child, 1);
	      }
            	setTooltips(depEntry,child);
	        addPatch(depEntry, child, depOhIndex);
	        fillSubTree(child, m_inventory.getCurrentEntryDeps(depCompID, depOhIndex),
			    expandDepth - 1);

                addOneoffs( (OiiiInstallCompInvEntry) depEntry, child);
            } // end if not a patch
            else {
              // Patch sets are plain, non-checkable items. Their patches are listed, but their
              // dependencies are not filled in.
              OiifmTreeItem child = new OiifmTreeItem(sdesc, null, depPair);
	      parentItem.addItem(child);
	      child.setExpanded(false);
              setTooltips(depEntry,child);
              addPatch(depEntry, child, depOhIndex);

            }

          } // end if same(parent, dep)
          else {
            // put dep name in braces
            sdesc = " {" + sdesc + "} ";
            OiifmTreeItem child = new OiifmTreeItem(sdesc, null, depPair);
            parentItem.addItem(child);
            child.setExpanded(false);
            setTooltips(depEntry,child);
          }
        } // end if child not found
        else {
          // if there is, expand it
          //
          addChildren(curitem, expandDepth - 1);
        } // end if we already have a node for the dep
      } // end for each dependency
    } // end if there are some dependencies for this node
  } // end fillSubTree

  /**
   * Re-expands an existing node to the given depth. Only checkable items whose ID is an
   * OiiiCompIdOhPair have dependencies to load. Braced cross-home items, patch sets and plain
   * items are left as they are.
   */
  public void addChildren(OiifmTreeItem item, int expandDepth) {
    if (item instanceof OiifmCheckTreeItem) {
      OiifmCheckTreeItem curitem = (OiifmCheckTreeItem)item;
      if (curitem.getID() instanceof OiiiCompIdOhPair) { 
        OiiiCompIdOhPair pair = (OiiiCompIdOhPair)curitem.getID();
        OiiiCompInstallID id = pair.getCompID();

        int ohIndex;
          ohIndex = pair.getOHIndex();

        fillSubTree(curitem,
                          m_inventory.getCurrentEntryDeps(id, ohIndex),
		          expandDepth);
      }
    }
  }

  /**
   * If child is a PatchSet, add the patches contained in it
   * as children
   *
   * @param compInvEntry 
   * @param parentItem 
   */
  private void addPatch(OiiiCompInvEntry compInvEntry, OiifmTreeItem parentItem, int ohIndex)
  {
    // For a patch set, each contained patch is shown in braces. A patch with no inventory entry
    // for this home is skipped.
    if (compInvEntry instanceof OiiiInstallPatchSetInvEntry) {
      Vector patchVect = ((OiiiInstallPatchSetInvEntry)compInvEntry).getPatches();

      for (int i=0, len=patchVect.size(); i < len; ++i) {
        OiiiPatchInstallID pid = (OiiiPatchInstallID)patchVect.elementAt(i);
        OiiiCompInvEntry inv_entry = m_inventory.getCompInvEntry(pid, ohIndex);
	if ( inv_entry!=null) {
	  String sdesc = " {" + inv_entry.getFullDisplayName() + "} ";

	  OiiiCompIdOhPair compOhPair=new OiiiCompIdOhPair(pid,ohIndex); 

	  OiifmTreeItem child = new OiifmTreeItem(sdesc, null, compOhPair);
	  parentItem.addItem(child);
	  child.setExpanded(false);
	  setTooltips(inv_entry,child);
	
	}
      } // end for each patch
    }
    else if ((compInvEntry instanceof OiiiInstallCompInvEntry)) {
      // For an ordinary install component, its single patch entry, if any, becomes a child, and
      // that patch's one-offs go under it.
      OiiiInstallPatchInvEntry piEntry = ((OiiiInstallCompInvEntry)compInvEntry).getPatchInvEntry();
      if ( piEntry!=null) {
         String sdesc = piEntry.getFullDisplayName();

         OiiiCompInstallID patchId = piEntry.getCompInstallID();
         OiiiCompIdOhPair patchOhPair = new OiiiCompIdOhPair(patchId, ohIndex);

  	OiifmTreeItem child = new OiifmTreeItem(sdesc,null,patchOhPair); 
  	parentItem.addItem(child);
  	child.setExpanded(false);
  	setTooltips(compInvEntry,child);
        addOneoffs(piEntry, child);
      }
    }
  }

  /**
   * Determines whether a child is on the same
   * Oracle home (sid and/or oraHome) as its parent
   *
   * @param parentItem 
   * @param childOhIndex 
   */
  private boolean
  sameOH(OiifmTreeItem parentItem, int childOhIndex)
  {
    // Type nodes carry Integer IDs, for which getOHIndex returns 0. For example, under the
    // independent products node only dependencies with home index 0 count as the same home.
    Object parentIDobj = parentItem.getID();

    int parentOhIndex;
    if (parentIDobj != null) {
      parentOhIndex = getOHIndex(parentIDobj); 
      if (parentOhIndex == childOhIndex) {
         return true;
      }
    }
    else if (childOhIndex == 0) {
         // An item with no ID counts as home 0.
         return true;
    }
    return false;
  }

  /**
  * Find the root item corresponding to the OH of the
  * compid
  *
  * @param childPair CompIdOhPair identifying the component
  *
  * @returns the root for this OH
  */
  private OiifmTreeItem getOHRoot(OiiiCompIdOhPair childPair) {
    // Returns null when no root child matches. A root child with a null ID matches only home index
    // 0. Any other root child is compared through getOHIndex, which gives 0 for IDs that are
    // neither a home info nor a pair.
    int childOhIndex = childPair.getOHIndex();
    OiifmTreeItem rootItem = null;

    DTreeSimpleParent rootNode = m_invTree.getSimpleRoot();
    OiifmTreeItem rootOHItem;
    for (int i = 0; i < rootNode.getItemCount(); ++i) {
      rootOHItem = (OiifmTreeItem)rootNode.getItem(i);
      if (rootOHItem.getID() == null) {
        if (childOhIndex == 0) {
	  rootItem = rootOHItem;
          break;
	}
        continue;
      }

      int rootOhIndex = getOHIndex(rootOHItem.getID());
      if (rootOhIndex == childOhIndex) {
        rootItem = rootOHItem;
        break;
      }
    }
    return rootItem;
  }

  /**
   * Iterates through the TreeItem's children and returns
   * one that is represents the compid argument (if any)
   *
   * @param parentItem The parent item to search children
   * @param compOHidPair The CompIdOhPair to find a child for
   *
   * @returns the OiifmTreeItem with that compid, or null if dne
   */
  private OiifmTreeItem findChild(OiifmTreeItem parentItem, OiiiCompIdOhPair compOHidPair) {
  
    if (parentItem == null) {
      return null;
    }

    OiifmTreeItem foundChild = null;

    OiiiCompIdOhPair curID;
    // Only direct children whose ID is an OiiiCompIdOhPair are compared, using the pair's equals.
    // Children with other IDs never match.
    for (int j = 0; j < parentItem.getItemCount(); ++j) {
      OiifmTreeItem curItem = (OiifmTreeItem)parentItem.getItem(j);
      Object objID = curItem.getID();
      if (objID instanceof OiiiCompIdOhPair) {
	curID = (OiiiCompIdOhPair)objID;
        if (curID.equals(compOHidPair)) {
          foundChild = curItem;
          break;
        }
      }
    }

    return foundChild;
  
  } // end findChild

  /**
   * Recursively determines if a child item exists
   *
   * @param parentItem The current item to examine
   * @param compOHidPair The CompIdOhPair to find a child for
   *
   * @returns true if an item with that compid exists below parentItem
   */
  private boolean childExistsRecurse(OiifmTreeItem parentItem, OiiiCompIdOhPair compOHidPair) {
  
    if (parentItem == null) {
      return false;
    }
    boolean bChildFound = false;
    OiifmTreeItem curItem = null;

    OiiiCompIdOhPair curID;
    for (int j = 0; j < parentItem.getItemCount(); ++j) {
      curItem = (OiifmTreeItem)parentItem.getItem(j);
      Object objID = curItem.getID();
      if (objID instanceof OiiiCompIdOhPair) {
	curID = (OiiiCompIdOhPair)objID;
        if (curID.equals(compOHidPair)) {
          bChildFound = true;
          break;
        }
      }
      // Depth-first search. A match found in any descendant ends the search.
      if (childExistsRecurse(curItem, compOHidPair)) {
	bChildFound = true;
	break;
      }
    }
    return bChildFound;

  } // end childExistsRecurse

  /**
   * Returns the home index for a home info or a component/home pair. It returns 0 for null and for
   * every other type, which is the same index used for independent products.
   */
  public int getOHIndex(Object item) {

    if (item != null) {
      if (item instanceof OiiiOracleHomeInfo)
        return ((OiiiOracleHomeInfo)item).getIndex();
      else
      if (item instanceof OiiiCompIdOhPair) 
        return ((OiiiCompIdOhPair)item).getOHIndex();
    }

    return 0;
  }

  /**
   * Repaints the tree after deinstallation of product
   *
   */
  public void refreshTree() {

    // determine if > 0 prods in inventory before refresh
    int cntBeforeRefresh = m_invTree.getSimpleRoot().getItemCount();

    // The tree is emptied and rebuilt from scratch, and hidden meanwhile. Items left from earlier
    // fills, including check states, do not survive; only deinstall-list membership re-checks
    // items.
    m_invTree.setVisible(false);
    m_invTree.removeAll();
    fillInventoryTree();

    // determine if > 0 prods in inventory after refresh
    int cntAfterRefresh = m_invTree.getSimpleRoot().getItemCount();

    // if we are going from 0 to 1 prods, swap inventory panel into
    // center panel
    if ( (cntAfterRefresh > 0) && (cntBeforeRefresh==0) ) {
       // Panels are swapped only on a transition across zero. Staying above zero or staying at
       // zero keeps the panel already in place.
       m_centerPanel.remove(m_noprodsPanel);
       m_centerPanel.add( m_invPanel, BorderLayout.CENTER );
    }

    // if we are going from 1 to 0 prods, swap noprods panel into
    // center panel
    if ( (cntAfterRefresh == 0) && (cntBeforeRefresh>0) ) {
       m_centerPanel.remove(m_invPanel);
       m_centerPanel.add( m_noprodsPanel, BorderLayout.CENTER );
    }



    m_invTree.setVisible(true);
    validate();
  }
  
  /**
   * Displays a confirmation of the products (and their dependencies) to be removed
   * and deinstalls them if confirmed
   */
  private void onRemove() 
  {
    // create a confirmation dialog
    if (confirm == null)
      confirm = new OiifdConfirmRemoveDlg(WindowUtils.parentFrame(this),
                                        m_inventory);

    // show the confirmation dlg
    //
    confirm.initialize(m_invTree.getComps());
    // The action defaults to YES. The confirmation is skipped only in a deinstall session with
    // confirmation turned off.
    int action = OiifdConfirmRemoveDlg.YES;
    if (!m_bDeinstallSession || m_bShowConfirmation) {
      action = confirm.doModal();
    }
    switch ( action ) {
      case OiifdConfirmRemoveDlg.YES: // confirmed
	OiicDeinstallSession deinstallSession = (OiicDeinstallSession)getDelSession();
	OiicSessionPlan sessionPlan = new OiicSessionPlan();
	// Each removal gets a new, cleared plan attached to the session before deinstall uses it.
	sessionPlan.clearPlan();
        deinstallSession.setSessionPlan(sessionPlan);
	deinstall(confirm.getCompsToDeinstall(), confirm.getOneoffsToDeinstall(), sessionPlan, deinstallSession);
        break;
      case OiifdConfirmRemoveDlg.NO: // cancelled
        m_remove.setEnabled( true );
        break;
    } // end switch

    // The confirmation dialog is disposed at the end of every call, so each Remove press builds a
    // fresh one. An action other than YES or NO leaves Remove disabled.
    if (confirm != null) {
      confirm.dispose();
      confirm = null;
    }

  } // end onRemove


  private void deinstall(Vector compsToDeinstall,
                                Vector oneoffsToDeinstall,
                                OiicSessionPlan sessionPlan,
                                OiicDeinstallSession deinstallSession) {
    // The silent path calls silentDeinstall directly. It takes no writer lock and does not run
    // prepareForDeinstall.
    if (m_bDeinstallSession && !m_bShowProgress && m_delSession != null) {
      m_delSession.setRemoveDialog(rDlg);
      ((OiicDeinstallSession)m_delSession).silentDeinstall(compsToDeinstall, oneoffsToDeinstall, m_inventory, invAreaControl);
      ((OiicDeinstallSession)m_delSession).clearDeinstallList();
      refreshTree();
      setInfo(new OiifmInfo());
      addToDeinstallList(compsToDeinstall);
      m_remove.setEnabled( false );
      return;
    }

    boolean bInstAreaLocked = false;
    boolean bSessionLocked = false;
    // Grab the writer's lock
    // Are we in an install session?  If so, do we already have the lock
    OiicSessionWrapper sessWrapper = OiicInstaller.getSessionWrapper();
    // If the current install session already holds the writer lock, it is not grabbed again.
    // bInstAreaLocked then stays false, so this method never releases a lock it did not take.
    if (sessWrapper.getCurSession() instanceof OiicInstallSession) {
      bSessionLocked = ((OiicInstallSession)sessWrapper.getCurSession()).isLockGrabbed();
    }
    // If the lock cannot be grabbed, nothing is removed, and Remove is re-enabled so the user can
    // retry.
    if (!bSessionLocked) {
      // We didn't already have the lock, so grab it ourselves
      bInstAreaLocked = deinstallSession.grabWriterLock(invAreaControl);
      if (!bInstAreaLocked) {
        m_remove.setEnabled( true );
	return;
      }
    }

    // Prepare for deinstall
    Vector sessionErrorMessages = new Vector(5, 5);
    // Vector to store the error messages from the prepare
    StringBuffer sb = new StringBuffer("");
    if (!(deinstallSession.prepareForDeinstall(m_inventory,compsToDeinstall, oneoffsToDeinstall,
                                                    sessionPlan,
                                                    sessionErrorMessages,
                                                    sb)))
      {
         String errorMessage = sb.toString();
         // Displays an alert with a Details button.
	 OiifmDetailsAlert.displayError(WindowUtils.parentFrame(this),
                                              OiixResourceBundle.getString("S_ERROR"),
                                              errorMessage,
                                              sessionErrorMessages);
	  // Free the writer's lock
          if (bInstAreaLocked) {
            // On a failed prepare, the lock is released only if this call took it, and the user
            // can retry.
            invAreaControl.releaseWriterLock();
	  }
	  m_remove.setEnabled(true);
	  return;

      } // end if
      // call the deinstall session to do the deinstallation
      rDlg.setTotalBytes(compsToDeinstall.size());
      // The progress total receives the number of components. For example, 3 components to remove
      // give a total of 3.
      deinstallSession.startInstall();
      // doModal on the progress dialog blocks until it closes. Only then is the tree rebuilt from
      // the updated inventory.
      rDlg.doModal();
      // Clear the deinstallList
      if (m_bDeinstallSession) {
        deinstallSession.clearDeinstallList();
      }

      refreshTree();
      setInfo(new OiifmInfo());

      // The removed components are recorded for getDeinstallComps.
      addToDeinstallList(compsToDeinstall);
      m_remove.setEnabled( false );
      
      // Free the writer's lock
      if (bInstAreaLocked) {
        invAreaControl.releaseWriterLock();
      }
      return;
  }

  public void setShowConfirmation(boolean bShowConfirmation) {
      m_bShowConfirmation = bShowConfirmation;
  }

  public void setShowProgress(boolean bShowProgress) {
      m_bShowProgress = bShowProgress;
  }
      
  /**
   * Sets the buttons to enable/disable during
   * remove operation
   *
   * @param enable true for enable, false for disable
   */
  private void setButtonState(boolean enable) 
  {
    m_help.setEnabled( enable );
    m_cancel.setEnabled( enable );
    // Save As stays disabled whenever the tree root has no children, even when other buttons are
    // enabled.
    if (m_invTree.getSimpleRoot().getItemCount()>0 ) 
      m_saveAs.setEnabled( enable );
    else
      m_saveAs.setEnabled( false );
  }

  /**
   * Handle events
   *
   * @param event the ActionEvent raised
   */
  public void actionPerformed(ActionEvent event) 
  {

    Object clickedObject = event.getSource();

    if ( clickedObject ==  m_remove) {

      // Show the wait cursor
      OiifmCursorUtil.setCursor( Cursor.WAIT_CURSOR, this );

      // All buttons and the tree are disabled for the whole removal. Afterwards, Remove keeps
      // whatever state onRemove left it in.
      setButtonState(false);
      m_invTree.setEnabled(false);
      m_remove.setEnabled(false);

      onRemove();

      m_invTree.setEnabled(true);

      // Restore the default cursor
      OiifmCursorUtil.setCursor( Cursor.DEFAULT_CURSOR, this );
      

      setButtonState(true);

    }
    else if ( clickedObject == m_cancel ) {

      m_buttonPressed = CANCEL;
      setVisible( false ); 

    }
    else if ( clickedObject == m_help ) {
      
      // set up help button
      OiixHelp.displayInstHelp("OiifdInventoryDlg");

    }
    else if ( clickedObject == m_saveAs ) {

      // Show the wait cursor
      OiifmCursorUtil.setCursor( Cursor.WAIT_CURSOR, this );
      
      // Remove's state is saved before disabling it. It is restored only if it was enabled, so a
      // Save As never turns Remove on.
      boolean rEnabled = m_remove.isEnabled();
      m_invTree.setEnabled(false);
      setRemoveEnabled(false);

      setButtonState(false);

      FileDialog fdialog = new FileDialog(WindowUtils.parentFrame(this),
                                          OiixResourceBundle.getString("S_SAVE_AS_BUTTON"));

      fdialog.setDirectory( System.getProperty("user.home") );
      fdialog.setMode(FileDialog.SAVE);
      fdialog.show();
      // getFile returns null when the user cancels the dialog, and nothing is saved.
      if (fdialog.getFile() != null) {
        saveTreeToFile(fdialog.getDirectory() + fdialog.getFile());
      }
      setButtonState(true);
      if (rEnabled) setRemoveEnabled(true);
      m_invTree.setEnabled(true);
      
      // Restore the default cursor
      OiifmCursorUtil.setCursor( Cursor.DEFAULT_CURSOR, this );
      
    }

    // give the focus back to the source component if it can take it
    if ( (clickedObject instanceof Component) &&
         ((Component)clickedObject).isFocusTraversable())
      ((Component)clickedObject).requestFocus();

  }

  /**
   * Save the tree into a (plain) text file
   *
   * @param filename the name of the file to save the tree to 
   */
  private void saveTreeToFile(String filename)
  {
    FileOutputStream fo = null;
    try {

      // fill the tree with ALL ORACLE PRODUCTS in inventory
      addTLComps(true);

      // The full expansion stays in the displayed tree after saving.
      fo = new FileOutputStream(filename);
      PrintWriter p = new PrintWriter(fo);

      // find out local host name
      InetAddress localAddr = InetAddress.getLocalHost();  

      // write the contents of the tree to the stream 
      Object[] args = {localAddr};
      // The header is formatted with the local host address. A failed host lookup is an
      // IOException and goes to the second alert.
      p.println( MessageFormat.format(OiixResourceBundle.getString("S_LOG_INV_TITLE"), args));
      p.println("");
      // Errors while writing through PrintWriter are not thrown. Only failures to open the file or
      // look up the host reach the alerts.
      m_invTree.logTree( null, "", 0, p);
      p.flush();
      p.close();
      fo.flush();
      fo.close();

    }
    catch (FileNotFoundException fe) {

      // put up an alert

      String msg[] = new String[1];
      // FileNotFoundException must be caught before IOException, its superclass. Both show the
      // same alert naming the file.
      msg[0] = filename;
      String alertMsg = MessageFormat.format(OiixResourceBundle.getString("S_ERR_SAVE_FILE"), msg);

      OiifmAlert alert = new OiifmAlert(WindowUtils.parentFrame(this),
					alertMsg,
				        0, 1 );

      alert.setTitle(OiixResourceBundle.getString("S_ERROR"));
      alert.runAlert();


    }
    catch (IOException ie) {
      // put up an alert
      String msg[] = new String[1];
      msg[0] = filename;
      String alertMsg = MessageFormat.format(OiixResourceBundle.getString("S_ERR_SAVE_FILE"), msg);
 

      OiifmAlert alert = new OiifmAlert(WindowUtils.parentFrame(this),
					alertMsg,
				        0, 1 );
      
      alert.setTitle(OiixResourceBundle.getString("S_ERROR"));
      alert.runAlert();


    }
    finally {
      // After a normal save the stream is already closed. Closing a closed FileOutputStream again
      // has no effect.
      if (fo != null) {
        try {
          fo.close();
        }
        catch (IOException e) {
        }
      }
    }
  }

  /**
   * Add comp ids to persistent vector for cross
   * session maintainence of inventory/removeDlg
   *
   *
   * @param v vector of ids to add to persistent vector
   */
  public void addToDeinstallList(Vector v)
  {
    // The vector is null until doModal first runs. doModal replaces it on every showing, so it
    // only covers removals made during the current one.
    OiixVectorOps.unionInPlace(m_vRemoveCompIds, v);
  }


  /**
   * Get the vector of comp IDs for remove session
   *
   *
   *  @return m_vRemoveCompIds
   */
  public Vector getDeinstallComps()
  {
    return m_vRemoveCompIds;
  }
  /**
   * Displays the dialog and handles user interaction with it
   *
   *
   * @return the button pressed
   */
  public int doModal() 
  {
    if (rDlg == null) {
      rDlg = new OiifdRemoveDlg(WindowUtils.parentFrame(this));
      // make sure the remove dlg is turned off
      rDlg.setVisible(false); 
    }

    // A new vector on each showing, so removals recorded in an earlier showing are dropped.
    m_vRemoveCompIds = new Vector();

    // fill the tree
    //
    refreshTree();
    setButtonState(true);

    // compute the size of the dlg and center it
    //
    pack();
    WindowUtils.centerWindow( this, WindowUtils.parentFrame(this) );

    m_cancel.requestFocus();
    m_centerPanel.invalidate();
    // The dialog is modal, so this call blocks until Close or the window close hides it. The
    // progress dialog is disposed only after that.
    setVisible(true);
    if (rDlg != null ) {
      rDlg.dispose();
      rDlg = null;
    }
    
    // m_buttonPressed is only ever assigned CANCEL in this class. Its initial value 0 equals
    // REMOVE.
    return m_buttonPressed;

  }

  public Dimension getPreferredSize() 
  {
    // pack() sizes the dialog from this fixed 450 by 420 size.
    return m_prefSize;
  }

  public void setRemoveEnabled(boolean enable) 
  {
    // In view-only mode Remove stays disabled no matter what the caller asks.
    if ( (m_remove!=null) && !m_viewOnly)
      m_remove.setEnabled(enable);
  }

  /*
   * Delegated to the info panel... sets the info label
  */
  public void setCompInfoDisplay(OiiiCompIdOhPair cidOhPair)
  {
    OiifmInfo info = new OiifmInfo();
    // A null pair, a non-install inventory or a missing entry all leave an empty info, which
    // clears the panel.
    if (cidOhPair != null && m_inventory instanceof OiiiInstallInventory)
    {
      OiiiInstallCompInvEntry compInvEntry = ((OiiiInstallInventory)m_inventory).getInstallCompInvEntry(cidOhPair.getCompID(), cidOhPair.getOHIndex());
      if (compInvEntry != null) {
	info.loc = compInvEntry.getProdHomeLoc();
	info.desc = compInvEntry.getDescription();
      }
    }
    setInfo( info );
  }

  /*
   * Delegated to the info panel... sets the info label
  */
  public void setInfo(OiifmInfo info)
  {
    if (m_iPanel != null) {
      m_iPanel.setInfo( info );
      m_iPanel.validate();
    }
  }

  /*
   * Sets the tooltip of the tree item to the component description,
   * or to the item label if there is no description
  */
  public void setTooltips(OiiiCompInvEntry compInvEntry,
                          OiifmTreeItem treeItem)
  {
    
    String sDescription = compInvEntry.getDescription();
    // Both a null and an empty description fall back to the item's label.
    if (sDescription == null) {
      sDescription = treeItem.getLabel();
    }
    else if (sDescription.length() == 0) {
      sDescription = treeItem.getLabel();
    }
    treeItem.setToolTipText(sDescription);
  }

  /**
   * Frees resources owned by the dialog, as well as the dialog itself
   * 
   * 
   */
  public void dispose()
  {
    // dispose resources

    // lwcontainer
    removeAll();
    m_iPanel         = null;

    /**
    * m_invPanel might not be part of this container
    */
    
    m_invPanel          = null;

    /**
     * might not be part of this container
     */
    m_noprodsPanel         = null;

    m_centerPanel    = null;

    m_scrollbox.removeAll();
    m_scrollbox      = null;

    m_invTree.dispose();
    m_invTree        = null;    

    m_vRemoveCompIds = null; // non-gui resource!
    m_prefSize       = null;        

    // let LWComponent dispose what it has to!
    //
    super.dispose(); 
  } 

  // interface WindowListener implementations

  public void
  windowActivated(WindowEvent e)
  {}

  public void
  windowClosed(WindowEvent e)
  {}

  public void
  windowClosing(WindowEvent e)
  {
    // Closing the window is treated exactly like the Close button.
    m_buttonPressed = CANCEL;
    setVisible( false );
  }

  public void
  windowDeactivated(WindowEvent e)
  {}

  public void
  windowDeiconified(WindowEvent e)
  {}

  public void
  windowIconified(WindowEvent e)
  {}

  public void
  windowOpened(WindowEvent e)
  {}

  public void setDelSession(OiicDelSession delSession) {
    m_delSession = delSession;
  }

  /**
   * Returns the session given to setDelSession, pointed at the current progress dialog. Otherwise
   * it creates a new session each call: a destage session for a stage inventory, or a deinstall
   * session in all other cases.
   */
  public OiicDelSession getDelSession() {
    OiicDelSession delSession = null;
    if (m_delSession != null) {
      m_delSession.setRemoveDialog(rDlg);
      delSession = m_delSession;
    }
    else {
      if (m_inventory instanceof OiiiStageInventory) {
        delSession = new OiicDestageSession(rDlg);
      }
      else {
        delSession = new OiicDeinstallSession(rDlg);
      }
    }
    return delSession;
  }


private void
addOneoffs(OiiiInstallCompInvEntry iCompEntry, OiifmTreeItem parentItem)
{
  // One-offs of a single component are added directly under it, with no grouping node and no
  // duplicate check. They are only called for newly created items.
  Vector oInvEntries = iCompEntry.getOneoffsVect();
  int size = oInvEntries.size();

  for(int i = 0; i<size ;++i)
  {
    OiiiInstallOneoffInvEntry oInvEntry = (OiiiInstallOneoffInvEntry)oInvEntries.elementAt(i);
    
    DTreeSimpleChild child = ( new OiifmTreeItem(oInvEntry.getDisplayString(),
						   null,
						   oInvEntry.getOneoffIdOhPair() ));

    parentItem.addItem(child);

  } // end for
}




private void
addOneoffs(OiiiOracleHomeInfo ohInfo, OiifmTreeItem parentItem)
{
   addOneoffs( ((OiiiInstallInventory)m_inventory).getAllOneoffInvEntries(ohInfo), parentItem);
}



private void
addOneoffs(Vector invEntries, OiifmTreeItem parentItem)
{
  // group the one-offs under a single node, added only if there are any
  DTreeSimpleParent subRoot =  new OiifmTreeItem(OiixResourceBundle.getString("S_ONEOFF_LABEL"), null, null);

  int size = invEntries.size();

  OiiiInstallOneoffInvEntry oInvEntry;

  // The group node is added only when there are one-offs and no child with the same label exists
  // yet. This keeps repeated fills, such as Save As after a refresh, from adding a second group.
  if (size > 0 && m_invTree.findChildWithLabel(parentItem, subRoot.getLabel()) == null)
  {
    for(int i = 0; i<size ;++i)
    {
      oInvEntry = (OiiiInstallOneoffInvEntry)invEntries.elementAt(i);
      subRoot.addItem( new OiifmTreeItem(oInvEntry.getDisplayString(),
					   null,
					   oInvEntry.getOneoffIdOhPair() ));
    } // end for

    parentItem.addItem(subRoot);

  } // end parent node
}

} // end OiifdInventoryDlg
