package oracle.sysman.oii.oiif.oiifm;

import java.awt.Dimension;

import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.textWrapper.TextWrapper;

/**
 * A multi-line label that never asks to be wider than its container, so long
 * text wraps instead of widening the dialog.
 */
public class OiifmConstrainedMLLabel extends MultiLineLabel
{
  public OiifmConstrainedMLLabel(TextWrapper wrapper, String text)
  {
    super(wrapper, text);
  }

  public Dimension getPreferredSize()
  {
    Dimension size = super.getPreferredSize();
    if (getParent() != null && getParent().getWidth() > 0)
      size.width = Math.min(size.width, getParent().getWidth());
    return size;
  }
}
