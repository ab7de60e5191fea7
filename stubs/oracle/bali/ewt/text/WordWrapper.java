/*
 * Stand-in for oracle.bali.ewt.text.WordWrapper of the BALI EWT UI library:
 * a TextWrapper that breaks lines between words, as the older EWT library's
 * word wrapper (whose stand-in it extends) does.
 */
package oracle.bali.ewt.text;

/**
 * Breaks text at blanks; explicit line ends are kept.
 */
public class WordWrapper extends oracle.ewt.textWrapper.WordWrapper implements TextWrapper
{
    private static final WordWrapper s_wrapper = new WordWrapper();

    /**
     * Returns the shared word wrapper.
     */
    public static TextWrapper getTextWrapper()
    {
        return s_wrapper;
    }
}
