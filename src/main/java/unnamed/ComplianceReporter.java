package unnamed;

import org.json.JSONObject;

/**
 * Reports the user's compliance degree to the analytics back end.
 */
public class ComplianceReporter {
    private static final String KEY_DEGREE = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * Uploads the user's compliance degree as a profile property.
     */
    public static void reportUserComplianceDegree(String userComplianceDegree) {
        try {
            JSONObject profile = new JSONObject();
            profile.put(KEY_DEGREE, userComplianceDegree);
            SensorsAnalytics.uploadProfile(profile, false);
        } catch (Exception e) {
        }
    }

}
