/*
 * Holds the server name and port constants, both produced by StringDecoder when the interface is
 * initialized.
 */
package unnamed;

public interface AppConstants5
{
    public interface Settings2
    {
        public static final String SERVER_NAME = StringDecoder.decode(new byte[0], new byte[0]);
        public static final int SERVER_PORT = Integer.parseInt(StringDecoder.decode(new byte[0], new byte[0])) + 100000;
    }
}
