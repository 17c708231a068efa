package unnamed;

/** A timer that runs while the app is in the foreground. */
public interface TimerControl {

    void start();

    void pause();

    void stop();

    void resume();
}
