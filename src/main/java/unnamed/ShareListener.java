/*
 * Receives ShareDialog clicks: platform picks, or action codes from save and delete.
 */
package unnamed;

public interface ShareListener  {
    void onAction(int action);
    void onPlatformSelected(SharePlatform platform);
}
