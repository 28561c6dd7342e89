package app.market.adx;

/**
 * One entry of assets/adx.json, filled by AdLoadTask. icon is an asset file name.
 */
public class AdEntry {

    public String title;
    public String dec;
    public String packageName;
    public String icon;
    public float score;
    public int type;
}
