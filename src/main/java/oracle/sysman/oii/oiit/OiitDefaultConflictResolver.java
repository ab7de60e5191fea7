package oracle.sysman.oii.oiit;

/**
 * The default resolution of a lock conflict: the lock is refused at once.
 */
public class OiitDefaultConflictResolver implements OiitConflictResolver
{
}
