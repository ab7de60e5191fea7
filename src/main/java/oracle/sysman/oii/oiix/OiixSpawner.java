package oracle.sysman.oii.oiix;

import java.io.IOException;

/**
 * Starts external programs without waiting for them.
 */
public class OiixSpawner
{
    /**
     * Starts the command with the arguments and returns at once.
     *
     * @param sCmd  the program to run
     * @param args  its arguments
     * @param env   the environment (NAME=value entries), or null for this one
     */
    public Process beginExecute(String sCmd, String[] args, String[] env) throws IOException
    {
        String[] cmdArray = new String[args.length + 1];
        // Only the program name is trimmed. Arguments pass unchanged, one per slot, without shell
        // splitting; args must not be null.
        cmdArray[0] = sCmd.trim();
        System.arraycopy(args, 0, cmdArray, 1, args.length);
        return Runtime.getRuntime().exec(cmdArray, env);
    }
}
