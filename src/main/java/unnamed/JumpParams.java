package unnamed;

/**
 * The content page to open, as a jump payload gives it (see {@link JumpActionHandler}).
 */
public class JumpParams {

    public String contentType;

    public String contentId;

    public String contentTitle;

    public String contentExtra;
}
