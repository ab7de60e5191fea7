package oracle.sysman.oii.oiic;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.ops.mgmt.cluster.Cluster;
import oracle.sysman.oii.oiif.oiifb.OiifbCancelException;
import oracle.sysman.oii.oiii.OiiiOracleHomeInfo;
import oracle.sysman.oii.oiis.OiisVarSettingException;
import oracle.sysman.oii.oiis.OiisVariable;
import oracle.sysman.oii.oiix.OiixFunctionOps;
import oracle.sysman.oii.oiix.OiixVectorOps;

/**
 * The session variables of an application, filled from its command-line
 * table. The lists (CLUSTER_NODES, REMOTE_NODES, ORACLE_HOMES) are written
 * {"a","b"} and become String[], empty by default; CRS becomes a Boolean;
 * every other variable is a String.
 */
public class OiicSessionContext
{
  private static final String[] s_listVars = {"CLUSTER_NODES", "REMOTE_NODES", "ORACLE_HOMES"};

  private OiicBaseApp m_app;
  private Hashtable m_variables = new Hashtable();

  public OiicSessionContext(OiicBaseApp app)
  {
    m_app = app;
  }

  /**
   * Defines the session variables and gives them the values of the command line.
   */
  public void setVariables() throws OiisVarSettingException
  {
    // Calling this again replaces these five variables with fresh defaults before the command line
    // is applied.
    for (int i = 0; i < s_listVars.length; i++)
      m_variables.put(s_listVars[i], new OiisVariable(s_listVars[i], String[].class, new String[0]));
    m_variables.put("LOCAL_NODE", new OiisVariable("LOCAL_NODE", String.class, null));
    m_variables.put("CRS", new OiisVariable("CRS", Boolean.class, Boolean.FALSE));

    Hashtable cmdLine = m_app.getCommandLineTable();
    for (Enumeration e = cmdLine.keys(); e.hasMoreElements(); )
    {
      String sName = (String)e.nextElement();
      String sValue = (String)cmdLine.get(sName);
      OiisVariable var = (OiisVariable)m_variables.get(sName);
      // A name on the command line that has no definition becomes a String variable.
      if (var == null)
      {
        var = new OiisVariable(sName, String.class, null);
        m_variables.put(sName, var);
      }
      // The variable's type decides the parsing. CLUSTER_NODES={"a","b"} gives [a, b]. CRS= true
      // gives TRUE, and any text other than true, in any case, gives FALSE.
      if (var.getType() == String[].class)
        var.setValue(parseList(sValue), true);
      else if (var.getType() == Boolean.class)
        var.setValue(Boolean.valueOf(sValue.trim()), true);
      else
        var.setValue(sValue, true);
    }
  }

  /**
   * {"a","b"} (or a,b) as a String array.
   */
  private static String[] parseList(String sValue)
  {
    // {"a", "b"} and a,b both give [a, b], while {} and blank text give an empty array. Commas
    // inside quotes still split. Quotes are stripped only in pairs, so "a and a lone " stay as
    // they are.
    String s = sValue.trim();
    if (s.startsWith("{") && s.endsWith("}"))
      s = s.substring(1, s.length() - 1).trim();
    if (s.length() == 0)
      return new String[0];
    String[] as = OiixFunctionOps.explodeString(s, ",");
    for (int i = 0; i < as.length; i++)
    {
      String sItem = as[i].trim();
      if (sItem.length() > 1 && sItem.startsWith("\"") && sItem.endsWith("\""))
        sItem = sItem.substring(1, sItem.length() - 1);
      as[i] = sItem;
    }
    return as;
  }

  public OiisVariable getVariable(String sName)
  {
    return (OiisVariable)m_variables.get(sName);
  }

  public Object getVarValue(String sName)
  {
    OiisVariable var = getVariable(sName);
    // Returns null both for an unknown name and for a variable without a value.
    return (var == null) ? null : var.getValue();
  }

  public void setVarValue(String sName, Object oValue)
                 throws OiisVarSettingException, OiifbCancelException
  {
    OiisVariable var = getVariable(sName);
    if (var == null)
    {
      // A new variable takes its type from the first value, and null makes it a String variable.
      var = new OiisVariable(sName, oValue == null ? String.class : oValue.getClass(), null);
      m_variables.put(sName, var);
    }
    var.setValue(oValue, false);
  }

  /**
   * Works out the local node of the session: LOCAL_NODE if the user gave it,
   * else this machine's node when the home is on a cluster, else none. The
   * result is kept in LOCAL_NODE.
   */
  public String setLocalNodeName(OiiiOracleHomeInfo homeInfo) throws OiisVarSettingException
  {
    String sLocalNode = (String)getVarValue("LOCAL_NODE");
    String[] asClusterNodes = (String[])getVarValue("CLUSTER_NODES");
    // A LOCAL_NODE given on the command line wins. An empty CLUSTER_NODES leaves it null.
    if (sLocalNode == null && asClusterNodes != null && asClusterNodes.length > 0)
    {
      sLocalNode = Cluster.getLocalNode();
      getVariable("LOCAL_NODE").setValue(sLocalNode, false);
    }
    return sLocalNode;
  }

  /**
   * Works out the remote nodes of the session: none when cluster operations
   * are off (-noClusterEnabled, -local); REMOTE_NODES if the user gave it; else
   * the cluster nodes other than the local node. The result is kept in
   * REMOTE_NODES.
   */
  public String[] setRemoteNodeList() throws OiisVarSettingException
  {
    OiisVariable remoteVar = getVariable("REMOTE_NODES");
    String[] asRemote = new String[0];
    // These flags win over a REMOTE_NODES given by the user, which is then overwritten with an
    // empty list.
    if (Boolean.getBoolean("oracle.installer.noClusterEnabled")
        || Boolean.getBoolean("oracle.installer.local"))
    {
      asRemote = new String[0];
    }
    else if (remoteVar.isValueSetByUser())
    {
      // A list given by the user is returned as it is and not rewritten.
      return (String[])remoteVar.getValue();
    }
    else
    {
      Vector vNodes = OiixVectorOps.strArr2Vect((String[])getVarValue("CLUSTER_NODES"));
      // Only the first occurrence of the local node is dropped.
      vNodes.removeElement(getVarValue("LOCAL_NODE"));
      asRemote = OiixVectorOps.vect2StrArr(vNodes);
    }
    remoteVar.setValue(asRemote, false);
    return asRemote;
  }
}
