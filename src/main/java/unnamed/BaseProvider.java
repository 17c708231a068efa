/*
 * Abstract ContentListener2 base that adds no members of its own.
 */
package unnamed;

public abstract class BaseProvider implements ContentListener2 {

}
