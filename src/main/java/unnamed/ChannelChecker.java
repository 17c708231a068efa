/*
 * Sorts the app into channel groups by comparing the channel string from ChannelManager.getChannel
 * with fixed strings produced by StringDecoder. It also checks the build by comparing
 * ConfigKeys.CHANNEL with other decoded strings. Each group method reads the channel once and
 * returns true at the first equal constant. isKnownChannel first checks a static list, filled once
 * in the static initializer, and then falls back to five of the groups. checkEnvironment requires
 * the platform check, a SettingsStore flag, one channel group and Build.MANUFACTURER to agree. The
 * name methods map the build constant to a display string, with an else fallback.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.syvetor.basis.componentprovider.ComponentManager;

import java.util.ArrayList;
import java.util.List;

public class ChannelChecker {
    /**
     * Filled only by the static block at the end of the class and read only by isKnownChannel.
     * Field initializers and static blocks run in textual order, so this list exists before the
     * block adds to it.
     */
    private static final List<String> knownChannels = new ArrayList<>();
    /**
     * Decoded once during class initialization and then reused, so matchesDefaultChannel,
     * isAltChannel and matchesLegacyName compare against cached strings instead of decoding on
     * every call.
     */
    public static final String defaultChannel = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String alternateChannel = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String legacyChannel = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * The channel is the receiver of equals, so a null from ChannelManager.getChannel would throw
     * NullPointerException. The other group methods below share this precondition.
     */
    public static boolean isPrimaryCode(Context context) {
        final String channel = ChannelManager.getChannel(context);
        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String stepOne = StringDecoder.decode(new byte[]{}, new byte[]{}) + channel;
            return true;
        }
        return false;
    }

    public static boolean isThirdCode(Context context){
        String channel = ChannelManager.getChannel(context);
        // The || chain short-circuits, so constants are decoded only until one matches. For
        // example, a channel equal to the second constant costs two decodes and returns true,
        // while a channel matching none costs all eight and returns false.
        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))  ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))  || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))  ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))  || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))  ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))  || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))   ){
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String stepOne = StringDecoder.decode(new byte[]{}, new byte[]{}) + channel;
            return true;
        }
        return false;
    }


    /**
     * Compares against the cached field and does no new decoding. Like the group methods, it
     * requires a non-null channel.
     */
    public static boolean matchesDefaultChannel(Context context) {
        final String channel = ChannelManager.getChannel(context);
        return channel.equals(defaultChannel);
    }

    /**
     * Uses the same shape as isThirdCode, with its own group of eight constants tested in order.
     */
    public static boolean isSecondaryCode(Context context) {
        final String channel = ChannelManager.getChannel(context);
        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String stepOne = StringDecoder.decode(new byte[]{}, new byte[]{}) + channel;
            return true;
        }
        return false;
    }

    /**
     * Another eight-constant group. isKnownChannel tries this one first after the static list.
     */
    public static boolean isTertiaryCode(Context context) {
        final String channel = ChannelManager.getChannel(context);
        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String stepOne = StringDecoder.decode(new byte[]{}, new byte[]{}) + channel;
            return true;
        }
        return false;
    }

    /**
     * Here the constant is the receiver, so a null channel returns false instead of throwing.
     */
    public static boolean isAltChannel(Context context) {
        final String channel = ChannelManager.getChannel(context);
        return alternateChannel.equals(channel);
    }

    /**
     * Another eight-constant group, checked through the same short-circuit chain.
     */
    public static boolean isFifthCode(Context context) {
        final String channel = ChannelManager.getChannel(context);
        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String stepOne = StringDecoder.decode(new byte[]{}, new byte[]{}) + channel;
            return true;
        }
        return false;
    }

    /**
     * Another eight-constant group, checked through the same short-circuit chain.
     */
    public static boolean isSixthCode(Context context){
        final String channel = ChannelManager.getChannel(context);
        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String stepOne = StringDecoder.decode(new byte[]{}, new byte[]{}) + channel;
            return true;
        }
        return false;
    }




    /**
     * 平台、开关、渠道和厂商都符合时返回 true
     */
    public static boolean checkEnvironment(Context context){
        // The flag is read once and reused, so the built string and the returned result see the
        // same value.
        boolean testFlag = SettingsStore.getInstance().isFlagSet();
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String stepTest = StringDecoder.decode(new byte[]{}, new byte[]{}) + isPlatformMatch()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + testFlag
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + isThirdCode(context)
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + isManufacturerMatch();
        // The && chain recomputes the checks already evaluated above and stops at the first false.
        // For example, if isPlatformMatch is false, isThirdCode and isManufacturerMatch are not
        // called again here.
        return isPlatformMatch() && testFlag && isThirdCode(context) && isManufacturerMatch();
    }
    /**
     * The legacy constant is the receiver, so a null channel gives false.
     */
    public static boolean matchesLegacyName(Context context){
        final String channel = ChannelManager.getChannel(context);
        return legacyChannel.equals(channel);
    }

    /**
     * Tests the build-time ConfigKeys.CHANNEL, not the runtime channel, so it needs no Context.
     * Four values are accepted, and because each decoded constant is the receiver, a null
     * ConfigKeys.CHANNEL yields false.
     */
    public static boolean isPlatformMatch(){
        String messagePlatform = ConfigKeys.CHANNEL;
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(messagePlatform))
        {
            return true;
        }
        else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(messagePlatform)){
            return true;
        }
        else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(messagePlatform)){
            return true;
        }
        else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(messagePlatform)){
            return true;
        }
        return false;
    }

    /**
     * The context parameter is never read, and the result depends only on ConfigKeys.CHANNEL.
     * Seven branches are tested in order and the first equal one supplies the result. Any other
     * value falls to the else branch.
     */
    public static String getChannelName(Context context) {
        String messagePlatform = ConfigKeys.CHANNEL;
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(messagePlatform))
        {
            return  StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(messagePlatform)){
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(messagePlatform)){
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(messagePlatform)){
            return  StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(messagePlatform)){
            return  StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(messagePlatform)){
            return  StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(messagePlatform)){
            return  StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        else {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }

    }
    /**
     * Follows the same seven-branch-plus-else pattern as getChannelName, keyed on
     * ConfigKeys.CHANNEL, but returns its own set of strings.
     */
    public static String getPlatformName() {
        String messagePlatform = ConfigKeys.CHANNEL;
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(messagePlatform))
        {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(messagePlatform)){
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(messagePlatform)){
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(messagePlatform)){
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(messagePlatform)){
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(messagePlatform)){
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(messagePlatform)){
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        else {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }

    }


    /**
     * List.contains compares with equals, so the lookup hits only when the channel exactly matches
     * one of the twelve entries added in the static block. On a miss, up to five groups are tried
     * in order, and each calls ChannelManager.getChannel again. isPrimaryCode is not part of this
     * fallback.
     */
    public static boolean isKnownChannel(Context context) {
        if (knownChannels.contains(ChannelManager.getChannel(context))) {
            return true;
        }
        return (isTertiaryCode(context)
                || isThirdCode(context)
                || isSixthCode(context)
                || isFifthCode(context)
                || isSecondaryCode(context)
        );
    }

    /**
     * 判断组件是否启用
     */
    public static boolean isComponentEnabled() {
        // Delegates to the ComponentManager singleton reached through its Companion. It is
        // independent of the channel checks in this class.
        return ComponentManager.Companion.getInstance().getComponent().isEnabled();
    }



    /**
     * Uses exact, case-sensitive equality against Build.MANUFACTURER, with the decoded constant as
     * the receiver.
     */
    public static boolean isManufacturerMatch() {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(Build.MANUFACTURER))
            return true;
        else
            return false;
    }

    /**
     * The local variable shadows the static field, so each call returns a fresh two-element list
     * built from getChannelName (using SystemUtils.getAppContext) and defaultChannel. Changing the
     * returned list has no effect on isKnownChannel.
     */
    public static List<String> getKnownChannels() {
        List<String> knownChannels = new ArrayList<>();
        knownChannels.add(getChannelName(SystemUtils.getAppContext()));
        knownChannels.add(defaultChannel);
        return knownChannels;
    }
    static {

        // The twelve entries are added in this order when the class initializes. ArrayList allows
        // duplicates, and contains needs only one match.
        knownChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
