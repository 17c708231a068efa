/*
 * Groups three decoded key strings under AuthKeys, each computed once when that interface is first
 * initialized.
 */
package unnamed;

/**
 * 常量定义类（字段加密）
 */
public interface AuthConstants {

    interface AuthKeys {
        String keyOne = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String keyTwo = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String keyThree = StringDecoder.decode(new byte[]{},
                new byte[]{});
    }
}
