/*
 * Flattens a throwable into alternating key and value entries for an error report. The entries are
 * the simple class name and the message, then the printed stack trace when it is non-empty, then
 * the code from ErrorDetails when one is given.
 */
package app.errors;

import app.reporting.ErrorDetails;

import android.text.TextUtils;
import android.util.Pair;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;

public abstract class ExceptionInfo {
    // Returns the exception details as a flat key/value array.
    public static Object[] buildErrorParams(Throwable exception, ErrorDetails details) {
        // Starts with capacity 3. When both optional entries are added there are four pairs, and
        // the list grows.
        ArrayList<Pair<String, Object>> pairs = new ArrayList<Pair<String, Object>>(3);
        pairs.add(new Pair<String, Object>("exception_name", exception.getClass().getSimpleName()));
        // getMessage() may return null, and that null is kept as the value.
        pairs.add(new Pair<String, Object>("description", exception.getMessage()));
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        exception.printStackTrace(printWriter);
        String trace = stringWriter.getBuffer().toString();
        // Added only when printStackTrace produced text, so this key never appears with an empty
        // value.
        if (!TextUtils.isEmpty(trace)) {
            pairs.add(new Pair<String, Object>("stack_trace", trace));
        }
        if (details != null) {
            pairs.add(new Pair<String, Object>("error_code", details.code));
        }
        // The array is twice the pair count. For example, four pairs give eight slots, with keys
        // at 0, 2, 4 and 6 and values at 1, 3, 5 and 7.
        Object[] params = new Object[pairs.size() * 2];
        int keyIdx = 0;
        int valIdx = 1;
        for (int i = 0; i < pairs.size(); ++i) {
            Pair<String, Object> pair = pairs.get(i);
            params[keyIdx] = pair.first;
            params[valIdx] = pair.second;
            keyIdx += 2;
            valIdx += 2;
        }
        return params;
    }
}
