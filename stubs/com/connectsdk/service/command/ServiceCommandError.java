// Stand-in for Connect SDK (not served): the members this app calls, written from its callers.
package com.connectsdk.service.command;

/** An error of a command: the message (e.g. "TIME_OUT"), an HTTP-like code and what came back. */
public class ServiceCommandError extends Exception {
    private final int code;
    private final Object payload;

    public ServiceCommandError(String message) {
        this(0, message, null);
    }

    public ServiceCommandError(int code, String message) {
        this(code, message, null);
    }

    public ServiceCommandError(int code, String message, Object payload) {
        super(message);
        this.code = code;
        this.payload = payload;
    }

    public static ServiceCommandError getError(int code) {
        String message;
        if (code == 400) message = "Bad Request";
        else if (code == 401) message = "Unauthorized";
        else if (code == 404) message = "Not Found";
        else if (code == 500) message = "Internal Server Error";
        else if (code == 503) message = "Service Unavailable";
        else message = "Unknown Error";
        return new ServiceCommandError(code, message, null);
    }

    public int getCode() { return code; }

    public Object getPayload() { return payload; }
}
