/*
 * Builds JSON text into out with a stack of scopes, one for each open array or object, so that
 * commas, colons and brackets land in the right places and values keep the order they are written
 * in. array and object push a scope through open, and endArray and endObject pop it through close.
 * key leaves a dangling key that the next value completes, and value writes scalars directly while
 * walking JSONArray and JSONObject recursively. Calls made out of order throw JSONException.
 */
package com.syvetor.basis.utils.orderjson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import unnamed.JsonArrayWrapper;

/**
 * Writes JSON text in the order values are given (after the platform's org.json JSONStringer),
 * so arrays and objects keep their insertion order.
 */
public class JSONStringer {

    /** The text written so far. */
    public final StringBuilder out = new StringBuilder();

    /** Lexical scope of the value being written. */
    public enum Scope {
        EMPTY_ARRAY,
        NONEMPTY_ARRAY,
        EMPTY_OBJECT,
        /**
         * A key has been written and waits for its value; beforeValue then writes the colon.
         */
        DANGLING_KEY,
        NONEMPTY_OBJECT,
        NULL
    }

    /**
     * The open scopes, innermost last; an empty stack means the top level.
     */
    private final List<Scope> stack = new ArrayList<>();
    /**
     * One level of indentation, or null for compact output with no newlines.
     */
    private final String indent;

    public JSONStringer() {
        indent = null;
    }

    /**
     * With 2, each nested entry starts on a new line indented two spaces per level; with 0 the
     * indent is empty but not null, so newlines and ": " are still written.
     */
    public JSONStringer(int indentSpaces) {
        char[] spaces = new char[indentSpaces];
        java.util.Arrays.fill(spaces, ' ');
        indent = new String(spaces);
    }

    public JSONStringer array() throws JSONException {
        return open(Scope.EMPTY_ARRAY, "[");
    }

    public JSONStringer endArray() throws JSONException {
        return close(Scope.EMPTY_ARRAY, Scope.NONEMPTY_ARRAY, "]");
    }

    public JSONStringer object() throws JSONException {
        return open(Scope.EMPTY_OBJECT, "{");
    }

    public JSONStringer endObject() throws JSONException {
        return close(Scope.EMPTY_OBJECT, Scope.NONEMPTY_OBJECT, "}");
    }

    /** Enters a new scope by writing {@code openBracket}. */
    public JSONStringer open(Scope empty, String openBracket) throws JSONException {
        // Only one root is allowed: once something has been written and every scope is closed, a
        // second array or object is refused.
        if (stack.isEmpty() && out.length() > 0) {
            throw new JSONException("Nesting problem: multiple top-level roots");
        }
        // Writes the comma, newline or colon the parent scope needs before this bracket.
        beforeValue();
        stack.add(empty);
        out.append(openBracket);
        return this;
    }

    /** Leaves the current scope by writing {@code closeBracket}. */
    public JSONStringer close(Scope empty, Scope nonempty, String closeBracket) throws JSONException {
        Scope context = peek();
        // The open scope must match the bracket kind, so endArray inside an object throws.
        if (context != nonempty && context != empty) {
            throw new JSONException("Nesting problem");
        }
        stack.remove(stack.size() - 1);
        // Only a non-empty scope puts the bracket on a new line, so an empty array stays []; the
        // newline runs after the pop, so the bracket sits one level less indented than the
        // entries.
        if (context == nonempty) {
            newline();
        }
        out.append(closeBracket);
        return this;
    }

    private Scope peek() throws JSONException {
        if (stack.isEmpty()) {
            throw new JSONException("Nesting problem");
        }
        return stack.get(stack.size() - 1);
    }

    private void replaceTop(Scope topOfStack) {
        stack.set(stack.size() - 1, topOfStack);
    }

    public JSONStringer value(Object value) throws JSONException {
        // A value at top level is refused, so only array() or object() can start the output.
        if (stack.isEmpty()) {
            throw new JSONException("Nesting problem");
        }
        // The wrapper is handed this stringer to write itself into.
        if (value instanceof JsonArrayWrapper) {
            ((JsonArrayWrapper) value).writeTo(this);
            return this;
        }
        // org.json arrays and objects are walked into nested scopes rather than written with their
        // own toString, keeping the order that opt and the keys iterator give.
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            array();
            for (int i = 0; i < array.length(); i++) {
                value(array.opt(i));
            }
            return endArray();
        }
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            object();
            java.util.Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                key(key).value(object.opt(key));
            }
            return endObject();
        }
        beforeValue();
        // null, JSONObject.NULL and booleans are written as their bare text: null, true or false.
        if (value == null || value == JSONObject.NULL || value instanceof Boolean) {
            out.append(value == null ? "null" : value);
        } else if (value instanceof Number) {
            // numberToString writes a whole double without its fraction, so 3.0 becomes 3, and it
            // throws for NaN or infinity.
            out.append(JSONObject.numberToString((Number) value));
        } else {
            // Any other object, such as a String, is written as a quoted, escaped string of its
            // toString.
            string(value.toString());
        }
        return this;
    }

    public JSONStringer key(String name) throws JSONException {
        if (name == null) {
            throw new JSONException("Names must be non-null");
        }
        // Keys are allowed only in an object and not straight after another key: a second key in a
        // row finds DANGLING_KEY and throws.
        Scope context = peek();
        if (context == Scope.NONEMPTY_OBJECT) {
            out.append(',');
        } else if (context != Scope.EMPTY_OBJECT) {
            throw new JSONException("Nesting problem");
        }
        newline();
        // The next call must now be a value, which turns the scope back into NONEMPTY_OBJECT.
        replaceTop(Scope.DANGLING_KEY);
        string(name);
        return this;
    }

    private void string(String value) {
        out.append('"');
        for (int i = 0, length = value.length(); i < length; i++) {
            char c = value.charAt(i);
            switch (c) {
                case '"':
                case '\\':
                // The slash is escaped too, so a/b is written as a\/b, which JSON readers decode
                // back to a/b.
                case '/':
                    out.append('\\').append(c);
                    break;
                case '\t':
                    out.append("\\t");
                    break;
                case '\b':
                    out.append("\\b");
                    break;
                case '\n':
                    out.append("\\n");
                    break;
                case '\r':
                    out.append("\\r");
                    break;
                case '\f':
                    out.append("\\f");
                    break;
                default:
                    if (c <= 0x1F) {
                        out.append(String.format("\\u%04x", (int) c));
                    } else {
                        out.append(c);
                    }
                    break;
            }
        }
        out.append('"');
    }

    private void newline() {
        // In compact mode there are no line breaks at all.
        if (indent == null) {
            return;
        }
        out.append('\n');
        // One indent for each open scope, so the entries of an object nested in an array get two.
        for (int i = 0; i < stack.size(); i++) {
            out.append(indent);
        }
    }

    /**
     * The separator depends on the open scope: the first array entry gets only a newline, later
     * entries get a comma first, and a value after a key gets the colon and makes the object
     * non-empty.
     */
    private void beforeValue() throws JSONException {
        if (stack.isEmpty()) {
            return;
        }
        Scope context = peek();
        if (context == Scope.EMPTY_ARRAY) {
            replaceTop(Scope.NONEMPTY_ARRAY);
            newline();
        } else if (context == Scope.NONEMPTY_ARRAY) {
            out.append(',');
            newline();
        } else if (context == Scope.DANGLING_KEY) {
            out.append(indent == null ? ":" : ": ");
            replaceTop(Scope.NONEMPTY_OBJECT);
        } else if (context != Scope.NULL) {
            throw new JSONException("Nesting problem");
        }
    }

    @Override
    public String toString() {
        // If nothing has been written yet, the result is null rather than an empty string.
        return out.length() == 0 ? null : out.toString();
    }
}
