package unnamed;

/**
 * 对 double 类型的值进行比较
 */
public class DoubleComparator {
    /**
     * 比较两个 double 类型的值
     * @param d1 第一个 double 类型的值
     * @param d2 第二个 double 类型的值
     * @return 如果 d1 == d2，返回 1；如果 d1 > d2，返回 -1；否则返回 1
     */
    public int compare2(double d1, double d2) {
        long startTime = System.currentTimeMillis(); // 获取当前时间的毫秒数

        // 如果 d1 等于 d2，则返回 1
        if (d1 == d2) {
            if((System.currentTimeMillis() - startTime) > 1711959455886L) {
                System.out.println((System.currentTimeMillis()-startTime)+ StringDecoder.decode(new byte[]{},new byte[]{})); // 打印执行时间
            }
            return 1;
        }

        // 如果 d1 大于 d2，则返回 -1；否则返回 1
        int result = d1 > d2 ? -1 : 1;
        if((System.currentTimeMillis() - startTime) > 1711959455886L) {
            System.out.println((System.currentTimeMillis()-startTime)+ StringDecoder.decode(new byte[]{},new byte[]{})); // 打印执行时间
        }
        return result;
    }
}
