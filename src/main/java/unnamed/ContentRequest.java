package unnamed;

/**
 * The content position whose news channels the review news tab asks the content provider for.
 */
public class ContentRequest {

    public String posName;

    public String posId;
}
