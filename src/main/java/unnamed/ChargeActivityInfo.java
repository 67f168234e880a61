/*
 * Holds the list of activities, which stays null until assigned.
 */
package unnamed;

import java.util.List;

/**
 * The running recharge activities.
 */
public class ChargeActivityInfo {

    public List<ChargeActivityItem> activity_info;
}
