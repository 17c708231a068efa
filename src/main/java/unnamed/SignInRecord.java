package unnamed;

/**
 * One entry of the stored sign-in reward table (see {@link SignInChecker}): the device group it applies to
 * and its day and level rules.
 */
public class SignInRecord {

    public String date;

    public Integer rewardDay;

    public Integer rewardPoints;
}
