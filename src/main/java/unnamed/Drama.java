/*
 * Holds one drama record whose public fields bind to JSON keys through fastjson's JSONField names.
 * copyOf builds a new instance field by field and restarts current at 1. toString joins decoded
 * label texts with the field values.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

public class Drama {
    public static final int ONE=1,ZERO=0;
    @JSONField(name = "title")
    public String title;
    @JSONField(name = "id")
    public long id;
    @JSONField(name = "coverImage")
    public String coverImage;
    @JSONField(name = "status")
    public int status = 0;
    @JSONField(name = "total")
    public int total;
    @JSONField(name = "current")
    public int current = 1;
    @JSONField(name = "type")
    public String type;
    @JSONField(name = "desc")
    public String desc;
    @JSONField(name = "scriptName")
    public String scriptName;
    @JSONField(name = "scriptAuthor")
    public String scriptAuthor;
    @JSONField(name = "csjDPDrama")
    public Object csjDPDrama;

    /**
     * Assigns each field from bean except current, which is forced to 1, so a source with current
     * 7 gives a copy with current 1. csjDPDrama is assigned by reference, so both objects share
     * that one object. A null bean throws NullPointerException on the first read.
     */
    public static Drama copyOf(Drama bean) {
    	Drama drama = new Drama();
        drama.id = bean.id;
        drama.title = bean.title;
        drama.coverImage = bean.coverImage;
        drama.status = bean.status;
        drama.total = bean.total;
        drama.current = 1;
        drama.type = bean.type;
        drama.desc = bean.desc;
        drama.scriptName = bean.scriptName;
        drama.scriptAuthor = bean.scriptAuthor;
        drama.csjDPDrama = bean.csjDPDrama;
        return drama;
    }

    @Override
    public String toString() {
        // Each label before a value comes from StringDecoder.decode. A single quote follows each
        // string field, and a closing brace ends the text. csjDPDrama is the only field left out.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + id +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + title + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + coverImage + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + status +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + total +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + current +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + type + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + desc + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + scriptName + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + scriptAuthor + '\'' +
                '}';
    }
}
