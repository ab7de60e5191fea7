package oracle.sysman.oii.oiif.oiifm;

import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.textWrapper.TextWrapper;

/**
 * A multi-line label that wraps long text to the width its container gives
 * it instead of widening the dialog (as the MultiLineLabel here does).
 */
public class OiifmConstrainedMLLabel extends MultiLineLabel
{
  /**
   * Only passes the wrapper and the text on to MultiLineLabel.
   */
  public OiifmConstrainedMLLabel(TextWrapper wrapper, String text)
  {
    super(wrapper, text);
  }
}
