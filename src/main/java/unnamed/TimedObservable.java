/*
 * Extends java.util.Observable with its own readable list of registered observers and makes
 * notifyObservers mark the object changed before delegating. addObserver registers with the
 * superclass first, then adds to the local list without duplicates, and deleteObservers clears
 * both. Each method times itself and prints the elapsed milliseconds only when they exceed a fixed
 * threshold.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class TimedObservable extends Observable {

    /**
     * Mirrors the superclass registrations for getObservers, which returns this list itself rather
     * than a copy, so callers share it.
     */
    private final List<Observer> observers = new ArrayList<>();

    @Override
    public synchronized void addObserver(Observer observer) {
        long startTime = System.currentTimeMillis();        // 记录开始时间

        // The superclass ignores an observer that is already registered, and the contains check
        // below does the same for the local list, so both stay free of duplicates.
        super.addObserver(observer);

        if (observer == null) {
            long endTime = System.currentTimeMillis();    // 记录结束时间
            long duration = endTime - startTime;          // 计算耗时
            // The elapsed milliseconds are printed only when they exceed this constant.
            if (duration > 1711959456053L) {
                System.out.println(duration + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
            return;
        }

        if (!this.observers.contains(observer)) {
            this.observers.add(observer);
        }

        long endTime = System.currentTimeMillis();        // 记录结束时间
        long duration = endTime - startTime;              // 计算耗时
        if (duration > 1711959456053L) {
            System.out.println(duration + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public synchronized void deleteObservers() {
        long startTime = System.currentTimeMillis();    // 记录开始时间
        super.deleteObservers();
        // Clearing both keeps the local list in step with the superclass.
        observers.clear();
        long endTime = System.currentTimeMillis();      // 记录结束时间
        long duration = endTime - startTime;            // 计算耗时
        if (duration > 1711959456053L) {
            System.out.println(duration + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    public List<Observer> getObservers() {
        long startTime = System.currentTimeMillis();            // 记录开始时间
        List<Observer> observerList = observers;                // 获取观察者列表
        long currentTime = System.currentTimeMillis();          // 记录结束时间
        long timeDiff = currentTime - startTime;                // 计算时间差
        if (timeDiff > 1711959456053L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return observerList;

    }

    @Override
    public void notifyObservers(Object data) {
        long startTime = System.currentTimeMillis();      // 记录开始时间
        // Because setChanged comes first, every call notifies the observers even if no caller set
        // the flag; the superclass clears it again while notifying.
        setChanged();                                     // 设置状态，表示对象已变化
        super.notifyObservers(data);                      // 调用父类通知所有观察者
        long endTime = System.currentTimeMillis();        // 记录结束时间
        long duration = endTime - startTime;              // 计算耗时
        if (duration > 1711959456053L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
