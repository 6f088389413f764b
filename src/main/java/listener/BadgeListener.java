package listener;

/**
 * Told by an app list page how many of its rows count as recently updated, so the tab can show it.
 */
public interface BadgeListener {
    void onBadgeCountChanged(int position, int count);
}
