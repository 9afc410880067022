/*
 * Holds one shared industry id string constant for use across the campaign code.
 */
package data.campaign.ids;

public class BRDY_Industries {
    public static final String BRDYDEFHQ = "brdy_defhq";
}
