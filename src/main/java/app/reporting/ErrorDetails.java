package app.reporting;

/** The error code that ExceptionInfo adds to an exception's parameters. */
public final class ErrorDetails {
    public final int code;

    public ErrorDetails(int code) {
        this.code = code;
    }
}
