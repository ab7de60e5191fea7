package oracle.sysman.oii.oiit;

/**
 * Decides what happens when a lock on a target area is held by someone else.
 */
public interface OiitConflictResolver
{
}
