/*
 * Stand-in for oracle.sysman.ccr.netmgr.OCMEndPoint of the configuration-manager
 * collector (OCM): its registration (sign-in) service. The credentials are sent
 * over HTTP (POST, basic authentication) to the end point's address: 200 with a
 * body = the body is the token; 401/403 (and other refusals) = NetworkException;
 * 5xx = HTTPServerException. No credentials are known to the stand-in itself.
 */
package oracle.sysman.ccr.netmgr;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * Signs a user in to the configuration-manager service.
 */
public class OCMEndPoint
{
    private EndPoint m_endPoint;

    public OCMEndPoint(EndPoint endPoint)
    {
        m_endPoint = endPoint;
    }

    /**
     * Returns the token the service gives for the credentials, or null if it
     * answered without one.
     */
    public String authenticateUser(String user, byte[] pwd) throws NetworkException
    {
        try
        {
            HttpURLConnection conn = m_endPoint.openConnection();
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Authorization", "Basic " + EndPoint.basicCreds(user, pwd));
            conn.setDoOutput(true);
            conn.getOutputStream().close();
            int code = conn.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK)
            {
                String sToken = readAll(conn.getInputStream()).trim();
                return (sToken.length() > 0) ? sToken : null;
            }
            String sMsg = readAll(conn.getErrorStream()).trim();
            if (sMsg.length() == 0)
                sMsg = "HTTP " + code + " " + conn.getResponseMessage();
            if (code >= 500)
                throw new HTTPServerException(sMsg);
            throw new NetworkException(sMsg);
        }
        catch (IOException e)
        {
            throw new NetworkException(e.toString());
        }
    }

    private static String readAll(InputStream in) throws IOException
    {
        if (in == null)
            return "";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try
        {
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0)
                out.write(buf, 0, n);
        }
        finally
        {
            in.close();
        }
        return out.toString("UTF-8");
    }
}
