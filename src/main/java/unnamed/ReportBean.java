package unnamed;

/** The base of the beans that are reported as JSON; JsonFieldFilter keeps their @JSONField fields. */
public class ReportBean {
}
