// Stand-in for oracle.ewt.lwAWT.LWContainer (EWT): a lightweight panel.
package oracle.ewt.lwAWT;

/**
 * Lightweight container; it paints only its border, its parent shows through.
 */
public class LWContainer extends LWComponent
{
}
