package oracle.sysman.oii.oiii;

import java.io.File;
import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import oracle.sysman.oii.oiit.OiitTargetLockNotAvailableException;
import oracle.sysman.oii.oiix.OiixProgressListener;

/**
 * Access to a stage: reads the components its products.xml lists
 * (PRD_LIST > TL_LIST / COMP_LIST > COMP NAME VER [PLAT="ids"]) into an
 * OiiiStageInventory, under the stage's reader lock.
 */
public class OiiiStageAreaControl extends OiiiTargetAreaControl
{
  public static final String STAGE_INV_FILE = "products.xml";

  /**
   * Opens the stage.
   *
   * @param stageLoc the stage directory or its products.xml
   * @param l        told of the progress, may be null
   */
  public OiiiStageAreaControl(String stageLoc, OiixProgressListener l)
    throws IOException, OiitTargetLockNotAvailableException
  {
    // A products.xml path is taken as its directory, so either form opens the same stage.
    super(new File(stageLoc).isDirectory() ? stageLoc : new File(stageLoc).getParent());
    // The lock is held only while products.xml is read, and it is released even if reading fails.
    grabReaderLock();
    try
    {
      setAreaInventory(readStageInventory(new File(getAreaRoot(), STAGE_INV_FILE)));
    }
    finally
    {
      // the inventory is in memory now
      releaseReaderLock();
    }
  }

  public OiiiStageInventory getStageInventory()
  {
    return (OiiiStageInventory)getAreaInventory();
  }

  private OiiiStageInventory readStageInventory(File prodFile) throws IOException
  {
    Element prdList;
    try
    {
      prdList = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(prodFile).getDocumentElement();
    }
    catch (Exception e)
    {
      // Any parse or parser setup error is reported as an IOException that names the file.
      throw new IOException(prodFile.getPath() + ": " + e.getMessage());
    }
    if (!"PRD_LIST".equals(prdList.getTagName()))
      throw new IOException(prodFile.getPath() + ": no PRD_LIST");

    OiiiStageInventory stageInv = new OiiiStageInventory();
    NodeList lists = prdList.getChildNodes();
    // Lists are read in file order; only the first listing of a component is kept, along with its
    // top-level flag.
    for (int i = 0; i < lists.getLength(); i++)
    {
      Node list = lists.item(i);
      // Components under TL_LIST are top-level; other children of PRD_LIST are skipped.
      boolean bTopLevel = "TL_LIST".equals(list.getNodeName());
      if (!bTopLevel && !"COMP_LIST".equals(list.getNodeName()))
        continue;
      NodeList comps = list.getChildNodes();
      for (int j = 0; j < comps.getLength(); j++)
      {
        if (!"COMP".equals(comps.item(j).getNodeName()))
          continue;
        Element comp = (Element)comps.item(j);
        OiiiCompInstallID cid = new OiiiCompInstallID(comp.getAttribute("NAME"),
            new OiiiVersion(comp.getAttribute("VER")), getPlatforms(comp.getAttribute("PLAT")));
        // Stage entries get no location, description or jar, and are placed on disk 1.
        OiiiStageCompInvEntry entry =
          new OiiiStageCompInvEntry(cid, null, cid.getName(), null, bTopLevel, null, 1);
        // a top-level component is listed again in COMP_LIST
        if (!stageInv.getAllCompsVect(0).contains(entry))
          stageInv.addCompInvEntry(entry, 0);
      }
    }
    return stageInv;
  }

  // the platform ids of a PLAT attribute; none means any platform
  private static Vector getPlatforms(String sPlats) throws IOException
  {
    Vector plats = new Vector();
    // Ids may be separated by spaces or commas, so "1 2" and "1,2" both give 1 and 2; an empty
    // attribute gives an empty list.
    StringTokenizer st = new StringTokenizer(sPlats, " ,");
    try
    {
      while (st.hasMoreTokens())
        plats.addElement(Integer.valueOf(st.nextToken()));
    }
    catch (NumberFormatException e)
    {
      // A non-numeric id fails the whole stage read.
      throw new IOException("PLAT=\"" + sPlats + "\": " + e.getMessage());
    }
    return plats;
  }
}
