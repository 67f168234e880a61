/*
 * A plain data holder for one activity's numeric id and its URL.
 */
package unnamed;

/**
 * One recharge activity (an element of ChargeActivityInfo.activity_info).
 */
public class ActivityItemInfo {

    public int activity_id;
    public String activity_url;
}
