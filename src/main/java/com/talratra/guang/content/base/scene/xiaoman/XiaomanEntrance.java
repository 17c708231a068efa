/*
 * Defines how callers load one Material or a list of them and report clicks and shows, either
 * overall or for a given material, with load results returned through MaterialListener or
 * MaterialsListener. The nested FunctionXiaomanEntrance implements every method without loading,
 * recording or calling back. Each of its methods only takes two clock readings and prints a
 * decoded message when the gap between them exceeds a fixed threshold.
 */
package com.talratra.guang.content.base.scene.xiaoman;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.util.List;

import unnamed.Material;
import unnamed.StringDecoder;

@Keep
public interface XiaomanEntrance {

    /**
     * 加载单个素材
     * @param materialListener 素材加载监听器
     */
    void loadMaterial(MaterialListener materialListener);

    /**
     * 加载素材集合
     * @param materialsListener 素材集合加载监听器
     */
    void loadMaterials(MaterialsListener materialsListener);

    /**
     * 统计点击
     */
    void statClick();

    /**
     * 统计展示
     */
    void statShow();

    /**
     * 统计素材点击
     * @param xiaoman 素材
     */
    void statClick(Material xiaoman);

    /**
     * 统计素材展示
     * @param xiaoman 素材
     */
    void statShow(Material xiaoman);

    /**
     * Receives the outcome of loadMaterial: a non-null material on success, or an error code and
     * message on failure.
     */
    @Keep
    interface MaterialListener {

        /**
         * 加载成功回调
         * @param xiaoman 素材
         */
        void onSuccess(@NonNull Material xiaoman);

        /**
         * 加载失败回调
         * @param code 错误码
         * @param message 错误消息
         */
        void onError(String code, String message);

    }

    /**
     * Plays the role of MaterialListener for loadMaterials, and its success list is declared
     * non-null.
     */
    @Keep
    interface MaterialsListener {

        /**
         * 加载失败
         * @param code 错误码
         * @param message 错误消息
         */
        void onError(String code, String message);

        /**
         * 加载成功
         * @param xiaomen 素材集合
         */
        void onSuccess(@NonNull List<Material> xiaomen);
    }

    /**
     * Holds no state and never calls a listener, so code that waits on onSuccess or onError after
     * calling it gets no result.
     */
    @Keep
    class FunctionXiaomanEntrance implements XiaomanEntrance{

        @Override
        public void loadMaterial(MaterialListener materialListener) {
            // The gap between two back-to-back clock reads is compared to a fixed threshold, and
            // the text is printed only above it. The same pattern repeats in every method below.
            long time = System.currentTimeMillis();
            long newTime = System.currentTimeMillis() - time;
            if(newTime > 1711959461583L){
                System.out.println(newTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void loadMaterials(MaterialsListener materialsListener) {
            long time = System.currentTimeMillis();
            long newTime = System.currentTimeMillis() - time;
            if(newTime > 1711959461583L){
                System.out.println(newTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void statClick() {
            long time = System.currentTimeMillis();
            long newTime = System.currentTimeMillis() - time;
            if(newTime > 1711959461583L){
                System.out.println(newTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void statShow() {
            long time = System.currentTimeMillis();
            long newTime = System.currentTimeMillis() - time;
            if(newTime > 1711959461583L){
                System.out.println(newTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void statClick(Material xiaoman) {
            long time = System.currentTimeMillis();
            long newTime = System.currentTimeMillis() - time;
            if(newTime > 1711959461583L){
                System.out.println(newTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

        @Override
        public void statShow(Material xiaoman) {
            long time = System.currentTimeMillis();
            long newTime = System.currentTimeMillis() - time;
            if(newTime > 1711959461583L){
                System.out.println(newTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }

}
