/*
 * Converts loosely typed Object values into Long, Boolean, String, Integer or Double, and builds
 * JSONExceptions for type mismatches and non-finite numbers. Each converter returns null instead
 * of throwing when the value has an unsupported type or is an unparseable string. No method keeps
 * state, so they can be called in any order.
 */
package unnamed;

import org.json.JSONException;

public class JsonTypes
{

    /**
     * A Long is returned as is and other Numbers are truncated through longValue. A String is
     * parsed as a double and then cast, so "3.9" gives 3 and "1e3" gives 1000. Any other type,
     * including null, gives null.
     */
    public static Long asLong(Object object)
    {
        if (object instanceof Long)
        {
            return ((Long) object);
        }
        else if (object instanceof Number)
        {
            return ((Number) object).longValue();
        }
        else if (object instanceof String)
        {
            try
            {
                // The cast from double truncates toward zero and clamps at the long limits. The
                // string "NaN" parses successfully and casts to 0.
                return ((long) Double.parseDouble(((String) object)));
            }
            catch (NumberFormatException e)
            {
                return null;
            }
        }
        return null;
    }

    /**
     * Only a Boolean, or a String equal (ignoring case) to one of the two decoded constants,
     * converts. Every other string or type gives null. The TRUE constant is checked first.
     */
    public static Boolean asBoolean(Object object)
    {
        if (object instanceof Boolean)
        {
            return ((Boolean) object);
        }
        else if (object instanceof String)
        {
            final String asString = ((String) object);
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(asString))
            {
                return (Boolean.TRUE);
            }
            else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(asString))
            {
                return (Boolean.FALSE);
            }
        }
        return (null);
    }

    /**
     * Any non-null value goes through String.valueOf, so the Integer 5 becomes "5". Only null
     * yields null.
     */
    public static String asString(Object object)
    {
        if (object instanceof String)
        {
            return (String) object;
        }
        else if (object != null)
        {
            return (String.valueOf(object));
        }
        return (null);
    }

    /**
     * The two paths narrow differently. A Long 3000000000 goes through intValue, which keeps only
     * the low 32 bits and gives a negative number. The string "3000000000" is cast from a double,
     * which clamps it to Integer.MAX_VALUE.
     */
    public static Integer asInteger(Object object)
    {
        if (object instanceof Integer)
        {
            return ((Integer) object);
        }
        else if (object instanceof Number)
        {
            return ((Number) object).intValue();
        }
        else if (object instanceof String)
        {
            try
            {
                return ((int) Double.parseDouble(((String) object)));
            }
            catch (NumberFormatException e)
            {
                return null;
            }
        }
        return null;
    }

    public static Double asDouble(Object object)
    {
        if (object instanceof Double)
        {
            return ((Double) object);
        }
        else if (object instanceof Number)
        {
            return ((Number) object).doubleValue();
        }
        else if (object instanceof String)
        {
            try
            {
                // Double.valueOf also accepts "NaN" and "Infinity", so those strings come back as
                // non-finite Doubles.
                return (Double.valueOf((String) object));
            }
            catch (NumberFormatException e)
            {
                return null;
            }
        }
        return null;
    }

    /**
     * Never returns normally: both paths throw. The null case uses a separate message because
     * there is no class name to report.
     */
    public static JSONException createTypeMismatchException(Object value, final String requiredType) throws JSONException
    {
        if (value == null)
        {
            throw new JSONException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        throw new JSONException(StringDecoder.decode(new byte[]{}, new byte[]{}) + value + StringDecoder.decode(new byte[]{}, new byte[]{}) + value.getClass().getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + requiredType);
    }

    /**
     * A finite d is returned unchanged. NaN or either infinity throws, with the value appended to
     * the message.
     */
    public static double checkDouble(double d) throws JSONException
    {
        if (Double.isInfinite(d) || Double.isNaN(d))
        {
            throw new JSONException(StringDecoder.decode(new byte[]{}, new byte[]{}) + d);
        }
        return (d);
    }

    /**
     * Builds the same kind of message as createTypeMismatchException with the key added, and
     * likewise always throws.
     */
    public static JSONException createKeyedTypeMismatchException(final Object key, Object value, final String requiredType) throws JSONException
    {
        if (value == null)
        {
            throw new JSONException(StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        throw new JSONException(StringDecoder.decode(new byte[]{}, new byte[]{}) + value + StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}) + value.getClass().getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + requiredType);
    }
}
