/*
 * Immutable ContentItem that returns the string it was built with.
 */
package unnamed;

public class ValueHolder2 implements ContentItem {

    private final String value;

    public ValueHolder2(String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return this.value;
    }
}
