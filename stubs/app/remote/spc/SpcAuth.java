// Stand-in for the TV maker's SPC pairing encryption of older Samsung TVs (served by no package): plain SHA-256
// digests of the PIN instead of its key exchange, and plain command bodies instead of encrypted ones.
package app.remote.spc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The pairing's state: the PIN the user typed goes into the server hello (step 1) and the server acknowledgement
 * (step 2); the TV's answers are checked against the same PIN, so a wrong PIN fails. The session id that the TV
 * gives at step 2 goes with each command on the remote channel.
 */
public final class SpcAuth {
    public static String sessionId = "";
    private static String pin = "";
    private static String serverHello = "";

    private SpcAuth() {
    }

    /** Step 1: the hello for the PIN that the TV shows; the PIN is kept for the next steps. */
    public static String generateServerHello(String userId, String pin) {
        SpcAuth.pin = pin;
        sessionId = "";
        serverHello = digest("ServerHello", userId, pin);
        return serverHello;
    }

    /** True when the TV made its hello from the same PIN. */
    public static boolean parseClientHello(String clientHello) {
        return clientHello.equals(digest("ClientHello", serverHello, pin));
    }

    /** Step 2: the acknowledgement for the PIN. */
    public static String generateServerAcknowledge() {
        return digest("ServerAck", pin);
    }

    /** True when the TV acknowledged the same PIN. */
    public static boolean parseClientAcknowledge(String clientAck) {
        return clientAck.equals(digest("ClientAck", pin));
    }

    /**
     * A socket.io message on the companion channel: type 1 a remote key (arg: its name), 2 text, 3 the end of
     * text input; null before pairing gave a session.
     */
    public static String buildCommand(int type, String arg) {
        if (sessionId.isEmpty()) return null;
        try {
            JSONObject body = new JSONObject().put("plugin", "RemoteControl").put("version", "1.000");
            if (type == 1) {
                body.put("api", "SendRemoteKey").put("param1", "Click").put("param2", arg);
            } else if (type == 2) {
                body.put("api", "SendInputString").put("param1", arg);
            } else {
                body.put("api", "SendInputEnd");
            }
            JSONObject call = new JSONObject().put("Session_Id", Integer.parseInt(sessionId))
                    .put("body", new JSONObject().put("method", "POST").put("body", body).toString());
            return "5::/com.samsung.companion:" + new JSONObject().put("name", "callCommon")
                    .put("args", new JSONArray().put(call));
        } catch (JSONException | NumberFormatException e) {
            return null;
        }
    }

    /** Hex SHA-256 of the parts joined by ':'. */
    public static String digest(String... parts) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256")
                    .digest(String.join(":", parts).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
