/*
 * Maps the in-memory installation inventory to its XML files and back, using the JDK's DOM parser
 * and transformer. Reading goes from inventory.xml (homes and composite homes) to the central
 * comps.xml, read as index 0, and then to each home's own comps.xml. This order means homes are
 * added before their components and oneoffs are attached. Within one comps.xml, components are
 * read first, the patch references between them are resolved next, and oneoffs come last because
 * they look up their base components. Writing builds fresh documents for the same files and
 * replaces a file only when its serialized text differs.
 */
package oracle.sysman.oii.oiii;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import oracle.sysman.oii.oiic.OiicInstVersion;
import oracle.sysman.oii.oiio.oiiol.OiiolTextLogger;
import oracle.sysman.oii.oiix.OiixLanguage;
import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.oii.oiix.OiixPlatform;

/**
 * Reads and writes the inventory files with the JDK's DOM:
 * <inv>/ContentsXML/inventory.xml (INVENTORY &gt; VERSION_INFO, HOME_LIST &gt;
 * HOME NAME LOC TYPE IDX [CRS] &gt; NODE_LIST &gt; NODE NAME, SUITE_LIST &gt; SUITE
 * NAME, DEPHOMELIST &gt; DEPHOME LOC, COMPOSITEHOME_LIST &gt; COMPOSITEHOME
 * COMPOSITEHOME_TYPE), and the comps.xml of each home
 * (<home>/inventory/ContentsXML/comps.xml; products of no home in
 * <inv>/ContentsXML/comps.xml): PRD_LIST &gt; TL_LIST &gt; COMP NAME VER (the
 * top-level ones), COMP_LIST &gt; COMP|PATCH|PATCHSET NAME VER ... with EXT_NAME,
 * DESC, DEP_LIST &gt; DEP NAME VER HOME_IDX and PATCH NAME VER references, and
 * ONEOFF_LIST &gt; ONEOFF as OiiiInstallOneoffInvEntry.toXML() writes it.
 */
class OiiiInvXMLOps
{
  static final String INVENTORY_XML = "inventory.xml";
  /**
   * MMM gives a locale-dependent month abbreviation, so parseTime and buildComps both pass the
   * English locale for written install times to parse back.
   */
  static final String TIME_FORMAT   = "yyyy.MMM.dd HH:mm:ss zzz";

  /**
   * buildComps indexes this by component type: 0 for components, 1 for patches, 2 for patchsets.
   */
  private static final String[] s_compTags = {"COMP", "PATCH", "PATCHSET"};

  /* ---------------------------- reading ---------------------------- */

  static void readInventory(OiiiInstallInventory inv, String invLoc) throws IOException
  {
    File invFile = new File(OiixPathOps.concatPath(getContentsDir(invLoc), INVENTORY_XML));
    // With no inventory.xml, no homes are added here, yet the central comps.xml below is still
    // read.
    if (invFile.exists())
    {
      Element root = parse(invFile);
      Element homeList = child(root, "HOME_LIST");
      // getElementsByTagName searches all descendants of HOME_LIST, not only its direct children.
      NodeList homes = (homeList == null) ? null : homeList.getElementsByTagName("HOME");
      for (int i = 0; homes != null && i < homes.getLength(); i++)
        inv.addHome(readHome((Element)homes.item(i)));
      Element compList = child(root, "COMPOSITEHOME_LIST");
      NodeList comps = (compList == null) ? null : compList.getElementsByTagName("COMPOSITEHOME");
      for (int i = 0; comps != null && i < comps.getLength(); i++)
      {
        OiiiOracleHomeInfo home = readHome((Element)comps.item(i));
        // getAttribute yields an empty string, not null, when COMPOSITEHOME_TYPE is absent.
        home.setCompositeType(((Element)comps.item(i)).getAttribute("COMPOSITEHOME_TYPE"));
        inv.addCompositeHome(home);
      }
    }
    // The central comps.xml is read as home index 0 with no home location, before any home's own
    // file.
    readComps(inv, 0, getCompsFile(invLoc), null);
    Vector homes = inv.getHomes();
    // Homes are read in list order, so when a oneoff is read, only comps.xml files read before its
    // own have added components for readOneoff's lookup.
    for (int i = 0; i < homes.size(); i++)
      readHomeInventory(inv, (OiiiOracleHomeInfo)homes.elementAt(i));
    OiiolTextLogger.appendText("Read the inventory at " + invLoc + ": " + homes.size() + " homes",
                               OiiolTextLogger.LOG_BASIC);
  }

  /**
   * Reads the comps.xml of the home, if it has one.
   */
  static void readHomeInventory(OiiiInstallInventory inv, OiiiOracleHomeInfo home) throws IOException
  {
    // Passes the home's location as the product home of every entry read, and its index to file
    // them under; getCompsFile treats <home>/inventory as an inventory root.
    readComps(inv, home.getIndex(), getCompsFile(OiixPathOps.concatPath(home.getLocation(), "inventory")),
              home.getLocation());
  }

  private static OiiiOracleHomeInfo readHome(Element e)
  {
    // TYPE "A" maps to 1 and anything else, absent included, to ORACLE_HOME. IDX must be numeric,
    // since a missing attribute reads as "" and parseInt then throws NumberFormatException.
    OiiiOracleHomeInfo home = new OiiiOracleHomeInfo(e.getAttribute("NAME"), e.getAttribute("LOC"),
                                                     Integer.parseInt(e.getAttribute("IDX")),
                                                     "A".equals(e.getAttribute("TYPE")) ? 1 : OiiiOracleHomeInfo.ORACLE_HOME);
    // Only the exact text "true" marks a CRS home; writeHome omits the attribute for false.
    home.setCRSHome("true".equals(e.getAttribute("CRS")));
    // attr keeps absent optional attributes null, which setAttr in writeHome leaves out again on
    // writing.
    home.setGUID(attr(e, "GUID"));
    home.setLocalNode(attr(e, "LOCAL_NODE"));
    home.setCompositeHome(attr(e, "COMPOSITEHOME"));
    // names returns an empty array when NODE_LIST is absent, so the node list is then set empty.
    home.setNodeList(names(child(e, "NODE_LIST"), "NODE"));
    String[] suites = names(child(e, "SUITE_LIST"), "SUITE");
    for (int i = 0; i < suites.length; i++)
      home.addSuite(suites[i]);
    Element depHomes = child(e, "DEPHOMELIST");
    for (Node n = (depHomes == null) ? null : depHomes.getFirstChild(); n != null; n = n.getNextSibling())
    {
      // Every element child counts whatever its tag, and its LOC is taken.
      if (n instanceof Element)
        home.addDependeeHome(((Element)n).getAttribute("LOC"));
    }
    return home;
  }

  private static void readComps(OiiiInstallInventory inv, int oh, String compsFile, String homeLoc) throws IOException
  {
    File f = new File(compsFile);
    // A home without comps.xml contributes no components or oneoffs; this is not treated as an
    // error.
    if (!f.exists())
      return;
    Element root = parse(f);
    Vector topLevel = new Vector();
    // Top-level membership is kept as "NAME VER" strings; NAME a with VER 1.0 gives the key "a
    // 1.0", which readComp builds the same way.
    Element tlList = child(root, "TL_LIST");
    for (Node n = (tlList == null) ? null : tlList.getFirstChild(); n != null; n = n.getNextSibling())
    {
      if (n instanceof Element)
        topLevel.addElement(((Element)n).getAttribute("NAME") + " " + ((Element)n).getAttribute("VER"));
    }
    // New entries are appended to the vector getAllCompsVect returns for this index, and the patch
    // lookups below search that same index.
    Vector comps = inv.getAllCompsVect(oh);
    // patchRefs holds flat pairs: the referring entry at an even position and the patch ID it
    // names at the next odd one.
    Vector patchRefs = new Vector();
    Element compList = child(root, "COMP_LIST");
    for (Node n = (compList == null) ? null : compList.getFirstChild(); n != null; n = n.getNextSibling())
    {
      if (n instanceof Element)
        comps.addElement(readComp((Element)n, topLevel, homeLoc, patchRefs));
    }
    // a component's PATCH child names the patch applied to it
    for (int i = 0; i < patchRefs.size(); i += 2)
    {
      // Resolved only after the whole COMP_LIST is read, so a PATCH entry may come before or after
      // the component naming it; a result that is not a patch entry is ignored.
      OiiiCompInvEntry patch = inv.getCompatCompEntry((OiiiCompInstallID)patchRefs.elementAt(i + 1), oh, 0);
      if (patch instanceof OiiiInstallPatchInvEntry)
        ((OiiiInstallCompInvEntry)patchRefs.elementAt(i)).setPatchInvEntry((OiiiInstallPatchInvEntry)patch);
    }
    // Oneoffs come after this file's components, since readOneoff looks up its base components in
    // the inventory.
    Element oneoffList = child(root, "ONEOFF_LIST");
    for (Node n = (oneoffList == null) ? null : oneoffList.getFirstChild(); n != null; n = n.getNextSibling())
    {
      if (n instanceof Element)
        inv.addOneoffInvEntry(readOneoff(inv, (Element)n, oh));
    }
  }

  private static OiiiCompInvEntry readComp(Element e, Vector topLevel, String homeLoc, Vector patchRefs)
  {
    String name = e.getAttribute("NAME");
    OiiiVersion ver = new OiiiVersion(e.getAttribute("VER"));
    // REP_VER stays null when absent; buildComps writes it only when it differs from VER.
    OiiiVersion repVer = (attr(e, "REP_VER") == null) ? null : new OiiiVersion(attr(e, "REP_VER"));
    Vector plats = new Vector();
    // PLAT is a comma list of integers, each trimmed; "1, 2" gives [1, 2], and a non-numeric token
    // throws NumberFormatException.
    StringTokenizer st = new StringTokenizer(e.getAttribute("PLAT"), ",");
    while (st.hasMoreTokens())
      plats.addElement(Integer.valueOf(st.nextToken().trim()));
    // an entry without platforms is for this one (lookups match entries by platform)
    if (plats.isEmpty())
      plats.addElement(Integer.valueOf(OiixPlatform.getCurrentPlatform()));
    // TYPE "NOH" gives 0, "OH" gives 1, and an absent or other value gives 2; buildComps writes no
    // TYPE for 2, so that case reads back the same.
    int homeType = "NOH".equals(e.getAttribute("TYPE")) ? 0 : ("OH".equals(e.getAttribute("TYPE")) ? 1 : 2);
    // Top-level only if TL_LIST named this exact name and version pair.
    boolean bTopLevel = topLevel.contains(name + " " + e.getAttribute("VER"));
    String loc = attr(e, "INV_LOC");
    String extName = text(child(e, "EXT_NAME"));
    String desc = text(child(e, "DESC"));
    // An absent or unparsable INSTALL_TIME becomes null.
    Date time = parseTime(attr(e, "INSTALL_TIME"));

    OiiiInstallCompInvEntry cie;
    // The tag picks the entry class; any tag other than PATCH and PATCHSET, an unknown one
    // included, is read as a component.
    if (e.getTagName().equals("PATCH"))
      cie = new OiiiInstallPatchInvEntry(new OiiiPatchInstallID(name, ver, plats, repVer, homeType),
                                         loc, extName, desc, bTopLevel, homeLoc, time);
    else if (e.getTagName().equals("PATCHSET"))
      cie = new OiiiInstallPatchSetInvEntry(new OiiiCompInstallID(name, ver, plats, repVer, OiiiCompInstallID.PATCHSET, homeType),
                                            loc, extName, desc, bTopLevel, homeLoc, time);
    else
      cie = new OiiiInstallCompInvEntry(new OiiiCompInstallID(name, ver, plats, repVer, OiiiCompInstallID.COMPONENT, homeType),
                                        loc, extName, desc, bTopLevel, homeLoc, time);
    cie.setLanguages(OiixLanguage.strToVect(attr(e, "LANGS")));

    Element depList = child(e, "DEP_LIST");
    for (Node n = (depList == null) ? null : depList.getFirstChild(); n != null; n = n.getNextSibling())
    {
      if (!(n instanceof Element))
        continue;
      Element dep = (Element)n;
      // Dependee IDs carry only name and version with an empty platform list; every element child
      // of DEP_LIST is read whatever its tag, and HOME_IDX must be numeric.
      cie.addDependee(new OiiiCompIdOhPair(new OiiiCompInstallID(dep.getAttribute("NAME"),
                                                                 new OiiiVersion(dep.getAttribute("VER")), new Vector()),
                                           Integer.parseInt(dep.getAttribute("HOME_IDX"))));
    }
    // Only direct PATCH children of the entry are patch references; PATCH elements nested deeper
    // are not seen here.
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
    {
      if (!(n instanceof Element) || !((Element)n).getTagName().equals("PATCH"))
        continue;
      Element ref = (Element)n;
      // The referenced ID has empty platforms, no replace version and home type 2, since
      // buildComps writes only name and version for it.
      OiiiPatchInstallID pid = new OiiiPatchInstallID(ref.getAttribute("NAME"), new OiiiVersion(ref.getAttribute("VER")),
                                                      new Vector(), null, 2);
      // A patchset keeps its patch IDs directly; other entries queue the reference so readComps
      // can swap in the real patch entry.
      if (cie instanceof OiiiInstallPatchSetInvEntry)
        ((OiiiInstallPatchSetInvEntry)cie).addPatch(pid);
      else
      {
        // Entry and ID are added as a pair in this order, which readComps relies on when stepping
        // by two.
        patchRefs.addElement(cie);
        patchRefs.addElement(pid);
      }
    }
    return cie;
  }

  private static OiiiInstallOneoffInvEntry readOneoff(OiiiInstallInventory inv, Element e, int oh) throws IOException
  {
    try
    {
      // An absent BUG_LIST or PREREQID_LIST gives an empty vector through texts; ROLLBACK is true
      // only for "T".
      OiiiInstallOneoffInvEntry oneoff =
        new OiiiInstallOneoffInvEntry(e.getAttribute("REF_ID"), texts(child(e, "BUG_LIST")),
                                      "T".equals(e.getAttribute("ROLLBACK")), oh, text(child(e, "DESC")),
                                      texts(child(e, "PREREQID_LIST")),
                                      OiixLanguage.strToVect(attr(e, "LANGS")), attr(e, "UNIQ_ID"));
      if (attr(e, "XML_INV_LOC") != null)
        oneoff.setXmlInventoryLocation(attr(e, "XML_INV_LOC"));
      if (attr(e, "ACT_INST_VER") != null)
        oneoff.setInstallerVersion(new OiiiVersion(attr(e, "ACT_INST_VER")));
      oneoff.setTimestamp(parseTime(attr(e, "INSTALL_TIME")));

      Element refList = child(e, "REF_LIST");
      for (Node n = (refList == null) ? null : refList.getFirstChild(); n != null; n = n.getNextSibling())
      {
        if (!(n instanceof Element))
          continue;
        Element ref = (Element)n;
        int refOh = Integer.parseInt(ref.getAttribute("HOME_IDX"));
        OiiiCompInstallID cid = new OiiiCompInstallID(ref.getAttribute("NAME"), new OiiiVersion(ref.getAttribute("VER")),
                                                      new Vector());
        // The lookup is skipped for an index the inventory holds no home for, and the bare ID is
        // kept.
        if (refOh < inv.getNumOHs())
        {
          OiiiCompInvEntry cie = inv.getCompatCompEntry(cid, refOh, 0);
          // An exact match swaps the bare ID for the stored entry's own ID object, which carries
          // its full data such as platforms; otherwise the bare ID stays.
          if (cie != null && cie.getCompInstallID().equals(cid))
            cid = cie.getCompInstallID();
        }
        oneoff.addBaseComp(new OiiiCompIdOhPair(cid, refOh));
      }

      Vector files = new Vector();
      Element fileList = child(e, "FILE_LIST");
      for (Node n = (fileList == null) ? null : fileList.getFirstChild(); n != null; n = n.getNextSibling())
      {
        // CHILD_PATH is null when absent, while an absent PARENT_PATH reads as an empty string.
        if (n instanceof Element)
          files.addElement(new OiiiOneoffFile(((Element)n).getAttribute("PARENT_PATH"), attr((Element)n, "CHILD_PATH")));
      }
      oneoff.setInvFilesList(files);

      Element propList = child(e, "PROPERTY_LIST");
      // Without a PROPERTY_LIST no property list is set on the oneoff; an empty one sets an empty
      // Properties.
      if (propList != null)
      {
        Properties props = new Properties();
        for (Node n = propList.getFirstChild(); n != null; n = n.getNextSibling())
        {
          if (n instanceof Element)
            props.setProperty(((Element)n).getAttribute("NAME"), ((Element)n).getAttribute("VAL"));
        }
        oneoff.setPropertyList(props);
      }
      // An absent SUPERSEDES or SUPERSEDED_BY element gives null, which stays distinct from an
      // empty list.
      oneoff.setSupersededOneOffsList(readOneoffRefs(child(e, "SUPERSEDES"), oh));
      oneoff.setSupersededByOneOffsList(readOneoffRefs(child(e, "SUPERSEDED_BY"), oh));
      return oneoff;
    }
    catch (OiiiOneoffException ex)
    {
      // Oneoff construction errors surface as IOException, the one exception readInventory
      // declares; only the message carries over.
      throw new IOException(ex.getMessage());
    }
  }

  private static Vector readOneoffRefs(Element list, int oh) throws OiiiOneoffException
  {
    if (list == null)
      return null;
    Vector refs = new Vector();
    for (Node n = list.getFirstChild(); n != null; n = n.getNextSibling())
    {
      if (!(n instanceof Element))
        continue;
      Element ref = (Element)n;
      // Each reference becomes an entry holding just REF_ID, languages and UNIQ_ID, with empty bug
      // and prerequisite lists, no rollback and an empty description, filed under the referring
      // oneoff's home.
      refs.addElement(new OiiiInstallOneoffInvEntry(ref.getAttribute("REF_ID"), new Vector(), false, oh, "", new Vector(),
                                                    OiixLanguage.strToVect(attr(ref, "LANGS")), attr(ref, "UNIQ_ID")));
    }
    return refs;
  }

  /* ---------------------------- writing ---------------------------- */

  /**
   * Writes inventory.xml, and the comps.xml of the homes (of the indexes given,
   * or all) whose content is not what the file holds.
   */
  static void writeInventory(OiiiInstallInventory inv, String invLoc, Vector homeIndexes) throws IOException
  {
    // The document is built afresh from the inventory each time; nothing of the existing file's
    // content is carried over.
    Document doc = newDocument();
    Element root = add(doc, doc, "INVENTORY");
    Element verInfo = add(doc, root, "VERSION_INFO");
    // SAVED_WITH records the version string OiicInstVersion reports.
    add(doc, verInfo, "SAVED_WITH").setTextContent(OiicInstVersion.getVersionString());
    Element homeList = add(doc, root, "HOME_LIST");
    Vector homes = inv.getHomes();
    for (int i = 0; i < homes.size(); i++)
      writeHome(doc, add(doc, homeList, "HOME"), (OiiiOracleHomeInfo)homes.elementAt(i));
    // COMPOSITEHOME_LIST is written even when empty, unlike the optional lists inside a home.
    Element compList = add(doc, root, "COMPOSITEHOME_LIST");
    for (int i = 0; i < inv.getCompositeHomes().size(); i++)
    {
      OiiiOracleHomeInfo home = (OiiiOracleHomeInfo)inv.getCompositeHomes().elementAt(i);
      Element e = add(doc, compList, "COMPOSITEHOME");
      writeHome(doc, e, home);
      // A null composite type is written as an empty string, which readInventory reads back as
      // empty, not null.
      e.setAttribute("COMPOSITEHOME_TYPE", (home.getCompositeType() == null) ? "" : home.getCompositeType());
    }
    // inventory.xml is created when missing, whereas a missing comps.xml is created only for a
    // home with products.
    writeIfChanged(doc, OiixPathOps.concatPath(getContentsDir(invLoc), INVENTORY_XML), true);

    // A null homeIndexes means all homes, and the central comps.xml answers to index 0;
    // homeIndexes [2] rewrites inventory.xml and the comps.xml of the home with index 2 only.
    if (homeIndexes == null || homeIndexes.contains(Integer.valueOf(0)))
      writeIfChanged(buildComps(inv, 0), getCompsFile(invLoc), hasProducts(inv, 0));
    for (int i = 0; i < homes.size(); i++)
    {
      OiiiOracleHomeInfo home = (OiiiOracleHomeInfo)homes.elementAt(i);
      if (homeIndexes == null || homeIndexes.contains(Integer.valueOf(home.getIndex())))
        writeIfChanged(buildComps(inv, home.getIndex()),
                       getCompsFile(OiixPathOps.concatPath(home.getLocation(), "inventory")),
                       hasProducts(inv, home.getIndex()));
    }
  }

  private static boolean hasProducts(OiiiInstallInventory inv, int oh)
  {
    // True when the index has any component or oneoff; an existing comps.xml is still rewritten
    // for a home with none, since writeIfChanged checks bWriteNew only for missing files.
    return !inv.getAllCompsVect(oh).isEmpty() || !inv.getAllOneoffInvEntries(oh).isEmpty();
  }

  private static void writeHome(Document doc, Element e, OiiiOracleHomeInfo home)
  {
    e.setAttribute("NAME", home.getName());
    e.setAttribute("LOC", home.getLocation());
    // Type 1 is written as "A" and any other as "O"; readHome maps "A" back to 1.
    e.setAttribute("TYPE", (home.getType() == 1) ? "A" : "O");
    e.setAttribute("IDX", Integer.toString(home.getIndex()));
    if (home.isCRSHome())
      e.setAttribute("CRS", "true");
    setAttr(e, "GUID", home.getGUID());
    setAttr(e, "LOCAL_NODE", home.getLocalNode());
    setAttr(e, "COMPOSITEHOME", home.getCompositeHome());
    // Each list is written only when non-empty, and readHome treats a missing list as empty.
    if (!home.getNodeList().isEmpty())
    {
      Element nodes = add(doc, e, "NODE_LIST");
      for (int i = 0; i < home.getNodeList().size(); i++)
        add(doc, nodes, "NODE").setAttribute("NAME", (String)home.getNodeList().elementAt(i));
    }
    if (!home.getSuites().isEmpty())
    {
      Element suites = add(doc, e, "SUITE_LIST");
      for (int i = 0; i < home.getSuites().size(); i++)
        add(doc, suites, "SUITE").setAttribute("NAME", (String)home.getSuites().elementAt(i));
    }
    if (!home.getDependeeHomes().isEmpty())
    {
      Element depHomes = add(doc, e, "DEPHOMELIST");
      for (int i = 0; i < home.getDependeeHomes().size(); i++)
        add(doc, depHomes, "DEPHOME").setAttribute("LOC", (String)home.getDependeeHomes().elementAt(i));
    }
  }

  private static Document buildComps(OiiiInstallInventory inv, int oh) throws IOException
  {
    Document doc = newDocument();
    Element root = add(doc, doc, "PRD_LIST");
    Element tlList = add(doc, root, "TL_LIST");
    Element compList = add(doc, root, "COMP_LIST");
    // An index beyond the inventory's homes gets empty TL_LIST and COMP_LIST instead of a
    // component lookup.
    Vector comps = (oh < inv.getNumOHs()) ? inv.getAllCompsVect(oh) : new Vector();
    // One formatter per call, because SimpleDateFormat keeps mutable state while formatting.
    SimpleDateFormat fmt = new SimpleDateFormat(TIME_FORMAT, OiixLanguage.ENGLISH);
    for (int i = 0; i < comps.size(); i++)
    {
      OiiiCompInvEntry cie = (OiiiCompInvEntry)comps.elementAt(i);
      OiiiCompInstallID cid = cie.getCompInstallID();
      // A top-level entry appears twice, by name and version in TL_LIST and in full in COMP_LIST,
      // which is how readComps recovers the flag.
      if (cie.isTopLevel())
      {
        Element tl = add(doc, tlList, "COMP");
        tl.setAttribute("NAME", cid.getName());
        tl.setAttribute("VER", cid.getVersion().getVerString());
      }
      // Picks "PATCH" (1), "PATCHSET" (2) or "COMP" (0) from s_compTags by component type,
      // matching the tags readComp tells apart.
      Element e = add(doc, compList, s_compTags[(cid.getCompType() == OiiiCompInstallID.PATCH) ? 1 : (cid.getCompType() == OiiiCompInstallID.PATCHSET) ? 2 : 0]);
      e.setAttribute("NAME", cid.getName());
      e.setAttribute("VER", cid.getVersion().getVerString());
      if (!cid.getReplaceVersion().equals(cid.getVersion()))
        e.setAttribute("REP_VER", cid.getReplaceVersion().getVerString());
      e.setAttribute("PLAT", OiixLanguage.vectToStr(cid.getPlatforms()));
      // Otherwise TYPE follows isNOHComp rather than the home type number itself.
      if (cid.getHomeType() != 2)
        e.setAttribute("TYPE", cid.isNOHComp() ? "NOH" : "OH");
      setAttr(e, "INV_LOC", cie.getLocation());
      if (!cie.getLanguages().isEmpty())
        e.setAttribute("LANGS", OiixLanguage.vectToStr(cie.getLanguages()));
      // Only install entries that have a time get INSTALL_TIME, in the pattern parseTime reads.
      if (cie instanceof OiiiInstallCompInvEntry && ((OiiiInstallCompInvEntry)cie).getInstallTime() != null)
        e.setAttribute("INSTALL_TIME", fmt.format(((OiiiInstallCompInvEntry)cie).getInstallTime()));
      // EXT_NAME is always written; DESC is left out when null, so readComp's text gives null for
      // it again.
      add(doc, e, "EXT_NAME").setTextContent(cie.getExtName());
      if (cie.getDescription() != null)
        add(doc, e, "DESC").setTextContent(cie.getDescription());
      if (!cie.getDependees().isEmpty())
      {
        Element depList = add(doc, e, "DEP_LIST");
        for (int d = 0; d < cie.getDependees().size(); d++)
        {
          OiiiCompIdOhPair dep = (OiiiCompIdOhPair)cie.getDependees().elementAt(d);
          Element de = add(doc, depList, "DEP");
          de.setAttribute("NAME", dep.getCompID().getName());
          de.setAttribute("VER", dep.getCompID().getVersion().getVerString());
          de.setAttribute("HOME_IDX", Integer.toString(dep.getOHIndex()));
        }
      }
      // A patchset writes its whole patch list, and any other install entry at most its one
      // resolved patch, as PATCH children that readComp turns back into references.
      Vector patches = new Vector();
      if (cie instanceof OiiiInstallPatchSetInvEntry)
        patches = ((OiiiInstallPatchSetInvEntry)cie).getPatches();
      else if (cie instanceof OiiiInstallCompInvEntry && ((OiiiInstallCompInvEntry)cie).getPatchInvEntry() != null)
        patches.addElement(((OiiiInstallCompInvEntry)cie).getPatchInvEntry().getCompInstallID());
      for (int p = 0; p < patches.size(); p++)
      {
        OiiiCompInstallID pid = (OiiiCompInstallID)patches.elementAt(p);
        Element pe = add(doc, e, "PATCH");
        pe.setAttribute("NAME", pid.getName());
        pe.setAttribute("VER", pid.getVersion().getVerString());
      }
    }
    Vector oneoffs = inv.getAllOneoffInvEntries(oh);
    if (!oneoffs.isEmpty())
    {
      Element oneoffList = add(doc, root, "ONEOFF_LIST");
      for (int i = 0; i < oneoffs.size(); i++)
      {
        // Each oneoff writes its own XML text, which is parsed back and deep-imported, since a
        // node parsed into another Document cannot be appended here without importNode.
        StringWriter sw = new StringWriter();
        ((OiiiInstallOneoffInvEntry)oneoffs.elementAt(i)).writeXML(new PrintWriter(sw));
        // "ONEOFF" labels parse errors, so malformed writeXML output fails the whole write with an
        // IOException naming it.
        Element oneoff = parse(new InputSource(new StringReader(sw.toString())), "ONEOFF");
        oneoffList.appendChild(doc.importNode(oneoff, true));
      }
    }
    return doc;
  }

  /* ---------------------------- helpers ---------------------------- */

  private static String getContentsDir(String invLoc)
  {
    return OiixPathOps.concatPath(invLoc, OiiiInstallAreaControl.CONTENTS_XML_DIR);
  }

  private static String getCompsFile(String invLoc)
  {
    // Serves both an inventory root and <home>/inventory, which share this layout.
    return OiixPathOps.concatPath(getContentsDir(invLoc), OiiiTargetAreaControl.COMPS_XML_FILENAME);
  }

  /**
   * Writes the document unless the file already holds it; a new file only if bWriteNew.
   */
  private static void writeIfChanged(Document doc, String path, boolean bWriteNew) throws IOException
  {
    File f = new File(OiixPathOps.getNativeForm(path));
    // The text is built before any file access, so a serialize failure leaves the file as it was.
    String content = serialize(doc);
    if (f.exists())
    {
      // An identical file is left unwritten; the whole text is compared, so a difference in
      // formatting alone also causes a write.
      if (new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8).equals(content))
        return;
    }
    else if (!bWriteNew)
      return;
    // Creates missing directories, such as a home's inventory directory, before writing.
    f.getParentFile().mkdirs();
    Writer out = new OutputStreamWriter(new FileOutputStream(f), StandardCharsets.UTF_8);
    try
    {
      out.write(content);
    }
    finally
    {
      // Closing in finally releases the file handle when write throws.
      out.close();
    }
    OiiolTextLogger.appendText("Wrote " + f.getPath(), OiiolTextLogger.LOG_DETAILED);
  }

  private static String serialize(Document doc) throws IOException
  {
    try
    {
      Transformer t = TransformerFactory.newInstance().newTransformer();
      // Indents nested elements by two spaces; the indent-amount key is the Apache property the
      // JDK's built-in transformer honors.
      t.setOutputProperty(OutputKeys.INDENT, "yes");
      t.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
      doc.setXmlStandalone(true);
      StringWriter sw = new StringWriter();
      t.transform(new DOMSource(doc), new StreamResult(sw));
      return sw.toString();
    }
    catch (Exception e)
    {
      // Any transformer failure is reported as IOException carrying the cause's text.
      throw new IOException(e.toString());
    }
  }

  private static Document newDocument() throws IOException
  {
    try
    {
      return DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
    }
    catch (Exception e)
    {
      throw new IOException(e.toString());
    }
  }

  private static Element parse(File f) throws IOException
  {
    // The file URI is the parser's system ID, and the path labels error messages.
    return parse(new InputSource(f.toURI().toString()), f.getPath());
  }

  private static Element parse(InputSource in, String name) throws IOException
  {
    try
    {
      return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
    }
    catch (org.xml.sax.SAXException e)
    {
      // Parse errors are prefixed with the file path, or with "ONEOFF" for oneoff text.
      throw new IOException(name + ": " + e.getMessage());
    }
    catch (javax.xml.parsers.ParserConfigurationException e)
    {
      throw new IOException(e.toString());
    }
  }

  private static Element add(Document doc, Node parent, String tag)
  {
    Element e = doc.createElement(tag);
    parent.appendChild(e);
    return e;
  }

  private static void setAttr(Element e, String name, String value)
  {
    if (value != null)
      e.setAttribute(name, value);
  }

  private static String attr(Element e, String name)
  {
    // getAttribute returns "" for an absent attribute, so hasAttribute is checked to tell absent
    // from empty.
    return e.hasAttribute(name) ? e.getAttribute(name) : null;
  }

  private static Element child(Element e, String tag)
  {
    // Only direct children are searched, unlike getElementsByTagName, and the first match wins.
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
    {
      if (n instanceof Element && ((Element)n).getTagName().equals(tag))
        return (Element)n;
    }
    return null;
  }

  private static String text(Element e)
  {
    // A null element gives null, so callers can pass child results straight in.
    return (e == null) ? null : e.getTextContent();
  }

  /** The texts of the child elements of e. */
  private static Vector texts(Element e)
  {
    Vector v = new Vector();
    for (Node n = (e == null) ? null : e.getFirstChild(); n != null; n = n.getNextSibling())
    {
      if (n instanceof Element)
        v.addElement(n.getTextContent().trim());
    }
    return v;
  }

  /** The NAME attributes of the tag children of e. */
  private static String[] names(Element e, String tag)
  {
    Vector v = new Vector();
    for (Node n = (e == null) ? null : e.getFirstChild(); n != null; n = n.getNextSibling())
    {
      if (n instanceof Element && ((Element)n).getTagName().equals(tag))
        v.addElement(((Element)n).getAttribute("NAME"));
    }
    return (String[])v.toArray(new String[v.size()]);
  }

  private static Date parseTime(String time)
  {
    // Absent times are null, and unparsable ones also become null instead of failing the read.
    if (time == null)
      return null;
    try
    {
      return new SimpleDateFormat(TIME_FORMAT, OiixLanguage.ENGLISH).parse(time);
    }
    catch (ParseException e)
    {
      return null;
    }
  }
}
