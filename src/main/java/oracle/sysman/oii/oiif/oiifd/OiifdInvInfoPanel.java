/*
 * Shows an item's location above its description, each as a word-wrapped label whose text is a
 * bundle message with the value filled in; setInfo can be called again to show another item.
 */
package oracle.sysman.oii.oiif.oiifd;

import java.awt.BorderLayout;

import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.sysman.oii.oiif.oiifm.OiifmInfo;
import oracle.sysman.oii.oiix.OiixResourceBundle;

/**
 * The panel below the inventory tree that shows the location and the
 * description of the selected item.
 */
public class OiifdInvInfoPanel extends LWContainer
{
  private MultiLineLabel m_location;
  private MultiLineLabel m_description;

  public OiifdInvInfoPanel(OiifmInfo info)
  {
    setLayout(new BorderLayout(5, 5));
    m_location = new MultiLineLabel(WordWrapper.getTextWrapper(), "");
    m_description = new MultiLineLabel(WordWrapper.getTextWrapper(), "");
    add(m_location, BorderLayout.NORTH);
    add(m_description, BorderLayout.CENTER);
    setInfo(info);
  }

  public void setInfo(OiifmInfo info)
  {
    // A null location or description is passed as an empty value, so the message text still
    // appears.
    Object[] loc = { (info.loc == null) ? "" : info.loc };
    Object[] desc = { (info.desc == null) ? "" : info.desc };
    m_location.setText(OiixResourceBundle.getString("S_INV_LOCATION", loc));
    m_description.setText(OiixResourceBundle.getString("S_INV_DESCRIPTION", desc));
  }
}
