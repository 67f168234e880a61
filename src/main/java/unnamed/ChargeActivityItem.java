package unnamed;

/**
 * The recharge page's name for ActivityItemInfo.
 */
public class ChargeActivityItem extends ActivityItemInfo {
}
