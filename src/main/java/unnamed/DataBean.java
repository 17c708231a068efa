/*
 * Holds six string fields (key, code, status, source, name and type) with a getter and a setter
 * each, plus equals, hashCode and toString built from all six. Every method follows the same
 * pattern: it reads the clock, does its real work, and then prints the elapsed milliseconds joined
 * to a decoded string only when that time is above a fixed threshold. equals and hashCode read the
 * fields through the getters in the same order, key, code, status, source, name and type, so beans
 * that compare equal also hash alike. No method checks its input, and null is accepted and handled
 * everywhere.
 */
package unnamed;

public class DataBean {
    /**
     * All six fields start as null and stay null until their setter runs; equals, hashCode and
     * toString each treat null as an ordinary value rather than failing.
     */
    private String code;
    private String key;
    private String name;
    private String source;
    private String status;
    private String type;

    /**
     * Stores the reference as given, whether it is null, empty or duplicate, with no copy and no
     * check; changing name afterwards changes equals and hashCode, so a bean already used as a
     * hash key should not be modified.
     */
    public void setName(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        this.name = str;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        // The print runs only when the measured duration exceeds this constant; the stored or
        // returned value never depends on it, and the same check closes every method below.
        if (currentTimeMillis2 > 1711959456103L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        // The start time is taken once, and every return path measures from it, so each exit
        // reports the time spent in the whole call.
        long currentTimeMillis = System.currentTimeMillis();
        // Same reference means equal at once, with no field reads.
        if (obj == this) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1711959456103L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        } else if (!(obj instanceof DataBean)) {
            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis3 > 1711959456103L) {
                System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        } else {
            DataBean dataBean = (DataBean) obj;
            // Asks the other object whether it accepts this one; a subclass that overrides
            // canEqual to require its own type will refuse a plain DataBean, so a.equals(b) and
            // b.equals(a) stay in agreement.
            if (!dataBean.canEqual(this)) {
                long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis4 > 1711959456103L) {
                    System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            String key = getKey();
            String key2 = dataBean.getKey();
            // Null-safe check: two nulls match, null against non-null fails, and otherwise
            // String.equals decides; the next five fields use the same rule, and the first
            // mismatch returns false without reading the rest.
            if (key != null ? !key.equals(key2) : key2 != null) {
                long currentTimeMillis5 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis5 > 1711959456103L) {
                    System.out.println(currentTimeMillis5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            String code = getCode();
            String code2 = dataBean.getCode();
            if (code != null ? !code.equals(code2) : code2 != null) {
                long currentTimeMillis6 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis6 > 1711959456103L) {
                    System.out.println(currentTimeMillis6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            String status = getStatus();
            String status2 = dataBean.getStatus();
            if (status != null ? !status.equals(status2) : status2 != null) {
                long currentTimeMillis7 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis7 > 1711959456103L) {
                    System.out.println(currentTimeMillis7 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            String source = getSource();
            String source2 = dataBean.getSource();
            if (source != null ? !source.equals(source2) : source2 != null) {
                long currentTimeMillis8 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis8 > 1711959456103L) {
                    System.out.println(currentTimeMillis8 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            String name = getName();
            String name2 = dataBean.getName();
            if (name != null ? !name.equals(name2) : name2 != null) {
                long currentTimeMillis9 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis9 > 1711959456103L) {
                    System.out.println(currentTimeMillis9 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            String type = getType();
            String type2 = dataBean.getType();
            if (type != null ? !type.equals(type2) : type2 != null) {
                long currentTimeMillis10 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis10 > 1711959456103L) {
                    System.out.println(currentTimeMillis10 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            // Reached only when all six fields matched, by value or as both null.
            long currentTimeMillis11 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis11 > 1711959456103L) {
                System.out.println(currentTimeMillis11 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
    }

    @Override // java.lang.Object
    public int hashCode() {
        long currentTimeMillis = System.currentTimeMillis();
        String key = getKey();
        // The running total starts at 59 plus the key's hash; each later field multiplies the
        // total by 59 and adds its own hash, with 43 standing in for null, so field order affects
        // the result.
        int hashCode = (key == null ? 43 : key.hashCode()) + 59;
        String code = getCode();
        int hashCode2 = (code == null ? 43 : code.hashCode()) + (hashCode * 59);
        String status = getStatus();
        int hashCode3 = (status == null ? 43 : status.hashCode()) + (hashCode2 * 59);
        String source = getSource();
        int hashCode4 = (source == null ? 43 : source.hashCode()) + (hashCode3 * 59);
        String name = getName();
        int hashCode5 = (name == null ? 43 : name.hashCode()) + (hashCode4 * 59);
        String type = getType();
        // With every field null the totals run 102, 6061, 357642, 21100921 and 1244954382, and
        // then 1244954382 * 59 + 43 overflows int and wraps silently to 437864549; any int,
        // negative ones included, can result.
        int hashCode6 = (hashCode5 * 59) + (type == null ? 43 : type.hashCode());
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1711959456103L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hashCode6;
    }

    public void setCode(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        this.code = str;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1711959456103L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getCode() {
        long currentTimeMillis = System.currentTimeMillis();
        // Returns the stored reference directly, with no copy, so callers see exactly what the
        // setter stored.
        String str = this.code;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1711959456103L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public String getSource() {
        long currentTimeMillis = System.currentTimeMillis();
        String str = this.source;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1711959456103L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public String getKey() {
        long currentTimeMillis = System.currentTimeMillis();
        String str = this.key;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1711959456103L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public void setStatus(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        this.status = str;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1711959456103L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getName() {
        long currentTimeMillis = System.currentTimeMillis();
        String str = this.name;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1711959456103L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public void setKey(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        this.key = str;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1711959456103L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setType(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        this.type = str;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1711959456103L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getType() {
        long currentTimeMillis = System.currentTimeMillis();
        String str = this.type;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1711959456103L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public void setSource(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        this.source = str;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1711959456103L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * True for any DataBean or subclass and false for null; equals calls it on the other operand,
     * so overriding it in a subclass narrows which objects count as equal.
     */
    public boolean canEqual(Object obj) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean z = obj instanceof DataBean;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1711959456103L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    public String getStatus() {
        long currentTimeMillis = System.currentTimeMillis();
        String str = this.status;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1711959456103L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    @Override // java.lang.Object
    public String toString() {
        long currentTimeMillis = System.currentTimeMillis();
        // Each label segment comes from the decoder and is placed before the field it introduces,
        // with one closing segment after the last field.
        String beforeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String key = getKey();
        String beforeCode = StringDecoder.decode(new byte[]{}, new byte[]{});
        String code = getCode();
        String beforeStatus = StringDecoder.decode(new byte[]{}, new byte[]{});
        String status = getStatus();
        String beforeSource = StringDecoder.decode(new byte[]{}, new byte[]{});
        String source = getSource();
        String beforeName = StringDecoder.decode(new byte[]{}, new byte[]{});
        String name = getName();
        String beforeType = StringDecoder.decode(new byte[]{}, new byte[]{});
        String type = getType();
        String end = StringDecoder.decode(new byte[]{}, new byte[]{});
        // Java string concatenation renders a null field as the text "null", so this never throws
        // on unset fields; the field order matches equals and hashCode.
        String str = beforeKey + key + beforeCode + code + beforeStatus + status + beforeSource + source + beforeName + name + beforeType + type + end;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1711959456103L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }
}
