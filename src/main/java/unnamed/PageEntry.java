/*
 * Holds a mutable title and url pair with plain getters and setters. The empty-string field
 * initialisers are overwritten by the constructor, so a null argument leaves that field null
 * rather than empty.
 */
package unnamed;

public class PageEntry {
    /**
     * This default lasts only until the constructor assigns the title argument, so it never shows
     * through a constructed object.
     */
    private String title = "";
    private String url = "";

    public PageEntry(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public String getTitle() {
        long S = System.currentTimeMillis();
        String R = title;
        long E = System.currentTimeMillis() - S;
        if (E > 1711959456143L) {
            System.out.println(E + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return R;
    }

    /**
     * Accepts null; nothing keeps the field non-null after this call.
     */
    public void setTitle(String title) {
        long S = System.currentTimeMillis();
        this.title = title;
        long E = System.currentTimeMillis() - S;
        if (E > 1711959456143L) {
            System.out.println(E + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Replaces the url independently of the title; the two fields are not kept in step with each
     * other.
     */
    public void setUrl(String url) {
        long S = System.currentTimeMillis();
        this.url = url;
        long E = System.currentTimeMillis() - S;
        if (E > 1711959456144L) {
            System.out.println(E + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public String getUrl() {
        long S = System.currentTimeMillis();
        String R = url;
        long E = System.currentTimeMillis() - S;
        if (E > 1711959456143L) {
            System.out.println(E + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return R;
    }
}
