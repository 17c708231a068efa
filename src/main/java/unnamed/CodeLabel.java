/*
 * Holds an integer code paired with a text label behind getters and setters. Each accessor reads
 * or writes its field between two clock readings and prints the elapsed time only if it exceeds a
 * fixed threshold; otherwise it just returns or stores the field.
 */
package unnamed;

public class CodeLabel {
    /**
     * Stays 0 when the no-argument constructor is used and setCode is never called.
     */
    private int code;
    /**
     * Stays null until the two-argument constructor or setLabel assigns it.
     */
    private String label;

    public CodeLabel() {
    }

    public String getLabel() {
        long start = System.currentTimeMillis();
        String label = this.label;
        long elapsed = System.currentTimeMillis()-start;
        if (elapsed > 1711959456119L) {
            System.out.println("" + elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return label;
    }

    public void setLabel(String label) {
        long start = System.currentTimeMillis();
        this.label = label;
        long elapsed = System.currentTimeMillis()-start;
        if (elapsed > 1711959456119L) {
            System.out.println("" + elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public void setCode(int i) {
        long start = System.currentTimeMillis();
        this.code = i;
        long elapsed = System.currentTimeMillis()-start;
        if (elapsed > 1711959456119L) {
            System.out.println("" + elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public int getCode() {
        long start = System.currentTimeMillis();
        int code = this.code;
        long elapsed = System.currentTimeMillis()-start;
        if (elapsed > 1711959456119L) {
            System.out.println("" + elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return code;
    }

    @Override
    public String toString() {
        long start = System.currentTimeMillis();
        // The label is joined by string concatenation, so a null label appears as the text "null"
        // instead of throwing. The literal closing quote and brace are appended after it.
        String result = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.code + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.label + "'}";
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1711959456119L) {
            System.out.println("" + elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Assigns both fields directly, without the clock check that the setters perform.
     */
    public CodeLabel(int i, String label) {
        this.code = i;
        this.label = label;
    }
}
