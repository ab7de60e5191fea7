package oracle.sysman.oii.oiix;

/**
 * Is told of the progress of a long operation, such as loading a stage; the
 * callers in the build pass none.
 */
public interface OiixProgressListener
{
}
