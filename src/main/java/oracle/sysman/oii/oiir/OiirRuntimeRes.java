/*
 * Supplies English texts for message keys through ListResourceBundle, which answers lookups from
 * the pairs getContents returns. The texts follow MessageFormat syntax: {n} takes the n-th
 * argument, a doubled apostrophe prints one, and quoted braces print as braces. So
 * S_REMOTE_CMD_FAILED with the node n1 and exit code 2 reads: The command could not be run on node
 * n1: exit code 2.
 */
package oracle.sysman.oii.oiir;

import java.util.ListResourceBundle;

/**
 * The installer's runtime message bundle (English), named explicitly by the
 * callers of OiixResourceBundle.getString(bundle, key).
 */
public class OiirRuntimeRes extends ListResourceBundle
{
    /**
     * Keys are OUI-nnnnn message ids or S_ names. Texts without placeholders are shown as written,
     * so OUI-22007 ends and OUI-22008 begins with a newline that sets them apart from text placed
     * next to them. In S_CMDLINE_USAGE, '{' and '}' keep the braces of ORACLE_HOMES from being
     * read as a placeholder, while {0} fills the slot after java.
     */
    static final Object[][] contents =
    {
        {"S_ERROR", "Error"},
        {"OUI-22006", "ORACLE_HOME was not given. Give the location of the Oracle home as ORACLE_HOME=<dir>."},
        {"OUI-22007", "Run this command on each of the failed nodes:\n"},
        {"OUI-22008", "\n(adding LOCAL_NODE=<name of that node> on each node)"},
        {"OUI-25010", "''{0}'' failed on the nodes {1}. See the log {2} for details."},
        {"OUI-25016", "The Oracle home {0} is not registered in the central inventory."},
        {"S_ERROR_INVENTORY_PTR_NOT_EXIST", "The inventory pointer file {0} does not exist or names no inventory. To create a central inventory, give its location as INVENTORY_LOCATION=<dir>."},
        {"S_REMOTEOP_FAILURE", "''{0}'' failed."},
        {"S_REMOTEOP_SUCCESS", "''{0}'' was successful."},
        {"S_ORACLE_HOME_NAME_MISSING_ATTACHHOME_ERROR", "ORACLE_HOME_NAME was not given. Give the name of the Oracle home as ORACLE_HOME_NAME=<name>."},
        {"S_SUITE_NAME_MISSING_ATTACHSUITE_ERROR", "SUITE_NAME was not given. Give the name of the suite as SUITE_NAME=<name>."},
        {"S_ORACLE_HOME_MISSING_ATTACHSUITE_ERROR", "Neither ORACLE_HOME nor ORACLE_HOMES was given. Give the homes of the suite as ORACLE_HOME=<dir> or ORACLE_HOMES={\"<dir1>\",\"<dir2>\"}."},
        {"S_DEF_INV_LOC_DEV_INVPTRLOC", "The default inventory location is taken from the inventory pointer file {0}."},
        {"S_DEF_INV_USER_HOME_DIR", "The default inventory location is under the user's home directory."},
        {"S_DEF_INV_SESSION_VAR", "The default inventory location is taken from the session variable INVENTORY_LOCATION."},
        {"S_DEF_INV_LOCATION", "The default inventory location is {0}."},
        {"S_INV_LOC_NULL_ERR", "The inventory location is empty. Give a directory for the central inventory."},
        {"S_CLEAN_MACHINE_WITH_EXISTING_DEFAULT_CENTRAL_INVENTORY", "The directory {0} already holds a central inventory, but no inventory pointer file names it. Give another inventory location, or point the inventory pointer file at {1}."},
        {"S_INV_LOC_INVALID_ERR", "The inventory location is not a directory."},
        {"S_INV_LOC_PLATFORM_ERR", "The inventory at {0} was created for another platform."},
        {"S_INV_LOC_PERM_ERR", "The inventory location is not writable."},
        {"S_INV_LOC_CREATE_ERR", "The inventory directory could not be created."},
        {"S_CMDLINE_USAGE", "Usage: java {0} NAME=value ... [-invPtrLoc <file>] [-silent] [-local] [-cfs] [-noClusterEnabled] [-nogenerateGUID] [-help]\n  attach a home:  ORACLE_HOME=<dir> ORACLE_HOME_NAME=<name> [CLUSTER_NODES=<n1>,<n2> LOCAL_NODE=<n1>] [CRS=true] [INVENTORY_LOCATION=<dir>]\n  attach a suite: SUITE_NAME=<name> ORACLE_HOME=<dir> or ORACLE_HOMES='{'\"<dir1>\",\"<dir2>\"'}'"},
        {"S_REMOTE_CMD_FAILED", "The command could not be run on node {0}: {1}"},
        {"S_REMOTE_COPY_FAILED", "The file {0} could not be copied to node {1}: {2}"},
        {"S_PATH_NOT_WRITABLE", "The path {0} is not writable."},
        {"S_INV_LOC_NOT_IN_PTR", "The inventory pointer file {0} names no inventory location (inventory_loc)."},
    };

    /**
     * ListResourceBundle calls this to build its key lookup; every row needs a String key and a
     * non-null text, else building that lookup fails with an exception.
     */
    public Object[][] getContents()
    {
        return contents;
    }
}
