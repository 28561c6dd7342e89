package app.market.adx;

/**
 * One promoted app of AdRegistry: its title and description strings, icon asset and package.
 */
public class AdItem {

    public final int titleRes;
    public final int decRes;
    public final String iconAsset;
    public final String packageName;

    public AdItem(int titleRes, int decRes, String iconAsset, String packageName) {
        this.titleRes = titleRes;
        this.decRes = decRes;
        this.iconAsset = iconAsset;
        this.packageName = packageName;
    }
}
