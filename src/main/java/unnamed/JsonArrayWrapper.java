/*
 * Implements a JSON array over an ArrayList of plain Java values, with nested objects and arrays
 * expected as SafeJsonObject and JsonArrayWrapper. Typed get methods go through get, which throws
 * JSONException for a missing index or a stored null. They then convert the value with
 * JsonValueUtils and throw a keyed type-mismatch exception when that fails. The opt methods go
 * through opt and return a fallback instead. Numbers entering through put, addDouble and
 * addChecked are checked by JsonValueUtils.checkDouble, and text output is written through a
 * JSONStringer.
 */
package unnamed;

import androidx.annotation.RequiresApi;

import com.syvetor.basis.utils.orderjson.JSONStringer;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONTokener;

/**
 * A dense indexed sequence of values. Indices are 0-based, so {@code array.get(0)}
 * returns the first value, {@code array.get(1)} returns the second and so on.
 */
public class JsonArrayWrapper {

    /**
     * The values held by this array.
     */
    private final List<Object> values;

    /**
     * Creates an empty array.
     */
    public JsonArrayWrapper() {
        // The non-parsing constructors start here with an empty list. The tokener and Java-array
        // constructors assign the final field themselves.
        values = new ArrayList<>();
    }

    /**
     * A missing, null or unconvertible value reads as false.
     */
    public boolean optBoolean(int index) {
        return optBoolean(index, false);
    }

    /**
     * Boxes the value to Double and goes through put(int, Object), so the number is validated and
     * the array padded as needed.
     */
    public JsonArrayWrapper put(int index, double value) throws JSONException {
        return put(index, (Object) value);
    }

    /**
     * Returns true if this array has no value at {@code index}, or if it contains
     * {@code null} at {@code index}, or if it contains {@link SafeJsonObject#NULL} at
     * {@code index}.
     */
    public boolean isNull(int index) {
        // Because opt returns null for any index outside 0 to length-1, out-of-range indices count
        // as null, as do the null slots left by padding in put.
        Object value = opt(index);
        return value == null || value == SafeJsonObject.NULL;
    }

    public JsonArrayWrapper addInt(int value){
        values.add(value);
        return this;
    }

    /**
     * Stores the value exactly as given, null included, with no wrapping or number check.
     */
    public JsonArrayWrapper add(Object value) {
        values.add(value);
        return this;
    }

    public SafeJsonObject optJSONObject(int index) {
        Object object = opt(index);
        // Returns null both when the slot is absent and when it holds some other type, so callers
        // cannot tell these cases apart.
        return object instanceof SafeJsonObject ? (SafeJsonObject) object : null;
    }

    public JsonArrayWrapper put(int index, int value) throws JSONException {
        return put(index, (Object) value);
    }

    public String optString(int index, String fallback) {
        // Only a null result from JsonValueUtils.asString falls back, so any value that converts
        // is returned in its string form.
        String result = JsonValueUtils.asString(opt(index));
        return result != null ? result : fallback;
    }

    public double optDouble(int index, double fallback) {
        Double result = JsonValueUtils.asDouble(opt(index));
        return result != null ? result : fallback;
    }

    /**
     * Encodes this array to {@code stringer}.
     */
    public void writeTo(JSONStringer stringer) throws JSONException {
        stringer.array();
        for (Object value : values) {
            stringer.value(value);
        }
        stringer.endArray();
    }

    /**
     * Returns an object that maps each name in {@code names} to the value at the same
     * index in this array.
     *
     * @param names the names.
     * @return the encoded object, or {@code null} if either array is empty.
     */
    public SafeJsonObject toJsonObject(JsonArrayWrapper names) throws JSONException {
        SafeJsonObject result = new SafeJsonObject();
        // Only the overlapping prefix is paired. For example, names ["a","b","c"] with values
        // [1,2] give length 2, map a to 1 and b to 2, and drop c.
        int length = Math.min(names.length(), values.size());
        if (length == 0) {
            return null; // no names, null JsonObject
        }
        for (int i = 0; i < length; i++) {
            // Each name goes through JsonValueUtils.asString, so names that are not strings are
            // converted rather than rejected.
            String name = JsonValueUtils.asString(names.opt(i));
            result.put(name, opt(i));
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Equality is element-by-element list equality: the same values must appear in the same
        // order, and nested values compare by their own equals.
        return o instanceof JsonArrayWrapper && ((JsonArrayWrapper) o).values.equals(values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    /**
     * Returns the encoded values joined by {@code separator}.
     */
    public String join(String separator) throws JSONException {
        JSONStringer stringer = new JSONStringer();
        // Unlike writeTo, no array() or endArray() calls are made, so no brackets are written. The
        // NULL scope opened here is closed with the same empty string before the buffer is read.
        stringer.open(JSONStringer.Scope.NULL, "");

        for (int i = 0, size = values.size(); i < size; i++) {
            if (i > 0) {
                // The separator goes straight into the output buffer, bypassing the stringer's
                // encoding, and only between values, so three values give two separators.
                stringer.out.append(separator);
            }
            stringer.value(values.get(i));
        }

        stringer.close(JSONStringer.Scope.NULL, JSONStringer.Scope.NULL, "");

        return stringer.out.toString();
    }

    public int getInt(int index) throws JSONException {
        // get has already rejected out-of-range indices and stored nulls, so a mismatch here means
        // the value exists but has no integer form.
        Object object = get(index);
        Integer result = JsonValueUtils.asInteger(object);
        if (result == null) {
            throw JsonValueUtils.createKeyedTypeMismatchException(index, object,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public Object remove(int index) {
        // An out-of-range index, negative ones included, returns null instead of throwing. A
        // successful removal shifts every later element down by one index.
        if (index < 0 || index >= values.size()) {
            return null;
        }
        return values.remove(index);
    }

    public JsonArrayWrapper put(int index, long value) throws JSONException {
        return put(index, (Object) value);
    }

    public JsonArrayWrapper addDouble(double value) throws JSONException {
        // The value returned by checkDouble is what gets stored, and if checkDouble throws,
        // nothing is appended.
        values.add(JsonValueUtils.checkDouble(value));
        return this;
    }

    public String optString(int index) {
        return optString(index, "");
    }

    public long optLong(int index, long fallback) {
        Long result = JsonValueUtils.asLong(opt(index));
        return result != null ? result : fallback;
    }

    public JsonArrayWrapper addLong(long value) {
        values.add(value);
        return this;
    }

    public boolean optBoolean(int index, boolean fallback) {
        Boolean result = JsonValueUtils.asBoolean(opt(index));
        return result != null ? result : fallback;
    }

    public Object get(int index) throws JSONException {
        try {
            Object result = values.get(index);
            // A null slot, such as one left by padding in put, is reported as a JSONException
            // naming the index.
            if (result == null) {
                throw new JSONException(StringDecoder.decode(new byte[]{}, new byte[]{}) + index +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        } catch (IndexOutOfBoundsException e) {
            // Negative and too-large indices both end up here, and the message also includes the
            // current size.
            throw new JSONException(StringDecoder.decode(new byte[]{}, new byte[]{})
                    + index + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + values.size() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public JsonArrayWrapper getJSONArray(int index) throws JSONException {
        Object object = get(index);
        if (object instanceof JsonArrayWrapper) {
            return (JsonArrayWrapper) object;
        } else {
            throw JsonValueUtils.createKeyedTypeMismatchException(index, object,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public Object opt(int index) {
        // Never throws, because this bounds check also covers the negative indices that
        // ArrayList.get would reject.
        return (index < 0 || index >= values.size()) ? null : values.get(index);
    }

    public double getDouble(int index) throws JSONException {
        Object object = get(index);
        Double result = JsonValueUtils.asDouble(object);
        if (result == null) {
            throw JsonValueUtils.createKeyedTypeMismatchException(index, object,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public JsonArrayWrapper put(int index, Object value) throws JSONException {
        // The number is checked before any padding, so if checkDouble throws, the array is left
        // unchanged.
        if (value instanceof Number) {
            JsonValueUtils.checkDouble(((Number) value).doubleValue());
        }
        // Pads with nulls up to the index. With length 2, put(5, x) adds four nulls and set then
        // replaces the one at 5, giving length 6 with nulls at 2 to 4. A negative index skips the
        // loop, and set then throws IndexOutOfBoundsException rather than JSONException.
        while (this.values.size() <= index) {
            this.values.add(null);
        }
        this.values.set(index, value);
        return this;
    }

    public JsonArrayWrapper put(int index, boolean value) throws JSONException {
        return put(index, (Object) value);
    }

    public long optLong(int index) {
        return optLong(index, 0L);
    }

    /**
     * Returns the number of values in this array.
     */
    public int length() {
        return values.size();
    }

    public JsonArrayWrapper optJSONArray(int index) {
        Object object = opt(index);
        return object instanceof JsonArrayWrapper ? (JsonArrayWrapper) object : null;
    }

    public String getString(int index) throws JSONException {
        Object object = get(index);
        String result = JsonValueUtils.asString(object);
        if (result == null) {
            throw JsonValueUtils.createKeyedTypeMismatchException(index, object, StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    public double optDouble(int index) {
        // NaN is the fallback, so callers must test the result with Double.isNaN, not with ==.
        return optDouble(index, Double.NaN);
    }

    public boolean getBoolean(int index) throws JSONException {
        Object object = get(index);
        Boolean result = JsonValueUtils.asBoolean(object);
        if (result == null) {
            throw JsonValueUtils.createKeyedTypeMismatchException(index, object,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Encodes this array as JSON indented by {@code indentSpaces}.
     */
    public String toString2(int indentSpaces) throws JSONException {
        // Follows the same path as toString, but the stringer is built with the indent width.
        JSONStringer stringer = new JSONStringer(indentSpaces);
        writeTo(stringer);
        return stringer.toString();
    }

    public long getLong(int index) throws JSONException {
        Object object = get(index);
        Long result = JsonValueUtils.asLong(object);
        if (result == null) {
            throw JsonValueUtils.createKeyedTypeMismatchException(index, object, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void addChecked(Object object) throws JSONException {
        // Validates numbers the way put(int, Object) does, then appends through add.
        if (object instanceof Number) {
            JsonValueUtils.checkDouble(((Number) object).doubleValue());
        }
        add(object);
    }

    public int optInt(int index) {
        return optInt(index, 0);
    }

    public JsonArrayWrapper addBoolean(boolean value) {
        values.add(value);
        return this;
    }

    public SafeJsonObject getJSONObject(int index) throws JSONException {
        Object object = get(index);
        if (object instanceof SafeJsonObject) {
            return (SafeJsonObject) object;
        } else {
            throw JsonValueUtils.createKeyedTypeMismatchException(index, object,
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * An absent or unconvertible value yields the fallback, which is 0 in the one-argument form.
     */
    public int optInt(int index, int fallback) {
        Integer result = JsonValueUtils.asInteger(opt(index));
        return result != null ? result : fallback;
    }

    @Override
    public String toString() {
        try {
            JSONStringer stringer = new JSONStringer();
            writeTo(stringer);
            return stringer.toString();
        } catch (JSONException e) {
            // A JSONException from encoding becomes a null result, since toString cannot throw
            // checked exceptions.
            return null;
        }
    }

    @RequiresApi(api = 19)
    public JsonArrayWrapper(Collection objects) {
        this();
        // A null collection gives an empty array. Each element passes through SafeJsonObject.wrap
        // before it is stored.
        if (objects != null) {
            for (Object object : objects) {
                add(SafeJsonObject.wrap(object));
            }
        }
    }

    /**
     * Creates a new JsonArrayWrapper by copying all values from the given JSONTokener.
     */
    public JsonArrayWrapper(JSONTokener readFrom) throws JSONException {
        /*
         * Parse to a temporary JSONArray and then take its values.
         */
        Object object = readFrom.nextValue();
        // Only one value is read from the tokener, and it must be an org.json JSONArray. Its
        // elements are copied through opt as they are, without SafeJsonObject.wrap.
        if (object instanceof JSONArray) {
            JSONArray array = (JSONArray) object;
            this.values = new ArrayList<>(array.length());
            for (int i = 0; i < array.length(); i++) {
                add(array.opt(i));
            }
        } else {
            // Any other value, such as an object or a plain string, fails with a type-mismatch
            // exception.
            throw JsonValueUtils.createTypeMismatchException(object,
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }
    }

    /**
     * Creates a new JsonArrayWrapper with values from the given encoded string.
     *
     * @param json A JSON encoded array.
     * @throws JSONException If the string is not a valid JSON encoding of an array.
     */
    public JsonArrayWrapper(String json) throws JSONException {
        this(new JSONTokener(json));
    }

    /**
     * Creates a new JsonArrayWrapper holding the wrapped elements of the given Java array.
     *
     * @param object a Java array
     * @throws JSONException if {@code object} is not an array
     */
    @RequiresApi(api = 19)
    public JsonArrayWrapper(Object object) throws JSONException {
        // A null argument throws NullPointerException from getClass before this check is made.
        if (!object.getClass().isArray()) {
            throw new JSONException(StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    object.getClass());
        }
        // java.lang.reflect.Array also handles primitive arrays. For example, an int[] of {1, 2}
        // gives length 2, and each element comes back boxed as an Integer before wrapping.
        int length = Array.getLength(object);
        this.values = new ArrayList<>(length);
        for (int i = 0; i < length; i++) {
            add(SafeJsonObject.wrap(Array.get(object, i)));
        }
    }
}
