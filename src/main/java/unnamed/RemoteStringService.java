/*
 * Defines a five-method string service that can be called across Android process boundaries
 * through Binder. On the serving side, Stub.onTransact checks the interface token, runs the
 * matching method and writes the result into the reply parcel. On the client side, Proxy2 writes a
 * token and any argument, calls transact on the remote binder and reads the result back.
 * asInterface picks between the local object and a Proxy2 wrapper. Both sides build the descriptor
 * string at run time with a private decoder, and the two decoders use different constants.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface RemoteStringService extends IInterface {
  public static abstract class Stub extends Binder implements RemoteStringService {
    static {
      // Runs the decoder once when the class loads and discards the result; any exception raised
      // inside is caught and printed by decodeString itself.
      decodeString("", 92);
    }
    
    // Decodes a hex-encoded string whose bytes are XOR-chained with a key.
    private static String decodeString(String input, int key) {
      try {
        // Two input characters make one byte, so an odd trailing character is ignored; for
        // example, an input of length 9 gives 4 bytes.
        int len1 = input.length() / 2;
        char[] chars = input.toCharArray();
        byte[] bytes = new byte[len1];
        int i1 = 0;
        while (i1 < len1) {
          // The character at 2i supplies the high nibble and the one at 2i+1 the low nibble, each
          // taken as its position in the alphabet string.
          int pos = i1 << 1;
          bytes[i1] = (byte) (("".indexOf(chars[pos]) << 4)
              | "".indexOf(chars[pos + 1]));
          i1++;
        }
        // With key 92 the mask is 92 ^ 2 = 94; the Proxy2 copy uses a different mask and
        // first-byte constant, so the two decoders are not interchangeable.
        byte mask = (byte) (key ^ 0x02);
        bytes[0] = (byte) (bytes[0] ^ 0x10);
        byte b1 = bytes[0];
        // Each byte is XORed with the already decoded byte before it and with the mask, so
        // decoding has to run in order from index 1 upward.
        for (i1 = 1; i1 < len1; i1++) {
          byte b2 = bytes[i1];
          b2 = (byte) (b1 ^ b2 ^ mask);
          bytes[i1] = b2;
          b1 = b2;
        }
        String res = new String(bytes, "");
        
        return res;
      } catch (Exception e) {
        e.printStackTrace();
      }
      return "";
    }
    
    /**
     * Returns null for a null binder and returns the local implementation directly when the binder
     * belongs to this process, which skips parcelling; otherwise it wraps the binder in Proxy2 so
     * every call goes through transact.
     */
    public static RemoteStringService asInterface(IBinder obj) {
      if ((obj == null)) {
        return null;
      }
      IInterface iin = obj.queryLocalInterface(decodeString("",
          12));
      if (((iin != null) && (iin instanceof RemoteStringService))) {
        return (RemoteStringService) iin;
      }
      
      return new Proxy2(obj);
    }
    
    /**
     * Always returns null, so the fallback branches in Proxy2 are never entered and a failed
     * transact goes on to readException.
     */
    public static RemoteStringService getDefaultImpl() {
      return null;
    }
    
    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
        throws RemoteException {
      // Each proxy call writes this descriptor as its first item; if the token does not match,
      // enforceInterface throws SecurityException before any method runs.
      String descriptor = decodeString("", 15);
      switch (code) {
        // Answers the framework's interface query with the descriptor alone, with no exception
        // header.
        case INTERFACE_TRANSACTION:
          reply.writeString(descriptor);
          return true;
        // Codes 1 to 5 equal the TRANSACTION_ constants because FIRST_CALL_TRANSACTION is 1; each
        // case writes the no-exception header before the result so that readException on the proxy
        // side finds it.
        case 1: {
          data.enforceInterface(descriptor);
          String result = this.fetchFirst();
          reply.writeNoException();
          reply.writeString(result);
          return true;
        }
        case 2: {
          data.enforceInterface(descriptor);
          String result = this.fetchSecond();
          reply.writeNoException();
          reply.writeString(result);
          return true;
        }
        case 3: {
          data.enforceInterface(descriptor);
          boolean result = this.isReady();
          reply.writeNoException();
          // A boolean crosses as an int, 1 for true and 0 for false; Proxy2.isReady treats any
          // non-zero value as true.
          reply.writeInt(((result) ? 1 : 0));
          return true;
        }
        case 4: {
          data.enforceInterface(descriptor);
          // Reads the single string argument that Proxy2.resolve writes after the token; a null
          // argument arrives as null.
          String result = this.resolve(data.readString());
          reply.writeNoException();
          reply.writeString(result);
          return true;
        }
        case 5: {
          data.enforceInterface(descriptor);
          String result = this.convert(data.readString());
          reply.writeNoException();
          reply.writeString(result);
          return true;
        }
        // Any other code falls through to Binder's default handling.
        default:
      }
      return super.onTransact(code, data, reply, flags);
    }
    
    /**
     * Client side of the interface: each method marshals its call into a transact on the held
     * binder and unmarshals the reply.
     */
    public static final class Proxy2 implements RemoteStringService {
      private IBinder remote;
      
      public Proxy2(IBinder _remote) {
        remote = _remote;
      }
      
      // Decodes a hex-encoded string whose bytes are XOR-chained with a key.
      private static String decodeString(String input, int key) {
        try {
          int len1 = input.length() / 2;
          char[] chars = input.toCharArray();
          byte[] bytes = new byte[len1];
          int i1 = 0;
          while (i1 < len1) {
            int pos = i1 << 1;
            bytes[i1] = (byte) (("".indexOf(chars[pos]) << 4)
                | "".indexOf(chars[pos + 1]));
            i1++;
          }
          // With key 96 the mask is 96 ^ 7 = 103, and the first byte is XORed with 0x3a here
          // instead of the stub's 0x10.
          byte mask = (byte) (key ^ 0x07);
          bytes[0] = (byte) (bytes[0] ^ 0x3a);
          byte b1 = bytes[0];
          for (i1 = 1; i1 < len1; i1++) {
            byte b2 = bytes[i1];
            b2 = (byte) (b1 ^ b2 ^ mask);
            bytes[i1] = b2;
            b1 = b2;
          }
          String res = new String(bytes, "");
          
          return res;
        } catch (Exception e) {
          e.printStackTrace();
        }
        return "";
      }
      
      @Override
      public final IBinder asBinder() {
        return remote;
      }
      
      @Override
      public final String fetchFirst() throws RemoteException {
        // Both parcels come from the shared pool and are recycled in the finally block, whether
        // the method returns normally, returns early through the fallback, or throws.
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        String _result;
        try {
          // The token must be written first so the stub's enforceInterface accepts the call.
          _data.writeInterfaceToken(decodeString("", 96));
          // Flags of 0 make this a blocking call that waits for the reply parcel.
          boolean _status = remote.transact(Stub.TRANSACTION_fetchFirst, _data, _reply,
              0);
          if (!_status && (Stub.getDefaultImpl() != null)) {
            return getDefaultImpl().fetchFirst();
          }
          // Rethrows any exception that the remote side recorded before the result is read.
          _reply.readException();
          _result = _reply.readString();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        
        return _result;
      }
      
      @Override
      public final String fetchSecond() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        String _result;
        try {
          _data.writeInterfaceToken(decodeString("", 83));
          boolean _status = remote.transact(Stub.TRANSACTION_fetchSecond, _data, _reply,
              0);
          if (!_status && (Stub.getDefaultImpl() != null)) {
            return getDefaultImpl().fetchSecond();
          }
          _reply.readException();
          _result = _reply.readString();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        
        return _result;
      }
      
      @Override
      public final boolean isReady() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(decodeString("", 113));
          boolean _status = remote.transact(Stub.TRANSACTION_isReady, _data, _reply,
              0);
          if (!_status && (Stub.getDefaultImpl() != null)) {
            return getDefaultImpl().isReady();
          }
          _reply.readException();
          // Mirrors the stub's 1/0 encoding of the boolean.
          _result = (0 != _reply.readInt());
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        
        return _result;
      }
      
      @Override
      public final String resolve(String data)
          throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        String _result;
        try {
          _data.writeInterfaceToken(decodeString("", 101));
          // The argument follows the token, in the order onTransact reads it back.
          _data.writeString((data));
          boolean _status = remote.transact(Stub.TRANSACTION_resolve, _data, _reply,
              0);
          if (!_status && (Stub.getDefaultImpl() != null)) {
            return getDefaultImpl().resolve((data));
          }
          _reply.readException();
          _result = _reply.readString();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        
        return _result;
      }
      
      @Override
      public final String convert(String data)
          throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        String _result;
        try {
          _data.writeInterfaceToken(decodeString("", 62));
          _data.writeString((data));
          boolean _status = remote.transact(Stub.TRANSACTION_convert, _data, _reply,
              0);
          if (!_status && (Stub.getDefaultImpl() != null)) {
            return getDefaultImpl().convert((data));
          }
          _reply.readException();
          _result = _reply.readString();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        
        return _result;
      }
    }
    
    /**
     * These codes start at FIRST_CALL_TRANSACTION and must stay in step with the case labels 1 to
     * 5 in onTransact.
     */
    static final int TRANSACTION_fetchFirst
        = IBinder.FIRST_CALL_TRANSACTION;
    
    static final int TRANSACTION_fetchSecond = (IBinder.FIRST_CALL_TRANSACTION + 1);
    
    static final int TRANSACTION_isReady = (IBinder.FIRST_CALL_TRANSACTION + 2);
    
    static final int TRANSACTION_resolve = (IBinder.FIRST_CALL_TRANSACTION + 3);
    
    static final int TRANSACTION_convert = (IBinder.FIRST_CALL_TRANSACTION + 4);
  }
  
  public String fetchFirst()
      throws RemoteException;
  
  public String fetchSecond()
      throws RemoteException;
  
  public boolean isReady() throws RemoteException;
  
  public String resolve(String data)
      throws RemoteException;
  
  public String convert(String data)
      throws RemoteException;
}
