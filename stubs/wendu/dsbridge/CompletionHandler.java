// Stand-in for wendu.dsbridge.CompletionHandler (DSBridge-Android, not served): hands an asynchronous answer of a
// native method back to the JavaScript caller.
package wendu.dsbridge;

public interface CompletionHandler<T> {
    void complete(T retValue);

    void complete();

    void setProgressData(T value);
}
