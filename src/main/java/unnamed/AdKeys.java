package unnamed;

public interface AdKeys {
    String nameKey = StringDecryptor.decrypt(new byte[]{}, new byte[]{});
    String valueKey = StringDecryptor.decrypt(new byte[]{}, new byte[]{});
}
