/*
 * Stand-in for oracle.bali.ewt.text.TextWrapper of the BALI EWT UI library:
 * the strategy a MultiLineLabel uses to break its text into lines; the same
 * as the older EWT library's, whose stand-in it extends.
 */
package oracle.bali.ewt.text;

/**
 * Breaks a text into lines no wider than a given width.
 */
public interface TextWrapper extends oracle.ewt.textWrapper.TextWrapper
{
}
