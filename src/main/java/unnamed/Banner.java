/*
 * Holds one banner's display settings, which are built through a nested fluent builder and are
 * read-only afterwards except for the callback. builder(identifier) starts from defaults: count
 * 10, duration 10 * 1000, enabled false and NORMAL text size. Each builder method stores one value
 * and returns the same builder, and build() copies every builder field into a new Banner.
 * toBuilder() goes the other way, seeding a builder from an existing banner so a variant can be
 * built.
 */
package unnamed;

import com.talratra.guang.content.base.info.InfoTextSize;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

/**
 * Getters are generated for every field, and fluent=false keeps the get/is prefixes that the
 * Builder copy constructor calls, such as getIdentifier() and isSelectable().
 */
@Getter
@Accessors(fluent = false, chain = false)
public final class Banner {

    /**
     * 标识符
     */
    private final String identifier;
    /**
     * 内容加载监听器
     */
    private ContentLoadListener decoration;
    /**
     * 是否可选（Can be selected）
     */
    private boolean selectable;
    /**
     * 标签
     */
    private String label;
    /**
     * 内容
     */
    private String content;
    /**
     * 文本尺寸
     */
    private InfoTextSize textSize;
    /**
     * 数量
     */
    private int count;
    /**
     * 持续时间
     */
    private int duration;


    /**
     *是否开启或是可用
     */
    private boolean enabled;



    /**
     * Because chain=false, setCallback returns void; this is the only field that can change after
     * build, so a listener can be attached later.
     */
    @Setter
    private ContentListener2 callback;



    /**
     * The identifier is fixed here because the builder has no method to change it.
     */
    public static Builder builder(String identifier){
        return new Builder(identifier);
    }

    /** 将对象转换为 {@link Builder} */
    public Builder toBuilder(){
        // The copy constructor skips enabled, so the builder keeps its default of false; an
        // enabled banner passed through toBuilder().build() comes out disabled unless
        // enabled(true) is called.
        return new Builder(this);
    }


    /**
     * Banner构建器
     */
    public static class Builder {
        /**
         * 数量
         */
        private int count = 10;
        /**
         * 持续时间
         */
        private int duration = 10 * 1000;
        /**
         * 是否开启或是可用
         */
        private boolean enabled = false;
        /**
         * 标签
         */
        private String label = StringDecoder.decode(new byte[]{}, new byte[]{});


        private final String identifier;

        private ContentLoadListener decoration;

        private boolean selectable;

        private InfoTextSize textSize = InfoTextSize.NORMAL;
        /**
         * 内容
         */
        private String content;

        private ContentListener2 callback;

        private Builder(String identifier){
            this.identifier = identifier;
        }

        /** 复制除 enabled 以外的所有属性 */
        public Builder(Banner banner) {
            // Field initializers run before this body, and these assignments overwrite count,
            // duration, textSize and label, so only the enabled default survives.
            this.identifier=banner.getIdentifier();
            this.decoration= banner.getDecoration();
            this.callback= banner.getCallback();
            this.selectable= banner.isSelectable();
            this.label= banner.getLabel();
            this.count= banner.getCount();
            this.duration= banner.getDuration();
            this.textSize= banner.getTextSize();
            this.content= banner.getContent();
        }

        public Builder count(int count){
            this.count = count;
            return this;
        }

        public Builder label(String label){
            this.label = label;
            return this;
        }

        public Builder textSize(InfoTextSize textSize){
            this.textSize = textSize;
            return this;
        }

        public Builder decoration(ContentLoadListener decoration){
            this.decoration = decoration;
            return this;
        }

        public Builder callback(ContentListener2 callback){
            this.callback = callback;
            return this;
        }

        public Builder content(String content){
            this.content = content;
            return this;
        }

        /** 已废弃，参数被忽略 */
        @Deprecated
        public Builder legacyCount(int count){return this;}

        public Builder duration(int duration){
            this.duration = duration;
            return this;
        }

        public Builder enabled(boolean enabled){
            this.enabled = enabled;
            return this;
        }

        public Builder selectable(boolean selectable){
            this.selectable = selectable;
            return this;
        }
        public Banner build(){
            // Each call makes a new Banner, so later builder changes don't alter banners already
            // built, though decoration and callback objects are shared by reference.
            Banner $ = new Banner(identifier);
            $.decoration = decoration;
            $.selectable = selectable;
            $.label = label;
            $.count = count;
            $.duration = duration;
            $.textSize = textSize;
            $.enabled = enabled;
            $.callback = callback;
            $.content = content;
            return $;
        }
    }


    /**
     * Being private, this constructor is reachable only from within Banner, so build() is the way
     * callers get an instance.
     */
    private Banner(String identifier){
        this.identifier = identifier;
    }
}
