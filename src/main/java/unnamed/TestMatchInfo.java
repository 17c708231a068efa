package unnamed;

/** Whether the user matched an A/B test: the test, who runs it, and the outcome (reported once per test). */
public class TestMatchInfo {

    public boolean isMatch;
    public String owner;
    public String testName;

    public TestMatchInfo(String owner, String testName, boolean isMatch) {
        this.owner = owner;
        this.testName = testName;
        this.isMatch = isMatch;
    }

    @Override
    public String toString() {
        return owner + "/" + testName + "=" + isMatch;
    }
}
