package hk.com.lanberel.LanberelAuthenticator.common;

public class AppConfig {
    /** The app id; notification channel and group keys are built from it. */
    public static final String idPrefix = "hk.com.lanberel.token.prod";
    /**
     * When false, starting ReloadXingeService sends no push registration; XingeTest checks this.
     */
    public static boolean xingeEnabled = true;
}
