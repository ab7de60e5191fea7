/*
 * Stand-in for oracle.sysman.ccr.collector.install.InvalidValueException of the
 * configuration-manager collector (OCM).
 */
package oracle.sysman.ccr.collector.install;

/**
 * A network setting (port, repeater URI) has a value that cannot be used.
 */
public class InvalidValueException extends Exception
{
    public InvalidValueException(String msg)
    {
        super(msg);
    }
}
