// Stand-in for com.bytedance.sdk.dp.DPDrama (Pangle content / short-drama SDK): one drama.
package com.bytedance.sdk.dp;

public class DPDrama {
    public long id;
    public String title;
    public String coverImage;
    /** 0: still being updated, 1: finished. */
    public int status;
    public int total;
    /** The episode (from 1) the user is at. */
    public int index = 1;
    public String type;
    public String desc;
    public String scriptName;
    public String scriptAuthor;

    @Override
    public String toString() {
        return "DPDrama{id=" + id + ", title=" + title + ", index=" + index + '/' + total + '}';
    }
}
