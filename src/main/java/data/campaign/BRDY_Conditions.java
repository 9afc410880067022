package data.campaign;

/**
 * Market condition ids used by Blackrock Driveyards.
 */
public class BRDY_Conditions {
    /**
     * The Vena condition.
     */
    public static final String VENA_CON = "brdy_con_vena";
    /**
     * The Verge condition.
     */
    public static final String VERGE_CON = "brdy_con_verge";
}
