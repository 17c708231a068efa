package unnamed;

/** Marks the constructor a holder class calls to make its class's single instance. */
public final class AccessMarker {

    private AccessMarker() {
    }
}
