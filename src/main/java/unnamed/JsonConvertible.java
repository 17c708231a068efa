package unnamed;

/** A type that reads its value out of a JSON object. */
public interface JsonConvertible {
}
