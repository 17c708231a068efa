/*
 * Holds a numeric code and message pair, with a string form that joins both between decoded text
 * pieces.
 */
package unnamed;

public class ResultBean {

    private int code;
    private String msg;

    public ResultBean() {
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        // A null msg appears as the text null in the result.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + code
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg
                + "'}";
    }

    public ResultBean(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
