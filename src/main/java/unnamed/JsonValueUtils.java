/*
 * A package-private final subclass of JsonTypes that adds no members of its own.
 */
package unnamed;

final class JsonValueUtils extends JsonTypes {
}
