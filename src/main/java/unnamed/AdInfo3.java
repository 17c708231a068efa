/*
 * Holds one ad candidate: its ECPM, unit id, source name, priority and a tier code from 0 to 3. It
 * can be built from an AdConfig3 entry with a tier given by the caller, or from an AdLoader that
 * reports its own tier. The is*Type predicates compare the stored code with the constants.
 * getTypeName runs through those predicates in a fixed order to choose a label. Only the tier code
 * can change after construction.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 广告配置信息封装类
 * 用于封装广告的配置信息，包括广告类型、ECPM、广告单元ID等
 */
public class AdInfo3 {
    // 广告类型常量定义
    public static final int TYPE_NONE = 0;    // 无类型
    public static final int TYPE_FIRST = 1;   // 第一类广告
    public static final int TYPE_SECOND = 2;  // 第二类广告
    public static final int TYPE_THIRD = 3;   // 第三类广告

    // 广告信息字段（final修饰表示不可变）
    public final double ecpm;          // 广告ECPM值（千次展示收益）
    public final String adUnitId;      // 广告单元ID
    public final String sourceName;    // 广告源名称
    public final int priority;         // 广告优先级

    /**
     * Public and writable, unlike the other fields; the predicates and getTypeName read it on
     * every call, so a later reassignment changes their answers.
     */
    public int type; // 广告类型（可修改）

    /**
     * 从AdConfig3对象创建广告信息实例
     * @param config 广告配置对象
     * @param type 广告类型
     * @param priority 广告优先级
     */
    public AdInfo3(AdConfig3 config, int type, int priority) {
        // Fields are copied from config by getter: weight becomes ecpm, channel becomes adUnitId
        // and appKey becomes sourceName; type is stored without checking it against the constants.
        this.ecpm = config.getWeight();
        this.adUnitId = config.getChannel();
        this.sourceName = config.getAppKey();
        this.type = type;
        this.priority = priority;
    }

    /**
     * 从AdLoader对象创建广告信息实例
     * @param loader 广告加载器，包含广告的加载状态和基本信息
     */
    public AdInfo3(AdLoader loader) {
        this.ecpm = loader.getEcpm();
        this.adUnitId = loader.getAdId();
        this.sourceName = loader.getSourceName();
        
        // 根据加载器状态设置广告类型
        if (loader.isFirstTier()) {
            this.type = TYPE_FIRST;
        } else if (loader.isSecondTier()) {
            this.type = TYPE_SECOND;
        } else if (loader.isThirdTier()) {
            this.type = TYPE_THIRD;
        } else {
            // A loader that reports none of the three tiers is recorded as TYPE_NONE (0).
            this.type = TYPE_NONE;
        }
        
        // 设置广告优先级
        this.priority = loader.getPriority();
    }

    /**
     * 判断是否为第一类广告
     * @return true如果是第一类广告，否则false
     */
    public boolean isFirstType() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long durationtime = endTime - startTime;
        if (durationtime > 1711959455887L){
            System.out.println(durationtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Compares the current value of type, not the value it had at construction.
        return type == TYPE_FIRST;
    }

    /**
     * 判断是否为第三类广告
     * @return true如果是第三类广告，否则false
     */
    public boolean isThirdType() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long durationtime = endTime - startTime;
        if (durationtime > 1711959455887L){
            System.out.println(durationtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type == TYPE_THIRD;
    }

    /**
     * 判断是否为无类型广告
     * @return true如果是无类型广告，否则false
     */
    public boolean isNoneType() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long durationtime = endTime - startTime;
        if (durationtime > 1711959455887L){
            System.out.println(durationtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type == TYPE_NONE;
    }

    /**
     * 判断是否为第二类广告
     * @return true如果是第二类广告，否则false
     */
    public boolean isSecondType() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long durationtime = endTime - startTime;
        if (durationtime > 1711959455887L){
            System.out.println(durationtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type == TYPE_SECOND;
    }

    /**
     * 获取广告类型对应的字符串
     * @return 广告类型对应的字符串
     */
    public String getTypeName() {
        long startTime = System.currentTimeMillis();
        // Tests run first, second, third, none. For example, type 2 fails isFirstType, matches
        // isSecondType and returns the second label.
        if (isFirstType()) {
            String messagestr = StringDecoder.decode(new byte[]{}, new byte[]{});
            long endTime = System.currentTimeMillis();
            long durationtime = endTime - startTime;
            if (durationtime > 1711959455887L){
                System.out.println(durationtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return messagestr;
        }
        if (isSecondType()) {
            String messagestr = StringDecoder.decode(new byte[]{}, new byte[]{});
            long endTime = System.currentTimeMillis();
            long durationtime = endTime - startTime;
            if (durationtime > 1711959455887L){
                System.out.println(durationtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return messagestr;
        }
        if (isThirdType()) {
            String messagestr = StringDecoder.decode(new byte[]{}, new byte[]{});
            long endTime = System.currentTimeMillis();
            long durationtime = endTime - startTime;
            if (durationtime > 1711959455887L){
                System.out.println(durationtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return messagestr;
        }
        if (isNoneType()) {
            String messagestr = StringDecoder.decode(new byte[]{}, new byte[]{});
            long endTime = System.currentTimeMillis();
            long durationtime = endTime - startTime;
            if (durationtime > 1711959455887L){
                System.out.println(durationtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return messagestr;
        }
        // Reached only for a code outside 0 to 3, such as 5 given to the AdConfig3 constructor or
        // written to the public field later.
        String messagestr = StringDecoder.decode(new byte[]{}, new byte[]{});
        long endTime = System.currentTimeMillis();
        long durationtime = endTime - startTime;
        if (durationtime > 1711959455887L){
            System.out.println(durationtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return messagestr;
    }
}
