package unnamed;

/**
 * The details of one ad report handed to ReportCallback.onStats (no caller reads a member yet).
 */
public class AdReportDetail {
}
